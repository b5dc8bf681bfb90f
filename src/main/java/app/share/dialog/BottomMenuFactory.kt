/*
 * Contract for building a dialog or a notice from resource ids. Each returns a TextSink so the
 * caller can replace the message later. onConfirm and entry may be null.
 */
package app.share.dialog

import android.content.Context

interface BottomMenuFactory {

    interface TextSink {

        fun setMessage(text: CharSequence)
    }

    fun createDialog(
        context: Context,
        titleRes: Int,
        messageRes: Int?,
        onCancel: () -> Unit,
        onConfirm: (() -> Unit)?
    ): TextSink

    fun createNotice(
        context: Context,
        dialogContentRes: Int,
        close: () -> Unit,
        entry: (() -> Unit)?
    ): TextSink
}
