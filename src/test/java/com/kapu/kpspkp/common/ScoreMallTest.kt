/*
 * Buys ad-free time in the score mall with points and checks both the screen and the harness
 * server's stored member and balance. buy finds an item by its name, climbs to the item view that
 * holds its consume button, taps that button and confirms in the dialog that pops up. member and
 * the memberScores entry read the outcome back. The balance starts at 100.
 */
package com.kapu.kpspkp.common

import com.kapu.kpspkp.shows
import android.view.View
import android.widget.TextView
import com.kapu.kpspkp.R
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.loginThroughApp
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The score mall: points buy ad-free time; an item dearer than the balance is refused. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScoreMallTest {

    private fun member() = AppHarness.server.state().getAsJsonArray("members")[0].asJsonObject

    /**
     * confirm is the text of the dialog's confirming button, which names the price.
     */
    private fun buy(name: String, confirm: String) {
        var item: View = AppHarness.findText(AppHarness.current().window.decorView, name)!!
        // findViewById searches descendants, so the climb stops at the item that holds the consume
        // button.
        while (item.findViewById<View>(R.id.tv_consume) == null) item = item.parent as View
        item.findViewById<View>(R.id.tv_consume).performClick()
        AppHarness.settle(1)
        AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, confirm)!!.performClick()
    }

    @Test
    fun pointsBuyAdFreeTimeAndShortPointsAreRefused() {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        ARouter.getInstance().build("/common/score_mall").navigation(main)
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "ScoreMallActivity" })
        assertTrue(shows("免广告1天"))
        assertTrue(shows("100"))
        buy("免广告1天", "50积分兑换")
        // The one-day item costs 50 points, so 100 - 50 = 50, and the member gains a freeAdUntil
        // value.
        assertTrue(AppHarness.settle(10) { member().has("freeAdUntil") })
        assertTrue(shows("50"))
        val time = AppHarness.current().findViewById<TextView>(R.id.tv_time)
        // The time label must show the ad-free end date, whose year begins with 2.
        assertTrue(AppHarness.settle(5) { time.text.startsWith("免广告至：2") })
        val until = member().get("freeAdUntil").asLong
        // The seven-day item costs 300, more than the 50 left. It is refused, so freeAdUntil keeps
        // its value and the balance stays at 50.
        buy("免广告7天", "300积分兑换")
        AppHarness.settle(3)
        assertEquals(until, member().get("freeAdUntil").asLong)
        assertEquals(50, AppHarness.server.state().getAsJsonObject("memberScores").get("1").asInt)
    }
}
