package com.lanlatra.video.score.remote

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.common.bean.DailyTaskStatusBean
import h.a.a.b.l_2

internal object DailyStatusErrorIgnorer : Function2<l_2<BaseResponse<DailyTaskStatusBean>>, Throwable, Unit>{
    override fun invoke(p1: l_2<BaseResponse<DailyTaskStatusBean>>, p2: Throwable) {
        // ignore
    }
}
