/*
 * Looks up the ShareDialog service from ServiceLocator on each call and returns the nullable
 * result unchanged.
 */
package com.lanlatra.video.modules.index

import app.share.dialog.ShareDialog
import com.lanlatra.basic.component.ServiceLocator

internal object ShareServiceFactory : () -> ShareDialog? {

    override fun invoke(): ShareDialog? {
        return ServiceLocator.getService(ShareDialog::class.java)
    }
}
