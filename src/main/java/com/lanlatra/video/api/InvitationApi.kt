/*
 * Retrofit calls for invitations: shareInvite is a GET with no parameters, and checkInvitationCode
 * sends the given text as the text query parameter and returns an InvitationBean.
 */
package com.lanlatra.video.api

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.common.bean.InvitationBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface InvitationApi {

    /**
     * 分享邀请
     */
    @GET("deviceinviteshare")
    fun shareInvite(): Observable<BaseResponse<Void>>

    /**
     * 检查邀请码是否有效
     */
    @GET("videochatroom/checkcode")
    fun checkInvitationCode(@Query("text") text: String): Observable<BaseResponse<InvitationBean>>
}
