/*
 * Bitmap callback for the WeChat option.
 */
package com.lanlatra.video.modules.player.activity

import android.content.Context
import android.graphics.Bitmap

/**
 * 分享微信图片
 */
internal class ShareImageWeChatAction(
    private val activity: VideoDetailActivity,
    private val context: Context
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // Calls shareImageFile with the image and shareSaveSuffix(). When shareManager is null,
        // nothing is evaluated or called.
        activity.shareManager?.shareImageFile(context, bitmap, activity.shareSaveSuffix())
    }
}
