/*
 * A named, serializable group of pendant items whose list may be null.
 */
package com.lanlatra.video.modules.common.bean.pendant.bean

import java.io.Serializable

data class PendantListBean(
    val name: String? = null,
    val list: MutableList<PendantBean>? = null
) : Serializable
