/*
 * Contract for sharing from a Context: a platform picker, sending text, bitmaps or a Parcelable
 * payload, copying or saving a bitmap, dismissing, and passing activity results through.
 * PosterProvider builds poster bitmaps and gives file names and suffixes for saving.
 * ShareDialogCallback marks when a share starts and finishes.
 */
package app.share.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Parcelable
import com.lanlatra.basic.util.TaskHandle
import com.lanlatra.bean2.SharePlatform

interface ShareDialog {

    interface PosterProvider {

        /**
         * The poster arrives through callback, not the return value. The TaskHandle returned may
         * be null.
         */
        fun createPoster(context: Context, data: Parcelable?, callback: (Bitmap) -> Unit): TaskHandle?

        fun getShareSaveLocalName(shareData: Parcelable?): String?

        fun getShareSaveSuffix(shareData: Parcelable?): String?
    }

    interface ShareDialogCallback {

        fun onShareStart()

        fun onShareFinish()
    }

    /**
     * The chosen SharePlatform comes back through callback; type defaults to 0.
     */
    fun showShareDialog(
        context: Context,
        callback: (SharePlatform) -> Unit,
        type: Int = 0
    )

    fun shareText(context: Context, text: CharSequence)

    fun shareImagePoster(context: Context, bitmap: Bitmap, text: String?)

    fun shareImageFile(context: Context, bitmap: Bitmap, text: String?)

    fun shareWithPayload(context: Context, text: String, payload: Parcelable?)

    fun copyBitmap(context: Context, period: Bitmap, text: String?)

    fun saveBitmapLocal(context: Context, payload: Bitmap, prefix: String?)

    fun shareBitmap(context: Context, payload: Bitmap, text: String?)

    fun dismiss(context: Context)


    fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?)
}
