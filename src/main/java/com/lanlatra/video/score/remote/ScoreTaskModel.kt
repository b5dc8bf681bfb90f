/*
 * Implements the daily-task and score remote calls by turning each into one ScoreTaskApi request,
 * applying applySchedulers, and subscribing the caller's observer, so results and errors reach
 * only that observer and no method returns anything. Most calls use the default api, while the
 * score mall and member page fetch an api through getApi with an explicit URLConfig path. The
 * reward, daily-status and exchange calls also send a signature: a plus-joined string of their
 * parameters wrapped by two Native.d() calls, hashed with getMd5. The class declares no fields of
 * its own.
 */
package com.lanlatra.video.score.remote

import app.net.retrofit.mvp.BaseRetrofitModel
import cn.dradera.anative.Native
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.util.Md5Utils.getMd5
import com.lanlatra.bean2.FreeAdTime
import com.lanlatra.video.api.ScoreTaskApi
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
import io.reactivex.rxjava3.core.Observer

class ScoreTaskModel : BaseRetrofitModel<ScoreTaskApi>(), DailyTaskRemoteApi {
    override fun getDailyTaskConfig(observer: Observer<BaseResponse<DailyTaskConfigBean>>) {
        api.getSignInConfig().applySchedulers().subscribe(observer)
    }

    override fun getScoreMallList(observer: Observer<BaseResponse<BasePageBean<ScoreMallBean>>>) {
        // Goes through getApi with the V1 path rather than the default api, so this one request is
        // built against apiV1Path.
        getApi(URLConfig.apiV1Path).getScoreMall()
            .applySchedulers().subscribe(observer)
    }

    override fun getConsumeRecords(page: Int, size: Int, observer: Observer<BaseResponse<ConsumeBean>>) {
        api.consumeScore(page, size).applySchedulers().subscribe(observer)
    }

    override fun claimTaskReward(taskId: Int, observer: Observer<BaseResponse<BaseStatusBean>>) {
        // For taskId 7 the hashed string is Native.d(), then "+taskId=7+version=", the award
        // version, "+", and Native.d() again. Any change to the field order or the separators
        // changes the hash, and the version sent must equal the one that was signed.
        val sign = Native.d() + "+taskId=" + taskId + "+version=" + ScoreTaskApi.getAwardVersion() + "+" + Native.d()
        val signV2 = api.awardTask(taskId, ScoreTaskApi.getAwardVersion(), getMd5(sign))
        signV2.applySchedulers().subscribe(observer)
    }

    override fun getDailyTaskList(observer: Observer<BaseResponse<List<DailyTaskBeanInner>>>) {
        api.getDailyTaskConfig().applySchedulers().subscribe(observer)
    }

    override fun getDailyStatus(observer: Observer<BaseResponse<DailyTaskStatusBean>>) {
        // Uses the same signing scheme with only the version field, and the request it sends is
        // signIn.
        val sign = Native.d() + "+version=" + ScoreTaskApi.getAwardVersion() + "+" + Native.d()
        val signV2 = api.signIn(ScoreTaskApi.getAwardVersion(), getMd5(sign))
        signV2.applySchedulers().subscribe(observer)
    }

    override fun getMemberPage(type: Int, observer: Observer<BaseResponse<MemberPageBean>>) {
        // Uses getApi with the V2 path, like the score mall call uses the V1 path.
        getApi(URLConfig.apiV2Path).getMemberPage(type).applySchedulers().subscribe(observer)
    }

    override fun getSignInStatus(observer: Observer<BaseResponse<DailyTaskStatusBean>>) {
        api.getSignInStatus().applySchedulers().subscribe(observer)
    }

    override fun doSignIn(observer: Observer<BaseResponse<BaseStatusBean>>) {
        // Sends the setNotification request.
        api.setNotification().applySchedulers().subscribe(observer)
    }

    override fun redeemCode(
        taskId: Int,
        type: String,
        extra: String,
        observer: Observer<BaseResponse<BaseStatusBean>>
    ) {
        // Delegates to claimTaskReward, so this becomes the same signed award request for taskId.
        claimTaskReward(taskId, observer)
    }

    override fun exchangeScoreItem(
        pid: Int,
        reserved: Int,
        version: Int,
        observer: Observer<BaseResponse<ScoreMallResultBean>>
    ) {
        // Unlike the other signed calls, the version here comes from the caller. For pid 3 and
        // version 2 the hashed string is Native.d() + "+pid=3+version=2+" + Native.d().
        val sign = Native.d() + "+pid=" + pid + "+version="+version + "+" + Native.d()
        val signV2 = api.exchangeScoreMall(pid, version, getMd5(sign))
        signV2.applySchedulers().subscribe(observer)
    }

    override fun getDailyTasks(observer: Observer<BaseResponse<List<DailyTaskBeanInner>>>) {
        api.getTaskStatus().applySchedulers().subscribe(observer)
    }

    /**
     * Supplies the base model with the V2 API root from URLConfig.
     */
    override val baseUrl: String
        get() = URLConfig.getURL_API_V2()

    override fun getScoreDetails(
        scoreType: Int,
        page: Int,
        size: Int,
        observer: Observer<BaseResponse<BasePageBean<ScoreDetailBean>>>
    ) {
        api.getScoreDetails(scoreType, page, size).applySchedulers().subscribe(observer)
    }

    override fun getFreeAdTime(observer: Observer<BaseResponse<FreeAdTime>>) {
        api.getFreeAdTime().applySchedulers().subscribe(observer)
    }

    override fun getPendantMain(
        pendantId: Int,
        observer: Observer<BaseResponse<PendantMainBean>>
    ) {
        // -999 requests the pendant list instead of a single pendant
        if (pendantId != -999) {
            // Any id other than -999, including other negative values, hangs that single pendant.
            api.hangPendant(pendantId)
                .applySchedulers()
                .subscribe(observer)
            // This return keeps the observer from being subscribed a second time by the list
            // request below.
            return
        }
        // Only the -999 sentinel reaches this point, and it fetches the whole pendant list.
        api.getPendantList()
            .applySchedulers()
            .subscribe(observer)
    }

    /**
     * Gives the base model the interface class that its api and getApi results are typed as.
     */
    override fun getApiType(): Class<ScoreTaskApi> = ScoreTaskApi::class.java

}
