/*
 * Reads the unread message count, pages through notifications and marks messages of a given type
 * as read, each as a Retrofit call returning an Observable.
 */
package com.lanlatra.video.modules.index.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.MessageCountType
import com.lanlatra.video.modules.index.bean2.Message
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface NotificationApiService {
    /**
     * Requests the same notification/unread endpoint, with the same MessageCountType result, as
     * HomeApiService.getUnreadMessageCount.
     */
    @GET("notification/unread")
    fun getUnreadMessageCount(): Observable<BaseResponse<MessageCountType>>

    @GET("notificationindex")
    fun getNotifications(@Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Observable<BaseResponse<BasePageBean<Message>>>

    /**
     * 将指定类型的消息标记为已读
     */
    @FormUrlEncoded
    @PUT("notification/multiRead")
    fun markNotificationsRead(@Field("types") types: Int): Observable<BaseResponse<Void>>
}
