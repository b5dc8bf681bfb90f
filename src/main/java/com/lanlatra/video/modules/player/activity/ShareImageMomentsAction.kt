/*
 * Bitmap callback that passes the image and shareSaveSuffix() to the share manager's
 * saveBitmapLocal.
 */
package com.lanlatra.video.modules.player.activity

import android.content.Context
import android.graphics.Bitmap

internal class ShareImageMomentsAction(
    private val activity: VideoDetailActivity,
    private val context: Context
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // Skipped entirely, suffix included, when shareManager is null.
        activity.shareManager?.saveBitmapLocal(context, bitmap, activity.shareSaveSuffix())
    }
}
