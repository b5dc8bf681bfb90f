package com.kapu.kpspkp.index

import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The Square tab: the served recommend feed, whole. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TabsTest {

    private fun shows(root: View, text: String) = AppHarness.settle(10) { AppHarness.findText(root, text) != null }

    private fun tab(main: MainActivity, index: Int) {
        main.findViewById<ViewGroup>(R.id.bvb).getChildAt(index).performClick()
        AppHarness.settle(2)
    }

    @Test
    fun squareTabShowsTheWholeRecommendFeed() {
        val main = AppHarness.startTo(MainActivity::class.java)
        tab(main, 1)
        assertTrue(shows(main.window.decorView, "Star Trail: great sci-fi"))
        assertTrue(shows(main.window.decorView, "推荐理由：City Lights is a warm city story"))
        assertTrue(AppHarness.server.requests().any { it.startsWith("GET recommend") })
    }
}
