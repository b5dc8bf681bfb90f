package com.lanlatra.video.modules.common.bean.pendant.bean

class PendantMainBean() {
    companion object {
        var mPendantList: List<PendantListBean>? = null
        var mNotifyDataSetChangedAdapter: ((position: Int, type: Int) -> Unit)? = null
        var mSelectedId = -99
        /**上次悬挂*/
        var mHangId = -99

        fun reset() {
            mPendantList = null
            mSelectedId = -99
            mHangId = -99
        }
    }
    val list: List<PendantListBean>? = null

}
