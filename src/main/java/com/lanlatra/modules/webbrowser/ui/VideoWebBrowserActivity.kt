/*
 * Plays a series's episodes by loading each episode's source URL into an X5 WebView. The available
 * lines and the starting line and episode come from intent extras. Once notifyShown sets started,
 * changing currentLine or currentPlayPos writes the value back into the intent, flags
 * resultChanged and reloads the page. EpisodeSelectDialog and LineSelectDialog switch episodes
 * only by setting these two properties. finish reports the final pair to the caller as RESULT_OK,
 * and only when a change happened.
 */
package com.lanlatra.modules.webbrowser.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.view.lazy.binding.bindActivityView
import app.webbrowser.handleUrl
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.dialog.DialogManager
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.basic.util.LogTags
import com.lanlatra.basic.util.lazyOf
import com.lanlatra.bean2.VideoLine
import com.lanlatra.modules.webbrowser.ui.selector.EpisodeSelectDialog
import com.lanlatra.modules.webbrowser.widget.ProgressBarController
import com.lanlatra.modules_webbrowser.R
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class VideoWebBrowserActivity : BaseActivity(), View.OnClickListener {

    /**
     * Stays false until notifyShown has read the starting selection, so those first assignments
     * store values without reloading or marking a result.
     */
    private var started = false
    private var resultChanged = false
    private var clearHistoryOnFinish = false

    var currentLine = 0
        set(value) {
            // Assigning the value it already has is ignored, so re-picking the current line
            // neither reloads nor marks the result changed.
            if (field != value) {
                field = value
                if (started) {
                    // Keeping the extra in step means the intent always reflects the latest
                    // selection.
                    intent.putExtra("video_current_line", value)
                    resultChanged = true
                    playCurrentEpisode()
                }
            }
        }
    var currentPlayPos = 0
        set(value) {
            if (field != value) {
                field = value
                if (started) {
                    intent.putExtra("video_current_play_pos", value)
                    resultChanged = true
                    playCurrentEpisode()
                }
            }
        }

    val webView : WebView by bindActivityView(R.id.webview)
    val lineView : View by bindActivityView(R.id.view_line)
    val titleView: TextView by bindActivityView(R.id.tv_title)
    val urlView: TextView by bindActivityView(R.id.tv_url)
    private val chromeClient by lazyOf {
        CustomViewController(webView)
    }
    private var customViewCallback: IX5WebChromeClient.CustomViewCallback? = null

    /**
     * Reads the lines from the "video_set" extra on first use; that extra must be present, because
     * `!!` throws otherwise.
     */
    val lines: List<VideoLine> by lazyOf {
        intent.getParcelableArrayListExtra<VideoLine>("video_set")!!
    }
    val videoTitle: String? by lazyOf {
        intent.getStringExtra("title")
    }

    val anthologyType: Int by lazyOf {
        intent.getIntExtra("video_anthology_type", 0)
    }

    override fun getLayoutId(): Int = R.layout.activity_video_webbrowser

    /**
     * Back steps through the WebView's history first and leaves the activity only when there is
     * nothing to go back to.
     */
    override fun onBackPressed() {
        if (chromeClient.isShowing()) {
            chromeClient.hideCustomView()
            customViewCallback?.onCustomViewHidden()
            customViewCallback = null
            return
        }
        webView.run {
            if (canGoBack()) {
                goBack()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Without a change the result is left unset, so the caller gets its default result and no
     * extras.
     */
    override fun finish() {
        if (resultChanged) {
            val intent = Intent().apply {
                putExtra("video_current_line", currentLine)
                putExtra("video_current_play_pos", currentPlayPos)
            }
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ib_close, R.id.fl_backpressed -> {
                finish()
            }
            R.id.ib_refresh -> {
                webView.reload()
            }
            R.id.fl_anthology -> {
                DialogManager.show(EpisodeSelectDialog(this))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed only after the base class has run its own teardown.
        webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    private fun loadUrl2(url: String) {
        // History is cleared again once each episode load finishes, so Back does not return to
        // the previous episode's pages.
        webView.clearHistory()
        clearHistoryOnFinish = true
        webView.loadUrl(url)
    }

    override fun notifyShown() {
        // These assignments happen before started is true, so they go through the setters without
        // triggering playback; the single explicit playCurrentEpisode below then starts it.
        currentLine = intent.getIntExtra("video_current_line", 0)
        currentPlayPos = intent.getIntExtra("video_current_play_pos", 0)
        started = true

        val progressWidget = ProgressBarController(findViewById<ProgressBar>(R.id.progressbar))
        setProgressWidget(progressWidget)
        // The thin line view is hidden while the progress bar shows and reappears when it hides.
        progressWidget.setVisibilityCallback {
            lineView.visibility = if (it) View.GONE else View.VISIBLE
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (clearHistoryOnFinish) {
                    clearHistoryOnFinish = false
                    view?.clearHistory()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                urlView.text = url
                progressWidget.show()
            }

            // UrlOpener decides; returning true keeps the WebView from loading that URL itself.
            override fun shouldOverrideUrlLoading(webView: WebView, url: String?): Boolean {
                return this@VideoWebBrowserActivity.context.handleUrl(url)
            }
        }
        webView.webChromeClient = VideoWebChromeClient(progressWidget, this)
        playCurrentEpisode()
        setClickListenerById(R.id.ib_close, this)
        setClickListenerById(R.id.ib_refresh, this)
        setClickListenerById(R.id.fl_anthology, this)
        setClickListenerById(R.id.fl_backpressed, this)
    }

    fun setProgressWidget(progressWidget: ProgressBarController) {
    }

    private fun playCurrentEpisode(){
        val line = lines.getItemOrFirst(currentLine)
        val episode = line?.list?.getItemOrFirst(currentPlayPos)
        if (episode != null) {
            loadUrl2(episode.sourceUrl)
        }
    }

    /**
     * Tries pos first, then index 0; the result is null only when both lookups through
     * ListUtils.getOrNull come back null.
     */
    private fun <T> List<T>.getItemOrFirst(pos: Int): T? {
        return ListUtils.getOrNull(this, pos) ?: ListUtils.getOrNull(this, 0)
    }

    /**
     * Sends full-screen video requests to the activity's CustomViewController, page progress to
     * the progress widget, and page titles to both the activity title and the title view.
     */
    private class VideoWebChromeClient(
        private val progressWidget: ProgressBarController,
        private val activity: VideoWebBrowserActivity
    ) :
        WebChromeClient() {

        override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
            activity.customViewCallback = callback
            activity.chromeClient.showCustomView(view)
        }

        override fun onHideCustomView() {
            activity.customViewCallback = null
            activity.chromeClient.hideCustomView()
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            progressWidget.setProgress(newProgress)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            activity.title = title
            activity.titleView.text = title
        }

        /**
         * Logs each console message and returns true to mark it handled.
         */
        override fun onConsoleMessage(msg: ConsoleMessage): Boolean {
            Log.i(LogTags.TAG, msg.toString())
            return true
        }

    }

}
