/*
 * Checks that a copied invitation is checked with the server and then wiped from the clipboard
 * only when the server accepts it. The private focus helper gives a screen's window the focus,
 * which is what sets off the clipboard check. The test runs the flow twice on
 * VideoHistoryActivity: first with the room1 invitation, which is cleared, then with room9, which
 * stays on the clipboard.
 */
package com.kapu.kpspkp.common

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.waitFor
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Gives the window of [a] the focus, as the system does when the person comes back to the app (the host's controller doesn't). */
private fun focus(a: Activity) {
    // getViewRootImpl and ViewRootImpl.windowFocusChanged are hidden platform methods, so both are
    // reached through reflection.
    val root = View::class.java.getMethod("getViewRootImpl").invoke(a.window.decorView)
    // Passing true reports that the window has gained the focus.
    root.javaClass.getMethod("windowFocusChanged", Boolean::class.javaPrimitiveType).invoke(root, true)
}

/** A copied invitation naming the app is checked when a screen comes up; a valid one is cleared from the clipboard. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ClipboardInviteTest {

    @Test
    fun aCopiedRoomInvitationIsCheckedAndCleared() {
        val main = AppHarness.startTo(MainActivity::class.java)
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "Kapu 邀请你一起看 room1"))
        main.findViewById<View>(R.id.iv_history).performClick()
        assertTrue(waitFor("VideoHistoryActivity"))
        focus(AppHarness.current())
        // Each check reaches the server as a request starting with "GET videochatroom/checkcode".
        assertTrue(AppHarness.settle(10) { AppHarness.server.requests().any { it.startsWith("GET videochatroom/checkcode") } })
        // A wiped clip may read as null or as empty text, so both count as cleared.
        assertTrue(AppHarness.settle(10) { clipboard.primaryClip?.getItemAt(0)?.text.isNullOrEmpty() })
        AppHarness.current().onBackPressed()
        // The main screen gets a moment to come back before the next clip is set.
        AppHarness.settle(1)
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "Kapu 邀请你一起看 room9"))
        main.findViewById<View>(R.id.iv_history).performClick()
        assertTrue(waitFor("VideoHistoryActivity"))
        focus(AppHarness.current())
        // A count of exactly two means the second screen checked room9 once, on top of the room1
        // check.
        assertTrue(AppHarness.settle(10) { AppHarness.server.requests().count { it.startsWith("GET videochatroom/checkcode") } == 2 })
        // The pause lets any clearing finish before the clip is read, and room9 must still be
        // there.
        AppHarness.settle(1)
        assertEquals("Kapu 邀请你一起看 room9", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
