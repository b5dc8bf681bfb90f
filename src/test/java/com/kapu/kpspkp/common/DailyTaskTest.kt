/*
 * Exercises the daily-task centre for a logged-in member, reading results from the screens and
 * from the harness server's JSON state. The on, text and score helpers wait for the current
 * activity by its simple name, read a TextView on the current screen and read member 1's balance
 * from memberScores. Each test logs in first, then opens the centre through the
 * "/common/daily_task" route with action 1, which lands on the sign-in dialog activity. Closing
 * that dialog leads on to DailyTaskActivity. Going by the numbers asserted below, the balance
 * starts at 100.
 */
package com.kapu.kpspkp.common

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.kapu.kpspkp.shows
import com.google.gson.JsonParser
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.LocalDate

/** The daily-task centre: the sign-in dialog pops up, signs in once; a done task's points are claimed in the reward dialog; today's points open the ledger. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DailyTaskTest {

    private fun on(name: String) = AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == name }

    private fun text(id: Int) = AppHarness.current().findViewById<TextView>(id).text.toString()

    /**
     * Balances are keyed by the member id as a string, and the member logged in here has id 1.
     */
    private fun score() = AppHarness.server.state().getAsJsonObject("memberScores").get("1").asInt

    @Test
    fun signInOnceAndClaimATaskAward() {
        // The preset ledger entry records 30 points spent by member 1. The "Points spent" tab must
        // show it at the end.
        AppHarness.preset { it.state().getAsJsonArray("scoreLedger").add(JsonParser.parseString("{\"memberId\":1,\"name\":\"解锁皮肤\",\"integral\":-30,\"createdAt\":1700000000}")) }
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        ARouter.getInstance().build("/common/daily_task").withInt("action", 1).navigation(main)
        assertTrue(on("DailyTaskActivitySignIn"))
        // The sign-in list is ready once its adapter holds seven items.
        assertTrue(AppHarness.settle(10) { AppHarness.current().findViewById<RecyclerView>(R.id.rv_list).adapter?.itemCount == 7 })
        assertEquals("立即签到", text(R.id.tv_sign_in))
        assertEquals("签到可得到1个积分", text(R.id.tv_toady_redis))
        AppHarness.current().findViewById<View>(R.id.tv_sign_in).performClick()
        // Signing in adds one point, so 100 + 1 = 101, and today's ISO date is stored under member
        // 1 in signIns.
        assertTrue(AppHarness.settle(10) { text(R.id.tv_sign_in) == "已签到" })
        assertEquals("已连续签到1天", text(R.id.tv_continue_day))
        val sign = AppHarness.server.state().getAsJsonObject("signIns").getAsJsonObject("1")
        assertEquals(LocalDate.now().toString(), sign.get("date").asString)
        assertEquals(101, score())
        // A second tap on the same day must not sign in again, so the balance stays at 101.
        AppHarness.current().findViewById<View>(R.id.tv_sign_in).performClick()
        AppHarness.settle(2)
        assertEquals(101, score())
        AppHarness.current().findViewById<View>(R.id.id_content_close2).performClick()
        assertTrue(on("DailyTaskActivity"))
        assertTrue(AppHarness.settle(10) { AppHarness.findText(AppHarness.current().window.decorView, "每日登录") != null })
        // The task row is found from its title text.
        var row: View = AppHarness.findText(AppHarness.current().window.decorView, "每日登录")!!
        // findViewById also searches a view's descendants, so the climb stops at the first
        // ancestor that holds a status view, which is the task's row.
        while (row.findViewById<View>(R.id.tv_task_status2) == null) row = row.parent as View
        val claim = row.findViewById<TextView>(R.id.tv_task_status2)
        assertEquals("待领取", claim.text.toString())
        // Claiming opens the reward screen showing +5. The balance goes from 101 to 106, and the
        // "1|12" record in taskStatus counts one claim.
        claim.performClick()
        assertTrue(on("DailyTaskActivityComplete"))
        assertEquals("+5", text(R.id.tv_to_day_redis))
        assertEquals(106, score())
        assertEquals(1, AppHarness.server.state().getAsJsonObject("taskStatus").getAsJsonObject("1|12").get("times").asInt)
        AppHarness.current().onBackPressed()
        assertTrue(on("DailyTaskActivity"))
        // The today total opens the points ledger, which must list both of today's gains with
        // their names.
        AppHarness.current().findViewById<View>(R.id.tv_total_by_today).performClick()
        assertTrue(shows("+5") && shows("每日登录") && shows("+1") && shows("签到"))
        // Ledger entries show their time, and today's entry must start with the ISO date.
        assertTrue(text(R.id.tv_time).startsWith(LocalDate.now().toString()))
        // The spending tab lists the preset entry of -30.
        AppHarness.findText(AppHarness.current().window.decorView, "Points spent")!!.performClick()
        assertTrue(shows("-30") && shows("解锁皮肤"))
    }

    /**
     * Member 1 closes the prompt without signing in and cancels the account. A second number then
     * logs in on the same phone and must get the sign-in prompt again.
     */
    @Test
    fun signInPromptPopsUpForAnotherMemberOnThisPhone() {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        ARouter.getInstance().build("/common/daily_task").withInt("action", 1).navigation(main)
        assertTrue(on("DailyTaskActivitySignIn"))
        AppHarness.current().findViewById<View>(R.id.id_content_close2).performClick()
        assertTrue(on("DailyTaskActivity"))
        AppHarness.current().onBackPressed()
        assertTrue(on("MainActivity"))
        ARouter.getInstance().build("/user/new_me_setting").navigation(main)
        assertTrue(on("MeSettingActivity"))
        // Cancelling the account asks for confirmation with "确定". After that the app must be
        // logged out and back on the main screen.
        AppHarness.current().findViewById<View>(R.id.btn_cancel_account).performClick()
        AppHarness.settle(1)
        AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, "确定")!!.performClick()
        assertTrue(AppHarness.settle(10) { !com.lanlatra.basic.bean.User.isLogin() && AppHarness.current() === main })
        // The second login uses a different number, so the server treats it as a different member.
        loginThroughApp("13800000002")
        ARouter.getInstance().build("/common/daily_task").withInt("action", 1).navigation(main)
        assertTrue(on("DailyTaskActivitySignIn"))
    }
}
