/*
 * Bitmap callback for the copy share option.
 */
package com.lanlatra.video.modules.player.activity

import android.content.Context
import android.graphics.Bitmap

/**
 * 分享拷贝图片
 */
internal class ShareImageCopyAction(
    private val activity: VideoDetailActivity,
    private val context: Context
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // Passes the image and the activity's shareSaveSuffix() to shareBitmap. When shareManager
        // is null, nothing is evaluated or called.
        activity.shareManager?.shareBitmap(context, bitmap, activity.shareSaveSuffix())
    }
}
