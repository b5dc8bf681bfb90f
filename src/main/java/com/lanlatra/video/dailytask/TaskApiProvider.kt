/*
 * Looks up MediaPlaybackControls from ServiceLocator on each call and throws if no service is
 * registered.
 */
package com.lanlatra.video.dailytask

import app.share.dialog.MediaPlaybackControls
import com.lanlatra.basic.component.ServiceLocator

object TaskApiProvider : () -> MediaPlaybackControls {
    override fun invoke(): MediaPlaybackControls {
        return ServiceLocator.getService(MediaPlaybackControls::class.java)!!
    }
}
