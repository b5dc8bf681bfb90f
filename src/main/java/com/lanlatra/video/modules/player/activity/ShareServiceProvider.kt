/*
 * Looks up the share dialog service from ServiceLocator on every call.
 */
package com.lanlatra.video.modules.player.activity

import app.share.dialog.ShareDialog

import com.lanlatra.basic.component.ServiceLocator

/**
 * 分享服务提供
 */
internal object ShareServiceProvider : () -> ShareDialog? {

    override fun invoke(): ShareDialog? {
        // May return null, so callers must handle a missing dialog.
        return ServiceLocator.getService(ShareDialog::class.java)
    }
}
