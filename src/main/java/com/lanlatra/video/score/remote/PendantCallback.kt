/*
 * Unwraps a pendant response so the wrapped callback receives only the PendantMainBean carried in
 * its data.
 */
package com.lanlatra.video.score.remote

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.common.bean.pendant.bean.PendantMainBean

internal class PendantCallback(private val callback: (PendantMainBean) -> Unit) :
    (BaseResponse<PendantMainBean>) -> Unit {
    override fun invoke(r: BaseResponse<PendantMainBean>) {
        callback(r.data)
    }
}
