/*
 * Drives the settings screen, opened by route after login, in two tests. The first checks the
 * update check's toast, then logs out through the confirm dialog. It requires the server's
 * sessions map to be empty, User to report no login and MainActivity to be back on top. The second
 * picks an area from the area list and requires the member's areaId to change while nickname and
 * birthday keep their seeded values.
 */
package com.kapu.kpspkp.user

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.lanlatra.basic.bean.User
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/** Settings: the update check shows its result, logout ends the session, and the area picked is saved. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsTest {

    @Test
    fun updateCheckShowsItsResultAndLogoutEndsTheSession() {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        val sessions = AppHarness.server.state().getAsJsonObject("sessions")
        // loginThroughApp leaves exactly one session, and the logout check below requires this
        // same map to be empty.
        assertEquals(1, sessions.size())
        ARouter.getInstance().build("/user/new_me_setting").navigation(main)
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "MeSettingActivity" })
        val settings = AppHarness.current()
        settings.findViewById<View>(R.id.ll_update).performClick()
        assertTrue(AppHarness.settle(10) { ShadowToast.getTextOfLatestToast() == "已是最新版本" })
        // This button logs out here. It asks for confirmation with 确定 before the session ends.
        settings.findViewById<View>(R.id.btn_cancel_account).performClick()
        AppHarness.settle(1)
        AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, "确定")!!.performClick()
        assertTrue(AppHarness.settle(10) { sessions.size() == 0 && !User.isLogin() && AppHarness.current() === main })
    }

    @Test
    fun areaPickedInSettingsIsSavedToTheProfile() {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        ARouter.getInstance().build("/user/new_me_setting").navigation(main)
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "MeSettingActivity" })
        AppHarness.current().findViewById<View>(R.id.ll_area).performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "AreaActivity" })
        val areas = AppHarness.current()
        assertTrue(AppHarness.settle(10) { AppHarness.findText(areas.window.decorView, "Shanghai") != null })
        var row: View = AppHarness.findText(areas.window.decorView, "Shanghai")!!
        // Climbs from the Shanghai label to its nearest clickable ancestor, the row.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        val me = AppHarness.server.state().getAsJsonArray("members")[0].asJsonObject
        // Area 2 is the one picked as Shanghai. The seeded areaId is 1, so a change shows that the
        // pick was saved.
        assertTrue(AppHarness.settle(10) { me.get("areaId").asInt == 2 })
        assertEquals("Lan", me.get("nickname").asString)
        assertEquals("1995-05-20", me.get("birthday").asString)
    }
}
