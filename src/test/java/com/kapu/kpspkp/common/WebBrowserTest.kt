package com.kapu.kpspkp.common

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.kapu.kpspkp.AppHarness
import com.lanlatra.basic.util.LogTags
import com.lanlatra.modules.webbrowser.ui.WebBrowserActivity
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
    fun agreementLinkOpensTheBrowserOnTheServedPage() {
        val splash = AppHarness.launch()
        assertTrue(AppHarness.settle(10) { AppHarness.latestDialog() != null })
        val text = findSpanned(AppHarness.latestDialog()!!.window!!.decorView)!!
        val span = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.first()
        span.onClick(text)
        assertTrue(AppHarness.settle(10) { AppHarness.current() is WebBrowserActivity })
        val browser = AppHarness.current() as WebBrowserActivity
        val web = shadowOf(browser.webView)
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith(AppHarness.server.url() + "/website/agreement.html"))
        assertTrue(web.getJavascriptInterface("NightModeBridge") != null)
        browser.onBackPressed()
        assertTrue(AppHarness.settle(3) { AppHarness.current() === splash })
    }

    @Test
    fun browserPluginInitialisesTheWebCoreAtStart() {
        AppHarness.startTo(MainActivity::class.java)
        assertTrue(ShadowLog.getLogsForTag(LogTags.TAG).any { it.msg == "initX5Environment onCoreInitFinished" })
    }

    private fun findSpanned(root: android.view.View): TextView? {
        if (root is TextView && root.text is Spanned && (root.text as Spanned).getSpans(0, root.text.length, ClickableSpan::class.java).isNotEmpty()) return root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) findSpanned(root.getChildAt(i))?.let { return it }
        return null
    }
}
