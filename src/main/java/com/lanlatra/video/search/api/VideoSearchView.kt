package com.lanlatra.video.search.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.bean2.ClassType
import com.lanlatra.bean2.SquareBean

interface VideoSearchView {

    fun showLoading()
    fun hideLoading()

    fun showError()

    fun onKeywordSearched(keyword: String, limit: Int)
    fun showClassTypes(beans: List<ClassType>, int: Int)
    fun filmLike(it: Int, position: Int, isRemovePraise: Boolean = false)
    fun onSearchVideos(limit: Int, keyword: Int, classId: String, page: Int)
    fun onSquareLoaded(pageNum: Int, pageSize: Int, classId: String, keyWords: String, callback: (Boolean, BasePageBean<SquareBean>) -> Unit)
}
