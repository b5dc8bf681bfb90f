/*
 * Implements CommentApi on a Retrofit model typed to CommentService. Every request method except
 * updateCommentState builds one service call from getDefaultApi() with its arguments, applies
 * applySchedulers and subscribes the caller's Observer, which receives the result or error
 * directly. getUserComments is the only call that changes the response first: a map step stamps
 * the requested memberId on each listed item through markCommentPosition. updateCommentState sends
 * its request with a default observer from ObserverFactory and no scheduler step, so its caller
 * gets nothing back.
 */
package com.lanlatra.video.api3

import app.net.retrofit.mvp.BaseRetrofitModel
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.global.AppCodes
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.video.api2.CommentService
import com.lanlatra.video.modules.player.bean2.Comment
import com.lanlatra.video.modules.player.bean2.CommentMemberInfo
import com.lanlatra.video.modules.player.bean2.CommentReply
import com.lanlatra.video.modules.player.bean2.CommentVideoBean
import com.lanlatra.video.modules.player.bean2.UserComment
import io.reactivex.rxjava3.core.Observer

/**
 * 评论相关Api实现类.
 *
 */
class CommentPresenter : BaseRetrofitModel<CommentService>(), CommentApi {

    /**
     * A getter rather than a stored value, so each read returns URLConfig.apiV2Path as it is at
     * that moment.
     */
    override val baseUrl: String
        get() = URLConfig.apiV2Path

    override fun getComments(
        imgSet: Int,
        videoId: Int,
        page: Int,
        sort: String,
        observer: Observer<BaseResponse<BasePageBean<Comment>>>
    ) {
        // The fixed AppCodes.primaryCode goes first, ahead of imgSet, videoId and sort.
        getDefaultApi().getComments(AppCodes.primaryCode, imgSet, videoId, sort)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun getCommentReplies(
        replyId: Int,
        videoId: Int,
        sort: Int,
        page: Int,
        observer: Observer<BaseResponse<BasePageBean<CommentReply>>>
    ) {
        getDefaultApi().getCommentReplies(replyId, videoId, sort, page)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun reportUser(
        replyId: Int?,
        videoId: Int?,
        content: String,
        observer: Observer<BaseResponse<Void>>
    ) {
        // A null replyId or videoId is sent as 0, so the service never receives null;
        // reportUser(null, 5, "text") sends replyToComment(0, 5, "text").
        getDefaultApi().replyToComment(replyId ?: 0, videoId ?: 0, content)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun getCommentMemberInfo(
        memberId: Int,
        observer: Observer<BaseResponse<CommentMemberInfo>>
    ) {
        getDefaultApi().getMemberInfo(memberId)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun editComment(replyId: Int, videoId: Int, content: String, comment: Comment?, observer: Observer<BaseResponse<Void>>) {
        getDefaultApi().postComment2(replyId, videoId, content)
            .applySchedulers()
            .subscribe(observer)
    }
    override fun reportComment(commentId: Int, infoId: Int, content: String, observer: Observer<BaseResponse<Void>>) {
        // Uses the same reportComment endpoint as deleteComment; the two differ only in the
        // literal second argument, 2 here and 1 there.
        getDefaultApi().reportComment(commentId, 2, infoId)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun deleteComment(commentId: Int, infoId: Int, content: String, observer: Observer<BaseResponse<Void>>) {
        getDefaultApi().reportComment(commentId, 1, infoId)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun collectComment(commentId: Int, infoId: Int, observer: Observer<BaseResponse<Void>>) {
        getDefaultApi().likeReply(commentId, infoId)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun getUserComments(memberId: Int, page: Int, pageSize: Int, observer: Observer<BaseResponse<BasePageBean<UserComment>>>) {
        // The map step comes before applySchedulers, so the observer only ever receives items that
        // already carry memberId.
        getDefaultApi().getUserComments(memberId, page, pageSize)
            .map { markCommentPosition(memberId, it) }
            .applySchedulers()
            .subscribe(observer)
    }

    /**
     * Changes the items in place and returns the same response object; for memberId 7 and a page
     * of three items, all three end with memberId 7, and an empty list leaves the response
     * unchanged.
     */
    private fun markCommentPosition(memberId: Int, response: BaseResponse<BasePageBean<UserComment>>): BaseResponse<BasePageBean<UserComment>> {
        response.data.list.forEach { it.memberId = memberId }
        return response
    }

    override fun getComment(commentId: Int, observer: Observer<BaseResponse<Comment>>) {
        getDefaultApi().getComment(commentId)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun likeComment(commentId: Int, observer: Observer<BaseResponse<Void>>) {
        getDefaultApi().deleteComment(commentId)
            .applySchedulers()
            .subscribe(observer)
    }

    override fun unlikeComment(replyId: Int, observer: Observer<BaseResponse<Void>>) {
        getDefaultApi().deleteReply(replyId)
            .applySchedulers()
            .subscribe(observer)
    }

    /**
     * The response is discarded by the default observer, so callers cannot tell whether the update
     * succeeded.
     */
    override fun updateCommentState(commentId: Int, imgSet: Int) {
        getDefaultApi().likeComment(commentId, imgSet)
            .subscribe(createObserver())
    }

    override fun getCommentVideo(commentId: Int, observer: Observer<BaseResponse<CommentVideoBean>>) {
        // The second argument is fixed at 1.
        getDefaultApi().getCommentVideo(commentId, 1)
            .applySchedulers()
            .subscribe(observer)
    }
}
