/*
 * Drives video 1's detail screen through three user paths and checks both the screen and the
 * harness server. The paths are the summary page opened from its title, the share sheet's
 * copy-link and poster options, and casting to a TV device whose transport state follows the cast
 * controls. Each test starts from openVideo, which routes from the main screen to
 * VideoDetailActivity. The steps then go through tap and tapInDialog, and every asynchronous
 * result is polled with AppHarness.settle rather than read at once.
 */
package com.kapu.kpspkp.player

import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.waitFor
import com.lanlatra.video.widget.CaseScreenControllerView
import com.yanbo.lib_screen.manager.DeviceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The summary page and the share sheet, opened from the detail tab; casting to a TV from the player. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DetailPagesTest {

    @Test
    fun theSummaryOpensFromTheDetailTab() {
        val detail = openVideo()
        assertTrue(AppHarness.settle(10) { detail.findViewById<View>(R.id.tv_summary)?.isShown == true })
        tap(detail.findViewById(R.id.tv_summary))
        assertTrue(AppHarness.settle(5) { detail.findViewById<View>(R.id.iv_summary_close)?.isShown == true })
        // The summary page is taken as the parent of its close button, so the title and up-master
        // lookups stay inside that page and cannot hit a view with the same id elsewhere in the
        // detail.
        val page = detail.findViewById<View>(R.id.iv_summary_close).parent as View
        assertEquals("Ocean Deep", page.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Up Master", page.findViewById<TextView>(R.id.tv_up_master).text.toString())
    }

    @Test
    fun shareCopiesTheVideoLinkAndMakesAPoster() {
        val detail = openVideo()
        assertTrue(AppHarness.settle(10) { detail.findViewById<View>(R.id.fl_share)?.isShown == true })
        tap(detail.findViewById(R.id.fl_share))
        tapInDialog("复制链接")
        val clip = (detail.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        // The first item of the primary clip must be exactly this share address; a missing clip or
        // item compares as null and fails.
        assertEquals("http://127.0.0.1/share", clip?.getItemAt(0)?.text?.toString())
        // "生成海报" blurs the page under the poster page, which draws the video's poster; coming back lifts the blur
        val layers = (detail.window.decorView as ViewGroup).childCount
        tap(detail.findViewById(R.id.fl_share))
        tapInDialog("生成海报")
        assertTrue(waitFor("NewShareActivity"))
        val page = AppHarness.current()
        assertTrue(AppHarness.settle(10) { page.findViewById<ImageView>(R.id.iv_screenshots).drawable is BitmapDrawable })
        assertEquals(layers + 1, (detail.window.decorView as ViewGroup).childCount)
        page.onBackPressed()
        // The poster page's result code and intent are handed back to the detail through its
        // shadow, as the system does on return; the decor count is checked only after that result
        // arrives.
        shadowOf(detail).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertEquals(layers, (detail.window.decorView as ViewGroup).childCount)
    }

    @Test
    fun castingHandsTheVideoToTheTvWhichPlaysAndPauses() {
        val detail = openVideo()
        val player = videoView(detail.window.decorView)!!
        // Casting is tried only once local playback is running, so the assertion below can show
        // that the local player stops.
        assertTrue(AppHarness.settle(15) { player.isPlaying })
        detail.findViewById<View>(R.id.iv_case_screen2).performClick()
        tapInDialog("Living Room TV")
        // The device picked in the dialog becomes currClingDevice; its transport state and URL are
        // what the TV side is judged by.
        val tv = DeviceManager.getInstance().currClingDevice
        assertTrue(AppHarness.settle(5) { tv.transportState == "PLAYING" })
        assertTrue(tv.url.endsWith("/media/1/1.m3u8"))
        assertFalse(player.isPlaying)
        // the cast controls over the player pause and play the TV
        val play = find(detail.window.decorView, CaseScreenControllerView::class.java)!!.findViewById<View>(R.id.iv_play_hor)
        // The play button is selected while the TV plays; each tap toggles the TV between PAUSED
        // and PLAYING and the selection with it.
        assertTrue(AppHarness.settle(2) { play.isSelected })
        tap(play)
        assertTrue(AppHarness.settle(5) { tv.transportState == "PAUSED" && !play.isSelected })
        tap(play)
        assertTrue(AppHarness.settle(5) { tv.transportState == "PLAYING" })
    }
}
