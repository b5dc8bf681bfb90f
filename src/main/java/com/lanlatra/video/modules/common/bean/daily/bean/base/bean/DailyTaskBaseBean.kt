package com.lanlatra.video.modules.common.bean.daily.bean.base.bean

import com.lanlatra.video.modules.common.bean.daily.bean.inner.bean.DailyTaskBeanInner

/**
 * 每日任务基础类
 *
 */
open class DailyTaskBaseBean {
    open val hint = ""
    private val name = ""
    private val list: MutableList<DailyTaskBeanInner> = ArrayList()
    private val resIconList: MutableList<Int> = ArrayList()
}
