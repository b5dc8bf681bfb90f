/*
 * Unwraps a daily-task list response and hands only its data list to the wrapped callback; the
 * response envelope is not passed on.
 */
package com.lanlatra.video.score.remote

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.common.bean.daily.bean.inner.bean.DailyTaskBeanInner

internal class DailyTaskListCallback(private val callback: (List<DailyTaskBeanInner>) -> Unit) : (BaseResponse<List<DailyTaskBeanInner>>) -> Unit {
    override fun invoke(r: BaseResponse<List<DailyTaskBeanInner>>) {
        callback(r.data)
    }
}
