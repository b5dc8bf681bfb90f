/*
 * Exercises film lists end to end against the harness server. A list is opened either from one's
 * own lists or from collections on the Me tab, then liked, collected and reported. It is also
 * edited, trimmed and deleted from the owner's menu, and a new list is created. Most tests reach
 * the list detail through openMyList and drive menus by finding text in AppHarness.latestDialog.
 * They then poll the server's filmLists or reports with settle until the change is stored.
 */
package com.kapu.kpspkp.user

import com.kapu.kpspkp.shows
import com.kapu.kpspkp.waitFor
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import android.view.ViewGroup
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** My and collected film lists, a list's detail with like, collect and report, the owner's menu (edit, delete videos, delete), creating one. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FilmListTest {

    /**
     * Fails unless exactly one stored list has the id; it is read anew on each call, so it sees
     * changes the app has just saved.
     */
    private fun list(id: Int): JsonObject =
        AppHarness.server.state().getAsJsonArray("filmLists").map { it.asJsonObject }.single { it.get("id").asInt == id }

    private fun openMyList() {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        ARouter.getInstance().build("/user/me_film").navigation(main)
        assertTrue(waitFor("MeFilmActivity"))
        assertTrue(shows("Weekend picks"))
        // Opens "Weekend picks" and checks that both of its videos show before a test goes on.
        tap(AppHarness.current().window.decorView, "Weekend picks")
        assertTrue(waitFor("FilmDetailActivity"))
        assertTrue(shows("Ocean Deep"))
        assertTrue(shows("Star Trail"))
    }

    @Test
    fun myListOpensItsDetailWhereLikeAndCollectAreStored() {
        openMyList()
        val detail = AppHarness.current()
        detail.findViewById<View>(R.id.cb_like).performClick()
        // The id 1 appears in likedBy once the like is stored; collecting below adds it to
        // collectedBy.
        assertTrue(AppHarness.settle(10) { list(101).getAsJsonArray("likedBy").any { it.asInt == 1 } })
        detail.findViewById<View>(R.id.iv_coll).performClick()
        assertTrue(AppHarness.settle(10) { list(101).getAsJsonArray("collectedBy").any { it.asInt == 1 } })
    }

    @Test
    fun editFromTheOwnerMenuUpdatesTheSameListKeepingItsTags() {
        openMyList()
        AppHarness.current().findViewById<View>(R.id.iv_film_menu).performClick()
        AppHarness.settle(1)
        AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, "编辑")!!.performClick()
        assertTrue(waitFor("CreateFilmListActivity"))
        val edit = AppHarness.current()
        val title = edit.findViewById<EditText>(R.id.et_title)
        // The edit screen comes pre-filled with the list's stored fields.
        assertEquals("Weekend picks", title.text.toString())
        assertTrue(shows("Calm and deep"))
        title.setText("Weekend best")
        edit.findViewById<View>(R.id.tv_submit).performClick()
        // Saving the changed title updates list 101 in place.
        assertTrue(AppHarness.settle(10) { list(101).get("title").asString == "Weekend best" })
        // Tags and videos keep their stored values and order.
        assertEquals(listOf("cozy", "classic"), list(101).getAsJsonArray("tag").map { it.asString })
        assertEquals(listOf(1, 3), list(101).getAsJsonArray("vods").map { it.asJsonObject.get("vodId").asInt })
        // The count stays at two, so the edit did not create a new list.
        assertEquals(2, AppHarness.server.state().getAsJsonArray("filmLists").size())
    }

    @Test
    fun createAListWithATagAndAVideoFromThePicker() {
        // Seeds a follow of video 2; the picker below then lists it as City Lights, and the new
        // list stores it as vodId 2.
        AppHarness.preset { it.state().getAsJsonArray("videoFollows").add(JsonParser.parseString("{\"vodId\":2,\"type\":1}")) }
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        ARouter.getInstance().build("/user/me_film").navigation(main)
        assertTrue(waitFor("MeFilmActivity"))
        AppHarness.current().findViewById<View>(R.id.sc_add_film).performClick()
        assertTrue(waitFor("CreateFilmListActivity"))
        val create = AppHarness.current()
        create.findViewById<EditText>(R.id.et_title).setText("Rainy days")
        create.findViewById<EditText>(R.id.et_content).setText("Stay in")
        tap(create.window.decorView, "添加标签")
        // The add-tag dialog takes the tag text, and tv_yes confirms it.
        AppHarness.latestDialog()!!.findViewById<EditText>(R.id.et_label).setText("calm")
        AppHarness.latestDialog()!!.findViewById<View>(R.id.tv_yes).performClick()
        create.findViewById<View>(R.id.ll_add_video).performClick()
        AppHarness.settle(1)
        val picker = AppHarness.latestDialog()!!
        assertTrue(AppHarness.settle(10) { AppHarness.findText(picker.window!!.decorView, "City Lights") != null })
        tap(picker.window!!.decorView, "City Lights")
        // tv_count confirms the picker's selection.
        picker.findViewById<View>(R.id.tv_count).performClick()
        AppHarness.settle(1)
        create.findViewById<View>(R.id.tv_submit).performClick()
        val lists = AppHarness.server.state().getAsJsonArray("filmLists")
        // A third list appears; being last, it is taken as the new one.
        assertTrue(AppHarness.settle(10) { lists.size() == 3 })
        val made = lists[2].asJsonObject
        assertEquals("Rainy days", made.get("title").asString)
        assertEquals(listOf("calm"), made.getAsJsonArray("tag").map { it.asString })
        assertEquals(listOf(2), made.getAsJsonArray("vods").map { it.asJsonObject.get("vodId").asInt })
    }

    @Test
    fun ownerDeletesAVideoInTheEditScreenThenDeletesTheList() {
        openMyList()
        val detail = AppHarness.current()
        detail.findViewById<View>(R.id.iv_film_menu).performClick()
        AppHarness.settle(1)
        AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, "编辑")!!.performClick()
        assertTrue(waitFor("CreateFilmListActivity"))
        val edit = AppHarness.current()
        assertTrue(shows("Ocean Deep"))
        var row: View = AppHarness.findText(edit.window.decorView, "Ocean Deep")!!
        // Climbs from the title until an ancestor holds a tv_delete, which makes it the row with
        // its own delete control.
        while (row.findViewById<View>(R.id.tv_delete) == null) row = row.parent as View
        row.findViewById<View>(R.id.tv_delete).performClick()
        AppHarness.settle(1)
        edit.findViewById<View>(R.id.tv_submit).performClick()
        // Only video 3 remains after saving.
        assertTrue(AppHarness.settle(10) { list(101).getAsJsonArray("vods").map { it.asJsonObject.get("vodId").asInt } == listOf(3) })
        // Saving returns to the same detail activity.
        assertTrue(AppHarness.settle(10) { AppHarness.current() === detail })
        detail.findViewById<View>(R.id.iv_film_menu).performClick()
        AppHarness.settle(1)
        AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, "删除")!!.performClick()
        AppHarness.settle(1)
        // Deleting needs a second dialog: the menu entry first, then this confirm.
        AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, "删除片单")!!.performClick()
        val lists = AppHarness.server.state().getAsJsonArray("filmLists")
        // The list is gone from the server and the detail screen closes.
        assertTrue(AppHarness.settle(10) { lists.none { it.asJsonObject.get("id").asInt == 101 } && detail.isFinishing })
        assertEquals("删除片单成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCollectedListFromTheMeTabOpensAndIsReported() {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        // The bottom bar's child at index 3, the fourth, opens the Me tab.
        main.findViewById<ViewGroup>(R.id.bvb).getChildAt(3).performClick()
        AppHarness.settle(2)
        main.findViewById<View>(R.id.fl_my_coll).performClick()
        assertTrue(waitFor("VideoLikeActivity"))
        // Switches VideoLikeActivity to its film-list tab.
        tap(AppHarness.current().window.decorView, "Film lists")
        assertTrue(shows("Night series"))
        tap(AppHarness.current().window.decorView, "Night series")
        assertTrue(waitFor("FilmDetailActivity"))
        assertTrue(shows("City Lights"))
        AppHarness.current().findViewById<View>(R.id.iv_film_menu).performClick()
        AppHarness.settle(1)
        AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, "举报")!!.performClick()
        AppHarness.settle(1)
        // Reporting also takes two dialogs: the menu entry, then the confirm.
        AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, "举报片单")!!.performClick()
        assertTrue(AppHarness.settle(10) {
            // A report of kind "film" for the collected list's id 102 is stored.
            AppHarness.server.state().getAsJsonArray("reports").any { it.asJsonObject.let { r -> r.get("kind").asString == "film" && r.get("id").asInt == 102 } }
        })
    }

    private fun tap(root: View, text: String) {
        assertTrue(AppHarness.settle(10) { AppHarness.findText(root, text) != null })
        var v: View = AppHarness.findText(root, text)!!
        // Climbs from the text to the first clickable ancestor, since the listener may sit on a
        // container.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        // Settles after the tap, so the next screen or dialog can be looked up at once.
        AppHarness.settle(1)
    }
}
