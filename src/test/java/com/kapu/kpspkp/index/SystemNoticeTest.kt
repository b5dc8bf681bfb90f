/*
 * Checks the home system notice taken from the served config's homeSysNotice. The notice is shown
 * in a dialog on the first start and is not shown again once its "不再提示" button is tapped. The
 * second start is judged by the update-check count: once two checks have run, the screen has
 * reached the point where the notice would show.
 */
package com.kapu.kpspkp.index

import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.allowStorage
import com.kapu.kpspkp.player.tapInDialog
import org.junit.Assert.assertNotNull
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The system notice of the served config after the update check, until "don't show again" (alone: the config loads once a process). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SystemNoticeTest {

    /**
     * Counts every update-check request made so far in the process, across both MainActivity
     * instances.
     */
    private fun checks() = AppHarness.server.requests().count { it.startsWith("GET checkupdate") }

    @Test
    fun systemNoticeShowsUntilDontShowAgain() {
        AppHarness.preset { it.state().getAsJsonObject("config").addProperty("homeSysNotice", "Maintenance tonight") }
        val main = AppHarness.startTo(MainActivity::class.java)
        allowStorage(main)
        // latestDialog may still be null or show something else, so the wait holds only when a
        // dialog's decor view contains the notice text.
        assertTrue(AppHarness.settle(10) { AppHarness.latestDialog()?.let { AppHarness.findText(it.window!!.decorView, "Maintenance tonight") } != null })
        assertNotNull(AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, "系统公告"))
        tapInDialog("不再提示")
        assertTrue(AppHarness.settle(2) { AppHarness.latestDialog() == null })
        val again = newMain(main)
        allowStorage(again)
        // A count of 2 means the second screen made its own update check, which the notice
        // follows.
        assertTrue(AppHarness.settle(10) { checks() == 2 })
        // Two more seconds give a suppressed notice every chance to appear before the test asserts
        // that no dialog is open.
        AppHarness.settle(2)
        assertTrue(AppHarness.latestDialog() == null)
    }
}
