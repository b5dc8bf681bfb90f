/*
 * Shared tap helpers and film-review tests, run as member 2 on video 2's Comments tab. tap walks
 * up from a view to the nearest ancestor with a click listener, and tapInDialog waits for a text
 * in the newest dialog before tapping it. reviewRow finds a review by text among the attached rows
 * of the comment list. Each test acts through the UI and then checks the server's state arrays:
 * comments, commentReplies and reports.
 */
package com.kapu.kpspkp.player

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.dueeeke.videoplayer.player.VideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Taps [v] the way a finger does: on the nearest view (itself or a parent) that listens for clicks. */
internal fun tap(v: View?) {
    // Starting from v, walks up the parents to the first view with a click listener, so tapping a
    // label inside a clickable row clicks the row; a null v or no listener anywhere fails on x!!.
    var x: View? = v
    while (x != null && !x.hasOnClickListeners()) x = x.parent as? View
    x!!.performClick()
}

/** Taps the text [text] in the latest dialog. */
internal fun tapInDialog(text: String) {
    // Waits until the newest dialog shows the text, then looks the dialog up again for the tap, so
    // the dialog must still be the latest when the tap is made.
    assertTrue(AppHarness.settle(5) { AppHarness.latestDialog()?.let { AppHarness.findText(it.window!!.decorView, text) } != null })
    tap(AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, text))
}

/** The "Comments" tab of the detail, opened by its title, with the row holding [text]. */
private fun reviewRow(detail: Activity, text: String): View? {
    // Null while the tab's list is not inflated; only attached children are searched, so a row
    // scrolled off screen is not found.
    val list = detail.findViewById<RecyclerView>(R.id.rv_comment) ?: return null
    return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { AppHarness.findText(it, text) != null }
}

/** Film reviews on the detail's "Comments" tab, as member 2 (the seeded review "Nice city story" is member 1's). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FilmReviewTest {

    /**
     * Re-reads the comments from server state on each call, so every check sees the latest
     * contents.
     */
    private fun comments() = AppHarness.server.state().getAsJsonArray("comments").map { it as JsonObject }

    @Test
    fun postReplyAndDeleteOwnReview() {
        val detail = openVideo("2", login = true, mobile = "13800000002")
        tap(AppHarness.findText(detail.window.decorView, "Comments"))
        assertTrue(AppHarness.settle(10) { reviewRow(detail, "Nice city story") != null })

        // write a review: the player pauses while the editor is open and plays on after it closes
        tap(detail.findViewById(R.id.tv_comment_edit))
        assertTrue(AppHarness.settle(5) { AppHarness.latestDialog() != null })
        // While the editor dialog is open, the player must be paused.
        assertEquals(VideoView.STATE_PAUSED, videoView(detail.window.decorView)!!.currentPlayState)
        val editor = AppHarness.latestDialog()!!
        editor.findViewById<EditText>(R.id.et_input).setText("Bright and warm")
        editor.findViewById<View>(R.id.tv_submit).performClick()
        assertTrue(AppHarness.settle(10) { !editor.isShowing })
        assertTrue(videoView(detail.window.decorView)!!.currentPlayState != VideoView.STATE_PAUSED)
        tap(AppHarness.findText(detail.window.decorView, "最新"))
        assertTrue(AppHarness.settle(10) { reviewRow(detail, "Bright and warm") != null })
        // single fails unless exactly one comment has this content; its id is used for the delete
        // check below.
        val mine = comments().single { it.get("content").asString == "Bright and warm" }
        assertEquals(2, mine.get("memberId").asInt)
        assertEquals(2, mine.get("videoId").asInt)

        // reply to the seeded review
        tap(reviewRow(detail, "Nice city story")!!.findViewById(R.id.tv_reply_count))
        // The identity check against the editor makes the wait end only once a new reply dialog is
        // the latest.
        assertTrue(AppHarness.settle(5) { AppHarness.latestDialog() != null && AppHarness.latestDialog() !== editor })
        val reply = AppHarness.latestDialog()!!
        reply.findViewById<EditText>(R.id.et_input).setText("Me too")
        reply.findViewById<View>(R.id.tv_submit).performClick()
        assertTrue(AppHarness.settle(10) { !reply.isShowing })
        val replies = AppHarness.server.state().getAsJsonArray("commentReplies").map { it as JsonObject }
        // commentId 1 is the seeded review, so the reply must be attached to it and made by member
        // 2.
        assertTrue(replies.any { it.get("commentId").asInt == 1 && it.get("memberId").asInt == 2 && it.get("content").asString == "Me too" })

        // delete my review: the review goes, not a reply
        tap(reviewRow(detail, "Bright and warm")!!.findViewById(R.id.tv_delete))
        tapInDialog("Delete")
        assertTrue(AppHarness.settle(10) { comments().none { it.get("content").asString == "Bright and warm" } })
        // The delete request path carries the id of the review that the server stored.
        assertTrue(AppHarness.server.requests().contains("DELETE comment/" + mine.get("id").asInt))
        // The seeded review must stay listed, so only the member's own row is removed.
        assertTrue(AppHarness.settle(10) { reviewRow(detail, "Bright and warm") == null && reviewRow(detail, "Nice city story") != null })
    }

    @Test
    fun likeAndReportAnotherMembersReview() {
        val detail = openVideo("2", login = true, mobile = "13800000002")
        tap(AppHarness.findText(detail.window.decorView, "Comments"))
        assertTrue(AppHarness.settle(10) { reviewRow(detail, "Nice city story") != null })
        reviewRow(detail, "Nice city story")!!.findViewById<View>(R.id.cb_comment_like).performClick()
        // The seeded review is the first comment, and its likedBy must be exactly [2] after one
        // like.
        assertTrue(AppHarness.settle(10) { comments().first().getAsJsonArray("likedBy").map { it.asInt } == listOf(2) })

        // Tapping the row itself, not one of its buttons, opens the dialog with the report option.
        tap(reviewRow(detail, "Nice city story"))
        tapInDialog("举报")
        tapInDialog("广告诈骗")
        assertTrue(AppHarness.settle(10) { AppHarness.server.state().getAsJsonArray("reports").size() == 1 })
        val report = AppHarness.server.state().getAsJsonArray("reports")[0].asJsonObject
        assertEquals("comment", report.get("kind").asString)
        assertEquals(1, report.get("id").asInt)
        // typeCode is compared as the string "1".
        assertEquals("1", report.get("typeCode").asString)
        // The reply count stays at 1, so reporting adds no reply.
        assertEquals(1, AppHarness.server.state().getAsJsonArray("commentReplies").size())
    }
}
