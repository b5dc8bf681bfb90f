package com.kapu.kpspkp

import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertTrue

/**
 * Logs in through the app's own SMS login, opened from the main screen (the current activity) by the route
 * the app's login gates use ("/user/login": one-key sign-in, unavailable, hands on to the SMS screen): phone
 * number, "send code" (the stand-in holds the code it sent), the code, the agreement box, "login".
 * Returns when the login screen has closed and the app holds the logged-in user.
 */
fun loginThroughApp(mobile: String = "13800000001") {
    val main = AppHarness.current()
    ARouter.getInstance().build("/user/login").navigation(main)
    assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "LoginActivity" })
    val login = AppHarness.current()
    login.findViewById<EditText>(R.id.et_phone).setText(mobile)
    login.findViewById<View>(R.id.tv_send_vcode).performClick()
    val code = { AppHarness.server.state().getAsJsonObject("smsCodes")?.get("$mobile|login") }
    assertTrue(AppHarness.settle(10) { code() != null })
    login.findViewById<EditText>(R.id.et_vcode).setText(code()!!.asString)
    login.findViewById<View>(R.id.fl_agreement).performClick()
    login.findViewById<View>(R.id.tv_login).performClick()
    assertTrue(AppHarness.settle(10) { AppHarness.current() === main && com.lanlatra.basic.bean.User.isLogin() })
}
