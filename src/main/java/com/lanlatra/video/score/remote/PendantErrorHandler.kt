/*
 * Routes pendant request failures by position: at -999 it shows a toast built from the error
 * message, and at any other position it hands the throwable to the presenter's view.
 */
package com.lanlatra.video.score.remote

import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.util.ToastUtils

internal class PendantErrorHandler(private val position: Int, private val presenter: DailyTaskPresenter) : (Throwable) -> Unit {

    override fun invoke(p2: Throwable) {
        if (position != -999) {
            presenter.view.handleError(p2)
        } else {
            // 悬浮窗请求此，需要提示一下
            ToastUtils.showToast(presenter.view.context, getErrorMessage(p2).orEmpty())
        }
    }
}
