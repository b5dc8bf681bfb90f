package com.kapu.kpspkp.user

import android.view.ViewGroup
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.lanlatra.basic.bean.User
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Session expiry: once the server forgets the session, the next authenticated request (HTTP 401) returns to login. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SessionExpiryTest {

    @Test
    fun http401ClearsTheUserAndOpensTheLoginScreen() {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        synchronized(AppHarness.server) { AppHarness.server.state().getAsJsonObject("sessions").entrySet().clear() }
        val before = AppHarness.server.requests().size
        main.findViewById<ViewGroup>(R.id.bvb).getChildAt(3).performClick()
        val ok = AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "OneKeyLoginActivity" }
        println("REQS " + AppHarness.server.requests().drop(before))
        assertTrue(ok)
        assertTrue(!User.isLogin())
    }
}
