/*
 * Acts as a function that looks up the registered MediaPlaybackControls on every call.
 */
package com.lanlatra.video.modules.index

import app.share.dialog.MediaPlaybackControls
import com.lanlatra.basic.component.ServiceLocator

internal object ServiceHolder : () -> MediaPlaybackControls {

    override fun invoke(): MediaPlaybackControls {
        // The !! makes the call throw if no such service is registered.
        return ServiceLocator.getService(MediaPlaybackControls::class.java)!!
    }
}
