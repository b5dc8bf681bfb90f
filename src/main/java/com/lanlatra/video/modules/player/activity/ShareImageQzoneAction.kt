/*
 * Bitmap callback for the Qzone option.
 */
package com.lanlatra.video.modules.player.activity

import android.content.Context
import android.graphics.Bitmap

/**
 * 分享图片到Qzone
 */
internal class ShareImageQzoneAction(
    private val activity: VideoDetailActivity,
    private val context: Context
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // Calls copyBitmap with the image and shareSaveSuffix(). When shareManager is null,
        // nothing is evaluated or called.
        activity.shareManager?.copyBitmap(context, bitmap, activity.shareSaveSuffix())
    }
}
