/*
 * Loads one page of ScheduleVideo for a user id and status, and delivers the wrapped response to
 * the given observer.
 */
package com.lanlatra.video.modules.index.dynamic

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.index.bean2.ScheduleVideo
import io.reactivex.rxjava3.core.Observer

interface ScheduleModel {

    fun loadSchedules(userId: String,
                      page: Int, limit: Int,
                      status: Int,
                      observer: Observer<BaseResponse<BasePageBean<ScheduleVideo>>>)
}
