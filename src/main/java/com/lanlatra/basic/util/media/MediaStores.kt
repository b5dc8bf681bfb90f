/*
 * Writes a bitmap as a PNG into the shared images collection through the content resolver and
 * reports success as a Boolean.
 */
package com.lanlatra.basic.util.media

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore

/**
 * 把图片存入系统相册
 */
object MediaStores {

    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, context: Context): Boolean {
        // A recycled bitmap can no longer be compressed, so it is rejected before any MediaStore
        // row is inserted.
        if (bitmap == null || bitmap.isRecycled) {
            return false
        }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        // The result is compress's own success flag; a null stream yields false, and use closes
        // the stream even if compress throws.
        return resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
    }
}
