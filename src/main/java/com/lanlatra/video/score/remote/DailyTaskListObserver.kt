package com.lanlatra.video.score.remote

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.common.bean.daily.bean.inner.bean.DailyTaskBeanInner
import io.reactivex.rxjava3.core.Observer

internal class DailyTaskListObserver(
    private val callback: (List<DailyTaskBeanInner>) -> Unit) : Function2<Observer<BaseResponse<List<DailyTaskBeanInner>>>, BaseResponse<List<DailyTaskBeanInner>>, Unit> {
    override fun invoke(
        t: Observer<BaseResponse<List<DailyTaskBeanInner>>>,
        r: BaseResponse<List<DailyTaskBeanInner>>
    ) {
        callback(r.data)
    }
}
