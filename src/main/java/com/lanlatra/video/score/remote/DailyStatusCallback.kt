package com.lanlatra.video.score.remote

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.common.bean.DailyTaskStatusBean
import io.reactivex.rxjava3.core.Observer

internal class DailyStatusCallback( private val callback: (DailyTaskStatusBean) -> Unit) : Function2<Observer<BaseResponse<DailyTaskStatusBean>>, BaseResponse<DailyTaskStatusBean>, Unit>{
    override fun invoke(t: Observer<BaseResponse<DailyTaskStatusBean>>, r: BaseResponse<DailyTaskStatusBean>) {
        callback(r.data)
    }
}
