/*
 * Turns off mobile-data downloads in the settings screen, then starts a cache of video 4 on
 * Robolectric's default mobile network. The task must wait in an ErrorState holding
 * WifiRequiredException, with no media/4 request sent. The test then switches the shadow network
 * to Wi-Fi and calls onAvailable on each registered network callback. After that, the same task
 * must complete and fetch a segment of episode 1.
 */
package com.kapu.kpspkp.download

import com.kapu.kpspkp.waitFor
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dueeeke.videoplayer.player.VideoView
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.lanlatra.video.download.DownloadManager2
import com.lanlatra.video.download.DownloadState
import com.lanlatra.video.download.Task
import com.lanlatra.video.download.WifiRequiredException
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetworkInfo

/** With downloads kept to Wi-Fi, a download on mobile data waits and starts on Wi-Fi. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WifiOnlyDownloadTest {

    @Test
    fun onMobileDataWithDownloadsKeptToWifiTheTaskWaitsForWifi() {
        val main = AppHarness.startTo(MainActivity::class.java) // Robolectric's network is mobile data
        loginThroughApp()
        ARouter.getInstance().build("/user/new_me_setting").navigation(main)
        assertTrue(waitFor("MeSettingActivity"))
        val settings = AppHarness.current()
        // The switch opens a confirmation dialog. The setting changes only after the dialog's
        // confirm button is tapped, which the assertion below checks.
        settings.findViewById<View>(R.id.sb_wifi_download).performClick() // mobile-data downloads off
        AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, settings.getString(R.string.confirm))!!.performClick()
        assertFalse(DownloadManager2.isMobileNetworkDownloadAllowed())
        settings.finish()

        openCachePanel(main, "4").performClick()
        assertEquals("WIFI网络自动开始下载", ShadowToast.getTextOfLatestToast())
        AppHarness.settle(2)
        // The as? cast turns any state other than ErrorState into null, so the assertion fails
        // instead of throwing a cast error.
        assertTrue((task()!!.state as? DownloadState.ErrorState)?.error is WifiRequiredException)
        assertFalse(AppHarness.server.requests().any { it.startsWith("GET media/4") })

        // on Wi-Fi the waiting task starts by itself
        wifi(main)
        val cm = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        assertTrue(AppHarness.settle(20) { task()!!.state is DownloadState.CompletedState })
        // A segment of episode 1 of video 4 must have been fetched once the task resumed.
        assertTrue(AppHarness.server.requests().contains("GET media/4/1/2.ts"))
    }
}
