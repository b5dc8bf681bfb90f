/*
 * Walks the personal page and the Me tab as member 1 after login. The first test opens the likes
 * and fans screens from the page, comes back with Back to the same page instance, and follows a
 * fan back. The second and third tests seed the server through AppHarness.preset before
 * MainActivity starts. They then open the liked-videos and TV-cast screens, or tap each tab title
 * of the page and check that its row is on the visible pager page. Server-side effects are read
 * back from the follows array.
 */
package com.kapu.kpspkp.user

import com.kapu.kpspkp.shows
import com.kapu.kpspkp.waitFor
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonParser
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** One's own personal page (its tabs' lists, likes received, fans followed back) and the Me tab's liked videos and TV-cast steps. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PersonalPageTest {

    @Test
    fun ownPageShowsTheLikesReceivedAndAFanIsFollowedBack() {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        // user_id 1 is the signed-in member, so this opens one's own page. The same id is the from
        // of the follow checked below.
        ARouter.getInstance().build("/user/personal_page").withInt("user_id", 1).navigation(main)
        assertTrue(waitFor("PersonalPageActivity"))
        val page = AppHarness.current()
        AppHarness.settle(2)
        page.findViewById<View>(R.id.ll_like).performClick()
        assertTrue(waitFor("PersonalPageTopActivity"))
        assertTrue(shows("Great ending"))
        AppHarness.current().onBackPressed()
        assertTrue(AppHarness.settle(10) { AppHarness.current() === page })
        page.findViewById<View>(R.id.ll_fans).performClick()
        assertTrue(waitFor("PersonalPageFansActivity"))
        assertTrue(shows("River"))
        val list = AppHarness.current().findViewById<RecyclerView>(R.id.rv_list)
        // Taps the follow button in the first fan row. The check below expects a follow from
        // member 1 to member 2.
        list.getChildAt(0).findViewById<View>(R.id.tv_focus).performClick()
        assertTrue(AppHarness.settle(10) {
            AppHarness.server.state().getAsJsonArray("follows").any { it.asJsonObject.let { f -> f.get("from").asInt == 1 && f.get("to").asInt == 2 } }
        })
    }

    @Test
    fun meTabOpensTheLikedVideosAndTheTvCastSteps() {
        // preset runs before startTo, so the liked-videos list loads with this like of video 3 by
        // member 1.
        AppHarness.preset { it.state().getAsJsonArray("videoLikes").add(JsonParser.parseString("{\"id\":7,\"memberId\":1,\"vodId\":3}")) }
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        main.findViewById<ViewGroup>(R.id.bvb).getChildAt(3).performClick()
        AppHarness.settle(2)
        main.findViewById<View>(R.id.fl_my_coll).performClick()
        assertTrue(waitFor("VideoLikeActivity"))
        assertTrue(shows("Star Trail"))
        AppHarness.current().onBackPressed()
        assertTrue(AppHarness.settle(10) { AppHarness.current() === main })
        main.findViewById<View>(R.id.tv_tv_cast).performClick()
        assertTrue(waitFor("TVCastStepActivity"))
        assertTrue(AppHarness.current().findViewById<TextView>(R.id.tv_install).text.contains("乐播投屏TV"))
    }

    @Test
    fun ownPageTabsShowTheMembersDynamicsFollowedShowsCollectsAndFilmLists() {
        AppHarness.preset {
            it.state().getAsJsonArray("videoFollows").add(JsonParser.parseString("{\"vodId\":1,\"type\":1}"))
            it.state().getAsJsonArray("videoLikes").add(JsonParser.parseString("{\"id\":7,\"memberId\":1,\"vodId\":2}"))
        }
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        main.findViewById<ViewGroup>(R.id.bvb).getChildAt(3).performClick()
        AppHarness.settle(2)
        main.findViewById<View>(R.id.iv_top).performClick()
        assertTrue(waitFor("PersonalPageActivity"))
        val page = AppHarness.current()
        val tabs = page.findViewById<View>(R.id.indicator)
        val pager = page.findViewById<View>(R.id.viewpager)
        // Pairs each tab title with a row text that is expected on that tab's page.
        for ((tab, row) in listOf("追剧" to "Ocean Deep", "收藏" to "City Lights", "片单" to "Weekend picks", "动态" to "Star Trail: great sci-fi")) {
            // Tab titles may appear only after loading, so the title is awaited before it is
            // looked up again for the tap.
            assertTrue(AppHarness.settle(10) { AppHarness.findText(tabs, tab) != null })
            var title: View = AppHarness.findText(tabs, tab)!!
            while (!title.isClickable) title = title.parent as View
            title.performClick()
            // the page holding the row is the one on screen
            assertTrue(tab, AppHarness.settle(10) {
                AppHarness.findText(pager, row)?.let { v -> generateSequence(v) { it.parent as? View }.first { it.parent === pager }.getGlobalVisibleRect(Rect()) } == true
            })
        }
    }
}
