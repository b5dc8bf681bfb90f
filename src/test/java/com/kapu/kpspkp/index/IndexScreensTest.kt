/*
 * Opens each screen reached from the home tab. Each test checks that a seeded title shows and that
 * the expected server request was made. shows polls settle(10) for a text view and is also used
 * elsewhere in this package. tap waits for a text and clicks it. openShortcut starts MainActivity
 * and clicks a shortcut view once it exists. The schedule test dates the first served entry today
 * before start, and the feed test checks that a like is stored on the server.
 */
package com.kapu.kpspkp.index

import android.app.Activity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Waits until [root] holds a text view reading [text]. */
internal fun shows(root: View, text: String) = AppHarness.settle(10) { AppHarness.findText(root, text) != null }

/** The screens opened from the home tab: column more list, video library, ranking, schedule, film lists. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class IndexScreensTest {

    private fun tap(root: View, text: String) {
        // A text that never shows fails here, before the !! below could throw.
        assertTrue(shows(root, text))
        AppHarness.findText(root, text)!!.performClick()
    }

    /** From the main screen's recommend page, taps the shortcut [id] and waits for the screen [name]. */
    private fun openShortcut(id: Int, name: String): Activity {
        val main = AppHarness.startTo(MainActivity::class.java)
        assertTrue(AppHarness.settle(10) { main.findViewById<View>(id) != null })
        main.findViewById<View>(id).performClick()
        // Waits up to settle(10) for the current screen's simple class name to match [name].
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == name })
        return AppHarness.current()
    }

    @Test
    fun channelColumnMoreOpensTheColumnsVideoList() {
        val main = AppHarness.startTo(MainActivity::class.java)
        tap(main.window.decorView, "Movies")
        // Then the more link is looked up under this title's parent view, so that column's link is
        // tapped and not another's.
        assertTrue(shows(main.window.decorView, "Top movies"))
        (AppHarness.findText(main.window.decorView, "Top movies")!!.parent as View).findViewById<View>(R.id.tv_look_more).performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "VideoColumnMoreListActivity" })
        val more = AppHarness.current().window.decorView
        assertTrue(shows(more, "Star Trail"))
        // The more list must have been loaded from column 21's first page.
        assertTrue(AppHarness.server.requests().contains("GET 20/index/cloumn/21/1.json"))
    }

    @Test
    fun videoLibraryFiltersByType() {
        val store = openShortcut(R.id.tv_video_store, "VideoStoreActivity").window.decorView
        tap(store, "Anime")
        assertTrue(shows(store, "Paper Birds"))
        // Choosing Anime must request the library with type 4.
        assertTrue(AppHarness.server.requests().any { it.startsWith("GET videolibrary/v2/20/4/") })
    }

    @Test
    fun filmListSquareShowsUsersLists() {
        val films = openShortcut(R.id.tv_video_play, "VideoFilmListActivity").window.decorView
        assertTrue(shows(films, "Rainy day picks"))
        assertTrue(AppHarness.server.requests().any { it.startsWith("GET film/square") })
    }

    @Test
    fun rankingListReloadsInTheOrderChosen() {
        val ranking = openShortcut(R.id.tv_ranking_list, "VideoRankingListActivity")
        assertTrue(shows(ranking.window.decorView, "Star Trail"))
        // The daily ranking loads first. Choosing the week option in the order dialog must then
        // fetch the week list.
        assertTrue(AppHarness.server.requests().contains("GET 20/rank/1/day/1.json"))
        ranking.findViewById<View>(R.id.tv_order).performClick()
        AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, "周榜")!!.performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.server.requests().contains("GET 20/rank/1/week/1.json") })
        assertTrue(shows(ranking.window.decorView, "Star Trail"))
        // The chosen option's text then appears on the ranking screen itself.
        assertTrue(shows(ranking.window.decorView, "周榜"))
    }

    @Test
    fun scheduleShowsTheDaysReleases() {
        // The first schedule entry is dated with LocalDate.now(), so it matches whatever day the
        // test runs.
        val today = java.time.LocalDate.now().toString()
        AppHarness.preset { it.state().getAsJsonArray("schedule")[0].asJsonObject.addProperty("day", today) }
        val schedule = openShortcut(R.id.tv_schedule, "VideoScheduleActivity")
        assertTrue(shows(schedule.window.decorView, "City Lights"))
        assertTrue(AppHarness.server.requests().contains("GET video/schedule"))
    }

    @Test
    fun dynamicFeedLikeIsStored() {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        ARouter.getInstance().build("/index/dynamic").navigation(main)
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "DynamicActivity" })
        val feed = AppHarness.current()
        assertTrue(shows(feed.window.decorView, "Behind the scenes"))
        // findViewById returns the first like checkbox in the feed's view tree.
        val like = feed.findViewById<android.widget.CheckBox>(R.id.cb_comment_like)
        like.performClick()
        val article = AppHarness.server.state().getAsJsonArray("dynamics")[0].asJsonObject
        // The server must store likeStatus 1 for the first article. Its likeCount must be 2, which
        // the feed then shows.
        assertTrue(AppHarness.settle(10) { article.get("likeStatus").asInt == 1 })
        assertEquals(2, article.get("likeCount").asInt)
        assertTrue(shows(feed.window.decorView, "2"))
    }
}
