/*
 * Handles a failed activity report request. It reports failure with a null result to the supplied
 * callback, then shows a toast in the presenter's context with the error's message, or the
 * built-in fallback text when there is none.
 */
package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.error.getErrorMessageOr
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.video.modules.index.bean2.ActivityReportResult

internal class ActivityReportErrorHandler :
    (Throwable) -> Unit {

    private val onResult: (Boolean, ActivityReportResult?) -> Unit
    private val presenter: IndexHomePresenterImpl

    constructor(
        onResult: (Boolean, ActivityReportResult?) -> Unit,
        presenter: IndexHomePresenterImpl
    ) {
        this.onResult = onResult
        this.presenter = presenter
    }

    override fun invoke(e: Throwable) {
        // The callback runs before the toast, so the caller learns of the failure even if building
        // the toast fails.
        onResult.invoke(false, null)
        ToastUtils.makeAndShowToast(
            IndexHomePresenterImpl.contextOf(presenter),
            getErrorMessageOr(e, "领取失败，请检查网络后重试!").orEmpty()
        )
    }
}
