/*
 * Supplies the ShareDialog service by asking ServiceLocator for it on each call.
 */
package com.lanlatra.video.modules.user.activity

import app.share.dialog.ShareDialog
import com.lanlatra.basic.component.ServiceLocator

object ShareApiHolder : () -> ShareDialog {
    override fun invoke(): ShareDialog {
        return ServiceLocator.getService(ShareDialog::class.java)
    }

}
