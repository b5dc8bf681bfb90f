/*
 * Declares the results a search screen can receive: recommendations, paged search results and
 * keyword matches with success flags, a hot count, class types and lists of recent-video pages.
 */
package com.lanlatra.video.search.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.bean2.ClassType
import com.lanlatra.bean2.SearchRecommend
import com.lanlatra.video.modules.search.bean.NewVideoBean
import com.lanlatra.video.modules.search.bean.SearchBean

/**
 * Each method has an empty default body, so an implementer overrides only what it shows, and it
 * also takes on the members of LifecycleHost.
 */
interface SearchView : LifecycleHost {

    /**
     * 获取推荐列表
     */
    fun showRecommend(searchRecommendList: BasePageBean<SearchRecommend>) {
    }

    /**
     * 常规视频搜索结果
     */
    fun showSearchPage(success: Boolean, searchListBean: BasePageBean<SearchBean>) {
    }

    /**
     * 热门搜索
     */
    fun showHotCount(hotNewVideoBean: Int) {
    }

    /**
     *获取动态栏目
     */
    fun showClassTypes(types: List<ClassType>) {

    }

    /**
     * 搜索关键字获取结果
     */
    fun showSearchWords(success: Boolean, quickSearchListBean: List<SearchBean>) {

    }
    /**
     * 最近更新
     */
    fun showNewVideos(list: List<BasePageBean<NewVideoBean>>) {
    }



}
