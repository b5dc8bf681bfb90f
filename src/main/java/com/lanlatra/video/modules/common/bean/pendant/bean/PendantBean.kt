/*
 * Holds one pendant's data plus a UI selection flag; hanging means hasHang is 1, while owning
 * means hasOwn is 2, not 1.
 */
package com.lanlatra.video.modules.common.bean.pendant.bean

data class PendantBean(
    val id: Int = 0,
    val name: String? = null,
    val needScore: Int = 0,
    val typeId: Int = 0,
    val pendantImage: String? = null,
    val typeName: String? = null,
    val sort: Int = 0,
    var hasHang: Int = 0,
    var hasOwn: Int = 0,
){
    var isSelected = false
    fun isHanging(): Boolean {
        return hasHang == 1
    }

    fun isOwned(): Boolean {
        return hasOwn == 2
    }
}
