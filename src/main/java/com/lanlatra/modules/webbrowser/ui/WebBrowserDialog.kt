/*
 * Shows the web browser as a full-screen dialog-style screen laid out beneath the status bar. Top
 * padding equal to the status bar height keeps the content clear of it. Afterwards
 * applyDialogLayout swaps in ib_back2 as the back control and hides the usual back button and
 * line/progress row.
 */
package com.lanlatra.modules.webbrowser.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.modules_webbrowser.R

open class WebBrowserDialog : WebBrowserActivity() {
    override val useFullscreen: Boolean
        get() = true

    override fun getLayoutId(): Int = R.layout.dialog_webbrowser

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ViewGroup>(android.R.id.content).setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        applyDialogLayout()
    }

    /**
     * Open, so variants can restyle further after calling super.
     */
    open fun applyDialogLayout() {
        setBackPressViewById(R.id.ib_back2)
        findViewById<View>(R.id.ib_back).visibility = View.INVISIBLE
        findViewById<View>(R.id.ll_line_progress).visibility = View.GONE
    }
}
