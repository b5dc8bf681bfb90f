/*
 * Helpers and tests for a 12-episode series, video 2, on the detail screen. find and
 * enterFullScreen locate player controls by type and reach full screen the way a user does. The
 * tests cover playback moving from a tapped episode into the next one, the full episode grid and
 * its sort toggle, and the next button hidden on the last episode. They also cover a line switched
 * from the player's title bar and a speed picked in full screen. Progress is read from
 * AppHarness.server.requests(), whose entries are "METHOD path" strings.
 */
package com.kapu.kpspkp.player

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.widget.HorizontalBottomController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Depth-first, pre-order search that returns the first view in child order that is an instance of
 * cls, the root included, or null when none matches.
 */
internal fun <T : View> find(root: View, cls: Class<T>): T? {
    if (cls.isInstance(root)) return cls.cast(root)
    if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), cls)?.let { return it }
    return null
}

/** Taps the full-screen button of the player controls, waits for full screen and turns the device, as a person does. */
internal fun enterFullScreen(detail: android.app.Activity) {
    val player = videoView(detail.window.decorView)!!
    // Child 1 of the controller is taken as the button bar, and the first clickable ImageView in
    // it is tapped, so another clickable ImageView placed earlier in that bar would change which
    // button this presses.
    val bar = find(detail.window.decorView, HorizontalBottomController::class.java)!!.getChildAt(1) as ViewGroup
    tap((0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageView && it.hasOnClickListeners() })
    // Rotation comes only after full screen is reached; rotate("+land") then turns the device to
    // landscape.
    assertTrue(AppHarness.settle(5) { player.isFullScreen })
    AppHarness.rotate("+land")
}

/** Episodes of a series (video 2, 12 episodes): the grid, the next episode on completion, the sort order, no next button on the last; the line picked in the player; the speed dialog. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EpisodesTest {

    @Test
    fun pickAnEpisodeItPlaysOnIntoTheNextAndTheGridSorts() {
        val detail = openVideo("2")
        assertTrue(AppHarness.settle(10) { AppHarness.findText(detail.window.decorView, "第3集") != null })
        // The request count is taken before the tap, and requests re-reads the list on each call,
        // so only requests made after the tap are matched.
        val before = AppHarness.server.requests().size
        val requests = { AppHarness.server.requests().drop(before) }
        tap(AppHarness.findText(detail.window.decorView, "第3集"))
        assertTrue(AppHarness.settle(10) { "GET media/2/3.m3u8" in requests() && videoView(detail.window.decorView)!!.isPlaying })
        // three 2-second segments later the 4th episode follows
        assertTrue(AppHarness.settle(20) { "GET media/2/4.m3u8" in requests() })
        // By the time episode 4 is requested, episode 5 must not be, so playback has advanced
        // exactly one episode.
        assertTrue("GET media/2/5.m3u8" !in requests())

        // "more" opens the full grid; its sort button reverses it
        tap(detail.findViewById(R.id.tv_anthology_count))
        assertTrue(AppHarness.settle(5) { detail.findViewById<View>(R.id.rv_set_grid)?.isShown == true })
        val grid = detail.findViewById<RecyclerView>(R.id.rv_set_grid)
        // Scans the grid's attached rows in order for one holding either the 1st or the 12th
        // episode, whichever leads in the current order; settle(1) first lets the grid lay out
        // again after a sort.
        val first = { AppHarness.settle(1); (0 until grid.childCount).firstNotNullOfOrNull { i -> AppHarness.findText(grid.getChildAt(i), "第1集") ?: AppHarness.findText(grid.getChildAt(i), "第12集") } as? TextView }
        assertEquals("第1集", first()?.text)
        val sort = detail.findViewById<TextView>(R.id.tv_sort)
        // The sort label changes with each tap, and after one tap the 12th episode leads the grid.
        assertEquals("倒序", sort.text)
        tap(sort)
        assertEquals("正序", sort.text)
        assertEquals("第12集", first()?.text)
    }

    @Test
    fun theLastEpisodeShowsNoNextButton() {
        val detail = openVideo("2")
        tap(detail.findViewById(R.id.tv_anthology_count))
        assertTrue(AppHarness.settle(5) { detail.findViewById<View>(R.id.rv_set_grid)?.isShown == true })
        tap(detail.findViewById(R.id.tv_sort))
        // After reversing, episode 12 sits among the first rows, so it can be found and tapped
        // without scrolling.
        assertTrue(AppHarness.settle(5) { AppHarness.findText(detail.findViewById(R.id.rv_set_grid), "第12集") != null })
        tap(AppHarness.findText(detail.findViewById(R.id.rv_set_grid), "第12集"))
        assertTrue(AppHarness.settle(10) { "GET media/2/12.m3u8" in AppHarness.server.requests() })
        // Only the playlist request is awaited; the next button on the horizontal controller must
        // already be GONE for the last episode.
        assertEquals(View.GONE, find(detail.window.decorView, HorizontalBottomController::class.java)!!.findViewById<View>(R.id.iv_next).visibility)
    }

    @Test
    fun aLinePickedInThePlayerPlaysThatLinesEpisode() {
        val detail = openVideo("2")
        val player = videoView(detail.window.decorView)!!
        assertTrue(AppHarness.settle(15) { player.isPlaying })
        // a tap on the picture shows the controls; the title bar's line button lists the lines
        val controls = player.videoController
        // A DOWN and an UP at the same time at the controller's centre act as one tap, which
        // brings up the controls and the line button.
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            controls.dispatchTouchEvent(MotionEvent.obtain(t, t, action, controls.width / 2f, controls.height / 2f, 0))
        }
        assertTrue(AppHarness.settle(5) { detail.findViewById<View>(R.id.tv_switch_line2).isShown })
        tap(detail.findViewById(R.id.tv_switch_line2))
        assertTrue(AppHarness.settle(5) { AppHarness.findText(detail.window.decorView, "高速线路2")?.isShown == true })
        tap(AppHarness.findText(detail.window.decorView, "高速线路2"))
        // Any episode number under line2 matches, since only the line matters here, and the player
        // must be playing again afterwards.
        assertTrue(AppHarness.settle(10) { AppHarness.server.requests().any { Regex("GET media/2/line2/\\d+\\.m3u8").matches(it) } && player.isPlaying })
        assertEquals(1, (detail as VideoDetailActivity).videoDetail?.getCurrentLine())
    }

    @Test
    fun speedChosenInFullScreenIsAppliedToThePlayer() {
        val detail = openVideo("2")
        val player = videoView(detail.window.decorView)!!
        assertTrue(AppHarness.settle(15) { player.isPlaying })
        enterFullScreen(detail)
        tap(detail.findViewById(R.id.tv_double_speed))
        tapInDialog("1.5X")
        // The speed is read only after the dialog has closed, so the choice has been handled.
        assertTrue(AppHarness.settle(5) { AppHarness.latestDialog() == null })
        assertEquals(1.5f, player.speed)
    }
}
