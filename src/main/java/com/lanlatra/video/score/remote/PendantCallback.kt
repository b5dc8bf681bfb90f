package com.lanlatra.video.score.remote

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.common.bean.pendant.bean.PendantMainBean
import h.a.a.b.l_2

internal class PendantCallback(private val callback: (PendantMainBean) -> Unit) :
    Function2<l_2<BaseResponse<PendantMainBean>>, BaseResponse<PendantMainBean>, Unit> {
    override fun invoke(t: l_2<BaseResponse<PendantMainBean>>, r: BaseResponse<PendantMainBean>) {
        callback(r.data)
    }
}
