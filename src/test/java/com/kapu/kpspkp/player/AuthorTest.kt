/*
 * Follows the path from a video's detail screen to its uploader's page and back to one of his
 * videos. The test routes to the video, opens its summary, taps the uploader row found by
 * uploaderRow, and checks the author header, the video list, and the requests made. It then taps a
 * list card and expects the detail screen for that card's video.
 */
package com.kapu.kpspkp.player

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.lanlatra.video.modules.index.MainActivity
import com.lanlatra.video.modules.player.activity.AuthorActivity
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The uploader's page: from a video's summary, the uploader opens with his details and his videos. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AuthorTest {

    /** The uploader row the summary makes tappable. */
    private fun uploaderRow(v: View): View? {
        // Only a visible, clickable ll_up_master counts, so a copy that is hidden or not yet wired
        // up is passed over. The search is depth-first and returns the first match.
        if (v.id == R.id.ll_up_master && v.isShown && v.hasOnClickListeners()) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) uploaderRow(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun theUploaderOpensFromAVideosSummaryWithHisVideos() {
        val main = AppHarness.startTo(MainActivity::class.java)
        // ARouter's /player/detail route with video_id "1" opens the Ocean Deep video directly,
        // skipping the home feed.
        ARouter.getInstance().build("/player/detail").withString("video_id", "1").navigation(main)
        assertTrue(AppHarness.settle(15) { AppHarness.current() is VideoDetailActivity })
        val detail = AppHarness.current()
        // The title must load before the summary can be tapped with any effect.
        assertTrue(AppHarness.settle(15) { AppHarness.findText(detail.window.decorView, "Ocean Deep") != null })
        detail.findViewById<View>(R.id.tv_summary).performClick()
        // The summary opens the section holding the uploader row, and that row may only become
        // clickable after layout.
        assertTrue(AppHarness.settle(10) { uploaderRow(detail.window.decorView) != null })
        uploaderRow(detail.window.decorView)!!.performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.current() is AuthorActivity })
        val author = AppHarness.current()
        // The count label waits on the upman response, then the name is read once.
        assertTrue(AppHarness.settle(10) { author.findViewById<TextView>(R.id.tv_data_conut).text.toString() == "2部剧集" })
        assertEquals("Up Master", author.findViewById<TextView>(R.id.tv_author).text.toString())
        val list = author.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(AppHarness.settle(5) { AppHarness.findText(list, "Star Trail") != null && AppHarness.findText(list, "Ocean Deep") != null })
        // The page needs two requests: one for the uploader and one for his videos.
        assertTrue(AppHarness.server.requests().containsAll(listOf("GET upman", "GET videoupman")))
        // a card opens its video's detail
        var card: View = AppHarness.findText(list, "Star Trail")!!
        // The loop climbs to the card that is a direct child of the list, where the click handler
        // lives.
        while (card.parent !== list) card = card.parent as View
        card.performClick()
        // Star Trail is video 3, so the opened detail's video_id extra must be "3".
        assertTrue(AppHarness.settle(10) { (AppHarness.current() as? VideoDetailActivity)?.intent?.getStringExtra("video_id") == "3" })
    }
}
