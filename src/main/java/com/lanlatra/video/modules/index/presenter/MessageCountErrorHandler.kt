/*
 * Error handler for message count requests that does nothing, so a failed count fetch leaves the
 * view unchanged.
 */
package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.MessageCountType
import io.reactivex.rxjava3.core.Observer

internal object MessageCountErrorHandler :
    (Observer<BaseResponse<MessageCountType>>, Throwable?) -> Unit {

    override fun invoke(observer: Observer<BaseResponse<MessageCountType>>, e: Throwable?) {
        //noop
    }
}
