/*
 * Defines the callbacks a comment screen view receives from its data source: comment pages, reply
 * batches, removed replies, counts and follow status. Every method has an empty default body, so
 * an implementing view overrides only the events it uses.
 */
package com.lanlatra.video.square.comment2

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.bean2.FocusFansStatusBean
import com.lanlatra.video.modules.square.bean.SquareRecommendComment
import com.lanlatra.video.modules.square.bean.SquareRecommendCommentReply
import com.lanlatra.video.modules.square.bean.SquareRecommendCommentReplyMore

/**
 * It extends LifecycleHost, so anything that accepts a LifecycleHost can also take this view.
 */
interface SquareCommentView2 : LifecycleHost {

    fun setRefreshing2(refreshing: Boolean) {}

    fun onCommentsLoaded(refresh: Boolean, page: BasePageBean<SquareRecommendComment>?) {}

    fun onRepliesLoaded(replyMore: SquareRecommendCommentReplyMore, list: List<SquareRecommendCommentReply>, hideMore: Boolean) {}

    fun onReplyRemoved(replyBean: SquareRecommendCommentReply) {}

    fun updateCommentCount(commentCount: Int, replyCount: Int, refreshItem: Boolean) {}

    fun onFocusStatus(focusFansStatusBean: FocusFansStatusBean) {}

    fun onReplyMoreUpdated(replyMore: SquareRecommendCommentReplyMore) {}
}
