/*
 * Drives the honour wall, the medal-wear dialog and help and feedback under Robolectric, reaching
 * each screen by its ARouter path from a started MainActivity. Both honour tests begin with
 * openOwnHonourWall, which has to log in first because the route carries the signed-in member's
 * id. The help test skips login. Screens are matched by activity simple name through waitFor, and
 * texts through shows and AppHarness.findText. A stored result is read back from the harness
 * server's JSON state.
 */
package com.kapu.kpspkp.user

import com.kapu.kpspkp.shows
import com.kapu.kpspkp.waitFor
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.lanlatra.basic.bean.User
import com.lanlatra.video.modules.index.MainActivity
import androidx.lifecycle.Lifecycle
import com.lanlatra.video.user.dialog.MedalWearDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** The honour wall with the member's medals and a medal's detail pager, and help and feedback (questions list, feedback submitted). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HonourHelpTest {

    /** Signs in and opens the member's own honour wall. */
    private fun openOwnHonourWall() {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        // The id is read only after loginThroughApp, so the wall that opens belongs to the member
        // who has just signed in.
        ARouter.getInstance().build("/user/me_honor").withInt("user_id", User.getInstance().id).navigation(main)
        assertTrue(waitFor("MeHonorActivity"))
    }

    @Test
    fun honourWallShowsTheLitMedalsAndOpensTheirDetail() {
        openOwnHonourWall()
        assertTrue(shows("Watcher"))
        assertTrue(shows("已获得 1"))
        assertTrue(shows("未获得"))
        var item: View = AppHarness.findText(AppHarness.current().window.decorView, "Watcher")!!
        // The label may not take clicks itself, so this climbs from it to its nearest clickable
        // ancestor, the view that holds the click listener.
        while (!item.isClickable) item = item.parent as View
        item.performClick()
        assertTrue(waitFor("MedalDetailActivity"))
        assertTrue(shows("- Watch 10 hours -"))
        assertTrue(shows("获得于2025-12-06"))
    }

    @Test
    fun medalWearDialogIsResumedWhileItShows() {
        openOwnHonourWall()
        AppHarness.current().findViewById<View>(R.id.ll_wear_honor).performClick()
        // getLatestDialog gives the last dialog Robolectric recorded as shown. The cast fails the
        // test if the wear button opened anything other than a MedalWearDialog.
        val dialog = ShadowDialog.getLatestDialog() as MedalWearDialog
        assertTrue(dialog.isShowing)
        assertEquals(Lifecycle.State.RESUMED, dialog.lifecycle.currentState)
    }

    @Test
    fun helpShowsTheQuestionsAndFeedbackIsStored() {
        val main = AppHarness.startTo(MainActivity::class.java)
        ARouter.getInstance().build("/user/help_and_feedback").navigation(main)
        assertTrue(waitFor("HelpAndFeedBackActivity"))
        assertTrue(shows("Why does a video stutter?"))
        AppHarness.findText(AppHarness.current().window.decorView, "Feedback")!!.performClick()
        // Gives the tap on Feedback a settle step before the form's fields are looked up on the
        // current activity.
        AppHarness.settle(1)
        val help = AppHarness.current()
        help.findViewById<EditText>(R.id.et_problem).setText("Playback stops at 10 minutes")
        help.findViewById<View>(R.id.tv_submit).performClick()
        // Passes once the server's feedback array holds an entry whose content is exactly the
        // typed text. No screen text is checked for the submit.
        assertTrue(AppHarness.settle(10) {
            AppHarness.server.state().getAsJsonArray("feedback").any { it.asJsonObject.get("content").asString == "Playback stops at 10 minutes" }
        })
    }
}
