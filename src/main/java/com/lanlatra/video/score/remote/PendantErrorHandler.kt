package com.lanlatra.video.score.remote

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.video.modules.common.bean.pendant.bean.PendantMainBean
import io.reactivex.rxjava3.core.Observer

internal class PendantErrorHandler(private val position: Int, private val presenter: DailyTaskPresenter) : Function2<Observer<BaseResponse<PendantMainBean>>, Throwable, Unit> {

    override fun invoke(p1: Observer<BaseResponse<PendantMainBean>>, p2: Throwable) {
        if (position != -999) {
            presenter.view.handleError(p2)
        } else {
            // 悬浮窗请求此，需要提示一下
            ToastUtils.showToast(presenter.context, p2.getErrorMessage())
        }
    }
}
