/*
 * Function object that shows the loading label "举报中" on any LoadingHost it is invoked on.
 */
package com.lanlatra.video.api3

import com.lanlatra.basic.mvp.LoadingState as LoadingHost

internal object ReportLabelAction : ((LoadingHost) -> Unit) {
    override fun invoke(receiver: LoadingHost) {
        receiver.showLoading("举报中")
    }

}
