/*
 * Declares Retrofit endpoints for the message center. They cover do-not-disturb settings, paged
 * notifications and comment-like lists, message detail and unread counts. They also mark messages
 * as read, delete them by id or by type, and set focus-fans dynamics. Each call returns an RxJava
 * 3 Observable wrapping BaseResponse that performs its request on subscription. The interface
 * keeps no state and imposes no call order.
 */
package com.lanlatra.video.api.member

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.MessageCountType
import com.lanlatra.video.modules.index.bean2.Message
import com.lanlatra.video.modules.user.bean.MessageCenterBean
import com.lanlatra.video.modules.user.bean.MessageDetail
import com.lanlatra.video.modules.user.bean.MessageSettingBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MessageApi {

    /**
     * 获取消息设置列表
     */
    @GET("member/disturb")
    fun getDisturbSettings(
    ): Observable<BaseResponse<MessageSettingBean>>

    /**
     * 改变勿扰消息设置
     */
    @FormUrlEncoded
    @PUT("member/disturb")
    fun updateDisturbSettings(
        @Field("like") like: Int,
        @Field("comment") comment: Int,
        @Field("follow") follow: Int,
        @Field("fans") fans: Int,
        @Field("bulletChat") bulletChat: Int
    ): Observable<BaseResponse<Void>>


    /**
     * 获取消息中心
     */
    @GET("notificationindex")
    fun getMessages(
        @Query("pageIndex") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BasePageBean<Message>>>


    /**
     * 根据ID标记已读
     */
    @FormUrlEncoded
    @POST("notificationmultiread")
    fun markIdsRead(
        @Field("ids") ids: String
    ): Observable<BaseResponse<Void>>


    /**
     * 根据ID批量删除消息
     */
    @DELETE("notificationmultidelete/{ids}")
    fun deleteMessagesByIds(
        @Path("ids") ids: String
    ): Observable<BaseResponse<Void>>


    /**
     * 根据类型批量删除消息
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "notification/multiDelete", hasBody = true)
    fun deleteMessagesByType(
        @Field("types") types: Int,
        @Field("ids") ids: String
    ): Observable<BaseResponse<Void>>


    /**
     * 标记类型已读
     */
    @FormUrlEncoded
    @PUT("notification/multiRead")
    fun markTypesRead(
        @Field("types") types: Int
    ): Observable<BaseResponse<Void>>


    /**
     * 获取消息详情
     */
    @GET("notificationdetail")
    fun getMessageDetail(
        @Query("id") id: Int
    ): Observable<BaseResponse<MessageDetail>>

    /**
     * 设置关注粉丝动态
     */
    @FormUrlEncoded
    @POST("member/focusfans")
    fun setFocusFans(
        @Field("memberId") memberId: Int,
        @Field("type")type: Int
    ): Observable<BaseResponse<Void>>

    /**
     * 获取未读数量
     */
    @GET("notification/unread")
    fun getUnreadMessageCount(
    ): Observable<BaseResponse<MessageCountType>>

    /**
     * 获取点赞评论列表(消息中心)
     */
    @GET("notification/commentLikeList")
    fun getCommentLikeList(
        @Query("types")types: Int,
        @Query("pageIndex") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BasePageBean<MessageCenterBean>>>
}
