/*
 * Dialog whose cancelability follows the constructor flag, which defaults to true.
 */
package com.lanlatra.basic.dialog

import android.content.Context

/**
 * 居中对话框
 */
open class CenterDialog @JvmOverloads constructor(
    context: Context,
    cancelable: Boolean = true
) : BaseDialog(context) {

    init {
        setCancelable(cancelable)
    }
}
