/*
 * When the common component is attached, it registers a ClipboardInviteHelper for activity
 * lifecycle callbacks.
 */
package com.lanlatra.video.feature.common

import com.lanlatra.basic.app.App
import com.lanlatra.basic.component.Component
import com.lanlatra.video.invite.ClipboardInviteHelper

class CommonModule : Component() {

    override fun onAttach() {
        // Each call registers a new helper, so attaching twice leaves two registered.
        App.getInstance().registerActivityLifecycleCallbacks(ClipboardInviteHelper())
    }

    override val name: String
        get() = "common"
}
