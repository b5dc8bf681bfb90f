/*
 * Declares the comment operations used by the player as an asynchronous contract. Every method
 * except updateCommentState takes an RxJava Observer that receives a BaseResponse, so callers get
 * results and errors through that observer rather than from a return value. List queries take a
 * page number and wrap their items in BasePageBean. updateCommentState takes no observer, so it
 * gives its caller no result.
 */
package com.lanlatra.video.api3

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.player.bean2.Comment
import com.lanlatra.video.modules.player.bean2.CommentMemberInfo
import com.lanlatra.video.modules.player.bean2.CommentReply
import com.lanlatra.video.modules.player.bean2.CommentVideoBean
import com.lanlatra.video.modules.player.bean2.UserComment
import io.reactivex.rxjava3.core.Observer

interface CommentApi {

    fun reportUser(replyId: Int?, videoId: Int?, content: String, observer: Observer<BaseResponse<Void>>)
    fun reportComment(commentId: Int, infoId: Int, content: String, observer: Observer<BaseResponse<Void>>)
    fun getCommentVideo(commentId: Int, observer: Observer<BaseResponse<CommentVideoBean>>)
    fun getUserComments(memberId: Int, page: Int, pageSize: Int, observer: Observer<BaseResponse<BasePageBean<UserComment>>>)
    fun deleteComment(commentId: Int, infoId: Int, content: String, observer: Observer<BaseResponse<Void>>)
    /**
     * sort is a String here, while getCommentReplies takes sort as an Int, so a value meant for
     * one cannot be passed to the other unchanged.
     */
    fun getComments(imgSet: Int, videoId: Int, page: Int, sort: String, observer: Observer<BaseResponse<BasePageBean<Comment>>>)
    fun getComment(commentId: Int, observer: Observer<BaseResponse<Comment>>)
    fun unlikeComment(replyId: Int, observer: Observer<BaseResponse<Void>>)
    fun getCommentReplies(replyId: Int, videoId: Int, sort: Int, page: Int, observer: Observer<BaseResponse<BasePageBean<CommentReply>>>)
    fun likeComment(commentId: Int, observer: Observer<BaseResponse<Void>>)
    fun collectComment(commentId: Int, infoId: Int, observer: Observer<BaseResponse<Void>>)
    fun getCommentMemberInfo(memberId: Int, observer: Observer<BaseResponse<CommentMemberInfo>>)
    fun updateCommentState(commentId: Int, imgSet: Int)
    fun editComment(replyId: Int, videoId: Int, content: String, comment: Comment?, observer: Observer<BaseResponse<Void>>)
}
