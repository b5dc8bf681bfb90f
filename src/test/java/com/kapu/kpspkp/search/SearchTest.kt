package com.kapu.kpspkp.search

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.lanlatra.basic.util.SpCacheUtils
import com.lanlatra.video.modules.index.MainActivity
import com.lanlatra.video.modules.search.activity.SearchActivity
import com.lanlatra.video.modules.search.activity.SearchFilmActivity
import com.lanlatra.video.modules.search.bean.SearchHistory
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

    private fun shows(root: View, text: String): Boolean = when (root) {
        is TextView -> root.isShown && root.text.toString().contains(text)
        is ViewGroup -> (0 until root.childCount).any { shows(root.getChildAt(it), text) }
        else -> false
    }

    private fun history(key: String) =
        SpCacheUtils.getList<SearchHistory>(MMKV.defaultMMKV(), key).orEmpty().map { it.searchWord }

    private fun <T : android.app.Activity> awaitTop(cls: Class<T>): T {
        assertTrue(cls.simpleName, AppHarness.settle(10) { cls.isInstance(AppHarness.current()) })
        return cls.cast(AppHarness.current())
    }

    @Test
    fun typingSuggestsAndSearchingQueriesAndKeepsHistory() {
        val main = AppHarness.startTo(MainActivity::class.java)
        main.findViewById<View>(R.id.tv_search).performClick()
        val search = awaitTop(SearchActivity::class.java)
        val root = search.window.decorView
        assertTrue(AppHarness.settle(10) { shows(root, "已累计帮助2位观影者") })
        val box = search.findViewById<EditText>(R.id.et_search)

        box.setText("Ocean")
        assertTrue(AppHarness.settle(10) { shows(search.findViewById(R.id.quickSearchRv), "Ocean Deep") })
        val searches = { AppHarness.server.requests().count { it == "GET index/search" } }
        val before = searches()
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(AppHarness.settle(10) { searches() > before })
        assertEquals(listOf("Ocean"), history("search_history_list"))

        box.setText("Star")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        box.setText("Ocean")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf("Ocean", "Star"), history("search_history_list"))
    }

    @Test
    fun filmListSearchShowsMatchingListsAndKeepsHistory() {
        val main = AppHarness.startTo(MainActivity::class.java)
        ARouter.getInstance().build("/search/search_Film").navigation(main)
        val search = awaitTop(SearchFilmActivity::class.java)
        val box = search.findViewById<EditText>(R.id.et_search)
        box.setText("Rainy")
        assertTrue(AppHarness.settle(10) { shows(search.findViewById(R.id.quickSearchRv), "Rainy day picks") })
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(AppHarness.settle(10) { shows(search.findViewById(R.id.fl_film_result), "Rainy day picks") })
        assertTrue(!shows(search.findViewById(R.id.fl_film_result), "Best of the year"))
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
        assertTrue(AppHarness.settle(10) { !shows(pager, "Star Trail") })
        AppHarness.findText(search.findViewById(R.id.indicator), "Movies")!!.performClick()
        assertTrue(AppHarness.settle(10) { shows(pager, "Star Trail") })
        var item = AppHarness.findText(pager, "Star Trail")!!
        while (item.parent !is androidx.recyclerview.widget.RecyclerView) item = item.parent as View
        item.performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "VideoDetailActivity" })
        assertEquals("3", AppHarness.current().intent.getStringExtra("video_id"))
    }
}
