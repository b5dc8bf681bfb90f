/*
 * Covers reordering a film list's videos in the edit screen's order dialog, and copying a list's
 * share link. openMyList logs in and opens "Weekend picks" from MeFilmActivity, optionally after
 * granting storage so the main screen loads what sharing needs. dragFirstOntoSecond feeds the
 * order list raw touch events, advancing the main looper between them. The assertions then read
 * the harness server's filmLists and devices arrays.
 */
package com.kapu.kpspkp.user

import android.content.ClipboardManager
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.allowStorage
import com.kapu.kpspkp.loginThroughApp
import com.kapu.kpspkp.shows
import com.kapu.kpspkp.waitFor
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Reordering a film list by dragging in the order dialog; sharing a list copies its link (the main screen has loaded the invite code and share address). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FilmListOrderShareTest {

    /** [allowPermissions]: the person allows the main screen's permission request, after which it loads the invite code and share address. */
    private fun openMyList(allowPermissions: Boolean = false) {
        val main = AppHarness.startTo(MainActivity::class.java)
        if (allowPermissions) {
            // Grants storage on the main screen before login, then settles so the main screen's
            // follow-up loading finishes before navigation.
            allowStorage(main)
            AppHarness.settle(3)
        }
        loginThroughApp()
        ARouter.getInstance().build("/user/me_film").navigation(main)
        assertTrue(waitFor("MeFilmActivity"))
        tapText(AppHarness.current().window.decorView, "Weekend picks")
        assertTrue(waitFor("FilmDetailActivity"))
        assertTrue(shows("Ocean Deep"))
    }

    private fun tapText(root: View, text: String) {
        assertTrue(AppHarness.settle(10) { AppHarness.findText(root, text) != null })
        var v: View = AppHarness.findText(root, text)!!
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        // Settles after each tap, so callers can look for the next dialog or screen straight away.
        AppHarness.settle(1)
    }

    /** Long-presses the first row and moves the finger down onto the lower part of the second, as a person drags. */
    private fun dragFirstOntoSecond(list: RecyclerView) {
        // Uses only the first two laid-out rows; the caller first waits for exactly two children.
        val a = list.getChildAt(0)
        val b = list.getChildAt(1)
        val down = SystemClock.uptimeMillis()
        val x = a.left + a.width / 2f
        // Every event shares the same down time and x, the centre of the first row, in the list's
        // own coordinates.
        fun send(action: Int, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        send(MotionEvent.ACTION_DOWN, a.top + a.height / 2f)
        // Holds the finger still for 800 ms, longer than the platform long-press timeout, so
        // dragging starts before any move.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        val from = a.top + a.height / 2f
        // Aims two thirds down the second row, past its middle, so the rows swap.
        val to = b.top + b.height * 2 / 3f
        for (i in 1..9) {
            // Moves in nine even steps, so that at i = 9 the y equals the target exactly; each
            // step advances the looper 50 ms so the list can react between moves.
            send(MotionEvent.ACTION_MOVE, from + (to - from) * i / 9)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        send(MotionEvent.ACTION_UP, to)
        AppHarness.settle(1)
    }

    @Test
    fun videosDraggedIntoANewOrderAreSavedInThatOrder() {
        openMyList()
        AppHarness.current().findViewById<View>(R.id.iv_film_menu).performClick()
        AppHarness.settle(1)
        tapText(AppHarness.latestDialog()!!.window!!.decorView, "编辑")
        assertTrue(waitFor("CreateFilmListActivity"))
        val edit = AppHarness.current()
        assertTrue(shows("Star Trail"))
        edit.findViewById<View>(R.id.tv_order).performClick()
        AppHarness.settle(1)
        val dialog = AppHarness.latestDialog()!!
        val list = dialog.findViewById<RecyclerView>(R.id.rv_list)
        assertTrue(AppHarness.settle(10) { list.childCount == 2 })
        dragFirstOntoSecond(list)
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        AppHarness.settle(1)
        edit.findViewById<View>(R.id.tv_submit).performClick()
        val film = { AppHarness.server.state().getAsJsonArray("filmLists").map { it.asJsonObject }.single { it.get("id").asInt == 101 } }
        // Trace: the list stored videos 1 then 3; after the drag and saving it holds 3 then 1.
        assertTrue(AppHarness.settle(10) { film().getAsJsonArray("vods").map { it.asJsonObject.get("vodId").asInt } == listOf(3, 1) })
        // Indexes are renumbered from 1 in the new order.
        assertEquals(listOf(1, 2), film().getAsJsonArray("vods").map { it.asJsonObject.get("index").asInt })
    }

    @Test
    fun sharingAListCopiesItsLinkWithTheInviteCode() {
        openMyList(allowPermissions = true)
        val detail = AppHarness.current()
        detail.findViewById<View>(R.id.iv_share).performClick()
        AppHarness.settle(1)
        tapText(AppHarness.latestDialog()!!.window!!.decorView, "复制链接")
        val clip = (detail.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // Example: for a link ending "?i=X7&fid=101" the code is "X7"; substringAfterLast uses the
        // last "?i=".
        val code = clip.substringAfterLast("?i=").substringBefore("&")
        // The link starts with the server's share page address and ends with list id 101.
        assertTrue(clip, clip.startsWith(AppHarness.server.url() + "/share/videolist.html?i=") && clip.endsWith("&fid=101"))
        // The code in the link must match one the server holds for a device.
        assertTrue(code, AppHarness.server.state().getAsJsonArray("devices").any { it.asJsonObject.get("code").asString == code })
        // The app confirms the copy with a toast.
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())
    }
}
