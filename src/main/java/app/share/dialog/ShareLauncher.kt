/*
 * Contract for opening a share panel or sharing straight to a platform given by Int. ShareChannel
 * covers third-party apps, saving locally, copying a link and building a share bitmap.
 */
package app.share.dialog

import android.content.Context
import android.graphics.Bitmap
import com.lanlatra.basic.util.TaskHandle

interface ShareLauncher {

    fun showSharePanel(context: Context)

    fun shareToPlatform(context: Context, platform: Int)

    interface ShareChannel {

        fun shareToThirtyApp(context: Context, platform: Int)

        fun shareSaveLocal(context: Context)

        fun shareCopyLink(context: Context)

        // Declares ZXing's WriterException, the encoding failure of that barcode library. The
        // callback receives the bitmap and a share flag.
        @Throws(com.google.zxing.WriterException::class)
        fun createShareBitmap(context: Context, data: Any?, callback: (Bitmap, share: Boolean) -> Unit): TaskHandle?
    }
}
