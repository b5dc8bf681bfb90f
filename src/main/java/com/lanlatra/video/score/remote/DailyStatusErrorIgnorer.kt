/*
 * Error handler for daily-status requests that receives the observer and the throwable and does
 * nothing with either, so failures stay silent.
 */
package com.lanlatra.video.score.remote

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.common.bean.DailyTaskStatusBean
import io.reactivex.rxjava3.core.Observer

internal object DailyStatusErrorIgnorer : Function2<Observer<BaseResponse<DailyTaskStatusBean>>, Throwable, Unit>{
    override fun invoke(p1: Observer<BaseResponse<DailyTaskStatusBean>>, p2: Throwable) {
        // ignore
    }
}
