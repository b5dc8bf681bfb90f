/*
 * Shows a fixed review notice whose only button, yes, just dismisses it.
 */
package com.lanlatra.video.modules.index.dialog

import android.content.Context
import android.view.View
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.video.modules_index.R

class SquareReviewDialog(context: Context) : BaseDialog(context) {

    init {
        setContentView(R.layout.dialog_square_review)
        findViewById<View>(R.id.tv_yes).setOnClickListener { dismiss() }
    }
}
