/*
 * Seeds one watch-history entry for member 1 and counts the server's hisotryList requests across
 * several MainActivity instances. After login and a second main screen, the count reaches 2. The
 * history page then lists the seeded video, and a third main screen must add no fetch. newMain
 * reopens the main screen by route and returns the new instance.
 */
package com.kapu.kpspkp.index

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonParser
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.kapu.kpspkp.shows
import com.kapu.kpspkp.waitFor
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Opens the main screen anew from [from], as the app's "/index/main" route does, and returns it. */
internal fun newMain(from: MainActivity): MainActivity {
    ARouter.getInstance().build("/index/main").navigation(from)
    // The identity check waits for a different MainActivity, not the one the route was started
    // from.
    assertTrue(AppHarness.settle(10) { AppHarness.current() is MainActivity && AppHarness.current() !== from })
    return AppHarness.current() as MainActivity
}

/** The main screen fetches the member's watch history once, for the history page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HistorySyncTest {

    @Test
    fun watchHistoryIsFetchedOnceForTheHistoryPage() {
        AppHarness.preset {
            it.state().getAsJsonArray("watchHistory").add(JsonParser.parseString(
                """{"id": 1, "memberId": 1, "vodId": 3, "vodName": "Star Trail", "serial": 0, "duration": 60000}"""))
        }
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        // A lambda, so each call recounts the whole request log.
        val fetches = { AppHarness.server.requests().count { it.startsWith("GET hisotryList") } }
        val again = newMain(main)
        // Waits until two history fetches have been made, counting from app start.
        assertTrue(AppHarness.settle(10) { fetches() == 2 })
        again.findViewById<View>(R.id.iv_history).performClick()
        assertTrue(waitFor("VideoHistoryActivity"))
        assertTrue(shows("Star Trail"))
        newMain(again)
        AppHarness.settle(2)
        // The third main screen must leave the count at 2.
        assertEquals(2, fetches())
    }
}
