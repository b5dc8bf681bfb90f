package com.kapu.kpspkp.common

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.waitFor
import com.lanlatra.basic.night.NightModeConfig
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Settings' theme screen: from following the system (day here) to manual day mode, then night. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ThemeTest {

    @Test
    fun manualDayThenNight() {
        val main = AppHarness.startTo(MainActivity::class.java)
        ARouter.getInstance().build("/user/new_me_setting").navigation(main)
        assertTrue(waitFor("MeSettingActivity"))
        AppHarness.current().findViewById<View>(R.id.ll_theme).performClick()
        assertTrue(waitFor("ThemeActivity"))
        val theme = AppHarness.current()
        assertTrue(NightModeConfig.getInstance().isFollowSystem())
        theme.findViewById<View>(R.id.cb_manual_mode).performClick()
        assertTrue(!NightModeConfig.getInstance().isFollowSystem() && !NightModeConfig.getInstance().isNightMode())
        theme.findViewById<View>(R.id.fl_night).performClick()
        assertTrue(AppHarness.settle(10) { NightModeConfig.getInstance().isNightMode() })
    }
}
