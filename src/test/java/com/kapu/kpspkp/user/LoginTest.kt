/*
 * Covers sign-in and the loss of a session through the app's own screens. The first test sends an
 * SMS code and reads it from the server's smsCodes map, keyed as number|purpose, then logs in. The
 * second test clears every server session so that the next request takes the app back to login.
 * Progress is judged by the current activity's simple name and by User.isLogin(). Results are
 * judged by the server's JSON state and its request log.
 */
package com.kapu.kpspkp.user

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.lanlatra.basic.bean.User
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** SMS login through the login route (agreement required): the member is stored and the Me tab shows it; an expired session (HTTP 401) returns to login. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LoginTest {

    @Test
    fun smsLoginNeedsTheAgreementThenStoresTheMemberAndMeTabShowsIt() {
        val main = AppHarness.startTo(MainActivity::class.java)
        ARouter.getInstance().build("/user/login").navigation(main)
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "LoginActivity" })
        val login = AppHarness.current()
        login.findViewById<EditText>(R.id.et_phone).setText("13900000009")
        login.findViewById<View>(R.id.tv_send_vcode).performClick()
        // A lambda, so each call reads the server state afresh. The key joins the number and the
        // purpose, here 13900000009|login.
        val code = { AppHarness.server.state().getAsJsonObject("smsCodes")?.get("13900000009|login") }
        assertTrue(AppHarness.settle(10) { code() != null })
        // editing the number while the countdown runs does not offer another code
        login.findViewById<EditText>(R.id.et_phone).setText("1390000000")
        login.findViewById<EditText>(R.id.et_phone).setText("13900000009")
        assertFalse(login.findViewById<View>(R.id.tv_send_vcode).isEnabled)
        login.findViewById<EditText>(R.id.et_vcode).setText(code()!!.asString)
        login.findViewById<View>(R.id.tv_login).performClick()
        AppHarness.settle(1)
        // There is no POST login in the request log yet, because the agreement box was not ticked
        // and the first tap must not reach the server.
        assertFalse(AppHarness.server.requests().any { it.startsWith("POST login") })
        login.findViewById<View>(R.id.fl_agreement).performClick()
        login.findViewById<View>(R.id.tv_login).performClick()
        // Login counts as done when MainActivity is back on top and the User singleton reports a
        // session.
        assertTrue(AppHarness.settle(10) { AppHarness.current() === main && User.isLogin() })
        val member = AppHarness.server.state().getAsJsonArray("members").map { it.asJsonObject }
            .single { it.get("mobile").asString == "13900000009" }
        assertEquals(member.get("id").asInt, User.getInstance().id)
        // Child 3 of the bottom bar is the Me tab here.
        main.findViewById<ViewGroup>(R.id.bvb).getChildAt(3).performClick()
        val nickname = main.findViewById<TextView>(R.id.tv_nickname)
        // For this number the expected default nickname is 用户 followed by 0009, the number's last
        // four digits.
        assertTrue(AppHarness.settle(10) { nickname.text.toString() == "用户0009" })
        assertEquals("ID号：${member.get("id").asInt}", main.findViewById<TextView>(R.id.tv_id_number).text.toString())
    }

    @Test
    fun anExpiredSessionAnsweredWith401ReturnsToLogin() {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        // The session ends on the server.
        AppHarness.server.state().getAsJsonObject("sessions").entrySet().clear()
        // This route's request is expected to be answered with 401 now that the server holds no
        // session, and that answer logs the app out.
        ARouter.getInstance().build("/user/message_notice_setting").navigation(main)
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "LoginActivity" })
        assertFalse(User.isLogin())
    }
}
