package com.lanlatra.video.api3

import app.net.retrofit.mvp.BaseRetrofitModel
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.global.AppCodes
import com.lanlatra.basic.rx.createObserver
import com.lanlatra.video.api2.CommentService
import com.lanlatra.video.modules.player.bean2.Comment
import com.lanlatra.video.modules.player.bean2.CommentMemberInfo
import com.lanlatra.video.modules.player.bean2.CommentReply
import com.lanlatra.video.modules.player.bean2.CommentVideoBean
import com.lanlatra.video.modules.player.bean2.UserComment
import h.a.a.b.l_2

/**
 * 评论相关Api实现类.
 *
 */
class CommentPresenter : BaseRetrofitModel<CommentService>(), CommentApi {

    override val baseUrl: String
        get() = URLConfig.apiV2Path

    override fun getComments(
        imgSet: Int,
        videoId: Int,
        page: Int,
        sort: String,
        observer: l_2<BaseResponse<BasePageBean<Comment>>>
    ) {
        defaultApi.getComments(AppCodes.primaryCode, imgSet, videoId, sort)
            .applySchedulers()
            .b(observer)
    }

    override fun getCommentReplies(
        replyId: Int,
        videoId: Int,
        sort: Int,
        page: Int,
        observer: l_2<BaseResponse<BasePageBean<CommentReply>>>
    ) {
        defaultApi.getCommentReplies(replyId, videoId, sort, page)
            .applySchedulers()
            .b(observer)
    }

    override fun reportUser(
        replyId: Int?,
        videoId: Int?,
        content: String,
        observer: l_2<BaseResponse<Void>>
    ) {
        defaultApi.replyToComment(replyId ?: 0, videoId ?: 0, content)
            .applySchedulers()
            .b(observer)
    }

    override fun getCommentMemberInfo(
        memberId: Int,
        observer: l_2<BaseResponse<CommentMemberInfo>>
    ) {
        defaultApi.getMemberInfo(memberId)
            .applySchedulers()
            .b(observer)
    }

    override fun editComment(replyId: Int, videoId: Int, content: String, comment: Comment?, observer: l_2<BaseResponse<Void>>) {
        defaultApi.postComment(replyId, videoId, content)
            .applySchedulers()
            .b(observer)
    }
    override fun reportComment(commentId: Int, infoId: Int, content: String, observer: l_2<BaseResponse<Void>>) {
        defaultApi.reportComment(commentId, 2, infoId)
            .applySchedulers()
            .b(observer)
    }

    override fun deleteComment(commentId: Int, infoId: Int, content: String, observer: l_2<BaseResponse<Void>>) {
        defaultApi.reportComment(commentId, 1, infoId)
            .applySchedulers()
            .b(observer)
    }

    override fun collectComment(commentId: Int, infoId: Int, observer: l_2<BaseResponse<Void>>) {
        defaultApi.likeReply(commentId, infoId)
            .b(observer)
    }

    override fun getUserComments(memberId: Int, page: Int, pageSize: Int, observer: l_2<BaseResponse<BasePageBean<UserComment>>>) {
        defaultApi.getUserComments(memberId, page, pageSize)
            .r { markCommentPosition(memberId, it) }
            .applySchedulers()
            .b(observer)
    }

    private fun markCommentPosition(memberId: Int, response: BaseResponse<BasePageBean<UserComment>>): BaseResponse<BasePageBean<UserComment>> {
        response.data.list.forEach { it.memberId = memberId }
        return response
    }

    override fun getComment(commentId: Int, observer: l_2<BaseResponse<Comment>>) {
        defaultApi.getComment(commentId)
            .applySchedulers()
            .b(observer)
    }

    override fun likeComment(commentId: Int, observer: l_2<BaseResponse<Void>>) {
        defaultApi.deleteComment(commentId)
            .applySchedulers()
            .b(observer)
    }

    override fun unlikeComment(replyId: Int, observer: l_2<BaseResponse<Void>>) {
        defaultApi.deleteReply(replyId)
            .applySchedulers()
            .b(observer)
    }

    override fun updateCommentState(commentId: Int, imgSet: Int) {
        defaultApi.likeComment(commentId, imgSet)
            .b(createObserver())
    }

    override fun getCommentVideo(commentId: Int, observer: l_2<BaseResponse<CommentVideoBean>>) {
        defaultApi.getCommentVideo(commentId, 1)
            .applySchedulers()
            .b(observer)
    }
}
