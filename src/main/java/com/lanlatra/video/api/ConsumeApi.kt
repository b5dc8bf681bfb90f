/*
 * Declares one Retrofit call that posts the exchange type as a form field to member/consume/score
 * and returns the result as a SkinTypesBean.
 */
package com.lanlatra.video.api

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.common.bean.SkinTypesBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ConsumeApi {

    /**
     * 消费兑换
     */
    @FormUrlEncoded
    @POST("member/consume/score")
    fun consumeByType(
        @Field("type") type: Int
    ): Observable<BaseResponse<SkinTypesBean>>
}
