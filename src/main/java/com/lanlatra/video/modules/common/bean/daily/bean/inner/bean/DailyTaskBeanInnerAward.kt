package com.lanlatra.video.modules.common.bean.daily.bean.inner.bean

/**
 * 每日任务基础类奖励
 *
 */
data class DailyTaskBeanInnerAward(
    val condition: Int = 0,
    val score: Int = 0,
    var isOpenRedPackage: Boolean = false
)
