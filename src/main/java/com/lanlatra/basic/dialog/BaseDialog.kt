package com.lanlatra.basic.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import androidx.annotation.IdRes

/**
 * 对话框基类
 */
open class BaseDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = 0
) : Dialog(context, themeResId) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    fun setClickListenerById(@IdRes id: Int, listener: View.OnClickListener) {
        findViewById<View>(id).setOnClickListener(listener)
    }

    fun setClickListener(@IdRes id: Int, listener: View.OnClickListener) {
        setClickListenerById(id, listener)
    }
}
