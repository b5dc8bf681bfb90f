/*
 * Declares the two form-encoded Retrofit calls for commenting on a recommendation and for replying
 * within its comments.
 */
package com.lanlatra.video.api2

import com.lanlatra.basic.bean.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The reply call sends commentId and replyId like CommentService.replyToComment does, but posts to
 * recommend/commentReply.
 */
interface RecommendCommentService {

    // 解派发表评论
    @FormUrlEncoded
    @POST("recommend/comment")
    fun postRecommendComment(
        @Field("recommendId") recommendId: Int,
        @Field("content") content: String
    ): Observable<BaseResponse<Void>>

    // 解派回复评论
    @FormUrlEncoded
    @POST("recommend/commentReply")
    fun replyToRecommendComment(
        @Field("commentId") commentId: Int,
        @Field("replyId") replyId: Int,
        @Field("content") content: String
    ): Observable<BaseResponse<Void>>
}
