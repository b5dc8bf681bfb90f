/*
 * Builds the report menu dialog and formats like counts. The top-level Context and Int functions
 * serve Kotlin callers, and the JvmStatic object wraps the same functions for Java callers.
 */
package com.lanlatra.video.modules.player.utils

import android.content.Context
import com.lanlatra.basic.dialog.CommentMenuDialog
import com.lanlatra.basic.util.spToPxFloat
import com.lanlatra.widget_lib.R

/**
 * Rows are added in display order: first a title row with setCloseOnClick(false), then four reason
 * rows with ids 1 to 4 that share one text size.
 */
fun Context.createReportDialog(): CommentMenuDialog {
    return CommentMenuDialog(this).also { dialog ->
        val title = CommentMenuDialog.MenuItem().apply {
            setTitleRes(R.string.report)
            setTitleColorRes(R.color.colorSubText2)
            setCloseOnClick(false)
        }
        dialog.addItem(title)
        // 17sp is converted to pixels once, using the dialog's context, and that value is reused
        // for all four reason rows.
        val size = dialog.context.spToPxFloat(17f)
        dialog.addItem(
            CommentMenuDialog.MenuItem().apply {
                setId(1)
                setTitle("广告诈骗")
                setTextSize(size)
            },
        )
        dialog.addItem(
            CommentMenuDialog.MenuItem().apply {
                setId(2)
                setTitle("政治敏感")
                setTextSize(size)
            },
        )
        dialog.addItem(
            CommentMenuDialog.MenuItem().apply {
                setId(3)
                setTitle("色情暴力")
                setTextSize(size)
            },
        )
        dialog.addItem(
            CommentMenuDialog.MenuItem().apply {
                setId(4)
                setTitle("其他")
                setTextSize(size)
            },
        )
    }
}

fun formatLikeCount(count: Int): String {
    // A count of zero or below shows a fixed label instead of a number: 0 or -3 give the label,
    // while 12 gives "12".
    return if (count <= 0) "赞" else count.toString()
}

object ReportDialogUtils {
    @JvmStatic
    fun createReportDialog(context: Context): CommentMenuDialog = context.createReportDialog()

    @JvmStatic
    fun formatLikeCount(count: Int): String =
        com.lanlatra.video.modules.player.utils.formatLikeCount(count)
}
