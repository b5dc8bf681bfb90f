/*
 * Drives the app from a cold start to its main screen under Robolectric and checks that the screen
 * is built and filled from the harness server.
 */
package com.kapu.kpspkp

import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The app's start: splash, consent, guide, then the main screen with its four tabs fed by the stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {

    @Test
    fun startShowsMainScreenWithItsTabsAndTheServedFeed() {
        // startTo returns the MainActivity reached at the end of the start sequence.
        val main = AppHarness.startTo(MainActivity::class.java)
        val fragments = main.supportFragmentManager.fragments.map { it.javaClass.simpleName }
        // Only the first four fragments are compared, in tab order, so fragments added after the
        // tabs do not fail the test.
        assertEquals(listOf("HomeFragment", "SquareFragment", "MessageFragment", "MeFragment"), fragments.take(4))
        assertTrue(AppHarness.settle(10) { AppHarness.findText(main.window.decorView, "Ocean Deep") != null })
        // The request log keeps entries as "METHOD path" strings, so this checks that the config
        // was fetched.
        assertTrue(AppHarness.server.requests().contains("GET config"))
    }
}
