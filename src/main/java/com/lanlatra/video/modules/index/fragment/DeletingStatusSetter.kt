/*
 * Loading-state callback that sets the message to the delete_ing string resource, read through the
 * given MessageFragment's context on each call.
 */
package com.lanlatra.video.modules.index.fragment

import com.lanlatra.basic.mvp.LoadingState as LoadingOptions
import com.lanlatra.basic.util.getStringRes
import com.lanlatra.video.modules_index.R

internal class DeletingStatusSetter(private val fragment: MessageFragment) : (LoadingOptions) -> Unit {
    override fun invoke(options: LoadingOptions) {
        options.message = fragment.context.getStringRes(R.string.delete_ing)
    }
}
