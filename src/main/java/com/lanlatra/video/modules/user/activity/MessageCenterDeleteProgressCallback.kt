/*
 * Implements a function that takes a LoadingState and sets its message to the activity's
 * delete_ing string, so it can be passed wherever a (LoadingState) -> Unit is expected.
 */
package com.lanlatra.video.modules.user.activity

import com.lanlatra.basic.mvp.LoadingState as ProgressView
import com.lanlatra.basic.util.getStringRes
import com.lanlatra.video.modules_user.R

internal class MessageCenterDeleteProgressCallback(private val activity: MessageCenterActivity) :
    (ProgressView) -> Unit {
    fun showProgress(it: ProgressView) {
        it.setMessage(activity.getStringRes(R.string.delete_ing))
    }

    override fun invoke(p1: ProgressView) = showProgress(p1)
}
