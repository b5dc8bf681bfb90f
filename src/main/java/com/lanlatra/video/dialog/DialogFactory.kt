/*
 * Implements BottomMenuFactory with comment dialogs: createDialog opens a ReplyCommentDialog and
 * createNotice opens a PublishCommentDialog. Each dialog is shown immediately and returned as the
 * TextSink.
 */
package com.lanlatra.video.dialog

import android.content.Context
import android.content.DialogInterface
import app.share.dialog.BottomMenuFactory
import com.lanlatra.video.modules.player.dialog.PublishCommentDialog
import com.lanlatra.video.modules.player.dialog.ReplyCommentDialog

class DialogFactory : BottomMenuFactory {

  override fun createDialog(
    context: Context,
    titleRes: Int,
    parentId: Int?,
    successCallback: () -> Unit,
    dismissCallback: (() -> Unit)?
  ): BottomMenuFactory.TextSink {
    return ReplyCommentDialog(context, titleRes, parentId, { successCallback() }).apply {
      // Inside apply, this is typed as ReplyCommentDialog, so the compiler picks the matching
      // onDialogDismissed overload.
      setOnDismissListener { di -> onDialogDismissed(this, dismissCallback, di) }
      show()
    }
  }

  /**
   * The dismiss callback runs only when a callback was given and the dialog reports isPublished.
   */
  private fun onDialogDismissed(d: ReplyCommentDialog, callback: (() -> Unit)?, di: DialogInterface) {
    if (d.isPublished && callback != null) callback.invoke()
  }

  private fun onDialogDismissed(d: PublishCommentDialog, callback: (() -> Unit)?, di: DialogInterface) {
    if (d.isPublished && callback != null) callback.invoke()
  }

  override fun createNotice(
    context: Context,
    titleRes: Int,
    successCallback: () -> Unit,
    dismissCallback: (() -> Unit)?
  ): BottomMenuFactory.TextSink {
    // FACTORY.create may return null; in that case the !! throws NullPointerException instead of
    // returning a null TextSink.
    return PublishCommentDialog.FACTORY.create(context, titleRes, { successCallback() })?.apply {
      setOnDismissListener { di -> onDialogDismissed(this, dismissCallback, di) }
      show()
    }!!
  }
}
