/*
 * View callback that receives a loaded page of ScheduleVideo, and like DynamicView it extends
 * LifecycleHost.
 */
package com.lanlatra.video.modules.index.dynamic

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.video.modules.index.bean2.ScheduleVideo

interface ScheduleView : LifecycleHost {

    fun showSchedules(page: BasePageBean<ScheduleVideo>)
}
