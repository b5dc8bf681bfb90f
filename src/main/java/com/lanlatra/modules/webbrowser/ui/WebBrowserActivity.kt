/*
 * Activity that wires a web view to a title bar and a progress bar. Page starts show the progress
 * bar and progress updates drive it, while link loads are first offered to handleUrl. Full-screen
 * video goes through CustomViewController, and the callback from the page is kept until that view
 * closes.
 */
package com.lanlatra.modules.webbrowser.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import app.webbrowser.handleUrl
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.global.AppCodes
import com.lanlatra.basic.global.appendCommonParams
import com.lanlatra.modules.webbrowser.ui.bridge.NightModeBridge
import com.lanlatra.modules.webbrowser.widget.ProgressBarController
import com.lanlatra.modules.webbrowser.widget.SafeWebView
import com.lanlatra.modules_webbrowser.R
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Route /webbrowser/main: loads the "url" extra (with the H5 common parameters unless "baseParams" is
 * false) into a web view, shows the page title, steps back through the page history first.
 */
open class WebBrowserActivity : BaseActivity() {

    /**
     * Subclasses return true to get the full-screen window flag; it is read once, in onCreate,
     * before super.onCreate runs.
     */
    open val useFullscreen: Boolean
        get() = false

    val webView: SafeWebView by lazy { findViewById<SafeWebView>(R.id.webview) }
    private val customViewController by lazy { CustomViewController(webView) }
    /**
     * Kept from onShowCustomView so a back press can tell the page that its full-screen view was
     * closed.
     */
    private var customViewCallback: IX5WebChromeClient.CustomViewCallback? = null

    override fun getLayoutId(): Int = R.layout.activity_webbrowser

    override fun onCreate(savedInstanceState: Bundle?) {
        if (useFullscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        super.onCreate(savedInstanceState)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val titleView = findViewById<TextView>(R.id.tv_title)
        val progressWidget = ProgressBarController(findViewById<ProgressBar>(R.id.progressbar))
        intent.getStringExtra("title")?.let { titleView.text = it }
        setBackPressViewById(R.id.ib_back)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Pages reach the bridge under the JavaScript name "NightModeBridge", which needs
        // JavaScript enabled above.
        webView.addJavascriptInterface(NightModeBridge(this), "NightModeBridge")
        webView.bindLifecycle(this)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressWidget.show()
            }

            // When handleUrl returns true the web view does not load the URL; when it returns
            // false the page loads in place.
            override fun shouldOverrideUrlLoading(webView: WebView, url: String?): Boolean {
                return context.handleUrl(url)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
                customViewCallback = callback
                customViewController.showCustomView(view)
            }

            // A close started by the page drops the callback without calling onCustomViewHidden,
            // unlike the back-press path.
            override fun onHideCustomView() {
                customViewCallback = null
                customViewController.hideCustomView()
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressWidget.setProgress(newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (intent.getStringExtra("title") == null) {
                    titleView.text = title
                }
            }
        }
        // Without a "url" extra nothing loads, but the views and clients above are already set up.
        var url = intent.getStringExtra("url") ?: return
        // A "baseParams" extra of false loads the URL exactly as given.
        if (intent.getBooleanExtra("baseParams", true)) {
            url = url.appendCommonParams(AppCodes)
        }
        webView.loadUrl(url)
    }

    override fun onBackPressed() {
        if (customViewController.isShowing()) {
            customViewController.hideCustomView()
            // Called after the view is removed, so the page learns it has left full screen.
            customViewCallback?.onCustomViewHidden()
            customViewCallback = null
        } else if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
