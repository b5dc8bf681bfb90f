/*
 * Keeps shared pendant-screen state in companion fields: the group list, an adapter refresh
 * callback, and the selected and last-hung ids.
 */
package com.lanlatra.video.modules.common.bean.pendant.bean

class PendantMainBean() {
    companion object {
        var pendantList: List<PendantListBean>? = null
        var notifyDataSetChangedAdapter: ((position: Int, type: Int) -> Unit)? = null
        var selectedId = -99
        /**上次悬挂*/
        var hangId = -99

        /**
         * Puts the ids back to -99 and leaves the callback set.
         */
        fun reset() {
            pendantList = null
            selectedId = -99
            hangId = -99
        }
    }
    val list: List<PendantListBean>? = null

}
