/*
 * A second no-op error handler for daily-task list requests, with the same signature as
 * DailyTaskListErrorHandler; it does not forward the failure to the observer it receives.
 */
package com.lanlatra.video.score.remote

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.common.bean.daily.bean.inner.bean.DailyTaskBeanInner
import io.reactivex.rxjava3.core.Observer

internal object DailyTaskListErrorIgnorer : Function2<Observer<BaseResponse<List<DailyTaskBeanInner>>>, Throwable, Unit>{
    override fun invoke(p1: Observer<BaseResponse<List<DailyTaskBeanInner>>>, p2: Throwable) {
        // ignore
    }
}
