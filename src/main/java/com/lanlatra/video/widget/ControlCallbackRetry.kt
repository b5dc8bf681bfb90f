/*
 * Chains cast-control steps. Passed as the callback of an earlier ControlManager call, it treats
 * success and error the same, then loads the remote item if one was given and finally calls play.
 */
package com.lanlatra.video.widget

import com.yanbo.lib_screen.callback.ControlCallback
import com.yanbo.lib_screen.entity.RemoteItem
import com.yanbo.lib_screen.manager.ControlManager

/**
 * Once the preceding control call finishes, either way, loads [remoteItem] (when present)
 * and then starts playback reporting to [fallbackCallback].
 */
class ControlCallbackRetry internal constructor(
    private val remoteItem: RemoteItem?,
    private val fallbackCallback: ControlCallback?
) : ControlCallback {

    private fun retry() {
        val item = remoteItem
        // A failed load reports straight to fallbackCallback and skips play, while a successful
        // load continues to play.
        if (item != null) {
            ControlManager.getInstance().loadRemoteItem(item, object : ControlCallback {
                override fun onError(code: Int, message: String?) {
                    fallbackCallback?.onError(code, message)
                }

                override fun onSuccess() {
                    fallback()
                }
            })
        } else {
            fallback()
        }
    }

    private fun fallback() {
        // play receives fallbackCallback as is, even when it is null.
        ControlManager.getInstance().play(fallbackCallback)
    }

    override fun onError(code: Int, message: String?) {
        retry()
    }

    override fun onSuccess() {
        retry()
    }
}
