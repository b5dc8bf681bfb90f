package com.lanlatra.video.score.remote

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.common.bean.daily.bean.inner.bean.DailyTaskBeanInner
import h.a.a.b.l_2

internal object DailyTaskListErrorHandler :
    Function2<l_2<BaseResponse<List<DailyTaskBeanInner>>>, Throwable, Unit> {
    override fun invoke(p1: l_2<BaseResponse<List<DailyTaskBeanInner>>>, p2: Throwable) = Unit
}
