/*
 * Dialog pinned to the bottom of the screen at full width.
 */
package com.lanlatra.basic.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup

/**
 * 底部全宽对话框
 */
open class BottomDialog(context: Context) : BaseDialog(context) {

    override fun onStart() {
        super.onStart()
        // Applied on each start, after the window has its content, so the bottom gravity and
        // full-width layout hold every time the dialog is shown.
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
