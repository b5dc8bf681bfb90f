package com.lanlatra.video.score.remote

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.common.bean.DailyTaskStatusBean
import h.a.a.b.l_2

internal class DailyStatusCallback( private val callback: (DailyTaskStatusBean) -> Unit) : Function2<l_2<BaseResponse<DailyTaskStatusBean>>, BaseResponse<DailyTaskStatusBean>, Unit>{
    override fun invoke(t: l_2<BaseResponse<DailyTaskStatusBean>>, r: BaseResponse<DailyTaskStatusBean>) {
        callback(r.data)
    }
}
