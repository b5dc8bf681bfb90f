/*
 * Shows an invite dialog whose yes and no buttons get their behavior from the caller through
 * chainable setters. Only the close icon dismisses the dialog by itself.
 */
package com.lanlatra.video.modules.index.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.video.modules_index.R

class PopularizeInviteDialog(context: Context) : BaseDialog(context) {

    private val yesView: TextView
    private val noView: SimpleTextView

    init {
        setContentView(R.layout.dialog_popularize_invite)
        // These ids come from the basic module's R, so dialog_popularize_invite must contain views
        // with those ids.
        yesView = findViewById(com.lanlatra.basic.R.id.tv_yes)
        noView = findViewById(com.lanlatra.basic.R.id.tv_no)

        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Returns this so both setters can chain; the listener must dismiss the dialog itself if
     * needed.
     */
    fun setYesClickListener(onClickListener: View.OnClickListener): PopularizeInviteDialog {
        yesView.setOnClickListener(onClickListener)
        return this
    }

    fun setNoClickListener(onClickListener: View.OnClickListener): PopularizeInviteDialog {
        noView.setOnClickListener(onClickListener)
        return this
    }

}
