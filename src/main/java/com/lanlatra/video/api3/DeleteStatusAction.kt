/*
 * Function object that shows "删除中" on the given LoadingHost, the same call DeleteLabelAction
 * makes.
 */
package com.lanlatra.video.api3

import com.lanlatra.basic.mvp.LoadingState as LoadingHost

internal object DeleteStatusAction : ((LoadingHost) -> Unit) {
    override fun invoke(receiver: LoadingHost) {
        receiver.showLoading("删除中")
    }
}
