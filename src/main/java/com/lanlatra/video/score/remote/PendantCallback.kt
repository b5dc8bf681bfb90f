package com.lanlatra.video.score.remote

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.common.bean.pendant.bean.PendantMainBean
import io.reactivex.rxjava3.core.Observer

internal class PendantCallback(private val callback: (PendantMainBean) -> Unit) :
    Function2<Observer<BaseResponse<PendantMainBean>>, BaseResponse<PendantMainBean>, Unit> {
    override fun invoke(t: Observer<BaseResponse<PendantMainBean>>, r: BaseResponse<PendantMainBean>) {
        callback(r.data)
    }
}
