package com.kapu.kpspkp

import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonPrimitive
import com.lanlatra.basic.config.ApiUrlConfig
import com.lanlatra.video.modules.index.MainActivity
import com.lanlatra.video.modules.index.fragment.MeFragment
import com.lanlatra.video.modules.index.fragment.UserCenterFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The init chain's remote config load: review mode (config "androidTrailer", read as isNotice) switches the Me tab. The config loads once per JVM, so every test here runs in review mode. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ConfigLoadTest {

    @Before
    fun reviewMode() = AppHarness.preset { it.state().getAsJsonObject("config").addProperty("androidTrailer", true) }

    @Test
    fun reviewModeFromTheServedConfigSwitchesTheMeTab() {
        val main = AppHarness.startTo(MainActivity::class.java)
        assertTrue(AppHarness.settle(10) { main.supportFragmentManager.fragments.any { it is UserCenterFragment } })
        assertTrue(main.supportFragmentManager.fragments.none { it is MeFragment && it.isVisible })
    }

    /** Opens "my reviews" from the review-mode Me tab, logged in. */
    private fun openMyReviews() {
        val main = AppHarness.startTo(MainActivity::class.java)
        ApiUrlConfig.useBackupDomain = false // review mode's backup domain: the stand-in serves in its place
        loginThroughApp()
        val bar = main.findViewById<ViewGroup>(R.id.bvb)
        bar.getChildAt(bar.childCount - 1).performClick()
        assertTrue(AppHarness.settle(10) { main.findViewById<View>(R.id.fl_my_comment)?.isShown == true })
        main.findViewById<View>(R.id.fl_my_comment).performClick()
        assertTrue(waitFor("VideoCommentProfileActivity"))
    }

    @Test
    fun myReviewsFromTheReviewModeMeTabAreListedAndLiked() {
        openMyReviews()
        // member 1's seeded review of "City Lights"
        assertTrue(shows("Nice city story") && shows("City Lights") && shows("我的影评 1"))
        AppHarness.current().findViewById<View>(R.id.cb_comment_like).performClick()
        val likedBy = { AppHarness.server.state().getAsJsonArray("comments")[0].asJsonObject.getAsJsonArray("likedBy") }
        assertTrue(AppHarness.settle(10) { likedBy().contains(JsonPrimitive(1)) })
        // its video opens on the review-mode detail page
        AppHarness.current().findViewById<View>(R.id.bg_video).performClick()
        assertTrue(waitFor("VideoDetailsCheck2Activity"))
    }

    @Test
    fun aReviewOpensItsReplyThreadWhereAReplyIsSent() {
        openMyReviews()
        assertTrue(shows("Nice city story"))
        var item = AppHarness.findText(AppHarness.current().window.decorView, "Nice city story")!!
        while (item.parent !is androidx.recyclerview.widget.RecyclerView) item = item.parent as View
        item.performClick()
        assertTrue(waitFor("VideoSubCommentListActivity"))
        // the review's seeded reply is listed, and a new one is sent to the review
        assertTrue(shows("Agreed"))
        val thread = AppHarness.current()
        thread.findViewById<android.widget.EditText>(R.id.et_input).setText("Me too")
        thread.findViewById<View>(R.id.tv_send).performClick()
        val replies = { AppHarness.server.state().getAsJsonArray("commentReplies").map { it.asJsonObject } }
        assertTrue(AppHarness.settle(10) { replies().any { it["content"].asString == "Me too" && it["commentId"].asInt == 1 } })
    }
}
