/*
 * Opens the Me tab's deck as a logged-in member, then buys, applies and wears items. Results are
 * read from the server state, the User singleton, SkinManager and NightModeConfig. tapSkin climbs
 * from a skin's name to its ll_skin tile and taps it; member and score read the first member and
 * member 1's balance. The balance starts at 100.
 */
package com.kapu.kpspkp.common

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.dradera.skin2.SkinManager
import com.kapu.kpspkp.AppHarness
import com.lanlatra.basic.bean.User
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.kapu.kpspkp.shows
import com.kapu.kpspkp.waitFor
import com.lanlatra.basic.night.NightModeConfig
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Skins from the Me tab: a free skin is unlocked and applied, a paid one costs its config points, then night mode; a locked pendant is unlocked with points and worn. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SkinTest {

    private fun member() = AppHarness.server.state().getAsJsonArray("members")[0].asJsonObject

    private fun score() = AppHarness.server.state().getAsJsonObject("memberScores").get("1").asInt

    private fun tapSkin(name: String) {
        var v: View = AppHarness.findText(AppHarness.current().window.decorView, name)!!
        // The climb stops at the first ancestor with id ll_skin, the skin's tile.
        while (v.id != R.id.ll_skin) v = v.parent as View
        v.performClick()
    }

    /** Logged in, the Me tab's "deck" opens the skin and pendant screen. */
    private fun openDeck() {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        // The fourth child of bvb is the Me tab, whose content holds tv_me_deck.
        main.findViewById<ViewGroup>(R.id.bvb).getChildAt(3).performClick()
        assertTrue(AppHarness.settle(10) { main.findViewById<View>(R.id.tv_me_deck) != null })
        main.findViewById<View>(R.id.tv_me_deck).performClick()
        assertTrue(waitFor("SkinChangeActivity2"))
    }

    @Test
    fun freeSkinAppliedPaidSkinCostsPointsAndNightMode() {
        openDeck()
        assertTrue(shows("30积分兑换"))
        tapSkin("天空蓝")
        // The first tap on the free skin only unlocks it: id "1" is stored both on the server and
        // on the local user.
        assertTrue(AppHarness.settle(10) { member().get("skinTypes")?.asString == "1" && User.getInstance().skinTypes == "1" })
        tapSkin("天空蓝")
        // The second tap applies the skin. Being free, it leaves the balance at 100.
        assertTrue(AppHarness.settle(5) { SkinManager.getInstance().currentSkin.id == 1 })
        assertEquals(100, score())
        tapSkin("中国红")
        AppHarness.settle(1)
        AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, "是")!!.performClick()
        // The paid skin is bought after confirming with "是". Ids are joined by commas in unlock
        // order, and the balance goes from 100 to 100 - 30 = 70.
        assertTrue(AppHarness.settle(10) { member().get("skinTypes")?.asString == "1,2" && User.getInstance().skinTypes == "1,2" })
        assertEquals(70, score())
        tapSkin("极夜黑")
        // 极夜黑 turns night mode on.
        assertTrue(AppHarness.settle(10) { NightModeConfig.getInstance().isNightMode() })
    }

    @Test
    fun lockedPendantUnlockedWithPointsAndWorn() {
        openDeck()
        AppHarness.findText(AppHarness.current().window.decorView, "Pendants")!!.performClick()
        assertTrue(shows("80积分"))
        var v: View = AppHarness.findText(AppHarness.current().window.decorView, "小猫")!!
        // The climb stops at the RecyclerView's direct child, the pendant's item view.
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
        // With the locked pendant selected, tv_hang asks for points through a confirmation dialog.
        AppHarness.current().findViewById<View>(R.id.tv_hang).performClick()
        AppHarness.settle(1)
        AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, "是")!!.performClick()
        val mine = { AppHarness.server.state().getAsJsonObject("memberPendants").getAsJsonObject("1") }
        // Member 1's pendant record must show hang set to 3.
        assertTrue(AppHarness.settle(10) { mine()?.get("hang")?.asInt == 3 })
        // The pendant costs 80, so the balance goes from 100 to 20.
        assertEquals(20, score())
        assertTrue(shows("已佩戴"))
    }
}
