/*
 * Error callback for UpmanDetail requests with an empty invoke, so a failure handed to it is
 * neither handled nor reported.
 */
package com.lanlatra.video.modules.community.presenter

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.community.bean.UpmanDetail
import io.reactivex.rxjava3.core.Observer

object IgnoreUpmanDetailError : (Observer<BaseResponse<UpmanDetail>>, Throwable?) -> Unit {
    override fun invoke(observer: Observer<BaseResponse<UpmanDetail>>, error: Throwable?) {
    }
}
