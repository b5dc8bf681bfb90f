/*
 * Tests following, page privacy, profile editing, star-sign display and the phone change, each
 * against the harness server's state. page opens a personal page by member id after login, and
 * editOwnProfile builds on page(1). me reads members[0], the signed-in member in these checks. The
 * local waitFor takes an optional activity to skip, so that a second screen of the same class can
 * be told from the first, as the phone change needs.
 */
package com.kapu.kpspkp.user

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.google.gson.JsonObject
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/** Personal pages (follow another member, edit one's own profile) and the two-step phone change. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProfileTest {

    /**
     * Matches the current activity by simple name, and when after is given, only if it is a
     * different instance. With null, any instance matches.
     */
    private fun waitFor(name: String, after: android.app.Activity? = null) =
        AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == name && AppHarness.current() !== after }

    /**
     * Calls state() on each use, so every check reads the server's latest member record.
     */
    private fun me(): JsonObject = AppHarness.server.state().getAsJsonArray("members")[0].asJsonObject

    private fun page(userId: Int) {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        ARouter.getInstance().build("/user/personal_page").withInt("user_id", userId).navigation(main)
        assertTrue(waitFor("PersonalPageActivity"))
        AppHarness.settle(2)
    }

    @Test
    fun followingAnotherMemberFromTheirPageIsStored() {
        page(2)
        // On another member's page this button follows them. On one's own page it opens the
        // editor, which is how editOwnProfile uses it.
        AppHarness.current().findViewById<View>(R.id.tv_edit_or_focus).performClick()
        assertTrue(AppHarness.settle(10) {
            AppHarness.server.state().getAsJsonArray("follows").any { it.asJsonObject.let { f -> f.get("from").asInt == 1 && f.get("to").asInt == 2 } }
        })
    }

    @Test
    fun ownPagePrivacySettingIsStored() {
        page(1)
        val own = AppHarness.current()
        own.findViewById<View>(R.id.iv_personal_page_multi_menu).performClick()
        AppHarness.settle(1)
        // The menu button opens a dialog whose 主页设置 item leads to the page-settings screen.
        AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, "主页设置")!!.performClick()
        assertTrue(waitFor("PersonalPageSetting"))
        AppHarness.settle(2)
        AppHarness.current().findViewById<View>(R.id.sb_me_film).performClick()
        // showMemberFilm 2 is the stored value the test expects after one tap on the film-list
        // switch.
        assertTrue(AppHarness.settle(10) { me().get("showMemberFilm").asInt == 2 })
    }

    /** Opens the edit-profile screen from one's own page. */
    private fun editOwnProfile(): android.app.Activity {
        page(1)
        AppHarness.current().findViewById<View>(R.id.tv_edit_or_focus).performClick()
        assertTrue(waitFor("PersonalInforActivity"))
        return AppHarness.current()
    }

    @Test
    fun editingOwnProfileSavesTheNicknameAndKeepsAreaAndBirthday() {
        val edit = editOwnProfile()
        val name = edit.findViewById<EditText>(R.id.tv_user_name)
        assertTrue(AppHarness.settle(10) { name.text.toString() == "Lan" })
        name.setText("Lana")
        edit.findViewById<View>(R.id.tv_complete).performClick()
        assertTrue(AppHarness.settle(10) { me().get("nickname").asString == "Lana" })
        // Area and birthday must still hold their seeded values, so saving the nickname must not
        // clear or change them.
        assertEquals(1, me().get("areaId").asInt)
        assertEquals("1995-05-20", me().get("birthday").asString)
    }

    @Test
    fun aPickedBirthdayShowsItsSign() {
        val edit = editOwnProfile()
        // The two dates fall far apart in the year: 10 June should show 双子座 and 25 December 摩羯座.
        for ((day, sign) in listOf(DateEntity.target(1995, 6, 10) to "双子座", DateEntity.target(1995, 12, 25) to "摩羯座")) {
            edit.findViewById<View>(R.id.tv_birthday).performClick()
            val picker = AppHarness.latestDialog() as DatePicker
            // Sets the wheels straight to the date instead of scrolling them, then confirms
            // through the platform's OK label.
            picker.wheelLayout.setDefaultValue(day)
            AppHarness.findText(picker.window!!.decorView, edit.getString(android.R.string.ok))!!.performClick()
            AppHarness.settle(1)
            assertEquals(sign, edit.findViewById<TextView>(R.id.tv_constellation).text.toString())
        }
    }

    @Test
    fun phoneChangeVerifiesTheOldNumberThenSendsTheCodeToTheNewOne() {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        ARouter.getInstance().build("/user/modefy_phone_number").navigation(main)
        assertTrue(waitFor("ModifyPhoneNumActivity"))
        val codes = AppHarness.server.state().getAsJsonObject("smsCodes")
        val step1 = AppHarness.current()
        step1.findViewById<View>(R.id.tv_send_vcode).performClick()
        // Step one sends the code to the current number, 13800000001, which appears under the
        // changeMobile purpose.
        assertTrue(AppHarness.settle(10) { codes.has("13800000001|changeMobile") })
        step1.findViewById<EditText>(R.id.et_vcode).setText(codes.get("13800000001|changeMobile").asString)
        step1.findViewById<View>(R.id.tv_confirm).performClick()
        // The second step is another ModifyPhoneNumActivity, so step1 is passed in to wait for a
        // new instance.
        assertTrue(waitFor("ModifyPhoneNumActivity", step1))
        val step2 = AppHarness.current()
        step2.findViewById<EditText>(R.id.et_phone).setText("13900000002")
        step2.findViewById<View>(R.id.tv_send_vcode).performClick()
        assertTrue(AppHarness.settle(10) { codes.has("13900000002|changeMobile") })
        step2.findViewById<EditText>(R.id.et_vcode).setText(codes.get("13900000002|changeMobile").asString)
        step2.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(AppHarness.settle(10) { me().get("mobile").asString == "13900000002" })
        // the app gets the answer too (it would otherwise arrive during the next test)
        assertTrue(AppHarness.settle(10) { ShadowToast.getTextOfLatestToast() == "修改手机号码成功" })
    }
}
