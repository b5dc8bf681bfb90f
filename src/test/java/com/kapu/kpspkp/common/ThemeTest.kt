/*
 * Steps through the theme screen's choices and checks NightModeConfig after each one, along with
 * AppCompat's default night mode. The screen is reached from settings. After night is chosen, the
 * test waits for ThemeActivity again, then backs out and reopens it to see the stored choice
 * shown. At the end, Robolectric's qualifiers are switched to night to show the followed system
 * mode taking effect.
 */
package com.kapu.kpspkp.common

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatDelegate
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.waitFor
import com.lanlatra.basic.night.NightModeConfig
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Settings' theme screen: from following the system (day here) to manual day mode, then night, then back to following the system. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ThemeTest {

    @Test
    fun manualDayThenNightThenFollowSystem() {
        val main = AppHarness.startTo(MainActivity::class.java)
        ARouter.getInstance().build("/user/new_me_setting").navigation(main)
        assertTrue(waitFor("MeSettingActivity"))
        AppHarness.current().findViewById<View>(R.id.ll_theme).performClick()
        assertTrue(waitFor("ThemeActivity"))
        val theme = AppHarness.current()
        assertTrue(NightModeConfig.getInstance().isFollowSystem())
        // Turning manual mode on keeps the current day look, so the app neither follows the system
        // nor is in night mode.
        theme.findViewById<View>(R.id.cb_manual_mode).performClick()
        assertTrue(!NightModeConfig.getInstance().isFollowSystem() && !NightModeConfig.getInstance().isNightMode())
        theme.findViewById<View>(R.id.fl_night).performClick()
        // The night choice is polled for, and ThemeActivity is waited for again before the screen
        // is used.
        assertTrue(AppHarness.settle(10) { NightModeConfig.getInstance().isNightMode() })
        // Back on the screen it shows the manual night choice; following the system again takes the system's day.
        assertTrue(waitFor("ThemeActivity"))
        AppHarness.current().onBackPressed()
        assertTrue(waitFor("MeSettingActivity"))
        AppHarness.current().findViewById<View>(R.id.ll_theme).performClick()
        assertTrue(waitFor("ThemeActivity"))
        val again = AppHarness.current()
        assertTrue(again.findViewById<CheckBox>(R.id.cb_manual_mode).isChecked && again.findViewById<View>(R.id.fl_night).isSelected)
        again.findViewById<View>(R.id.cb_follow_system).performClick()
        assertTrue(AppHarness.settle(10) { NightModeConfig.getInstance().isFollowSystem() })
        // Following the system sets AppCompat's default to MODE_NIGHT_FOLLOW_SYSTEM.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        // Tapping day while following the system leaves following on, and the system here is in
        // day mode.
        again.findViewById<View>(R.id.fl_light).performClick()
        assertTrue(NightModeConfig.getInstance().isFollowSystem() && !NightModeConfig.getInstance().isNightMode())
        // Once the configuration gains the night qualifier, the followed system mode is reported
        // as night.
        RuntimeEnvironment.setQualifiers("+night")
        assertTrue(NightModeConfig.getInstance().isNightMode())
    }
}
