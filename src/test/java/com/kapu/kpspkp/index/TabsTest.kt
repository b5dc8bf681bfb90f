/*
 * Exercises the bottom tabs of MainActivity. The tests switch pages by tapping the children of the
 * bvb bar and then check what each page shows and what the server recorded. The message and me
 * tabs need loginThroughApp first, and the message test also grants storage. The message and
 * invite tests follow taps into further screens and identify them by simple class name, because
 * those activity classes are not imported here.
 */
package com.kapu.kpspkp.index

import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.allowStorage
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

    /**
     * The bar's children are tapped by position (1 is the square tab, 2 messages, 3 me), and then
     * two seconds are allowed for the page to load.
     */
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

    @Test
    fun messageTabShowsCountsAndReadingMarksTheMessageReadAndOpensItsDetail() {
        val main = AppHarness.startTo(MainActivity::class.java)
        allowStorage(main)
        loginThroughApp()
        tab(main, 2)
        val root = main.window.decorView
        // The counts line must match exactly, including the double spaces between its parts.
        assertTrue(shows(root, "评论 1  点赞 0  粉丝 0  弹幕 0"))
        assertTrue(shows(root, "New reply"))
        var item = AppHarness.findText(root, "New reply")!!
        // The loop climbs from the text up to the list's direct child, which is the item view
        // whose click handler opens the message.
        while (item.parent !is androidx.recyclerview.widget.RecyclerView) item = item.parent as View
        item.performClick()
        // Entry 1 of the server's notifications is the one tapped. The next check makes sure entry
        // 0 stays unread, so only the tapped message is marked read.
        val read = { AppHarness.server.state().getAsJsonArray("notifications")[1].asJsonObject.get("read").asBoolean }
        assertTrue(AppHarness.settle(10) { read() })
        assertTrue(!AppHarness.server.state().getAsJsonArray("notifications")[0].asJsonObject.get("read").asBoolean)
        // the detail shows the message and the video it links to, which opens the video
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "MessageInfoActivity" })
        val detail = AppHarness.current()
        assertTrue(shows(detail.window.decorView, "Someone replied to you"))
        // The exact request string must appear, not just a prefix.
        assertTrue(AppHarness.server.requests().contains("GET notificationdetail"))
        (AppHarness.findText(detail.window.decorView, "City Lights")!!.parent as View).performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "VideoDetailActivity" })
        // The video_id extra is a string, and "2" is the linked City Lights video.
        assertEquals("2", AppHarness.current().intent.getStringExtra("video_id"))
    }

    @Test
    fun meTabShowsTheLoggedInUser() {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        tab(main, 3)
        // The safe calls cover the me page not being inflated yet, so the wait simply retries.
        val nickname = { main.findViewById<android.widget.TextView>(R.id.tv_nickname)?.text?.toString() }
        assertTrue(AppHarness.settle(10) { nickname() == "Lan" })
        assertTrue(shows(main.window.decorView, "ID号：1"))
    }

    @Test
    fun inviteFromMeTabShowsTheRulesAndOpensTheRecords() {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        tab(main, 3)
        // The invite link only exists once the me page has loaded, so the test waits before
        // clicking it.
        assertTrue(AppHarness.settle(10) { main.findViewById<View>(R.id.tv_invite_friend) != null })
        main.findViewById<View>(R.id.tv_invite_friend).performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "PopularizeActivity" })
        val invite = AppHarness.current()
        val installScore = { invite.findViewById<android.widget.TextView>(R.id.tv_install_score).text.toString() }
        // The install score arrives from the server, so the test waits for it. The look score is
        // then read once, since it is expected to be filled in along with it.
        assertTrue(AppHarness.settle(10) { installScore() == "100" })
        assertEquals("10", invite.findViewById<android.widget.TextView>(R.id.tv_look_score).text.toString())
        assertTrue(AppHarness.settle(10) { AppHarness.server.requests().contains("GET device/invitenumandcode") })
        // the served rule's <yellow> part is shown inside its line
        assertTrue(shows(invite.window.decorView, "Invite a friend: +100 points"))
        // The records link on the invite screen opens the list of invited users.
        invite.findViewById<View>(R.id.tv_invite_record).performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "PopularizeUserListActivity" })
    }
}
