/*
 * Tests the square's publish flow and a recommendation's comment thread through the real UI, with
 * the server's JSON tables as the source of truth. Text lookups here poll via settle and climb to
 * the nearest clickable ancestor or RecyclerView row. They re-resolve the current activity on
 * every poll through screen(). The publish test first forces a logged-out state through the
 * settings screen, then checks that login comes before the publish screen. The comments test
 * posts, replies, likes and deletes against preset rows.
 */
package com.kapu.kpspkp.community

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.lanlatra.basic.bean.User
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Square: publishing a recommendation behind the login gate; a recommendation's comments and replies. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SquareTest {

    /**
     * Read again on each call, so checks follow whichever activity is current.
     */
    private fun screen() = AppHarness.current().window.decorView

    /**
     * The root is a function, not a view, so each poll finds the current screen again. After the
     * wait it returns false rather than failing.
     */
    private fun shows(text: String, root: () -> View = ::screen) = AppHarness.settle(10) { AppHarness.findText(root(), text) != null }

    /**
     * Climbs to the first clickable ancestor, since the matched text view may not be clickable
     * itself, then settles one step for the click's effect. With no clickable ancestor, the walk
     * ends in a ClassCastException.
     */
    private fun tap(root: View, text: String) {
        assertTrue(text, AppHarness.settle(10) { AppHarness.findText(root, text) != null })
        var v: View = AppHarness.findText(root, text)!!
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        AppHarness.settle(1)
    }

    /** The list row that shows [text]. */
    private fun row(text: String): View {
        assertTrue(text, shows(text))
        var v: View = AppHarness.findText(screen(), text)!!
        // Stops at the direct child of a RecyclerView, the row whose buttons the test presses.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /**
     * A snapshot of a server table as objects; each call reads the current state again.
     */
    private fun items(table: String): List<JsonObject> = AppHarness.server.state().getAsJsonArray(table).map { it.asJsonObject }

    /**
     * Searches depth-first in child order: returns the view itself if it is an EditText, else the
     * first EditText below it, or null when the subtree holds none.
     */
    private fun firstEdit(v: View): EditText? = v as? EditText
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstEdit(g.getChildAt(it)) } }

    /** The app keeps its user across tests of one run: log in, then out through the settings screen. */
    private fun logOutThroughSettings(main: Activity) {
        // Logging in first means the settings screen has an account to log out of, whatever state
        // an earlier test left.
        loginThroughApp()
        ARouter.getInstance().build("/user/new_me_setting").navigation(main)
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "MeSettingActivity" })
        AppHarness.current().findViewById<View>(R.id.btn_cancel_account).performClick()
        AppHarness.settle(1)
        // "确定" in the confirmation dialog completes the logout. The wait then requires both the
        // logged-out flag and a return to main.
        tap(AppHarness.latestDialog()!!.window!!.decorView, "确定")
        assertTrue(AppHarness.settle(10) { !User.isLogin() && AppHarness.current() === main })
    }

    @Test
    fun publishingARecommendationAsksForLoginFirstThenStoresVideoAndText() {
        // A followed video with vodId 2 is seeded so the picker has an entry; the recommendation
        // stored at the end must carry this vodId.
        AppHarness.preset { it.state().getAsJsonArray("videoFollows").add(JsonParser.parseString("{\"vodId\":2,\"type\":1}")) }
        val main = AppHarness.startTo(MainActivity::class.java)
        logOutThroughSettings(main)
        main.findViewById<ViewGroup>(R.id.bvb).getChildAt(1).performClick()
        AppHarness.settle(1)
        main.findViewById<View>(R.id.tv_square_recommend_video).performClick()
        // While logged out, the publish entry leads to LoginActivity instead. Finishing it without
        // logging in returns to main.
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "LoginActivity" })
        AppHarness.current().finish()
        assertTrue(AppHarness.settle(10) { AppHarness.current() === main })
        loginThroughApp()
        main.findViewById<View>(R.id.tv_square_recommend_video).performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "SquareRecommendVideoActivity" })
        val publish = AppHarness.current()
        // Before any video is picked, the publish button must be disabled.
        assertTrue(!publish.findViewById<View>(R.id.tv_publish).isEnabled)
        publish.findViewById<View>(R.id.ll_add_recommend_video).performClick()
        AppHarness.settle(1)
        val picker = AppHarness.latestDialog()!!
        tap(picker.window!!.decorView, "City Lights")
        // tv_count in the picker dialog confirms the chosen video.
        picker.findViewById<View>(R.id.tv_count).performClick()
        AppHarness.settle(1)
        // The first tag in the resource array. Tapping it writes the tag plus a full-width colon
        // into the editor, so tag T gives "T：" ahead of the typed text.
        val tag = main.resources.getStringArray(R.array.square_recommend_tag)[0]
        tap(publish.findViewById(R.id.rv_tag), tag)
        // The editor sits inside rv_edit, so it is found as the first EditText under it.
        val edit = firstEdit(publish.findViewById(R.id.rv_edit))!!
        assertEquals("$tag：", edit.text.toString())
        edit.append("warm and funny")
        AppHarness.settle(1)
        publish.findViewById<View>(R.id.tv_publish).performClick()
        assertTrue(AppHarness.settle(10) { publish.isFinishing })
        // The new recommendation is read as the first row of recommends, and must hold vodId 2,
        // member 1 and the tag-prefixed text.
        val made = items("recommends")[0]
        assertEquals(2, made.get("vodId").asInt)
        assertEquals(1, made.get("memberId").asInt)
        assertEquals("$tag：warm and funny", made.get("content").asString)
    }

    @Test
    fun recommendationCommentsArePostedRepliedLikedAndOwnDeleted() {
        // Reply 5 by member 1 under comment 2 is preset, so there is a reply the signed-in user
        // owns and may delete.
        AppHarness.preset { it.state().getAsJsonArray("recommendReplies").add(JsonParser.parseString(
            "{\"id\":5,\"commentId\":2,\"parentId\":0,\"memberId\":1,\"content\":\"Mine as well\",\"createdAt\":1796001300,\"updatedAt\":1796001300,\"likedBy\":[]}")) }
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        main.findViewById<ViewGroup>(R.id.bvb).getChildAt(1).performClick()
        tap(screen(), "推荐理由：City Lights is a warm city story")
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "SquareRecommendVideoDetailActivity" })
        val detail = AppHarness.current()
        assertTrue(shows("Thanks for watching"))
        assertTrue(shows("Glad you liked it"))

        // Likes comment 1 and reply 1 from their rows; each must then list member 1 in its
        // likedBy.
        row("Agree, lovely film").findViewById<View>(R.id.cb_comment_like).performClick()
        assertTrue(AppHarness.settle(10) { items("recommendComments").first { it.get("id").asInt == 1 }.getAsJsonArray("likedBy").any { it.asInt == 1 } })
        row("Glad you liked it").findViewById<View>(R.id.cb_comment_like).performClick()
        assertTrue(AppHarness.settle(10) { items("recommendReplies").first { it.get("id").asInt == 1 }.getAsJsonArray("likedBy").any { it.asInt == 1 } })

        // The comment bar opens a dialog whose et_input and tv_submit post a new top-level comment
        // by member 1.
        detail.findViewById<View>(R.id.tv_comment_content).performClick()
        AppHarness.settle(1)
        val write = AppHarness.latestDialog()!!
        write.findViewById<EditText>(R.id.et_input).setText("Seen it twice")
        write.findViewById<View>(R.id.tv_submit).performClick()
        assertTrue(AppHarness.settle(10) { items("recommendComments").any { it.get("content").asString == "Seen it twice" && it.get("memberId").asInt == 1 } })
        assertTrue(shows("Seen it twice"))

        // The reply count on comment 2's row opens the reply dialog. Stored reply content is
        // matched only by its ending, so a prefix before "Me too" is allowed.
        row("Thanks for watching").findViewById<View>(R.id.tv_reply_count).performClick()
        AppHarness.settle(1)
        val reply = AppHarness.latestDialog()!!
        reply.findViewById<EditText>(R.id.et_input).setText("Me too")
        reply.findViewById<View>(R.id.tv_submit).performClick()
        assertTrue(AppHarness.settle(10) { items("recommendReplies").any { it.get("content").asString.endsWith("Me too") && it.get("commentId").asInt == 2 } })

        // Tapping an own reply opens a menu with "删除", then a second dialog confirmed with
        // R.string.delete; both must be tapped.
        row("Mine as well").performClick()
        AppHarness.settle(1)
        tap(AppHarness.latestDialog()!!.window!!.decorView, "删除")
        tap(AppHarness.latestDialog()!!.window!!.decorView, main.getString(R.string.delete))
        assertTrue(AppHarness.settle(10) { items("recommendReplies").none { it.get("id").asInt == 5 } })
        assertTrue(AppHarness.settle(10) { AppHarness.findText(screen(), "Mine as well") == null })

        // Deleting comment 1 through spv_close must also remove every reply whose commentId is 1,
        // while the comment posted earlier stays on screen.
        row("Agree, lovely film").findViewById<View>(R.id.spv_close).performClick()
        AppHarness.settle(1)
        tap(AppHarness.latestDialog()!!.window!!.decorView, "删除该内容")
        assertTrue(AppHarness.settle(10) { items("recommendComments").none { it.get("id").asInt == 1 } })
        assertTrue(items("recommendReplies").none { it.get("commentId").asInt == 1 })
        assertTrue(AppHarness.settle(10) { AppHarness.findText(screen(), "Agree, lovely film") == null && AppHarness.findText(screen(), "Seen it twice") != null })
    }
}
