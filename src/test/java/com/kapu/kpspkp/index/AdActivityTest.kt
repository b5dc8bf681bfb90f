/*
 * Seeds the server config with ads switched on and appends a second reward activity before the app
 * starts. The test then checks the first AdActivityDialog and its reward line. A failed ad load
 * must report nothing and leave gotTimes at 0. Closing the dialog must dismiss it and show the
 * next activity.
 */
package com.kapu.kpspkp.index

import android.view.View
import com.google.gson.JsonParser
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.allowStorage
import com.kapu.kpspkp.player.tapInDialog
import com.lanlatra.video.modules.index.MainActivity
import com.lanlatra.video.modules.index.dialog.AdActivityDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/** Ad-free reward activities of the served list once the served config switches ads on (alone: the config loads once a process). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AdActivityTest {

    /**
     * Polls up to settle(10). It passes only when the latest dialog is an AdActivityDialog that
     * contains the given text, not when some other dialog is on top.
     */
    private fun dialogShows(text: String) = AppHarness.settle(10) {
        AppHarness.latestDialog()?.let { it is AdActivityDialog && AppHarness.findText(it.window!!.decorView, text) != null } == true
    }

    @Test
    fun rewardActivitiesOfferAVideoAndChainOnClose() {
        // preset runs before startTo, so the app's first config and activity-list fetches see
        // these values.
        AppHarness.preset {
            it.state().getAsJsonObject("config").getAsJsonObject("configAdvertise").addProperty("adSwitch", true)
            it.state().getAsJsonArray("adActivities").add(JsonParser.parseString(
                """{"id": 2, "title": "Watch again", "duration": 3, "avaliableTimes": 1, "gotTimes": 0}"""))
        }
        val main = AppHarness.startTo(MainActivity::class.java)
        allowStorage(main)
        assertTrue(dialogShows("Watch a video"))
        // The first activity's dialog must also show its reward text.
        assertNotNull(AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, "领取1天免广告福利"))
        // The ad stand-in has no fill: no reward, so nothing is reported and the dialog stays.
        tapInDialog("看视频免费领取")
        assertTrue(AppHarness.settle(5) { ShadowToast.getTextOfLatestToast() == "广告加载失败" })
        val first = AppHarness.latestDialog()!!
        // Neither a report request nor a raised gotTimes on the server: a failed ad gives no
        // reward.
        assertTrue(AppHarness.server.requests().none { it.startsWith("POST activityReport") })
        assertEquals(0, AppHarness.server.state().getAsJsonArray("adActivities")[0].asJsonObject.get("gotTimes").asInt)
        // Closing it offers the next activity of the list.
        first.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(dialogShows("Watch again"))
        // The first dialog is dismissed rather than left under the next one.
        assertFalse(first.isShowing)
    }
}
