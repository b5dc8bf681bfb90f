/*
 * Robolectric tests that drive MainActivity through AppHarness. In each test, preset edits the
 * server's JSON state before the screen starts, startTo launches the activity, and settle(seconds)
 * { condition } keeps the app running until the condition holds or the time runs out, returning
 * whether it held. The tests cover three cases: the start-up update and unread checks once storage
 * is granted, opening a tab by route extra with a double back to exit, and a forced update sheet
 * that stays open. Server effects are read back through server.requests() and server.state().
 */
package com.kapu.kpspkp.index

import android.content.pm.PackageManager
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.lanlatra.video.modules.index.MainActivity
import com.lanlatra.video.widget.UpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.experimental.LazyApplication

/** The main screen shell: the update check offers the stand-in's newer version, and the unread count is fetched. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainShellTest {

    @Test
    fun mainScreenChecksForUpdateAndUnreadMessages() {
        // The edit happens before startTo, so the first update response already carries version
        // 99.0. That value is high enough that the test expects an UpdateDialog to be offered.
        AppHarness.preset { it.state().getAsJsonObject("update").addProperty("version", "99.0") }
        val main = AppHarness.startTo(MainActivity::class.java)
        // The app asks for storage on start; the person taps "allow".
        val request = shadowOf(main).lastRequestedPermission!!
        // The permission is granted on the application shadow before the result is delivered, so
        // any later permission check by the app also sees it as granted. Robolectric does not send
        // onRequestPermissionsResult on its own, so the test calls it with an all-granted array
        // sized to the request.
        shadowOf(main.application).grantPermissions(*request.requestedPermissions)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        val requests = { AppHarness.server.requests() }
        // Both requests must be made within the same 10 seconds. Each recorded request is a
        // "METHOD path" string, matched here by prefix.
        assertTrue(AppHarness.settle(10) { requests().any { it.startsWith("GET checkupdate") } && requests().any { it.startsWith("GET notification/unread") } })
        // The dialog is checked only after the requests are seen, because the update check has to
        // answer before the sheet can appear.
        assertTrue(AppHarness.settle(5) { AppHarness.latestDialog() is UpdateDialog })
    }

    @Test
    fun indexExtraOpensThatTabAndBackTwiceExits() {
        val main = AppHarness.startTo(MainActivity::class.java)
        // Routing to /index/main with index 2 starts a second MainActivity on top of the first one
        // rather than reusing it. The next line waits for that second instance to become current.
        ARouter.getInstance().build("/index/main").withInt("index", 2).navigation(main)
        assertTrue(AppHarness.settle(10) { AppHarness.current() !== main })
        val second = AppHarness.current() as MainActivity
        // Index 2 is the third page of the pager, so the extra picked the tab by its zero-based
        // position.
        assertEquals(2, second.findViewById<ViewPager2>(R.id.viewpager).currentItem)
        // Back ends in the platform's finish(), where the app keeps its exit check (Robolectric's onBackPressed skips it).
        second.finish()
        // The first finish() only warns: the activity stays alive and the toast checked next is
        // shown.
        assertFalse(second.isFinishing)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次将退出"))
        // A second finish() made right after the warning closes the screen for real.
        second.finish()
        assertTrue(second.isFinishing)
    }

    @Test
    fun forcedUpdateKeepsTheSheetOpen() {
        // Both fields go on the same update object, so the response says the newer version is
        // forced.
        AppHarness.preset {
            it.state().getAsJsonObject("update").addProperty("version", "99.0")
            it.state().getAsJsonObject("update").addProperty("isForce", true)
        }
        val main = AppHarness.startTo(MainActivity::class.java)
        // Asked for storage unless an earlier run of this process already allowed it.
        shadowOf(main).lastRequestedPermission?.let { request ->
            shadowOf(main.application).grantPermissions(*request.requestedPermissions)
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        assertTrue(AppHarness.settle(10) { AppHarness.latestDialog() is UpdateDialog })
        val sheet = AppHarness.latestDialog()!!
        // A forced update hides the close button, which leaves no control on the sheet that can
        // dismiss it.
        assertEquals(android.view.View.GONE, sheet.findViewById<android.view.View>(R.id.ib_close_new).visibility)
        sheet.onBackPressed()
        // One second gives any dismissal time to take effect before the sheet is checked to still
        // be showing.
        AppHarness.settle(1)
        assertTrue(sheet.isShowing)
    }
}
