/*
 * Lists the callbacks a comment screen receives: comment pages, reply lists, member info, like
 * state, post results and user comments. Every method has an empty default body and the interface
 * extends LifecycleHost. An implementer overrides only what it displays, and a result whose
 * callback is not overridden is dropped without notice.
 */
package com.lanlatra.video.api3

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.video.modules.player.bean2.Comment
import com.lanlatra.video.modules.player.bean2.CommentMemberInfo
import com.lanlatra.video.modules.player.bean2.CommentReply
import com.lanlatra.video.modules.player.bean2.CommentReplyMore
import com.lanlatra.video.modules.player.bean2.CommentVideoBean
import com.lanlatra.video.modules.player.bean2.UserComment

interface CommentView : LifecycleHost {
    fun onRefreshComplete() {}
    fun showCommentDetail(video: Comment?) {}
    fun showEmpty() {}
    fun showLoadingMore(loadingMore: Boolean) {}
    fun showCommentVideo(commentVideoBean: CommentVideoBean) {}
    /**
     * comments is nullable, so an override has to handle a page that did not arrive.
     */
    fun showCommentPage(isRefresh: Boolean, comments: BasePageBean<Comment>?) {}
    // 回复列表
    fun showReplies(list: List<CommentReply>, isRefresh: Boolean, type: Int) {}

    fun showComment(comment: Comment) {}
    fun showMemberInfo(info: CommentMemberInfo) {}
    fun showReply(replyBean: CommentReply) {}
    fun showCommentState(like: Boolean, comment: Comment?) {}
    fun onPostSuccess() {}
    fun showUserComments(comment: BasePageBean<UserComment>) {}
    /**
     * Carries the CommentReplyMore together with its replies, while showReplies carries an Int
     * type instead.
     */
    fun showReplyList(replyMore: CommentReplyMore, list: List<CommentReply>, isRefresh: Boolean) {}
    fun showReplyMore(replyMore: CommentReplyMore) {}

}
