/*
 * Exposes the invite calls: the score award list, a device's paged invite records and the invite
 * rule, each returned as an Observable of BaseResponse.
 */
package com.lanlatra.video.modules.index.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.index.bean2.InviteRecordBean
import com.lanlatra.video.modules.index.bean2.InviteRuleBean
import com.lanlatra.video.modules.index.bean2.ScoreAwardBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface InviteApiService {
    @GET("promotion/score_award.json")
    fun getScoreAwardList(): Observable<BaseResponse<BasePageBean<ScoreAwardBean>>>

    /**
     * device, pageIndex and pageSize are query parameters, and the records come one page at a time
     * inside BasePageBean.
     */
    @GET("device/invitelist")
    fun getInviteRecords(
        @Query("device") device: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BasePageBean<InviteRecordBean>>>

    @GET("device/rule")
    fun getInviteRule(): Observable<BaseResponse<InviteRuleBean>>
}
