/*
 * Drives the video search screen and the film-list search screen through their real views against
 * the harness server. It then checks the server's request log, the rendered rows and the histories
 * the app keeps in the default MMKV under "search_history_list" and "search_film_history_list".
 * The tests share a small set of private helpers. openSearch and awaitTop reach a screen,
 * AppHarness.settle polls until a view condition holds, shows scans visible text, and history and
 * words read back what was stored or listed.
 */
package com.kapu.kpspkp.search

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.player.tapInDialog
import com.lanlatra.basic.util.SpCacheUtils
import com.lanlatra.video.modules.common.activity.FindVideoActivity
import com.lanlatra.video.modules.index.MainActivity
import com.lanlatra.video.modules.search.activity.SearchActivity
import com.lanlatra.video.modules.search.activity.SearchFilmActivity
import com.lanlatra.video.modules.search.bean.SearchHistory
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Video search from the Home tab's search box, and film-list search. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SearchTest {

    /**
     * Walks the view tree depth first and returns true as soon as any TextView, EditText included,
     * contains the text and is shown, meaning it and every ancestor are visible and attached. A
     * view that is neither a TextView nor a ViewGroup ends its branch with false.
     */
    private fun shows(root: View, text: String): Boolean = when (root) {
        is TextView -> root.isShown && root.text.toString().contains(text)
        is ViewGroup -> (0 until root.childCount).any { shows(root.getChildAt(it), text) }
        else -> false
    }

    /**
     * Reads the stored SearchHistory list for the key straight from MMKV rather than from the
     * screen, keeping its stored order. A key never written gives an empty list through orEmpty.
     */
    private fun history(key: String) =
        SpCacheUtils.getList<SearchHistory>(MMKV.defaultMMKV(), key).orEmpty().map { it.searchWord }

    private fun <T : android.app.Activity> awaitTop(cls: Class<T>): T {
        // Polls until the top activity is of the given class and fails with the class's simple
        // name, so a timeout names the screen that never came up.
        assertTrue(cls.simpleName, AppHarness.settle(10) { cls.isInstance(AppHarness.current()) })
        // Reads current() again instead of keeping a reference from the poll; the cast cannot fail
        // once the assertion above has passed.
        return cls.cast(AppHarness.current())
    }

    private fun openSearch(): SearchActivity {
        // Opens search the way a person does, by tapping the Home tab's search box, not by routing
        // straight to the activity.
        AppHarness.startTo(MainActivity::class.java).findViewById<View>(R.id.tv_search).performClick()
        return awaitTop(SearchActivity::class.java)
    }

    /** The words shown in a list of history/recommendation rows. */
    private fun words(list: ViewGroup) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_history).text.toString() }

    @Test
    fun typingSuggestsAndSearchingQueriesAndKeepsHistory() {
        val main = AppHarness.startTo(MainActivity::class.java)
        main.findViewById<View>(R.id.tv_search).performClick()
        val search = awaitTop(SearchActivity::class.java)
        val root = search.window.decorView
        // Waits for this text before typing, so the page has finished its first load.
        assertTrue(AppHarness.settle(10) { shows(root, "已累计帮助2位观影者") })
        val box = search.findViewById<EditText>(R.id.et_search)

        // Counts every search request the server has logged so far; comparing counts before and
        // after an action shows how many requests that action caused.
        val searches = { AppHarness.server.requests().count { it == "GET index/search" } }
        val typed = searches()
        // Two edits in the same instant, with no settling between them, stand for fast typing, so
        // only one lookup, for "Ocean", should follow.
        box.setText("Oc")
        box.setText("Ocean")
        assertTrue(AppHarness.settle(10) { shows(search.findViewById(R.id.quickSearchRv), "Ocean Deep") })
        // Waits one more round so a late second lookup would already be logged when the count is
        // checked.
        AppHarness.settle(1)
        // one suggestion lookup once typing pauses, not one per keystroke
        assertEquals(typed + 1, searches())
        val before = searches()
        // Pressing the keyboard's search key runs the full search, a further request beyond the
        // suggestion lookup.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(AppHarness.settle(10) { searches() > before })
        assertEquals(listOf("Ocean"), history("search_history_list"))

        box.setText("Star")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        box.setText("Ocean")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Trace: "Star" is stored in front of "Ocean", then searching "Ocean" again moves it back
        // to the front instead of storing it twice, giving Ocean then Star.
        assertEquals(listOf("Ocean", "Star"), history("search_history_list"))
    }

    @Test
    fun filmListSearchShowsMatchingListsAndKeepsHistory() {
        val main = AppHarness.startTo(MainActivity::class.java)
        // Film-list search is opened by its router path from the main activity rather than by a
        // tap.
        ARouter.getInstance().build("/search/search_Film").navigation(main)
        val search = awaitTop(SearchFilmActivity::class.java)
        val box = search.findViewById<EditText>(R.id.et_search)
        // an empty box searches nothing (the hint is no keyword)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHarness.settle(1)
        // The box stays empty after the search action, so the hint text was not put into it as a
        // keyword.
        assertEquals("", box.text.toString())
        box.setText("Rainy")
        assertTrue(AppHarness.settle(10) { shows(search.findViewById(R.id.quickSearchRv), "Rainy day picks") })
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(AppHarness.settle(10) { shows(search.findViewById(R.id.fl_film_result), "Rainy day picks") })
        // Only matching lists are shown: another list title the server holds is absent from the
        // results.
        assertTrue(!shows(search.findViewById(R.id.fl_film_result), "Best of the year"))
        // Film-list searches keep their own history key, apart from video searches.
        assertEquals(listOf("Rainy"), history("search_film_history_list"))
    }

    @Test
    fun resultsOfEachTypeShowInThePagerAndOpenTheDetail() {
        val main = AppHarness.startTo(MainActivity::class.java)
        main.findViewById<View>(R.id.tv_search).performClick()
        val search = awaitTop(SearchActivity::class.java)
        val box = search.findViewById<EditText>(R.id.et_search)
        // the result tabs come from the class types: search once they are shown
        assertTrue(AppHarness.settle(10) { AppHarness.findText(search.findViewById(R.id.indicator), "Series") != null })
        box.setText("Star")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val pager = search.findViewById<ViewGroup>(R.id.viewpager)
        assertTrue(AppHarness.settle(10) { shows(pager, "Star Trail") })
        AppHarness.findText(search.findViewById(R.id.indicator), "Series")!!.performClick()
        // Switching to Series leaves the match out of the pager, so results are filtered per type;
        // switching back to Movies brings it back.
        assertTrue(AppHarness.settle(10) { !shows(pager, "Star Trail") })
        AppHarness.findText(search.findViewById(R.id.indicator), "Movies")!!.performClick()
        assertTrue(AppHarness.settle(10) { shows(pager, "Star Trail") })
        var item = AppHarness.findText(pager, "Star Trail")!!
        // Climbs from the title text to the direct child of the RecyclerView, the row itself,
        // because the row takes the tap, not its label.
        while (item.parent !is androidx.recyclerview.widget.RecyclerView) item = item.parent as View
        item.performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "VideoDetailActivity" })
        // The detail screen receives the video's id as a String extra, here "3" for Star Trail.
        assertEquals("3", AppHarness.current().intent.getStringExtra("video_id"))
    }

    @Test
    fun tappingARankedVideoSearchesIt() {
        val search = openSearch()
        val ranks = search.findViewById<ViewGroup>(R.id.rv_search_new_list)
        // Waits for both the ranking header "热搜" and the row, so the tap lands on a loaded list.
        assertTrue(AppHarness.settle(10) { shows(ranks, "热搜") && shows(ranks, "Paper Birds") })
        var row = AppHarness.findText(ranks, "Paper Birds")!!
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        row.performClick()
        // Tapping a ranked row copies its name into the box and searches it, so the results pager
        // and the history both get the name.
        assertEquals("Paper Birds", search.findViewById<EditText>(R.id.et_search).text.toString())
        assertTrue(AppHarness.settle(10) { shows(search.findViewById(R.id.viewpager), "Paper Birds") })
        assertEquals(listOf("Paper Birds"), history("search_history_list"))
    }

    @Test
    fun changeShowsSixOtherRecommendationWords() {
        val all = listOf("Ocean Deep", "City Lights", "Star Trail", "Paper Birds", "Night Train", "Blue Harbor", "Winter Tale", "Red Canyon")
        AppHarness.preset { s ->
            val list = s.state().getAsJsonArray("searchRecommend")
            // Adds the six names after the first two to the server's recommendation list before
            // the app starts, so the panel has more candidates than it shows and a change can
            // bring in other words.
            all.drop(2).forEach { list.add(JsonParser.parseString("{\"vodName\":\"$it\"}")) }
        }
        val search = openSearch()
        val list = search.findViewById<ViewGroup>(R.id.rv_search_recommend)
        assertTrue(AppHarness.settle(10) { words(list).size == 6 })
        val first = words(list).toSet()
        val change = search.findViewById<View>(R.id.ll_change)
        // a reshuffle may draw the same six again: tap until other words show
        assertTrue(AppHarness.settle(10) { words(list).toSet() != first || change.performClick() && false })
        // The six words are distinct, and every one comes from the eight known names.
        assertEquals(6, words(list).toSet().size)
        assertTrue(all.containsAll(words(list)))
    }

    @Test
    fun historyKeepsTheNewestTenShowsSixPlusMoreAndTheTrashIconClearsIt() {
        val search = openSearch()
        // Starts searching only after the ranked list has loaded, so the page's first load is done
        // before history is written.
        assertTrue(AppHarness.settle(10) { shows(search.findViewById(R.id.rv_search_new_list), "热搜") })
        val box = search.findViewById<EditText>(R.id.et_search)
        // Twelve searches: w1 to w11, then w5 again.
        for (w in (1..11).map { "w$it" } + "w5") {
            box.setText(w)
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        // Trace: after w11 the list holds w11 down to w2, since w1 falls off at ten; searching w5
        // again moves it to the front without growing the list.
        val kept = listOf("w5", "w11", "w10", "w9", "w8", "w7", "w6", "w4", "w3", "w2")
        assertEquals(kept, history("search_history_list"))
        // Emptying the box brings back the history panel.
        box.setText("")
        val rows = search.findViewById<ViewGroup>(R.id.rv_search_history)
        val more = search.findViewById<View>(R.id.tv_more_search_history)
        // The panel shows the six newest words plus a "more" control while more are stored;
        // tapping it shows all ten and hides the control.
        assertTrue(AppHarness.settle(10) { words(rows) == kept.take(6) && more.isShown })
        more.performClick()
        assertTrue(AppHarness.settle(10) { words(rows) == kept && !more.isShown })

        search.findViewById<View>(R.id.iv_delete).performClick()
        // Clearing goes through a confirm dialog, and the history is erased only after OK.
        tapInDialog("OK")
        // With nothing stored, both the rows and the trash icon are hidden.
        assertTrue(AppHarness.settle(10) { !rows.isShown && !search.findViewById<View>(R.id.iv_delete).isShown })
        assertEquals(emptyList<String>(), history("search_history_list"))
    }

    @Test
    fun theTipOpensTheFindVideoScreenWhichSendsTheRequestAndCloses() {
        val search = openSearch()
        search.findViewById<View>(R.id.ll_search_tips).performClick()
        val find = awaitTop(FindVideoActivity::class.java)
        assertTrue(AppHarness.settle(10) { shows(find.window.decorView, "已累计帮助2位观影者") })
        find.findViewById<EditText>(R.id.et_name).setText("Moon Harbor")
        find.findViewById<EditText>(R.id.et_tag).setText("2019 sailing film")
        // Submitting sends the name and the tag text in one request and closes the screen.
        find.findViewById<View>(R.id.tv_submit).performClick()
        assertTrue(AppHarness.settle(10) { find.isFinishing })
        // single fails unless exactly one request was stored; the tag box's text is stored under
        // "keyword".
        val req = AppHarness.server.state().getAsJsonArray("findVideoRequests").single().asJsonObject
        assertEquals("Moon Harbor", req.get("name").asString)
        assertEquals("2019 sailing film", req.get("keyword").asString)
        // After FindVideoActivity closes, the same search activity instance is back on top.
        assertTrue(AppHarness.current() === search)
    }
}
