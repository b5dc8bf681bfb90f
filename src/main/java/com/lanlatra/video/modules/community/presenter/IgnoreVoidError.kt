/*
 * Error callback for Void responses; invoke is empty, so errors passed to it have no effect.
 */
package com.lanlatra.video.modules.community.presenter

import com.lanlatra.basic.bean.BaseResponse
import io.reactivex.rxjava3.core.Observer

object IgnoreVoidError : (Observer<BaseResponse<Void>>, Throwable?) -> Unit {

    override fun invoke(observer: Observer<BaseResponse<Void>>, error: Throwable?) {

    }
}
