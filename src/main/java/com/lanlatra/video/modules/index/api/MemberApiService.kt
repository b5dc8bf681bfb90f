/*
 * Fetches a member's page data and member info by memberId, which is sent as a query parameter.
 * Each result is an Observable of BaseResponse.
 */
package com.lanlatra.video.modules.index.api

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.video.modules.index.bean2.MemberPageBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface MemberApiService {
    @GET("member/page")
    fun getMemberPage(@Query("memberId") memberId: Int): Observable<BaseResponse<MemberPageBean>>

    @GET("memberInfo")
    fun getMemberInfo(@Query("memberId") memberId: Int): Observable<BaseResponse<User>>

}
