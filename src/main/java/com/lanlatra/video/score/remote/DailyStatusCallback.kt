/*
 * Adapts a response handler so only the data payload of a daily-status response reaches the
 * wrapped callback.
 */
package com.lanlatra.video.score.remote

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.common.bean.DailyTaskStatusBean

internal class DailyStatusCallback( private val callback: (DailyTaskStatusBean) -> Unit) : (BaseResponse<DailyTaskStatusBean>) -> Unit {
    override fun invoke(r: BaseResponse<DailyTaskStatusBean>) {
        callback(r.data)
    }
}
