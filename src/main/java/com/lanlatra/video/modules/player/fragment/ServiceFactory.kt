/*
 * Looks up a ShareDialog from ServiceLocator each time it is invoked.
 */
package com.lanlatra.video.modules.player.fragment

import app.share.dialog.ShareDialog
import com.lanlatra.basic.component.ServiceLocator

internal val ServiceFactory: (() -> ShareDialog) = { ServiceLocator.getService(ShareDialog::class.java) }
