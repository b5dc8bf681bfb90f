/*
 * Declares the Retrofit endpoints for video comments and their replies: listing, posting, liking,
 * reporting and deleting them, plus fetching a single comment, one member's comment list and a
 * commenter's profile. Every call returns an RxJava Observable of BaseResponse, so nothing is sent
 * until a caller subscribes. Paged lists arrive wrapped in BasePageBean. Writes are form-encoded
 * POSTs, deletes put the id in the path, and reads pass their arguments in the path or the query
 * string.
 */
package com.lanlatra.video.api2

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.player.bean2.Comment
import com.lanlatra.video.modules.player.bean2.CommentMemberInfo
import com.lanlatra.video.modules.player.bean2.CommentReply
import com.lanlatra.video.modules.player.bean2.CommentVideoBean
import com.lanlatra.video.modules.player.bean2.UserComment
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * getComments is the only path here with a leading slash, so Retrofit resolves it from the base
 * URL's host and drops any path the base URL carries. Its path values bind by name, so sort fills
 * the third segment and page the fourth even though page is declared first.
 */
interface CommentService {

    // 获取评论
    @GET("/comment/{appid}/{videoId}/{sort}/{page}.json")
    fun getComments(
        @Path("appid") appid: String,
        @Path("videoId") videoId: Int,
        @Path("page") page: Int,
        @Path("sort") sort: String
    ): Observable<BaseResponse<BasePageBean<Comment>>>


    /**
     * 举报
     */
    @FormUrlEncoded
    @POST("report")
    fun reportComment(
        @Field("id") id: Int,
        @Field("type") type: Int,
        @Field("typeCode") typeCode: Int
    ): Observable<BaseResponse<Void>>

    /**
     * 评论点赞
     */
    @FormUrlEncoded
    @POST("comment/like")
    fun likeComment(
        @Field("id") id: Int,
        @Field("type") type: Int
    ): Observable<BaseResponse<Void>>

    /**
     * 评论或视频
     */
    @FormUrlEncoded
    @POST("comment")
    fun postComment2(
        @Field("videoId") videoId: Int,
        @Field("rank") rank: Int,
        @Field("content") content: String
    ): Observable<BaseResponse<Void>>

    /**
     * 评论回复
     */
    @FormUrlEncoded
    @POST("commentReply")
    fun replyToComment(
        @Field("commentId") commentId: Int,
        @Field("replyId") replyId: Int,
        @Field("content") content: String
    ): Observable<BaseResponse<Void>>

    /**
     * 回复评论列表
     */
    @GET("commentreplyList")
    fun getCommentReplies(
        @Query("commentId") commentId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query(value = "sort") sort: Int
    ): Observable<BaseResponse<BasePageBean<CommentReply>>>

    /**
     * 删除评论回复
     *
     * @param id 指定回复ID
     */
    @DELETE("commentReply/{id}")
    fun deleteReply(@Path("id") id: Int): Observable<BaseResponse<Void>>


    /**
     * 点赞回复
     *
     * @param replyId 回复的评论id
     */
    @FormUrlEncoded
    @POST("commentReply/like")
    fun likeReply(
        @Field("replyId") replyId: Int,
        @Field("type") type: Int
    ): Observable<BaseResponse<Void>>

    /**
     * 删除评论
     *
     * @param id 评论id
     */
    @DELETE("comment/{id}")
    fun deleteComment(
        @Path("id") id: Int
    ): Observable<BaseResponse<Void>>

    /**
     * 获取单条评论
     *
     * @param commentId 评论ID
     */
    @GET("comment/{commentId}")
    fun getComment(@Path("commentId") commentId: Int): Observable<BaseResponse<Comment>>

    /**
     * Uses the same comment/{commentId} path as getComment but adds the needVodInfo query
     * parameter and parses the body as CommentVideoBean rather than Comment.
     */
    @GET("comment/{commentId}")
    fun getCommentVideo(
        @Path("commentId") commentId: Int,
        @Query("needVodInfo") needVodInfo: Int
    ): Observable<BaseResponse<CommentVideoBean>>

    /**
     * Pages through one member's comments by memberId, sending pageIndex and pageSize as query
     * parameters in the same way getCommentReplies does.
     */
    @GET("commentList")
    fun getUserComments(
        @Query("memberId") memberId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BasePageBean<UserComment>>>

    /**
     * 获取评论用户信息
     *
     * @param memberId 用户的memberId
     */
    @GET("memberInfo")
    fun getMemberInfo(@Query("memberId") memberId: Int): Observable<BaseResponse<CommentMemberInfo>>

}
