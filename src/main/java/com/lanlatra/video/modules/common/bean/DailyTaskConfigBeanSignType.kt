package com.lanlatra.video.modules.common.bean

//每日任务实体 签到配置
 enum class DailyTaskConfigBeanSignType { integral, box }
