/*
 * Dialog base with no title bar, helpers that wire click listeners by view id, and a reusable
 * loading overlay placed over the content view.
 */
package com.lanlatra.basic.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.IdRes
import com.lanlatra.basic.widget.CommonLoadingPopupView

/**
 * 对话框基类
 */
open class BaseDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = 0
) : Dialog(context, themeResId) {

    private var loadingView: CommonLoadingPopupView? = null

    init {
        // Runs in the constructor, before any subclass sets content, because a window feature must
        // be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    fun setClickListenerById(@IdRes id: Int, listener: View.OnClickListener) {
        // The view must already exist in the content that was set; an id that is not found makes
        // this call throw.
        findViewById<View>(id).setOnClickListener(listener)
    }

    fun setClickListener(@IdRes id: Int, listener: View.OnClickListener) {
        setClickListenerById(id, listener)
    }

    /**
     * 在对话框内容上显示加载中
     */
    fun showLoadingView() {
        val content = window?.decorView?.findViewById<ViewGroup>(android.R.id.content) ?: return
        // The overlay is created once and reused across show and hide calls.
        val view = loadingView ?: CommonLoadingPopupView(context).also { loadingView = it }
        // Skipping the add when the view already has a parent keeps the same view from being added
        // twice.
        if (view.parent == null) {
            content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun hideLoadingView() {
        // Hiding before any show does nothing, and the view is kept for reuse.
        val view = loadingView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
