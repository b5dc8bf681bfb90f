/*
 * Exercises the message centre, opened from MainActivity after login through openCentre, which
 * both tests call first. One test enters the comment list, deletes through the edit bar, and
 * checks both the server's memberMessages array and the screen. The other test flips the
 * like-notice switch and checks the member's disturb object on the server.
 */
package com.kapu.kpspkp.user

import com.kapu.kpspkp.shows
import com.kapu.kpspkp.waitFor
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.lanlatra.basic.widget.BottomMultiFunWidget
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The message centre: a message list with multi-delete, and the notification settings. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MessagesTest {

    private fun openCentre() {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        ARouter.getInstance().build("/user/message_center").navigation(main)
        assertTrue(waitFor("MessageCenterActivity"))
    }

    @Test
    fun commentMessagesShowAndTheirDeleteIsStored() {
        openCentre()
        AppHarness.current().findViewById<View>(R.id.ll_comment).performClick()
        assertTrue(waitFor("MessageCommentActivity"))
        assertTrue(shows("River"))
        val list = AppHarness.current()
        list.findViewById<View>(R.id.tv_edit).performClick()
        val bottom = list.findViewById<BottomMultiFunWidget>(R.id.bottom_widget)
        // Taps the first two items of the bottom edit bar. The checks below expect message 1 to be
        // gone from the server and message 2 to be kept.
        bottom.getItemView(0).performClick()
        bottom.getItemView(1).performClick()
        val messages = AppHarness.server.state().getAsJsonArray("memberMessages")
        assertTrue(AppHarness.settle(10) { messages.none { it.asJsonObject.get("id").asInt == 1 } })
        assertTrue(messages.any { it.asJsonObject.get("id").asInt == 2 })
        assertTrue(AppHarness.settle(10) { AppHarness.findText(list.window.decorView, "River") == null })
    }

    @Test
    fun turningOffLikeNoticesIsStored() {
        openCentre()
        AppHarness.current().findViewById<View>(R.id.iv_setting).performClick()
        assertTrue(waitFor("MessageNoticeActivity"))
        val member = AppHarness.server.state().getAsJsonArray("members")[0].asJsonObject
        // The switch is tapped only after the member's disturb settings exist on the server and
        // one more settle step has passed. Afterwards, disturbLike 1 is the stored value for like
        // notices turned off.
        assertTrue(AppHarness.settle(10) { member.has("disturb") })
        AppHarness.settle(1)
        AppHarness.current().findViewById<View>(R.id.sb_like).performClick()
        assertTrue(AppHarness.settle(10) { member.getAsJsonObject("disturb").get("disturbLike").asInt == 1 })
    }
}
