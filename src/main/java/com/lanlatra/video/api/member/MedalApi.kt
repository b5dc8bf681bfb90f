package com.lanlatra.video.api.member

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.user.bean.MedalListBean
import h.a.a.b.g_2
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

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
    ): g_2<BaseResponse<Void>>


    /**
     * 获取会员勋章列表
     */
    @GET("medallist")
    fun getMedalList(@Query("memberId") memberId: Int): g_2<BaseResponse<BasePageBean<MedalListBean>>>
}
