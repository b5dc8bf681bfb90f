package com.kapu.kpspkp.index

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The Square, message and Me tabs, the dynamic feed and the promotion screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TabsTest {

    private fun shows(root: View, text: String) = AppHarness.settle(10) { AppHarness.findText(root, text) != null }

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
    fun messageTabShowsNoticesAndCountsAndTapMarksRead() {
        val main = AppHarness.startTo(MainActivity::class.java)
        tab(main, 2)
        val root = main.window.decorView
        assertTrue(shows(root, "评论 1  点赞 0  粉丝 0  弹幕 0"))
        assertTrue(shows(root, "Welcome"))
        AppHarness.findText(root, "Welcome")!!.performClick()
        val first = AppHarness.server.state().getAsJsonArray("notifications")[0].asJsonObject
        assertTrue(AppHarness.settle(10) { first.get("read").asBoolean })
    }

    @Test
    fun meTabInviteOpensPromotionWithTheServedRules() {
        val main = AppHarness.startTo(MainActivity::class.java)
        tab(main, 3)
        main.findViewById<View>(R.id.tv_invite_friend).performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "PopularizeActivity" })
        val root = AppHarness.current().window.decorView
        assertTrue(shows(root, "Invite a friend: +100 points"))
        assertEquals("100", AppHarness.current().findViewById<android.widget.TextView>(R.id.tv_install_score).text.toString())
        // the main screen registered this device with the stand-in on start
        assertEquals(1, AppHarness.server.state().getAsJsonArray("devices").size())
    }

    @Test
    fun dynamicFeedLikeIsStoredForTheLoggedInMember() {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp(main)
        ARouter.getInstance().build("/index/dynamic").navigation(main)
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "DynamicActivity" })
        val feed = AppHarness.current()
        assertTrue(shows(feed.window.decorView, "Behind the scenes"))
        feed.findViewById<View>(R.id.cb_comment_like).performClick()
        val article = AppHarness.server.state().getAsJsonArray("dynamics")[0].asJsonObject
        assertTrue(AppHarness.settle(10) { article.get("likeStatus").asInt == 1 })
        assertEquals(2, article.get("likeCount").asInt)
    }
}

/** Logs member 1 in through the app's login screen, opened from the Me tab. */
internal fun loginThroughApp(main: MainActivity) {
    main.findViewById<ViewGroup>(R.id.bvb).getChildAt(3).performClick()
    AppHarness.settle(2)
    main.findViewById<View>(R.id.iv_top).performClick()
    assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "LoginActivity" })
    val login = AppHarness.current()
    login.findViewById<EditText>(R.id.et_phone).setText("13800000001")
    login.findViewById<View>(R.id.tv_send_vcode).performClick()
    val codes = { AppHarness.server.state().getAsJsonObject("smsCodes")?.get("13800000001|login") }
    assertTrue(AppHarness.settle(10) { codes() != null })
    login.findViewById<EditText>(R.id.et_vcode).setText(codes()!!.asString)
    login.findViewById<View>(R.id.fl_agreement).performClick()
    login.findViewById<View>(R.id.tv_login).performClick()
    assertTrue(AppHarness.settle(10) { AppHarness.current() === main })
}
