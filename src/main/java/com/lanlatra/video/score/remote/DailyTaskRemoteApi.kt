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
import h.a.a.b.l_2

interface DailyTaskRemoteApi {
    fun getDailyTaskConfig(observer: l_2<BaseResponse<DailyTaskConfigBean>>)

    fun getScoreMallList(observer: l_2<BaseResponse<BasePageBean<ScoreMallBean>>>)

    fun getConsumeRecords(
        currentPage: Int,
        pageSize: Int,
        observer: l_2<BaseResponse<ConsumeBean>>
    )

    fun claimTaskReward(
        taskId: Int,
        observer: l_2<BaseResponse<BaseStatusBean>>
    )

    fun getDailyTaskList(observer: l_2<BaseResponse<List<DailyTaskBeanInner>>>)

    fun getDailyStatus(observer: l_2<BaseResponse<DailyTaskStatusBean>>)

    fun getMemberPage(
        channelId: Int,
        observer: l_2<BaseResponse<MemberPageBean>>
    )

    fun getSignInStatus(observer: l_2<BaseResponse<DailyTaskStatusBean>>)

    fun doSignIn(observer: l_2<BaseResponse<BaseStatusBean>>)

    fun redeemCode(
        id: Int,
        exchangeCode: String,
        phone: String,
        observer: l_2<BaseResponse<BaseStatusBean>>
    )

    fun exchangeScoreItem(
        id: Int,
        integralType: Int,
        payType: Int,
        observer: l_2<BaseResponse<ScoreMallResultBean>>
    )

    fun getDailyTasks(observer: l_2<BaseResponse<List<DailyTaskBeanInner>>>)

    fun getScoreDetails(
        currentPage: Int,
        pageSize: Int,
        type: Int,
        observer: l_2<BaseResponse<BasePageBean<ScoreDetailBean>>>
    )

    fun getFreeAdTime(observer: l_2<BaseResponse<FreeAdTime>>)

    fun getPendantMain(
        showTime: Int,
        observer: l_2<BaseResponse<PendantMainBean>>
    )
}
