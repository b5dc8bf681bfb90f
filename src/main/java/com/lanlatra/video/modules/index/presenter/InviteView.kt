/*
 * Callbacks the invite presenter drives. Every method has an empty default body, so a screen
 * overrides only the results it shows.
 */
package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.video.modules.index.bean2.InviteRecordBean
import com.lanlatra.video.modules.index.bean2.InviteRuleBean
import com.lanlatra.video.modules.index.bean2.ScoreAwardBean

/**
 * 邀请功能对应的视图接口。
 */
interface InviteView : LifecycleHost {

    /**
     * 积分奖励列表加载结果回调。
     */
    fun showScoreAwards(bean: BasePageBean<ScoreAwardBean>?, success: Boolean) {

    }
    /**
     * Receives response.data from a successful rule load; errors go to handleError instead.
     */
    fun showInviteRule(ruleBean: InviteRuleBean) {

    }

    fun showInviteRecords(list: BasePageBean<InviteRecordBean>) {

    }
}
