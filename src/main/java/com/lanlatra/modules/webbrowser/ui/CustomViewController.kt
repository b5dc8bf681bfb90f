/*
 * Keeps at most one full-screen view. Showing a new one first removes the previous one and adds
 * the new one at full size to the web view's root view group. Hiding removes it from its parent.
 */
package com.lanlatra.modules.webbrowser.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.smtt.sdk.WebView

/**
 * Shows a page's full-screen (video) view over the whole window and hides the web view meanwhile.
 */
class CustomViewController(private val webView: WebView) {
    private var customView: View? = null

    fun isShowing(): Boolean = customView != null

    fun showCustomView(view: View?) {
        if (view == null) return
        hideCustomView()
        // If the root view is not a ViewGroup, nothing is shown and isShowing stays false.
        val decor = (webView.rootView as? ViewGroup) ?: return
        decor.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        customView = view
        webView.visibility = View.INVISIBLE
    }

    fun hideCustomView() {
        val view = customView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        customView = null
        webView.visibility = View.VISIBLE
    }
}
