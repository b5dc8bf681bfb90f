/*
 * Bitmap callback that hands the image to the activity's share dialog through shareImagePoster,
 * with the share callback's suffix; it does nothing when shareDialog is null.
 */
package com.lanlatra.video.modules.index

import android.content.Context
import android.graphics.Bitmap

internal class SaveShareImageForWx(
    private val activity: PopularizeActivityV2,
    private val context: Context
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        activity.shareDialog?.shareImagePoster(
            context,
            bitmap,
            activity.shareCallback.getShareSaveSuffix(null)
        )
    }
}
