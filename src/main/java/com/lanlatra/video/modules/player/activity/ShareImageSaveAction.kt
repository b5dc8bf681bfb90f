/*
 * Bitmap callback for the save option.
 */
package com.lanlatra.video.modules.player.activity

import android.content.Context
import android.graphics.Bitmap

/**
 * 分享保存图片
 */
internal class ShareImageSaveAction(
    private val activity: VideoDetailActivity,
    private val context: Context
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // Calls shareImagePoster with the image and shareSaveSuffix(). When shareManager is null,
        // nothing is evaluated or called.
        activity.shareManager?.shareImagePoster(context, bitmap, activity.shareSaveSuffix())
    }
}
