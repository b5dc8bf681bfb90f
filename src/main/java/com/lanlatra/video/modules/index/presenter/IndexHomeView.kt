/*
 * Defines the results a home screen receives from its presenter. Every method has an empty default
 * body, so an implementation overrides only the results it displays, and any other call does
 * nothing.
 */
package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.bean2.ClassType
import com.lanlatra.bean2.MessageCountType
import com.lanlatra.bean2.PopularizeInfo
import com.lanlatra.bean2.SearchRecommend
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.bean2.VideoLike
import com.lanlatra.video.modules.user.bean.UpdateBean
import com.lanlatra.video.modules.index.bean2.AdActivity
import com.lanlatra.video.modules.index.bean2.HomeRecommendSimpleVideo
import com.lanlatra.video.modules.index.bean2.IndexHomeData
import com.lanlatra.video.modules.index.bean2.IndexHomeRecommendData
import com.lanlatra.video.modules.index.bean2.VideoStoreFilters

/**
 * 首页View
 */
interface IndexHomeView : LifecycleHost {

    fun showHomeData(data: IndexHomeData) {}

    fun showRecommendData(data: IndexHomeRecommendData) {}

    /**
     * Takes the flag first and the count second.
     */
    fun showLikeState(islike: Boolean, count: Int) {}

    /**
     * Takes the count first and the flag second, the reverse of showLikeState, so swapped
     * arguments still compile but mean different things.
     */
    fun showCommentState(count: Int, islike: Boolean) {}

    fun showPopularize(popularizeInfo: PopularizeInfo) {

    }

    fun showAdActivities(list: List<AdActivity>) {

    }

    fun showUpdate(info: UpdateBean) {

    }

    /**
     * like may be null: LikeErrorHandler calls this with false and null when a request that set a
     * like fails.
     */
    fun onLikeResult(liked: Boolean, like: VideoLike?) {

    }

    fun showEmpty() {}

    /**
     * Receives the whole page wrapper rather than a plain list, so paging fields stay available to
     * the screen.
     */
    fun showSearchRecommends(searchRecommendList: BasePageBean<SearchRecommend>) {}

    fun showClassTypes(types: List<ClassType>) {}

    /**
     * 通知页面消息数量
     */
    fun showMessageCount(messageCountType: MessageCountType) {}

    fun showSimpleVideos(videos: BasePageBean<SimpleVideo>) {

    }

    fun showRecommendVideos(data: BasePageBean<HomeRecommendSimpleVideo>) {}

    fun showRetry() {}

    /**
     * Gives hideLoading an empty body here, so implementations of this view need not override it.
     */
    override fun hideLoading() {}

    /**
     * 视频筛选数据
     */
    fun showFilters(filters: VideoStoreFilters) {

    }
}
