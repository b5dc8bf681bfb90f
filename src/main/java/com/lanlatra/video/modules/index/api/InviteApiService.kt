package com.lanlatra.video.modules.index.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.index.bean2.InviteRecordBean
import com.lanlatra.video.modules.index.bean2.InviteRuleBean
import com.lanlatra.video.modules.index.bean2.ScoreAwardBean
import h.a.a.b.g_2
import retrofit2.http.GET
import retrofit2.http.Query

interface InviteApiService {
    @GET("promotion/score_award.json")
    fun getScoreAwardList(): g_2<BaseResponse<BasePageBean<ScoreAwardBean>>>

    @GET("device/invitelist")
    fun getInviteRecords(
        @Query("device") device: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): g_2<BaseResponse<BasePageBean<InviteRecordBean>>>

    @GET("device/rule")
    fun getInviteRule(): g_2<BaseResponse<InviteRuleBean>>
}
