/*
 * Retrofit calls for scores and daily tasks: task status and award claims, sign-in, spending score
 * and the score mall, pendants, member pages, paged score logs and ad-free time. Each method
 * returns an Observable that wraps a BaseResponse, and the request is sent only when that
 * Observable is subscribed. The award, sign-in and mall exchange posts send version and sign form
 * fields along with their ids. The companion keeps a version value in ApplicationConfigs that
 * callers read and update between calls.
 */
package com.lanlatra.video.api

import app.config.data.local.kv.store.ApplicationConfigs
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.FreeAdTime
import com.lanlatra.video.modules.common.bean.ConsumeBean
import com.lanlatra.video.modules.common.bean.DailyTaskConfigBean
import com.lanlatra.video.modules.common.bean.DailyTaskStatusBean
import com.lanlatra.video.modules.common.bean.MemberPageBean
import com.lanlatra.video.modules.common.bean.ScoreDetailBean
import com.lanlatra.video.modules.common.bean.ScoreMallBean
import com.lanlatra.video.modules.common.bean.ScoreMallResultBean
import com.lanlatra.video.modules.common.bean.daily.bean.base.bean.BaseStatusBean
import com.lanlatra.video.modules.common.bean.daily.bean.inner.bean.DailyTaskBeanInner
import com.lanlatra.video.modules.common.bean.pendant.bean.PendantMainBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paged calls take pageIndex and pageSize as query parameters, and getScoreDetails also filters by
 * ptype; consumeScore posts to the same path as ConsumeApi.consumeByType but adds handleId.
 */
interface ScoreTaskApi {

    /**
     * 获取每日任务列表
     */
    @GET("task/status")
    fun getTaskStatus(): Observable<BaseResponse<List<DailyTaskBeanInner>>>

    /**
     * 领取每日任务奖励
     */
    @FormUrlEncoded
    @POST("task/award")
    fun awardTask(
        @Field("taskId") taskId: Int,
        @Field("version") version: Int,
        @Field("sign") sign: String
    ): Observable<BaseResponse<BaseStatusBean>>

    /**
     * 每日任务-签到配置
     */
    @GET("signinconfig")
    fun getSignInConfig(): Observable<BaseResponse<DailyTaskConfigBean>>

    /**
     * 设置消息推送
     */
    @POST("member/setNotification")
    fun setNotification(): Observable<BaseResponse<BaseStatusBean>>

    /**
     * 每日任务-签到状态
     */
    @GET("signininfo")
    fun getSignInStatus(): Observable<BaseResponse<DailyTaskStatusBean>>

    /**
     * 每日任务-签到
     */
    @FormUrlEncoded
    @POST("signin")
    fun signIn(
        @Field("version") version: Int,
        @Field("sign") sign: String
    ): Observable<BaseResponse<DailyTaskStatusBean>>

    /**
     * 消费积分
     */
    @FormUrlEncoded
    @POST("member/consume/score")
    fun consumeScore(@Field("handleId") handleId: Int, @Field("type") type: Int): Observable<BaseResponse<ConsumeBean>>

    /**
     * 积分商城
     */
    @GET("score/mall.json")
    fun getScoreMall(): Observable<BaseResponse<BasePageBean<ScoreMallBean>>>

    /**
     * 兑换积分商城奖励
     */
    @FormUrlEncoded
    @POST("mall/consume/score")
    fun exchangeScoreMall(
        @Field("pid") pid: Int,
        @Field("version") version: Int,
        @Field("sign") sign: String
    ): Observable<BaseResponse<ScoreMallResultBean>>

    /**
     * 挂件列表
     */
    @GET("pendant/list")
    fun getPendantList(): Observable<BaseResponse<PendantMainBean>>

    /**
     * 挂上挂件
     */
    @FormUrlEncoded
    @POST("pendant/hang")
    fun hangPendant(@Field("pendantId") pendantId: Int): Observable<BaseResponse<PendantMainBean>>

    /**
     * 会员主页
     */
    @GET("member/page")
    fun getMemberPage(@Query("memberId") memberId: Int): Observable<BaseResponse<MemberPageBean>>

    /**
     * 积分明细
     */
    @GET("secoreloglist")
    fun getScoreDetails(
        @Query("ptype")
        ptype: Int,
        @Query("pageIndex")
        pageIndex: Int,
        @Query("pageSize")
        pageSize: Int
    ): Observable<BaseResponse<BasePageBean<ScoreDetailBean>>>

    /**
     * 获取免广告时长
     */
    @GET("device/invitetime")
    fun getFreeAdTime(): Observable<BaseResponse<FreeAdTime>>

    /**
     * 每日任务配置
     */
    @GET("task/config")
    fun getDailyTaskConfig(): Observable<BaseResponse<List<DailyTaskBeanInner>>>

    /**
     * Kept in the interface's companion so callers reach it as ScoreTaskApi.getAwardVersion()
     * without a Retrofit proxy; the value sits in ApplicationConfigs, so every caller shares it.
     */
    companion object {
        // Reads the entry under awardGet.version; the result type comes from the get operator of
        // ApplicationConfigs, so callers may need to convert it before passing it as the Int
        // version field.
        fun getAwardVersion() = ApplicationConfigs["awardGet.version"]
        fun setAwardVersion(version: Int) {
            // Writes under the same awardGet.version key that getAwardVersion reads; renaming the
            // key in only one place would make reads miss the stored value.
            ApplicationConfigs["awardGet.version"] = version
        }
    }
}
