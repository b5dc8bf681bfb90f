/*
 * Declares the remote calls behind daily tasks and the score mall, each handing its result to a
 * caller-supplied RxJava Observer of BaseResponse instead of returning it. None of the methods
 * returns a value, so a caller sees both the response and any error only through the observer it
 * passes in. Paged calls take a page number and page size, and the mall list and score details
 * arrive wrapped in BasePageBean.
 */
package com.lanlatra.video.score.remote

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
import io.reactivex.rxjava3.core.Observer

interface DailyTaskRemoteApi {
    fun getDailyTaskConfig(observer: Observer<BaseResponse<DailyTaskConfigBean>>)

    fun getScoreMallList(observer: Observer<BaseResponse<BasePageBean<ScoreMallBean>>>)

    /**
     * Paged like getScoreDetails, but the result is a ConsumeBean rather than a BasePageBean.
     */
    fun getConsumeRecords(
        currentPage: Int,
        pageSize: Int,
        observer: Observer<BaseResponse<ConsumeBean>>
    )

    /**
     * Answers with a BaseStatusBean, the same result type as doSignIn and redeemCode.
     */
    fun claimTaskReward(
        taskId: Int,
        observer: Observer<BaseResponse<BaseStatusBean>>
    )

    /**
     * Takes the same observer type as getDailyTasks and as the daily-task list error handlers in
     * this package.
     */
    fun getDailyTaskList(observer: Observer<BaseResponse<List<DailyTaskBeanInner>>>)

    fun getDailyStatus(observer: Observer<BaseResponse<DailyTaskStatusBean>>)

    fun getMemberPage(
        channelId: Int,
        observer: Observer<BaseResponse<MemberPageBean>>
    )

    /**
     * Reports through the same DailyTaskStatusBean type as getDailyStatus, while doSignIn answers
     * with a BaseStatusBean.
     */
    fun getSignInStatus(observer: Observer<BaseResponse<DailyTaskStatusBean>>)

    fun doSignIn(observer: Observer<BaseResponse<BaseStatusBean>>)

    fun redeemCode(
        id: Int,
        exchangeCode: String,
        phone: String,
        observer: Observer<BaseResponse<BaseStatusBean>>
    )

    fun exchangeScoreItem(
        id: Int,
        integralType: Int,
        payType: Int,
        observer: Observer<BaseResponse<ScoreMallResultBean>>
    )

    fun getDailyTasks(observer: Observer<BaseResponse<List<DailyTaskBeanInner>>>)

    fun getScoreDetails(
        currentPage: Int,
        pageSize: Int,
        type: Int,
        observer: Observer<BaseResponse<BasePageBean<ScoreDetailBean>>>
    )

    fun getFreeAdTime(observer: Observer<BaseResponse<FreeAdTime>>)

    fun getPendantMain(
        showTime: Int,
        observer: Observer<BaseResponse<PendantMainBean>>
    )
}
