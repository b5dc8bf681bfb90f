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

    fun reportUser(userId: Int?, reportReasonType: Int?, reportUserName: String, callback: Observer<BaseResponse<Void?>>)
    fun reportComment(id: Int, reportReasonType: Int, reportUserName: String, callback: Observer<BaseResponse<Void?>>)
    fun getCommentVideo(commentId: Int, callback: Observer<BaseResponse<CommentVideoBean?>>)
    fun getUserComments(page: Int, pageSize: Int, userId: Int, callback: Observer<BaseResponse<BasePageBean<UserComment>?>>)
    fun deleteComment(id: Int, userId: Int, token: String, callback: Observer<BaseResponse<Void?>?>)
    fun getComments(videoId: Int, videoSerial: Int, page: Int, showId: String, callback: Observer<BaseResponse<BasePageBean<Comment>?>>)
    fun getComment(id: Int, callback: Observer<BaseResponse<Comment?>?>)
    fun unlikeComment(id: Int, callback: Observer<BaseResponse<Void?>>)
    fun getCommentReplies(commentId: Int, page: Int, pageSize: Int, videoSerial: Int, callback: Observer<BaseResponse<BasePageBean<CommentReply>?>>)
    fun likeComment(id: Int, callback: Observer<BaseResponse<Void?>>)
    fun collectComment(id: Int, videoId: Int, callback: Observer<BaseResponse<Void?>>)
    fun getCommentMemberInfo(userId: Int, callback: Observer<BaseResponse<CommentMemberInfo?>>)
    fun updateCommentState(id: Int, state: Int)
    fun editComment(id: Int, videoId: Int, videoSerial: String, data: Comment, callback: Observer<BaseResponse<Void?>?>)
}
