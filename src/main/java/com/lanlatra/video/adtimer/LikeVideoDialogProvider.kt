/*
 * Supplies LikeVideoDialogs with an AddFilmListVideoDialog built from the title and selectable
 * flag. The list the dialog selects is forwarded to the caller's callback, and the dialog itself
 * is returned.
 */
package com.lanlatra.video.adtimer

import android.content.Context
import app.share.dialog.LikeVideoDialogs
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.video.user.dialog.AddFilmListVideoDialog

class LikeVideoDialogProvider : LikeVideoDialogs {

    override fun showAddVideoDialog(
        context: Context,
        title: String,
        selectable: Boolean,
        callback: (List<LikeVideoBean>) -> Unit
    ): LikeVideoDialogs.LikeVideoDialog {
        val dialog = AddFilmListVideoDialog(context, title, selectable)
        dialog.setSelectionCallback {
            callback.invoke(it)
        }
        return dialog
    }
}
