/*
 * Starts the app from launch, where a consent dialog appears, and checks the in-app browser and
 * its plugin. The first test finds the dialog's linked text through findSpanned and clicks its
 * first ClickableSpan. It then inspects the opened WebBrowserActivity's web view through its
 * Robolectric shadow: the loaded URL, the NightModeBridge JavaScript interface and the client's
 * link handling. The second test accepts the dialog with 同意 inside the settle check and waits for
 * the web core's init log line.
 */
package com.kapu.kpspkp.web

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kapu.kpspkp.AppHarness
import com.lanlatra.basic.util.LogTags
import com.lanlatra.modules.webbrowser.ui.WebBrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog

/** The in-app browser: the consent dialog's agreement link opens it on the stand-in's page; its plugin starts with the app. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WebBrowserTest {

    @Test
    fun agreementLinkOpensTheBrowserWithBridgeAndLinkHandling() {
        val splash = AppHarness.launch()
        assertTrue(AppHarness.settle(10) { AppHarness.latestDialog() != null })
        val text = findSpanned(AppHarness.latestDialog()!!.window!!.decorView)!!
        // Takes the first clickable span across the whole text, so it relies on the agreement link
        // being the first link in the dialog.
        val span = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.first()
        span.onClick(text)
        assertTrue(AppHarness.settle(10) { AppHarness.current() is WebBrowserActivity })
        val browser = AppHarness.current() as WebBrowserActivity
        val web = shadowOf(browser.webView)
        // The URL is the failure message, so a failure shows where the page pointed.
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith(AppHarness.server.url() + "/"))
        assertTrue(web.getJavascriptInterface("NightModeBridge") != null)
        // page links stay in the browser; a download link is handed to the system
        val client = web.webViewClient
        // false means the web view loads the page itself. true means the client took the link,
        // here by starting the ACTION_VIEW intent checked next.
        assertFalse(client.shouldOverrideUrlLoading(browser.webView, link(AppHarness.server.url() + "/website/help.html")))
        assertTrue(client.shouldOverrideUrlLoading(browser.webView, link(AppHarness.server.url() + "/media/app.apk")))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(Intent.ACTION_VIEW, app.nextStartedActivity.action)
        browser.onBackPressed()
        assertTrue(AppHarness.settle(3) { AppHarness.current() === splash })
    }

    @Test
    fun browserPluginInitialisesTheWebCoreAtStart() {
        AppHarness.launch()
        assertTrue(AppHarness.settle(20) {
            // On each pass of the check, taps 同意 on the current dialog if it holds that text,
            // until the log line appears.
            AppHarness.latestDialog()?.let { d -> AppHarness.findText(d.window!!.decorView, "同意")?.performClick() }
            ShadowLog.getLogsForTag(LogTags.TAG).any { it.msg == "initX5Environment onCoreInitFinished" }
        })
    }

    /** A tapped link, as the web view reports it to its client. */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun findSpanned(root: View): TextView? {
        // Depth-first search that returns the first TextView whose text carries at least one
        // ClickableSpan, or null if there is none.
        if (root is TextView && root.text is Spanned && (root.text as Spanned).getSpans(0, root.text.length, ClickableSpan::class.java).isNotEmpty()) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findSpanned(root.getChildAt(i))?.let { return it }
        return null
    }
}
