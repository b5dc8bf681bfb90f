/*
 * Exercises the home tab of MainActivity against the harness server. The tests cover the search
 * hint, the channel filter, the channel editor's drag and saved order, the collect button below
 * the guessed cards, and the banner and column cards that open video detail. Tab order is tested
 * by comparing the on-screen x of tab labels through x. drag builds a long press and a ten-step
 * move from MotionEvents, advancing the main looper between steps so the delayed long press and
 * the item moves run.
 */
package com.kapu.kpspkp.index

import com.kapu.kpspkp.waitFor
import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.lanlatra.basic.util.SpCacheUtils
import com.lanlatra.bean2.ClassType
import com.lanlatra.video.modules.index.MainActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/** The home tab: search hint, channel tabs with their filter button, and the channel editor's saved order (its first channel stays first). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeTest {

    /**
     * Screen x of the first text view reading [text]. It throws if no such view exists.
     */
    private fun x(root: View, text: String): Int = IntArray(2).also { AppHarness.findText(root, text)!!.getLocationOnScreen(it) }[0]

    @Test
    fun searchHintComesFromServerAndOpensSearch() {
        val main = AppHarness.startTo(MainActivity::class.java)
        val hint = main.findViewById<android.widget.TextView>(R.id.tv_search)
        // Either served title is accepted. The shown one is then checked against what
        // SearchActivity receives.
        assertTrue(AppHarness.settle(10) { hint.text.toString() in listOf("Ocean Deep", "City Lights") })
        val shown = hint.text.toString()
        hint.performClick()
        assertTrue(waitFor("SearchActivity"))
        // The tapped hint's text must reach SearchActivity as the
        // index_home_search_recommend_video extra.
        assertEquals(shown, AppHarness.current().intent.getStringExtra("index_home_search_recommend_video"))
        assertTrue(AppHarness.server.requests().contains("GET search/20/reco.json"))
    }

    @Test
    fun channelFilterOpensTheLibraryOfThatChannel() {
        val main = AppHarness.startTo(MainActivity::class.java)
        val root = main.window.decorView
        assertTrue(shows(root, "Series"))
        AppHarness.findText(root, "Series")!!.performClick()
        AppHarness.settle(2)
        main.findViewById<View>(R.id.tv_filter).performClick()
        assertTrue(waitFor("VideoStoreActivity"))
        assertTrue(shows(AppHarness.current().window.decorView, "City Lights"))
        assertTrue(AppHarness.server.requests().any { it.startsWith("GET videolibrary/v2/20/2/") })
    }

    @Test
    fun channelEditorDragIsSavedAndOrdersTheTabs() {
        val main = AppHarness.startTo(MainActivity::class.java)
        assertTrue(shows(main.window.decorView, "Anime"))
        // Before editing, Movies sits left of Anime.
        assertTrue(x(main.window.decorView, "Movies") < x(main.window.decorView, "Anime"))
        main.findViewById<View>(R.id.iv_top_channel).performClick()
        assertTrue(waitFor("VideoChannelActivity"))
        val editor = AppHarness.current()
        val list = editor.findViewById<RecyclerView>(R.id.rv_list)
        // Reads the channel ids stored in MMKV under video_channel_list_V2. The !! fails the test
        // if nothing is stored.
        val saved = { SpCacheUtils.getList<ClassType>(MMKV.defaultMMKV(), "video_channel_list_V2")!!.map { it.id } }
        val before = saved()
        // a drag of the first channel ends at once: it stays first and nothing is saved
        editor.findViewById<View>(R.id.tv_edit).performClick()
        AppHarness.settle(1)
        drag(list, from = 0, to = 2)
        // Recommend is still the label of the grid's first child.
        assertTrue(AppHarness.findText(list.getChildAt(0), "Recommend") != null)
        editor.findViewById<View>(R.id.tv_edit).performClick()
        // Leaving edit mode after that drag leaves the stored ids unchanged.
        assertEquals(before, saved())
        // tv_edit toggles edit mode, so this third tap re-enters it for the moves that count.
        editor.findViewById<View>(R.id.tv_edit).performClick()
        AppHarness.settle(1)
        drag(list, from = 3, to = 1)
        // the first channel stays first (Anime, moved to the second slot, is still the fourth child)
        drag(list, from = 3, to = 0)
        editor.findViewById<View>(R.id.tv_edit).performClick()
        editor.findViewById<View>(R.id.iv_close).performClick()
        AppHarness.settle(1)
        // Closing the editor sets RESULT_OK. The test then hands that result to main itself,
        // through receiveResult with the editor's intent.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        shadowOf(main).receiveResult(editor.intent, Activity.RESULT_OK, null)
        assertTrue(AppHarness.settle(5) { x(main.window.decorView, "Anime") < x(main.window.decorView, "Movies") })
        val order = listOf("Recommend", "Anime", "Movies", "Series")
        // Sorting the four labels by screen x must give exactly this order, with Recommend first
        // and Anime before Movies.
        assertEquals(order, order.sortedBy { x(main.window.decorView, it) })
    }

    @Test
    fun guessYouLikeCollectStoresTheLikeAndFollow() {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        // Clicks the first child of bvb before the column list is read.
        main.findViewById<ViewGroup>(R.id.bvb).getChildAt(0).performClick()
        val list = main.findViewById<RecyclerView>(R.id.rv_column_list)
        assertTrue(AppHarness.settle(10) { list.adapter != null && list.adapter!!.itemCount > 4 })
        // the four seeded videos are all guessed cards; only the row after them loads more
        val adapter = list.adapter!!
        // The view type of each item is its layout id, so this counts the items built from the
        // guess-like card layout.
        val guessed = { (0 until adapter.itemCount).count { adapter.getItemViewType(it) == R.layout.item2_index_home_guess_like_column_content } }
        assertTrue(AppHarness.settle(10) { guessed() == 4 })
        // Scrolling to the last item brings the row after the guessed cards into view, where
        // cb_coll is awaited.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(AppHarness.settle(5) { main.findViewById<View>(R.id.cb_coll) != null })
        main.findViewById<View>(R.id.cb_coll).performClick()
        val likes = AppHarness.server.state().getAsJsonArray("videoLikes")
        // One tap must store both a like and a follow on the server.
        assertTrue(AppHarness.settle(10) { likes.size() == 1 && AppHarness.server.state().getAsJsonArray("videoFollows").size() == 1 })
        // The stored follow has type 1, and the like belongs to member 1.
        assertEquals(1, AppHarness.server.state().getAsJsonArray("videoFollows")[0].asJsonObject.get("type").asInt)
        assertEquals(1, likes[0].asJsonObject.get("memberId").asInt)
    }

    @Test
    fun recommendBannerOpensTheDetailOfItsVideo() {
        val main = AppHarness.startTo(MainActivity::class.java)
        val banner = { main.findViewById<ViewGroup>(R.id.banner) }
        assertTrue(AppHarness.settle(15) { banner() != null && AppHarness.findText(banner(), "Ocean Deep") != null })
        // Tapping the first banner child must open the detail screen of video 1.
        banner().getChildAt(0).performClick()
        assertTrue(waitFor("VideoDetailActivity"))
        assertEquals("1", AppHarness.current().intent.getStringExtra("video_id"))
    }

    @Test
    fun recommendColumnCardOpensTheDetailOfItsVideo() {
        val main = AppHarness.startTo(MainActivity::class.java)
        assertTrue(shows(main.window.decorView, "Hot now"))
        // the first column's row of cards ("Hot now": videos 1, 2, 3)
        val row = { main.findViewById<RecyclerView>(R.id.rv_content) }
        assertTrue(AppHarness.settle(10) { row() != null && AppHarness.findText(row(), "City Lights") != null })
        var card = AppHarness.findText(row(), "City Lights")!!
        // Climbs from the label to the first ancestor with a click listener, because the card
        // carries the click. If no ancestor has one, the cast fails at the top of the tree.
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        assertTrue(waitFor("VideoDetailActivity"))
        assertEquals("2", AppHarness.current().intent.getStringExtra("video_id"))
    }

    /** Long-presses item [from] of the grid and moves the finger onto item [to], as a person drags. */
    private fun drag(list: RecyclerView, from: Int, to: Int) {
        val a = list.getChildAt(from)
        val b = list.getChildAt(to)
        // One down time for the whole gesture, since every event of a gesture carries its start
        // time.
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, y: Float) =
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        val sx = a.left + a.width / 2f
        val sy = a.top + a.height / 2f
        send(MotionEvent.ACTION_DOWN, sx, sy)
        // Holding for 800 ms passes the system long-press timeout, so the grid starts dragging
        // before the finger moves.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        for (i in 1..10) {
            // Each step moves a tenth of the way between the two centres; for example, at i = 5
            // the finger is halfway.
            send(MotionEvent.ACTION_MOVE, sx + (b.left + b.width / 2f - sx) * i / 10, sy + (b.top + b.height / 2f - sy) * i / 10)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // The finger lifts exactly on the centre of the target item.
        send(MotionEvent.ACTION_UP, b.left + b.width / 2f, b.top + b.height / 2f)
        AppHarness.settle(1)
    }
}
