/*
 * Turns a Uri into a file path. file: Uris give their path directly, and other Uris are looked up
 * in the content resolver's DATA column.
 */
package com.lanlatra.video.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object UriUtils {

    fun getPath(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return uri.path
        }
        return try {
            // Returns the first row's value. A null cursor, an empty result or any thrown error
            // gives null instead. use closes the cursor.
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        } catch (t: Throwable) {
            null
        }
    }
}
