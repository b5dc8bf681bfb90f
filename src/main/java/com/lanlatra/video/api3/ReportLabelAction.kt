package com.lanlatra.video.api3

import com.lanlatra.basic.mvp.LoadingHost

internal object ReportLabelAction : ((LoadingHost) -> Unit) {
    override fun invoke(receiver: LoadingHost) {
        receiver.showLoading("举报中")
    }

}
