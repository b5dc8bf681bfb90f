package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.error.getErrorMessageOr
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.video.modules.index.bean2.ActivityReportResult
import io.reactivex.rxjava3.core.Observer
import kotlin.jvm.functions.Function2

internal class ActivityReportErrorHandler :
    (Observer<BaseResponse<ActivityReportResult>>, Throwable?) -> Unit {

    private val onResult: Function2<Boolean, ActivityReportResult?, Unit>
    private val presenter: IndexHomePresenterImpl

    constructor(
        onResult: Function2<Boolean, ActivityReportResult?, Unit>,
        presenter: IndexHomePresenterImpl
    ) {
        this.onResult = onResult
        this.presenter = presenter
    }

    override fun invoke(observer: Observer<BaseResponse<ActivityReportResult>>, e: Throwable?) {
        onResult.invoke(false, null)
        ToastUtils.makeAndShowToast(
            IndexHomePresenterImpl.contextOf(presenter),
            e.getErrorMessageOr("领取失败，请检查网络后重试!")
        )
    }
}
