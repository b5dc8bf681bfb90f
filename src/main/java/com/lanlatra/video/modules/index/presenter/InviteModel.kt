package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.index.bean2.InviteRecordBean
import com.lanlatra.video.modules.index.bean2.InviteRuleBean
import com.lanlatra.video.modules.index.bean2.ScoreAwardBean
import io.reactivex.rxjava3.core.Observer

/**
 * 邀请功能相关请求抽象。
 */
interface InviteModel {

    /**
     * 查询邀请记录列表。
     */
    fun queryInviteRecords(
        page: Int,
        pageSize: Int,
        observer: Observer<BaseResponse<BasePageBean<InviteRecordBean>>>
    )

    /**
     * 查询积分奖励兑换列表。
     */
    fun queryScoreAwards(
        observer: Observer<BaseResponse<BasePageBean<ScoreAwardBean>>>
    )

    /**
     * 查询邀请活动规则。
     */
    fun queryInviteRule(
        observer: Observer<BaseResponse<InviteRuleBean>>
    )
}
