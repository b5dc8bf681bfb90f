/*
 * Declares every callback a community presenter can push data and UI state into. Each method has
 * an empty default body, so an implementing screen overrides only what it displays, and a call it
 * doesn't override does nothing. The interface also extends LifecycleHost, so one object serves as
 * both the view and its lifecycle host.
 */
package com.lanlatra.video.modules.community.presenter

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.bean.MomentsListBean
import com.lanlatra.video.modules.community.bean.ArticleCommentDetailBean
import com.lanlatra.video.modules.community.bean.ArticleCommentListBean
import com.lanlatra.video.modules.community.bean.ArticleDetailBean
import com.lanlatra.video.modules.community.bean.SimpleUpman
import com.lanlatra.video.modules.community.bean.TopicCommentListBean
import com.lanlatra.video.modules.community.bean.TopicDetailBean
import com.lanlatra.video.modules.community.bean.TopicListBean
import com.lanlatra.video.modules.community.bean.UpmanArticle
import com.lanlatra.video.modules.community.bean.UpmanDetail

interface CommunityView : LifecycleHost {

    fun showUpmanDetail(detail: UpmanDetail) {}

    fun showUpmanArticles(refresh: Boolean, list: List<UpmanArticle>) {}

    /**
     * The bean is nullable, so overrides must handle a null result as well as a filled one.
     */
    fun showArticleComments(bean: ArticleCommentListBean?) {}

    fun showArticleDetail(bean: ArticleDetailBean?) {}

    /**
     * The detail may be null even when refresh is true, so an override cannot assume data came
     * with a refresh.
     */
    fun showTopicDetail(refresh: Boolean, detail: TopicDetailBean?) {}

    /**
     * The page wrapper itself may be null, separate from whether the page holds any items.
     */
    fun showTopicComments(page: BasePageBean<TopicCommentListBean>?) {}

    fun setPublishing(publishing: Boolean) {}

    fun setLoading(loading: Boolean) {}

    fun setCommentLoading(loading: Boolean) {}

    fun setRefreshing(refreshing: Boolean) {}

    fun showUpmanList(refresh: Boolean, list: List<SimpleUpman>) {}

    fun showEmpty() {}

    fun setSubscribed(subscribed: Boolean) {}

    fun setLiked(liked: Boolean) {}

    fun setCollected(collected: Boolean) {}

    fun showCommentDetail(bean: ArticleCommentDetailBean?) {}

    /**
     * Unlike the other list callbacks, this list is non-null, so an empty result arrives as an
     * empty list.
     */
    fun showMoments(refresh: Boolean, momentsListBean: List<MomentsListBean>) {}

    fun onCommentDeleted(success: Boolean) {}

    fun showFailed() {}

    fun showError() {}

    fun setRefreshEnabled(enabled: Boolean) {}

    /**
     * The refresh flag and a possibly null page arrive together; overrides must handle both.
     */
    fun showTopicList(
        refresh: Boolean,
        page: BasePageBean<TopicListBean>?
    ) {
    }

}
