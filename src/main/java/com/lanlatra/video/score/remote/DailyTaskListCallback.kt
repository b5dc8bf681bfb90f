package com.lanlatra.video.score.remote

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.common.bean.daily.bean.inner.bean.DailyTaskBeanInner
import h.a.a.b.l_2

internal class DailyTaskListCallback(private val callback: (List<DailyTaskBeanInner>) -> Unit) : Function2<l_2<BaseResponse<List<DailyTaskBeanInner>>>, BaseResponse<List<DailyTaskBeanInner>>, Unit>{
    override fun invoke(t: l_2<BaseResponse<List<DailyTaskBeanInner>>>, r: BaseResponse<List<DailyTaskBeanInner>>) {
        callback(r.data)
    }
}
