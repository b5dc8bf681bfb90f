/*
 * Declares the index screen's event callbacks: lifecycle attach and detach, loading and refresh,
 * tab, page and visibility changes, search, likes, channel selection and activity reporting. The
 * implementation that handles them is not part of these files.
 */
package com.lanlatra.video.modules.index.presenter

import com.lanlatra.video.modules.index.bean2.ActivityReportResult

interface IndexContract {
    /**
     * Gives the outcome asynchronously through the callback as a success flag plus a result that
     * may be null.
     */
    fun onActivityResult(activityId: Int, callback: (Boolean, ActivityReportResult?) -> Unit)
    fun onAttach()
    fun onDetach()
    fun onLoadStart()
    fun onTabChanged(index: Int, id: Int)
    fun onRefresh()
    fun onSubjectLoaded(id: Int,classType: Int?,page: Int,pageType:Int)
    fun onRecommendLoaded(date: String,page: Int,pageSize: Int)
    fun onVisibilityChanged(state: Int)
    fun onPageLoaded(index: Int, id: Int,postion:Int,state:Int)
    fun onItemClick(id: Int, isDouble: Int)
    fun onRetry()


    fun onDataEmpty()
    fun onSearchStarted(
        key: String?,
        type: String?,
        area: String?,
        year: String?,
        language: String?,
        letter: String?,
        sort: String?,
        page: Int,
        pageSize: Int
    )
    fun onSearchDone()

    fun loadSearchRecommends()

    fun onLikeVideo(vodId: Int, state: Int, favId: Int, type: Long, transform: Boolean)

    fun onChannelSelected(selected: String)

    fun onCancel()
}
