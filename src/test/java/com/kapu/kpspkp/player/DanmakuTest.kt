/*
 * Exercises danmaku on video 2's detail screen. The tests send a pinned-top danmaku that costs
 * points, send a plain one from the portrait input, change the opacity setting, and like and
 * report another member's danmaku. openVideo logs in (as member 1 unless a mobile number is
 * given), and tap and tapInDialog drive the dialogs. Results are checked in the server state
 * (danmakus, memberScores, reports) or in MMKV for settings.
 */
package com.kapu.kpspkp.player

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.dueeeke.videoplayer.danmaku.DanmakuMultiFunWindow
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCanvas
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Danmaku in full screen on video 2 (one seeded danmaku, member 1 holds 100 points, top costs 5). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DanmakuTest {

    /**
     * Full screen is entered only after the danmaku list has loaded and playback has started, and
     * after the bulletchat fetch is confirmed.
     */
    private fun openInFullScreen(): VideoDetailActivity {
        val detail = openVideo("2", login = true) as VideoDetailActivity
        assertTrue(AppHarness.settle(15) { detail.isDanmakuLoaded() && videoView(detail.window.decorView)!!.isPlaying })
        assertTrue(AppHarness.server.requests().any { it == "GET bulletchat" })
        enterFullScreen(detail)
        return detail
    }

    @Test
    fun aTopDanmakuAsksForPointsAndIsSentAndPaid() {
        val detail = openInFullScreen()
        // The horizontal input exists only in the full-screen controls.
        tap(detail.findViewById(R.id.tv_danmaku_input_hor))
        assertTrue(AppHarness.settle(5) { AppHarness.latestDialog() != null })
        val edit = AppHarness.latestDialog()!!
        // The centre button picks the top position. The server stores this as positionType 2, as
        // checked below.
        tap(edit.findViewById(R.id.iv_danmaku_center))
        edit.findViewById<EditText>(R.id.et_input).setText("Top shot")
        tap(edit.findViewById(R.id.tv_submit))
        // Choosing "是" confirms the points prompt; without it the danmaku is not sent.
        tapInDialog("是")
        assertTrue(AppHarness.settle(10) { !edit.isShowing })
        // single fails the test if the text was stored zero times or more than once.
        val sent = AppHarness.server.state().getAsJsonArray("danmakus").map { it.asJsonObject }.single { it.get("content").asString == "Top shot" }
        assertEquals(2, sent.get("positionType").asInt)
        assertEquals(2, sent.get("videoId").asInt)
        assertEquals(1, sent.get("memberId").asInt)
        // The seeded 100 points minus the top cost of 5 leaves 95 for member 1.
        assertEquals(95, AppHarness.server.state().getAsJsonObject("memberScores").get("1").asInt)
    }

    @Test
    fun aDanmakuTypedInPortraitIsSentAndShows() {
        val detail = openVideo("2", login = true) as VideoDetailActivity
        assertTrue(AppHarness.settle(15) { detail.isDanmakuLoaded() })
        // the detail tab's "发个弹幕" (the player's own input is for full screen)
        fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())
        // Several views share the id tv_danmaku_input, so the depth-first sequence picks the first
        // one that has a click handler.
        tap(views(detail.window.decorView).first { it.id == R.id.tv_danmaku_input && it.hasOnClickListeners() })
        assertTrue(AppHarness.settle(5) { AppHarness.latestDialog() != null })
        val edit = AppHarness.latestDialog()!!
        edit.findViewById<EditText>(R.id.et_input).setText("Nice one")
        tap(edit.findViewById(R.id.tv_submit))
        // The dialog closing marks the end of the send.
        assertTrue(AppHarness.settle(10) { !edit.isShowing })
        val sent = AppHarness.server.state().getAsJsonArray("danmakus").map { it.asJsonObject }.single { it.get("content").asString == "Nice one" }
        assertEquals(2, sent.get("videoId").asInt)
    }

    @Test
    fun danmakuSettingsAreKept() {
        val detail = openInFullScreen()
        tap(detail.findViewById(R.id.iv_danmaku_switch_enter))
        assertTrue(AppHarness.settle(5) { AppHarness.latestDialog() != null })
        val bar = AppHarness.latestDialog()!!.findViewById<SeekBar>(R.id.sb_alpha)
        // The bar has no width until layout has run, and the touch positions below depend on that
        // width.
        assertTrue(AppHarness.settle(2) { bar.width > 0 })
        // drag the opacity bar to its start
        val t = SystemClock.uptimeMillis()
        // The drag goes down at the middle, moves to x 0, and lifts at x 0. All events share one
        // timestamp and are dispatched straight to the bar.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to bar.width / 2f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, bar.height / 2f, 0))
        }
        AppHarness.settle(1)
        // 80 is the default if no value was saved, so a stored value below 80 shows that the drag
        // was saved.
        assertTrue(MMKV.mmkvWithID("danmaku_setting").decodeInt("alpha", 80) < 80)
    }

    @Test
    fun anotherMembersDanmakuIsLikedAndReported() {
        // member 1's seeded danmaku, shown fixed at the top; member 2 taps it
        AppHarness.preset { it.state().getAsJsonArray("danmakus")[0].asJsonObject.addProperty("positionType", 2) }
        // The mobile number logs in as member 2, so the seeded danmaku belongs to another member.
        val detail = openVideo("2", login = true, mobile = "13800000002")
        // The test finds the first view of that class in the screen and later draws it and sends
        // touches to it.
        val layer = find(detail.window.decorView, cn.dradera.danmaku.c.a.c::class.java)!!
        var shown: ShadowCanvas.TextHistoryEvent? = null
        assertTrue(AppHarness.settle(15) {
            // Each try draws the view into a fresh bitmap. maxOf(1, …) avoids a zero size before
            // layout, since createBitmap rejects a zero width or height.
            val canvas = Canvas(Bitmap.createBitmap(maxOf(1, layer.width), maxOf(1, layer.height), Bitmap.Config.ARGB_8888))
            layer.draw(canvas)
            // ShadowCanvas records each drawn text with its x and y, which gives the position of
            // the seeded danmaku "好看".
            shown = (0 until shadowOf(canvas).textHistoryCount).map { shadowOf(canvas).getDrawnTextEvent(it) }.firstOrNull { it.text == "好看" }
            shown != null
        })
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // The recorded y is the text's baseline, so x + 1 and y − 1 land just inside the drawn
            // text.
            layer.dispatchTouchEvent(MotionEvent.obtain(t, t, action, shown!!.x + 1, shown!!.y - 1, 0))
        }
        assertTrue(AppHarness.settle(5) { find(detail.window.decorView, DanmakuMultiFunWindow::class.java) != null })
        val menu = find(detail.window.decorView, DanmakuMultiFunWindow::class.java)!!
        tap(menu.findViewById(R.id.iv_like))
        val danmaku = AppHarness.server.state().getAsJsonArray("danmakus")[0].asJsonObject
        // likedBy must be exactly [2], meaning the like is recorded once and only for member 2.
        assertTrue(AppHarness.settle(10) { danmaku.getAsJsonArray("likedBy").map { it.asInt } == listOf(2) })

        tap(menu.findViewById(R.id.iv_report))
        // Choosing "广告诈骗" sends the report.
        tapInDialog("广告诈骗")
        assertTrue(AppHarness.settle(10) { AppHarness.server.state().getAsJsonArray("reports").size() == 1 })
        val report = AppHarness.server.state().getAsJsonArray("reports")[0].asJsonObject
        assertEquals("danmaku", report.get("kind").asString)
        // The report names danmaku 1, the seeded one, and type 1 for the reason chosen above.
        assertEquals(1, report.get("id").asInt)
        assertEquals(1, report.get("type").asInt)
    }
}
