package com.lanlatra.video.modules.common.bean

import com.lanlatra.video.modules.common.bean.sign.bean.DailyTaskSignInBean

//每日任务实体
 data class DailyTaskConfigBean(
    var signConfig: List<DailyTaskConfigBeanSign>? = null, //每日任务实体 签到配置
    var signInBean: DailyTaskSignInBean? = null, //每日任务实体 七日签到按钮状态
    var signInNumberOfDays: Int = 0,//每日任务实体 签到天数
    var checkInToday: Boolean = false // 今日是否已签到
)
