/*
 * Success callback for Void responses; invoke ignores both the observer and the response, so
 * success produces no feedback.
 */
package com.lanlatra.video.modules.community.presenter

import com.lanlatra.basic.bean.BaseResponse
import io.reactivex.rxjava3.core.Observer

/**
 * 不做任何操作的方法
 */
object IgnoreVoidSuccess : (Observer<BaseResponse<Void>>, BaseResponse<Void>) -> Unit {

    override fun invoke(observer: Observer<BaseResponse<Void>>, response: BaseResponse<Void>) {
    }
}
