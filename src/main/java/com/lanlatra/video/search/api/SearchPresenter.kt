/*
 * Declares what a search presenter can be asked to do: show or hide loading and show an error,
 * search videos by keyword or by page, load new videos, like films, and load square pages.
 */
package com.lanlatra.video.search.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.bean2.ClassType
import com.lanlatra.bean2.SquareBean

interface SearchPresenter {

    fun showLoading()
    fun hideLoading()

    fun showError()

    fun onKeywordSearched(keyword: String, limit: Int)
    fun loadNewVideos(beans: List<ClassType>, int: Int)
    /**
     * Callers may leave out isRemovePraise, which then defaults to false.
     */
    fun filmLike(id: Int, type: Int, isRemovePraise: Boolean = false)
    fun onSearchVideos(page: Int, typeId: Int, keyword: String, limit: Int)
    /**
     * The square page result goes to the callback, together with a Boolean.
     */
    fun onSquareLoaded(pageNum: Int, pageSize: Int, classId: String, keyWords: String, callback: (Boolean, BasePageBean<SquareBean>) -> Unit)
}
