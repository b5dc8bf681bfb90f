/*
 * Checks the point charge for caching an episode against the harness server's state. Member 1
 * starts with 5 points. The first confirmed tap is refused, with no task and no charge. The server
 * balance is then raised to 15, and the same tap completes the download and leaves 5. A further
 * tap on the cached episode skips the question and the charge. The helpers wifi, openCachePanel
 * and task come from DownloadTest.kt in this package.
 */
package com.kapu.kpspkp.download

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

/** Points for caching an episode: refused when short, charged once, not again for the same episode. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DownloadPointsTest {

    /**
     * Reads member 1's balance from the server's memberScores object, so it reflects what the
     * server charged rather than what the app displays.
     */
    private fun points() = AppHarness.server.state().getAsJsonObject("memberScores").get("1").asInt

    /**
     * Taps the first episode of the open panel and confirms the latest dialog through its button
     * reading 是. If no dialog is showing, the !! throws.
     */
    private fun tapEpisodeAndPay() {
        AppHarness.current().findViewById<RecyclerView>(R.id.rv_set_grid).getChildAt(0).performClick()
        AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, "是")!!.performClick()
    }

    @Test
    fun cachingIsRefusedWhenPointsAreShortAndChargedOnlyOnce() {
        // Set before the app starts, so the first charge request meets 5 points, below the
        // episode's price of 10.
        AppHarness.preset { it.state().getAsJsonObject("memberScores").addProperty("1", 5) }
        val main = AppHarness.startTo(MainActivity::class.java)
        wifi(main)
        loginThroughApp()
        openCachePanel(main, "2") // City Lights: 10 points
        tapEpisodeAndPay()
        assertTrue(AppHarness.settle(10) { ShadowToast.getTextOfLatestToast() == "积分不足" })
        assertEquals(null, task())
        assertEquals(5, points())

        // Changed on the server only. The next consume request sees 15, and 15 − 10 leaves the 5
        // asserted below.
        AppHarness.server.state().getAsJsonObject("memberScores").addProperty("1", 15)
        tapEpisodeAndPay()
        assertTrue(AppHarness.settle(20) { task()?.state is DownloadState.CompletedState })
        assertEquals(5, points())
        // the same episode again: no question, no charge
        AppHarness.current().findViewById<RecyclerView>(R.id.rv_set_grid).getChildAt(0).performClick()
        assertEquals("你已经缓存过该视频，本次缓存不会消耗积分", ShadowToast.getTextOfLatestToast())
        AppHarness.settle(2)
        assertEquals(5, points())
        // Exactly two consume requests: the refused one and the paid one. The repeat tap sends
        // none.
        assertEquals(2, AppHarness.server.requests().count { it == "POST member/consume/score" }) // refused, then paid
    }
}
