package com.kapu.kpspkp.index

import android.app.Activity
import android.view.View
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The screens opened from the home tab: column more list, video library, ranking, schedule, film lists. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class IndexScreensTest {

    private fun shows(root: View, text: String) = AppHarness.settle(10) { AppHarness.findText(root, text) != null }

    private fun tap(root: View, text: String) {
        assertTrue(shows(root, text))
        AppHarness.findText(root, text)!!.performClick()
    }

    /** From the main screen's recommend page, taps the shortcut [id] and waits for the screen [name]. */
    private fun openShortcut(id: Int, name: String): Activity {
        val main = AppHarness.startTo(MainActivity::class.java)
        assertTrue(AppHarness.settle(10) { main.findViewById<View>(id) != null })
        main.findViewById<View>(id).performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == name })
        return AppHarness.current()
    }

    @Test
    fun channelColumnMoreOpensTheColumnsVideoList() {
        val main = AppHarness.startTo(MainActivity::class.java)
        tap(main.window.decorView, "Movies")
        assertTrue(shows(main.window.decorView, "Top movies"))
        (AppHarness.findText(main.window.decorView, "Top movies")!!.parent as View).findViewById<View>(R.id.tv_look_more).performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "VideoColumnMoreListActivity" })
        val more = AppHarness.current().window.decorView
        assertTrue(shows(more, "Star Trail"))
        assertTrue(AppHarness.server.requests().contains("GET 20/index/cloumn/21/1.json"))
    }

    @Test
    fun videoLibraryFiltersByType() {
        val store = openShortcut(R.id.tv_video_store, "VideoStoreActivity").window.decorView
        tap(store, "Anime")
        assertTrue(shows(store, "Paper Birds"))
        assertTrue(AppHarness.server.requests().any { it.startsWith("GET videolibrary/v2/20/4/") })
    }

    @Test
    fun filmListSquareShowsUsersLists() {
        val films = openShortcut(R.id.tv_video_play, "VideoFilmListActivity").window.decorView
        assertTrue(shows(films, "Rainy day picks"))
        assertTrue(AppHarness.server.requests().any { it.startsWith("GET film/square") })
    }
}
