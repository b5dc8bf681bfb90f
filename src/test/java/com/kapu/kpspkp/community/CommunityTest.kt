/*
 * Drives the community screens end to end under Robolectric. Each test starts MainActivity, logs
 * in through the UI, and moves on by taps or ARouter paths. It then acts on views and dialogs and
 * polls AppHarness.server's JSON state until the matching table changes. Helpers find a view by
 * its visible text, climb to its RecyclerView row, and read rows or likedBy lists from server
 * tables. AppHarness.settle with a predicate is the wait used throughout, and a settle(1) comes
 * between a tap and any read of latestDialog().
 */
package com.kapu.kpspkp.community

import com.kapu.kpspkp.shows
import com.kapu.kpspkp.waitFor
import android.app.Activity
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Square recommendations and the community: detail with follow/like/report, circles and topics, creators. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CommunityTest {

    /**
     * Asserts the text is on screen before clicking, so a missing label fails with the text as its
     * message rather than a NullPointerException from the !!. The view clicked is the matched text
     * view itself, not a clickable parent.
     */
    private fun tapText(text: String) {
        assertTrue(text, shows(text))
        AppHarness.findText(AppHarness.current().window.decorView, text)!!.performClick()
    }

    /** The list item that shows [text]. */
    private fun item(text: String): View {
        assertTrue(text, shows(text))
        var v: View = AppHarness.findText(AppHarness.current().window.decorView, text)!!
        // Climbs parents until reaching the direct child of a RecyclerView, which is the row whose
        // own views and click the tests use. Text outside any RecyclerView ends in a
        // ClassCastException once the walk reaches the window root, which is not a View.
        while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
        return v
    }

    private fun tapItem(text: String) = item(text).performClick()

    /**
     * Looks up a server-side row by its id; first throws NoSuchElementException when no row of
     * [table] has that id.
     */
    private fun row(table: String, id: Int): JsonObject =
        AppHarness.server.state().getAsJsonArray(table).map { it.asJsonObject }.first { it.get("id").asInt == id }

    /**
     * Member 1 is treated as the signed-in user throughout, as the follows check with from 1 also
     * assumes; true when that id is in the row's likedBy array.
     */
    private fun likedByMe(table: String, id: Int) = row(table, id).getAsJsonArray("likedBy").any { it.asInt == 1 }

    /**
     * MainActivity is started before logging in through the UI; the returned activity is the
     * context later ARouter navigations use.
     */
    private fun openLoggedIn(): Activity {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        return main
    }

    /**
     * Opens the square's recommendation, follows (a follows row from 1 to 2 is expected), taps
     * like, and reports through the overflow menu.
     */
    @Test
    fun recommendationDetailFollowsLikesAndReports() {
        val main = openLoggedIn()
        // Second child of the bottom bar R.id.bvb; after it, the recommendation's reason text must
        // be on screen.
        main.findViewById<android.view.ViewGroup>(R.id.bvb).getChildAt(1).performClick()
        tapText("推荐理由：City Lights is a warm city story")
        assertTrue(waitFor("SquareRecommendVideoDetailActivity"))
        assertTrue(shows("Agree, lovely film"))
        // Captured once, so the buttons below are looked up on the detail screen even while a
        // dialog is on top.
        val detail = AppHarness.current()
        detail.findViewById<View>(R.id.tv_focus).performClick()
        val follows = AppHarness.server.state().getAsJsonArray("follows")
        // Waits up to settle(10) for a follow edge from member 1 to member 2.
        assertTrue(AppHarness.settle(10) { follows.any { it.asJsonObject.get("from").asInt == 1 && it.asJsonObject.get("to").asInt == 2 } })
        detail.findViewById<View>(R.id.cb_like).performClick()
        // Passes once member 1 is absent from recommend 1's likedBy, which is the state the tap on
        // cb_like is expected to leave.
        assertTrue(AppHarness.settle(10) { !likedByMe("recommends", 1) })
        detail.findViewById<View>(R.id.iv_multi_menu).performClick()
        AppHarness.settle(1)
        // Picks the report reason in the dialog opened by the overflow menu. The report row is
        // matched only by containing "recommend" somewhere in its JSON.
        AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, "相似内容太多")!!.performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.server.state().getAsJsonArray("reports").any { it.toString().contains("recommend") } })
    }

    @Test
    fun circlePageOpensOwnTopicWhichCanBeDeleted() {
        val main = openLoggedIn()
        ARouter.getInstance().build("/community/moments_list").navigation(main)
        assertTrue(waitFor("MomentsListActivity"))
        tapItem("Movies")
        assertTrue(waitFor("MomentsDetailsActivity"))
        tapItem("Rainy day films")
        assertTrue(waitFor("TopicDetailActivity"))
        assertTrue(shows("What do you watch when it rains?"))
        // R.id.ib_delect opens a confirmation dialog; the deletion reaches the server only after
        // "删除话题" is tapped in it.
        AppHarness.current().findViewById<View>(R.id.ib_delect).performClick()
        AppHarness.settle(1)
        AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, "删除话题")!!.performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.server.state().getAsJsonArray("topics").none { it.asJsonObject.get("id").asInt == 2 } })
        // Checks only that exactly one topicComments row remains after the topic is gone.
        assertTrue(AppHarness.server.state().getAsJsonArray("topicComments").size() == 1)
    }

    /**
     * One settle step comes between the opening tap and reading latestDialog(), then [text] in
     * that dialog is clicked.
     */
    private fun tapInDialog(text: String) {
        AppHarness.settle(1)
        AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, text)!!.performClick()
    }

    /**
     * True once no view of the current activity shows [text], polling for up to settle(10).
     */
    private fun gone(text: String) = AppHarness.settle(10) { AppHarness.findText(AppHarness.current().window.decorView, text) == null }

    /** What is hidden stays hidden on the device for the rest of the run: no other test of this class lists River's topics or comments. */
    @Test
    fun topicCommentsArePostedAndOwnDeletedTopicsAndAuthorsHidden() {
        // Seeds a second topic by member 2 in zone "1" before the app starts. After "不感兴趣" removes
        // that member's other topic, the feed still lists this one.
        AppHarness.preset { it.state().getAsJsonArray("topics").add(JsonParser.parseString("{\"id\":3,\"zoneId\":\"1\",\"memberId\":2," +
            "\"title\":\"Night bus films\",\"content\":\"For late rides\",\"pictures\":[],\"isSelected\":0,\"createdAt\":1796003600,\"likedBy\":[]}")) }
        val main = openLoggedIn()
        ARouter.getInstance().build("/community/moments_list").navigation(main)
        assertTrue(waitFor("MomentsListActivity"))
        tapItem("Movies")
        assertTrue(waitFor("MomentsDetailsActivity"))
        val circle = AppHarness.current()
        tapItem("Best film this year?")
        assertTrue(waitFor("TopicDetailActivity"))
        val topic = AppHarness.current()
        assertTrue(shows("Star Trail for me"))
        // This tap opens a write dialog with its own EditText and submit button, which the next
        // lines fill and press.
        topic.findViewById<View>(R.id.et_search).performClick()
        AppHarness.settle(1)
        val write = AppHarness.latestDialog()!!
        write.findViewById<EditText>(R.id.et_comment).setText("Ocean Deep, easily")
        write.findViewById<View>(R.id.tv_submit).performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.server.state().getAsJsonArray("topicComments").any { it.asJsonObject.get("content").asString == "Ocean Deep, easily" } })
        assertTrue(shows("Ocean Deep, easily"))
        // Deletes comment 1 from its own row; both the server row and the on-screen text must
        // disappear.
        item("Star Trail for me").findViewById<View>(R.id.tv_del_comment).performClick()
        tapInDialog("删除评论")
        assertTrue(AppHarness.settle(10) { AppHarness.server.state().getAsJsonArray("topicComments").none { it.asJsonObject.get("id").asInt == 1 } })
        assertTrue(gone("Star Trail for me"))
        // not interested in this topic: it leaves the circle's feed, River's other topic stays; then River is blocked from the feed
        topic.findViewById<View>(R.id.iv_report).performClick()
        tapInDialog("不感兴趣")
        // The topic screen closes itself after the choice, but its result still has to reach the
        // circle.
        assertTrue(AppHarness.settle(5) { topic.isFinishing })
        // Robolectric does not route results between activities by itself, so the topic's result
        // code and intent are handed to the circle by hand.
        shadowOf(circle).receiveResult(topic.intent, shadowOf(topic).resultCode, shadowOf(topic).resultIntent)
        // A lambda, so each settle poll fetches the page afresh instead of holding a view captured
        // before the list reloads.
        val feed = { circle.findViewById<android.view.ViewGroup>(R.id.viewpager).getChildAt(0) } // "全部", the page on screen
        // Both conditions are checked on the same page: the dismissed topic is gone and member 2's
        // other topic is kept.
        assertTrue(AppHarness.settle(10) { AppHarness.findText(feed(), "Best film this year?") == null && AppHarness.findText(feed(), "Night bus films") != null })
        item("Night bus films").findViewById<View>(R.id.iv_report).performClick()
        // Blocking the author removes their remaining topic, while "Rainy day films" stays listed.
        tapInDialog("屏蔽此人")
        assertTrue(gone("Night bus films"))
        assertTrue(shows("Rainy day films"))
    }

    @Test
    fun recommendedCreatorsAreFollowedTogether() {
        val main = openLoggedIn()
        ARouter.getInstance().build("/community/recommend_up_master").navigation(main)
        assertTrue(waitFor("RecommendUpMasterActivity"))
        assertTrue(shows("Cine Critic"))
        val screen = AppHarness.current()
        screen.findViewById<View>(R.id.tv_select_all).performClick()
        screen.findViewById<View>(R.id.tv_attention).performClick()
        // Creators 7 and 8 must both carry member 1 in likedBy.
        assertTrue(AppHarness.settle(10) { likedByMe("upmen", 7) && likedByMe("upmen", 8) })
        assertTrue(AppHarness.settle(5) { screen.isFinishing })
    }

    @Test
    fun creatorProfileLoadsWithoutUnfollowingFollowsUnfollowsAndListsArticles() {
        val main = openLoggedIn()
        // Makes member 1 already follow the first upmen row, taken here as creator 7 opened below,
        // by editing server state directly after login.
        AppHarness.server.state().getAsJsonArray("upmen")[0].asJsonObject.getAsJsonArray("likedBy").add(1)
        ARouter.getInstance().build("/community/upmam_detail").withInt("umman_id", 7).navigation(main)
        assertTrue(waitFor("UpMasterDetailActivity"))
        assertTrue(shows("Up Master"))
        // Opening the profile must show the followed state and leave likedBy untouched, which is
        // the "without unfollowing" part of the test name.
        assertTrue(shows("已关注"))
        assertTrue(likedByMe("upmen", 7))
        // Unfollowing asks for confirmation through a dialog with the R.string.confirm button;
        // following again below needs no dialog.
        AppHarness.current().findViewById<View>(R.id.ib_follow).performClick()
        AppHarness.settle(1)
        AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, main.getString(R.string.confirm))!!.performClick()
        assertTrue(AppHarness.settle(10) { !likedByMe("upmen", 7) })
        assertTrue(shows("+关注"))
        AppHarness.current().findViewById<View>(R.id.ib_follow).performClick()
        assertTrue(AppHarness.settle(10) { likedByMe("upmen", 7) })
        // the creator's articles: like one, open it
        item("Behind the scenes").findViewById<View>(R.id.cb_like).performClick()
        // The like is checked on the first dynamics row's likeStatus, which the tap must set to 1.
        assertTrue(AppHarness.settle(10) { AppHarness.server.state().getAsJsonArray("dynamics")[0].asJsonObject.get("likeStatus").asInt == 1 })
        // Tapping the article row itself, not its like box, opens the article detail.
        item("Behind the scenes").performClick()
        assertTrue(waitFor("ArticleDetailActivity"))
    }
}
