/*
 * Checks the followed-shows screen against the harness server. With a follow of video 2 seeded,
 * the list shows City Lights. Tapping the first two bottom-bar items in edit mode then records an
 * unfollow on the server and removes the row.
 */
package com.kapu.kpspkp.user

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonParser
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.widget.BottomMultiFunWidget
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** "My followed shows": the list of followed videos and their multi-delete. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FollowedShowsTest {

    @Test
    fun followedShowsListAndUnfollowAllIsStored() {
        AppHarness.preset { it.state().getAsJsonArray("videoFollows").add(JsonParser.parseString("{\"vodId\":2,\"type\":1}")) }
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        // The user id comes from the logged-in User instance.
        ARouter.getInstance().build("/user/me_follow").withInt("user_id", User.getInstance().id).navigation(main)
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "MeFollowActivity" })
        val list = AppHarness.current()
        assertTrue(AppHarness.settle(10) { AppHarness.findText(list.window.decorView, "City Lights") != null })
        list.findViewById<View>(R.id.tv_edit).performClick()
        val bottom = list.findViewById<BottomMultiFunWidget>(R.id.bottom_widget)
        // Taps the bottom bar's first item, then its second.
        bottom.getItemView(0).performClick()
        bottom.getItemView(1).performClick()
        AppHarness.settle(1)
        // Confirms a dialog only when one is open, so the test passes with or without a confirm
        // step.
        AppHarness.latestDialog()?.let { d -> AppHarness.findText(d.window!!.decorView, "确定")?.performClick() }
        val follows = AppHarness.server.state().getAsJsonArray("videoFollows")
        // The unfollow is stored as a new last record for video 2 with type 2, after the seeded
        // type 1 record.
        assertTrue(AppHarness.settle(10) { follows.last().asJsonObject.let { it.get("vodId").asInt == 2 && it.get("type").asInt == 2 } })
        assertTrue(AppHarness.settle(10) { AppHarness.findText(list.window.decorView, "City Lights") == null })
    }
}
