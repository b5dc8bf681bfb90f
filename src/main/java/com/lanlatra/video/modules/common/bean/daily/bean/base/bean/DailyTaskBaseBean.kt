/*
 * Open base for a daily task group: a hint, a name, the inner task list and icon resource ids,
 * each empty by default and overridable.
 */
package com.lanlatra.video.modules.common.bean.daily.bean.base.bean

import com.lanlatra.video.modules.common.bean.daily.bean.inner.bean.DailyTaskBeanInner

/**
 * 每日任务基础类
 *
 */
open class DailyTaskBaseBean {
    open val hint = ""
    open val name = ""
    open val list: List<DailyTaskBeanInner> = ArrayList()
    open val resIconList: List<Int> = ArrayList()
}
