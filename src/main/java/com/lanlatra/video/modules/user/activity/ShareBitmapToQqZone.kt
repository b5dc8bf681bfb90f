/*
 * Hands a bitmap to the activity's share helper through copyBitmap, using the constructor's
 * context and the activity's share suffix. A null helper skips the call.
 */
package com.lanlatra.video.modules.user.activity

import android.content.Context
import android.graphics.Bitmap

class ShareBitmapToQqZone(
    private val activity: FilmDetailActivity,
    private val context: Context
) : (Bitmap) -> Unit {

    override fun invoke(p1: Bitmap) {
        context.shareBitmap(p1)
    }

    private fun Context.shareBitmap(bitmap: Bitmap) {
        activity.shareHelper
            ?.copyBitmap(this, bitmap, activity.getShareSuffix())
    }
}
