/*
 * Marks video 4 as a web source through preset, opens its detail by route and follows it into
 * VideoWebBrowserActivity, where episode pages load from the server as /play/4/n.html. The test
 * switches the line in the episode dialog and picks episode 3. It then closes the player and hands
 * its result back to the detail screen by hand. Finally it checks the detail's current line and
 * selected episode, and that the detail's own player is not playing.
 */
package com.kapu.kpspkp.web

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.player.tapInDialog
import com.kapu.kpspkp.player.videoView
import com.lanlatra.modules.webbrowser.ui.VideoWebBrowserActivity
import com.lanlatra.video.modules.index.MainActivity
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Recurses up the parent chain. A null view, or a parent that is not a View, gives false.
 */
private fun selected(v: View?): Boolean = v != null && (v.isSelected || selected(v.parent as? View))

/** A web-source series (video 4 marked isParse 1: its episodes are pages of the stand-in) plays in the web player. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WebPlayerTest {

    @Test
    fun webEpisodeOpensInTheWebPlayerAndThePickedEpisodeComesBackToTheDetail() {
        AppHarness.preset { s -> s.state().getAsJsonArray("videos").map { it.asJsonObject }.first { it.get("id").asInt == 4 }.addProperty("isParse", 1) }
        // opened by its route as the feed does; its first episode goes straight to the web player
        ARouter.getInstance().build("/player/detail").withString("video_id", "4").navigation(AppHarness.startTo(MainActivity::class.java))
        assertTrue(AppHarness.settle(15) { AppHarness.current() is VideoWebBrowserActivity })
        val web = AppHarness.current() as VideoWebBrowserActivity
        // A lambda, so each call reads the shadow's latest loaded URL.
        val page = { shadowOf(web.webView).lastLoadedUrl }
        assertEquals(AppHarness.server.url() + "/play/4/1.html", page())
        // its episode dialog: the line label opens the line dialog, the line picked shows on return; then an episode
        web.findViewById<View>(R.id.fl_anthology).performClick()
        val line = { AppHarness.latestDialog()?.findViewById<TextView>(R.id.tv_line)?.text?.toString() }
        assertTrue(AppHarness.settle(5) { line()?.endsWith("线路1") == true })
        AppHarness.latestDialog()!!.findViewById<View>(R.id.tv_line).performClick()
        // The line dialog lists two lines. Index 1, the second one, is picked and should show as
        // 线路2.
        assertTrue(AppHarness.settle(5) { AppHarness.latestDialog()?.findViewById<RecyclerView>(R.id.rv_line)?.childCount == 2 })
        AppHarness.latestDialog()!!.findViewById<RecyclerView>(R.id.rv_line).getChildAt(1).performClick()
        assertTrue(AppHarness.settle(5) { line()?.endsWith("线路2") == true })
        tapInDialog("第3集")
        assertEquals(AppHarness.server.url() + "/play/4/3.html", page())
        web.findViewById<View>(R.id.ib_close).performClick()
        assertTrue(AppHarness.settle(5) { AppHarness.current() is VideoDetailActivity })
        val detail = AppHarness.current()
        // Robolectric does not deliver a finished activity's result on its own, so the web
        // player's result code and intent are passed to the detail's onActivityResult through its
        // shadow.
        shadowOf(detail).receiveResult(web.intent, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        // getCurrentLine 1 matches the second line picked above, 线路2.
        assertTrue(AppHarness.settle(5) { (detail as VideoDetailActivity).videoDetail?.getCurrentLine() == 1 && selected(AppHarness.findText(detail.window.decorView, "第3集")) })
        assertFalse(videoView(detail.window.decorView)!!.isPlaying)
    }
}
