/*
 * Opens video 2's detail, picks a served feedback tag, enters text and confirms. It then waits
 * until the server's feedback array holds one entry with that text and the form has left the
 * screen.
 */
package com.kapu.kpspkp.player

import android.widget.EditText
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The video feedback form of the detail: served tags, one picked, the text sent to the server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VideoFeedbackTest {

    @Test
    fun feedbackOnAVideoIsSent() {
        val detail = openVideo("2")
        // The feedback entry may appear only after the detail has loaded, so its presence is
        // awaited first.
        assertTrue(AppHarness.settle(10) { detail.findViewById<android.view.View>(R.id.fl_feedback) != null })
        tap(detail.findViewById(R.id.fl_feedback))
        assertTrue(AppHarness.settle(10) { AppHarness.findText(detail.window.decorView, "卡顿") != null })
        tap(AppHarness.findText(detail.window.decorView, "卡顿"))
        detail.findViewById<EditText>(R.id.et_feedback_content).setText("Stops at 0:03")
        tap(detail.findViewById(R.id.tv_confirm))
        // Re-reads the feedback array on each call, so each check sees the newest server state.
        val sent = { AppHarness.server.state().getAsJsonArray("feedback") }
        assertTrue(AppHarness.settle(10) { sent().size() == 1 })
        assertEquals("Stops at 0:03", sent()[0].asJsonObject.get("content").asString)
        // Once sent, the form's input is no longer found in the detail.
        assertTrue(AppHarness.settle(5) { detail.findViewById<android.view.View>(R.id.et_feedback_content) == null })
    }
}
