/*
 * Declares two Retrofit calls for member medals: a form POST that sets a medal and a GET that
 * pages a member's medal list.
 */
package com.lanlatra.video.api.member

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.user.bean.MedalListBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Both calls return RxJava 3 Observables that run on subscription. setMedal sends all four
 * integers as form fields, and getMedalList sends memberId as a query parameter.
 */
interface MedalApi {

    /**
     * 设置勋章
     */
    @FormUrlEncoded
    @POST("member/setMedal")
    fun setMedal(
        @Field("memberId") memberId: Int,
        @Field("medalId") medalId: Int,
        @Field("level")level: Int,
        @Field("type")type: Int
    ): Observable<BaseResponse<Void>>


    /**
     * 获取会员勋章列表
     */
    @GET("medallist")
    fun getMedalList(@Query("memberId") memberId: Int): Observable<BaseResponse<BasePageBean<MedalListBean>>>
}
