package com.kapu.kpspkp

import com.lanlatra.video.modules.index.MainActivity
import com.lanlatra.video.modules.index.fragment.MeFragment
import com.lanlatra.video.modules.index.fragment.UserCenterFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The init chain's remote config load: review mode (config "androidTrailer", read as isNotice) switches the Me tab. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ConfigLoadTest {

    @Test
    fun reviewModeFromTheServedConfigSwitchesTheMeTab() {
        AppHarness.preset { it.state().getAsJsonObject("config").addProperty("androidTrailer", true) }
        val main = AppHarness.startTo(MainActivity::class.java)
        assertTrue(AppHarness.settle(10) { main.supportFragmentManager.fragments.any { it is UserCenterFragment } })
        assertTrue(main.supportFragmentManager.fragments.none { it is MeFragment && it.isVisible })
    }
}
