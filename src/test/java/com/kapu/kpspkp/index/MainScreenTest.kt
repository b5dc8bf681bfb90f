package com.kapu.kpspkp.index

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.lanlatra.basic.util.Apps
import com.lanlatra.video.modules.index.MainActivity
import com.lanlatra.widget_lib.RedDotView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import app.storage.data.local.kv.core.KeyValueStore as SpHelper

/** The main screen shell: update sheet, unread badge, system notice, tab by extra and back twice. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainScreenTest {

    @Test
    fun newerForcedVersionShowsUpdateSheetThatBackCannotClose() {
        AppHarness.preset { s ->
            s.state().getAsJsonObject("update").apply {
                addProperty("version", "99.0")
                addProperty("isForce", true)
                addProperty("description", "Faster playback")
            }
        }
        AppHarness.startTo(MainActivity::class.java)
        assertTrue(AppHarness.settle(10) {
            AppHarness.latestDialog()?.let { AppHarness.findText(it.window!!.decorView, "Faster playback") } != null
        })
        val sheet = AppHarness.latestDialog()!!
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.ib_close_new).visibility)
        sheet.onBackPressed()
        AppHarness.settle(1)
        assertTrue(sheet.isShowing)
        assertTrue(AppHarness.server.requests().any { it.startsWith("GET checkupdate") })
    }

    @Test
    fun unreadBadgeAndSystemNoticeWithDontShowAgain() {
        AppHarness.preset { s -> s.state().getAsJsonObject("config").addProperty("homeSysNotice", "Maintenance tonight") }
        val main = AppHarness.startTo(MainActivity::class.java)
        assertTrue(AppHarness.settle(10) {
            AppHarness.latestDialog()?.let { AppHarness.findText(it.window!!.decorView, "Maintenance tonight") } != null
        })
        val notice = AppHarness.latestDialog()!!
        AppHarness.findText(notice.window!!.decorView, "不再提示")!!.performClick()
        AppHarness.settle(1)
        assertFalse(notice.isShowing)
        assertTrue(SpHelper.contains("home_system_notice_${Apps.getVersionCode(main)}_${Apps.getVersionName(main)}"))
        // two unread notifications in the seed (a notice and a comment) give a badge of 2 on the message tab
        val messageTab = main.findViewById<ViewGroup>(R.id.bvb).getChildAt(2)
        assertTrue(AppHarness.settle(10) { messageTab.findViewById<RedDotView>(R.id.view_red_point).count == 2 })
        assertTrue(AppHarness.server.requests().contains("GET notification/unread"))
    }

    @Test
    fun indexExtraSelectsTabAndBackTwiceExits() {
        val first = AppHarness.startTo(MainActivity::class.java)
        ARouter.getInstance().build("/index/main").withInt("index", 1).navigation(first)
        assertTrue(AppHarness.settle(10) { AppHarness.current() is MainActivity && AppHarness.current() !== first })
        val main = AppHarness.current() as MainActivity
        AppHarness.settle(3)
        assertEquals(1, main.findViewById<ViewPager2>(R.id.viewpager).currentItem)
        main.onBackPressed()
        AppHarness.settle(1)
        assertFalse(main.isFinishing)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次将退出"))
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
