/*
 * Watch-together screens are reached by ARouter after logging in through the app. Picking a
 * theater film asks to spend points and opens a room with that film's id. The search replaces the
 * film list with its matches. Random match joins the first open room, offers to create one when
 * none exist, and reports a room that filled up while the answer was pending. Outcomes are checked
 * on the current activity, its intent extras and toasts, and in the server's rooms state and
 * recorded requests.
 */
package com.kapu.kpspkp.room

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.lanlatra.bean2.InviteVideoChatRoomBean
import com.lanlatra.video.modules.index.MainActivity
import android.widget.TextView
import com.google.gson.JsonArray
import com.lanlatra.video.api3.RoomPresenter
import com.lanlatra.video.api3.VideoPresenter
import com.lanlatra.video.modules.room.activity.PlayerRoomDetailActivity
import com.lanlatra.video.modules.room.activity.PlayerRoomHallActivity
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Watch-together: pick a film (or search one) to open a room, and the random match into an open room. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RoomTest {

    /**
     * Each test starts from the main screen and logs in before routing, then waits until the top
     * activity's simple class name equals name.
     */
    private fun open(path: String, name: String) {
        AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        ARouter.getInstance().build(path).navigation(AppHarness.current())
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == name })
    }

    @Test
    fun pickingATheaterFilmAsksForThePointsAndOpensTheRoomWithThatVideo() {
        open("/player/room_video_list", "PlayerRoomVideoListActivity")
        val list = AppHarness.current()
        assertTrue(AppHarness.settle(10) { AppHarness.findText(list.window.decorView, "City Lights") != null })
        // The theater list comes from the first page request.
        assertTrue(AppHarness.server.requests().contains("GET theater/1.json"))
        // the first theater row (record id 1) holds video 2
        list.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).performClick()
        val dialog = AppHarness.latestDialog()!!
        // The points confirmation dialog must be the latest one right after the click; its confirm
        // text is then clicked.
        assertTrue(AppHarness.findText(dialog.window!!.decorView, "是否使用20积分创建放映厅") != null)
        AppHarness.findText(dialog.window!!.decorView, "是")!!.performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "PlayerRoomDetailActivity" })
        // The room receives the video id as an Int extra; 0 would mean it is missing.
        assertEquals(2, AppHarness.current().intent.getIntExtra("video_id", 0))
    }

    @Test
    fun theFilmSearchListsTheMatchingFilmsOfEveryType() {
        open("/player/room_video_list", "PlayerRoomVideoListActivity")
        val list = AppHarness.current()
        assertTrue(AppHarness.settle(10) { AppHarness.findText(list.window.decorView, "City Lights") != null })
        // Sets the query and fires the keyboard's search action directly on the field.
        list.findViewById<EditText>(R.id.et_search).apply { setText("Star") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(AppHarness.settle(10) { AppHarness.findText(list.window.decorView, "Star Trail") != null })
        // Search results replace the list, so a non-matching film must be gone.
        assertEquals(null, AppHarness.findText(list.window.decorView, "City Lights"))
        assertTrue(AppHarness.server.requests().contains("GET index/search"))
    }

    @Test
    fun randomMatchJoinsAnOpenRoom() {
        open("/player/room_random_match", "PlayerRoomRandomMatchActivity")
        AppHarness.current().findViewById<View>(R.id.tv_match).performClick()
        assertTrue(AppHarness.settle(15) { AppHarness.current().javaClass.simpleName == "PlayerRoomDetailActivity" })
        assertTrue(AppHarness.current().intent.getParcelableExtra<InviteVideoChatRoomBean>("player_video_invite_room") != null)
        // The first room's member list must now hold member 1, the member logged in by open.
        val members = AppHarness.server.state().getAsJsonArray("rooms")[0].asJsonObject.getAsJsonArray("members")
        assertTrue(members.any { it.asInt == 1 })
        // Matching takes two calls, randomjoin followed by join, and both must have reached the
        // server.
        assertTrue(AppHarness.server.requests().containsAll(listOf("POST videochatroom/randomjoin", "POST videochatroom/join")))
    }

    @Test
    fun noRoomToMatchOffersToCreateOne() {
        // preset empties the rooms before the app starts, so it must run before open.
        AppHarness.preset { it.state().add("rooms", JsonArray()) }
        open("/player/room_random_match", "PlayerRoomRandomMatchActivity")
        val match = AppHarness.current()
        match.findViewById<View>(R.id.tv_match).performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.latestDialog() != null })
        val dialog = AppHarness.latestDialog()!!.window!!.decorView
        assertTrue(AppHarness.findText(dialog, "当前无可匹配的小伙伴，快去创建放 映厅吧") != null)
        // With no match found, the button shows its start label again.
        assertEquals("开始匹配", match.findViewById<TextView>(R.id.tv_match).text.toString())
        AppHarness.findText(dialog, "创建")!!.performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "PlayerRoomVideoListActivity" })
    }

    @Test
    fun aRoomThatFillsUpMeanwhileEndsTheMatchWithTheReason() {
        open("/player/room_random_match", "PlayerRoomRandomMatchActivity")
        val match = AppHarness.current()
        match.findViewById<View>(R.id.tv_match).performClick()
        // the match answer waits on the main thread; meanwhile others fill the room
        val end = System.currentTimeMillis() + 5000
        // Polls the real clock for up to 5 s, every 20 ms, until randomjoin has reached the
        // server, so the room can be filled before the app handles the answer.
        while (!AppHarness.server.requests().contains("POST videochatroom/randomjoin") && System.currentTimeMillis() < end) Thread.sleep(20)
        val room = AppHarness.server.state().getAsJsonArray("rooms")[0].asJsonObject
        // Members 3, 4 and 5 are added to the first room's state to fill it.
        listOf(3, 4, 5).forEach { room.getAsJsonArray("members").add(it) }
        // The failure reason is shown as a toast instead of a dialog or a new screen.
        assertTrue(AppHarness.settle(10) { ShadowToast.getTextOfLatestToast() == "放映厅人数已满" })
        // The button is enabled and relabelled, so matching can be tried again.
        assertTrue(match.findViewById<TextView>(R.id.tv_match).run { isEnabled && text.toString() == "开始匹配" })
        assertEquals(null, AppHarness.latestDialog())
        assertEquals("PlayerRoomRandomMatchActivity", AppHarness.current().javaClass.simpleName)
    }

    @Test
    fun theHallAndRoomScreensOpenWithTheirPresenters() {
        open("/player/room_hall", "PlayerRoomHallActivity")
        // The hall must carry a RoomPresenter as its roomActions.
        assertTrue((AppHarness.current() as PlayerRoomHallActivity).roomActions is RoomPresenter)
        // The room detail route takes the video id as an Int extra.
        ARouter.getInstance().build("/player/room_detail").withInt("video_id", 2).navigation(AppHarness.current())
        assertTrue(AppHarness.settle(10) { AppHarness.current() is PlayerRoomDetailActivity })
        val room = AppHarness.current() as PlayerRoomDetailActivity
        assertTrue(room.roomActions is RoomPresenter && room.videoPresenter is VideoPresenter)
    }
}
