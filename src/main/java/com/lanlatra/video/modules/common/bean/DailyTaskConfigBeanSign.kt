package com.lanlatra.video.modules.common.bean

//每日任务实体 签到
 data class DailyTaskConfigBeanSign(
    val type: DailyTaskConfigBeanSignType? = null,
    val integral: String? = null
)
