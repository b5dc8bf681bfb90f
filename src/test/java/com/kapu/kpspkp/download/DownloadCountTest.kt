/*
 * Checks that the simultaneous-download choice is gated by the user's level and then kept. Seeded
 * levels at 0, 60 and 300 minutes, 59 played minutes on the member, and a locally stored 60,000 ms
 * reported on login are meant to put the user at the 60-minute level. The count screen then
 * refuses 3 at once and accepts 2. The choice lands in MMKV under download_max_task_3, and
 * DownloadManager2 reports it as maxConcurrent once the download manager opens.
 */
package com.kapu.kpspkp.download

import com.kapu.kpspkp.waitFor
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dueeeke.videoplayer.player.VideoView
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.lanlatra.video.download.DownloadManager2
import com.lanlatra.video.download.DownloadState
import com.lanlatra.video.download.Task
import com.lanlatra.video.download.WifiRequiredException
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetworkInfo

/** Download settings: simultaneous downloads locked by user level, the choice kept; storage capacity. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DownloadCountTest {

    @Test
    fun downloadCountOptionsFollowTheUserLevelAndTheChoiceStays() {
        // Minute thresholds of 0, 60 and 300, each with its keys; the member starts at 59 minutes,
        // one short of the second level.
        AppHarness.preset { s ->
            s.state().add("userLevels", JsonParser.parseString(
                """[{"minutes": 0, "keys": ["7"]}, {"minutes": 60, "keys": ["8"]}, {"minutes": 300, "keys": ["9"]}]"""))
            s.state().getAsJsonArray("members")[0].asJsonObject.addProperty("playMinutes", 59)
        }
        val main = AppHarness.startTo(MainActivity::class.java)
        // 60_000 ms is one minute, so 59 + 1 reaches the 60-minute threshold. The next wait
        // requires that POST user/level was sent.
        MMKV.defaultMMKV().encode("video_accumulation_play_time", 60_000L) // a minute watched, reported on login
        loginThroughApp()
        assertTrue(AppHarness.settle(5) { AppHarness.server.requests().contains("POST user/level") })
        ARouter.getInstance().build("/user/new_me_setting").navigation(main)
        assertTrue(waitFor("MeSettingActivity"))
        val settings = AppHarness.current()
        settings.findViewById<View>(R.id.ll_download_number).performClick()
        assertTrue(waitFor("DownloadCountManagerActivity"))
        val counts = AppHarness.current()
        val rows = counts.findViewById<RecyclerView>(R.id.rv_list)
        // Four rows, where row i stands for i + 1 downloads at once, as the comment on the locked
        // row shows.
        assertTrue(AppHarness.settle(5) { rows.childCount == 4 })
        // Selection is read from each row's iv_checkor.
        val checked = { i: Int -> rows.getChildAt(i).findViewById<View>(R.id.iv_checkor).isSelected }
        rows.getChildAt(2).performClick() // 3 at once: locked below 300 minutes
        AppHarness.settle(1)
        // The locked row is refused: the selection stays on row 0 and row 2 is not selected.
        assertTrue(checked(0) && !checked(2))
        // Two at once is allowed at the 60-minute level, so the selection moves to row 1.
        rows.getChildAt(1).performClick()
        AppHarness.settle(1)
        assertTrue(checked(1) && !checked(0))
        counts.finish()
        assertTrue(AppHarness.settle(5) { AppHarness.current() === settings })
        // Picking row 1 is stored as 2; a missing key would read as the default 1.
        assertEquals(2, MMKV.defaultMMKV().decodeInt("download_max_task_3", 1))

        // the storage screen shows the capacity; the download manager keeps the chosen count
        settings.findViewById<View>(R.id.ll_download_path).performClick()
        assertTrue(waitFor("DownloadSDManagerActivity"))
        assertTrue(AppHarness.current().findViewById<TextView>(R.id.tv_capacity).text.startsWith("总容量"))
        ARouter.getInstance().build("/common/download_manager").navigation(main)
        assertTrue(waitFor("DownloadManagerActivityCatalog"))
        // The shared DownloadManager2 instance must report the stored 2 once the manager screen is
        // open.
        assertEquals(2, DownloadManager2.getInstance().maxConcurrent)
    }
}
