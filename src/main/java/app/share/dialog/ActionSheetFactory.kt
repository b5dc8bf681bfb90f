/*
 * Contract for building an action sheet with a title, a message and a cancelable flag. The
 * returned handle can later change the progress, the text, the title and the cancelability, or
 * dismiss the sheet.
 */
package app.share.dialog

import android.content.Context

interface ActionSheetFactory {

    fun createActionSheet(
        context: Context, cancelable: Boolean, title: String?, message: String?,
        go: Any?, dismiss: () -> Unit
    ): ActionSheet

    /**
     * Handle returned by createActionSheet, used to update the sheet after it is shown.
     */
    interface ActionSheet {

        fun setProgress2(f: Int)

        fun setProgressVisible(visible: Boolean)

        fun showUpdateText(text: CharSequence?)

        fun setTitle(title: CharSequence)

        /**
         * 取消框
         */
        fun setCancelable(cancelable: Boolean)

        fun dismiss()

    }
}
