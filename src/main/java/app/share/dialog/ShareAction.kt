/*
 * Contract for checking and handling a share result by code and message, and for saving an image
 * with an Int callback.
 */
package app.share.dialog

import android.content.Context

interface ShareAction {

    fun canHandle(
        resultCode: Int,

        msg: String
    ): Boolean

    fun onShareResult(
        resultCode: Int,

        msg: String
    )

    fun saveImage(context: Context, callback: (Int) -> Unit)
}
