package com.kapu.kpspkp.index

import android.content.pm.PackageManager
import com.kapu.kpspkp.AppHarness
import com.lanlatra.video.modules.index.MainActivity
import com.lanlatra.video.widget.UpdateDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The main screen shell: the update check offers the stand-in's newer version, and the unread count is fetched. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainShellTest {

    @Test
    fun mainScreenChecksForUpdateAndUnreadMessages() {
        AppHarness.preset { it.state().getAsJsonObject("update").addProperty("version", "99.0") }
        val main = AppHarness.startTo(MainActivity::class.java)
        // The app asks for storage on start; the person taps "allow".
        val request = shadowOf(main).lastRequestedPermission!!
        shadowOf(main.application).grantPermissions(*request.requestedPermissions)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        val requests = { AppHarness.server.requests() }
        assertTrue(AppHarness.settle(10) { requests().any { it.startsWith("GET checkupdate") } && requests().any { it.startsWith("GET notification/unread") } })
        assertTrue(AppHarness.settle(5) { AppHarness.latestDialog() is UpdateDialog })
    }
}
