/*
 * Drives episode downloads from the cache panel of item "4" and watches them both in the task list
 * and in DownloadManager2's state. DownloadPauseTest pauses and resumes one download by tapping
 * its task row, checks its three .ts files, then deletes it in edit mode. DownloadLimitTest starts
 * three episodes with the limit set to 2 and checks that the third waits. Both tests hold
 * AppHarness.server's monitor while checking in-progress states, and read statuses from the task
 * rows' text, so the order of taps and waits inside those blocks matters.
 */
package com.kapu.kpspkp.download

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

/** A download paused and resumed from its task in the manager, then deleted with its files. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DownloadPauseTest {

    @Test
    fun aDownloadPausesAndResumesFromItsTaskAndIsDeleted() {
        val main = AppHarness.startTo(MainActivity::class.java)
        wifi(main)
        loginThroughApp()
        val episode = openCachePanel(main, "4") // Paper Birds costs no points
        val tasks: Activity
        synchronized(AppHarness.server) { // a backend this slow keeps the download in progress
            episode.performClick()
            // The click alone must put the task into DownloadingState, before any screen is
            // opened.
            assertTrue(task()!!.state is DownloadState.DownloadingState)
            tasks = openTasks(main, "4")
            assertTrue(AppHarness.settle(5) { status(tasks)?.startsWith("缓存中") == true })
            tasks.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).performClick()
            assertTrue(AppHarness.settle(5) { status(tasks) == "暂停中" })
        }
        // Once the monitor is released, the paused task must settle into StoppedState.
        AppHarness.settle(2)
        assertTrue(task()!!.state is DownloadState.StoppedState)
        tasks.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).performClick()
        // After resuming, the download has up to settle(20) to reach "完成".
        assertTrue(AppHarness.settle(20) { status(tasks) == "完成" })
        val dir = task()!!.uri.cacheFile
        // The finished cache directory must hold exactly three .ts files.
        assertEquals(3, dir.listFiles { f -> f.name.endsWith(".ts") }!!.size)

        // Edit, pick the episode, delete: the task and its files are gone
        tasks.findViewById<View>(R.id.tv_edit).performClick()
        // In edit mode a row tap selects the row, and the delete button's label counts the
        // selection, here "Delete(1)".
        tasks.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).performClick()
        AppHarness.findText(tasks.window.decorView, "Delete(1)")!!.performClick()
        assertTrue(AppHarness.settle(10) { task() == null })
        // Deletion removes the cache directory as well as the task.
        assertFalse(dir.exists())
    }
}

/** Several downloads under the chosen limit: with two at once a third episode waits and starts when one is done. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DownloadLimitTest {

    @Test
    fun withTwoAtOnceAThirdEpisodeWaitsUntilOneIsDone() {
        val main = AppHarness.startTo(MainActivity::class.java)
        wifi(main)
        loginThroughApp()
        // Written before the panel opens, so downloads started below run under a limit of 2.
        MMKV.defaultMMKV().encode("download_max_task_3", 2) // the count screen's choice (DownloadCountTest)
        openCachePanel(main, "4")
        val grid = AppHarness.current().findViewById<RecyclerView>(R.id.rv_set_grid)
        // Reads the status text of the first three task rows, with null for a row not yet laid
        // out; a lambda, so each poll reads fresh views.
        val statuses = { t: Activity -> (0 until 3).map { i ->
            t.findViewById<RecyclerView>(R.id.rv_list).getChildAt(i)?.findViewById<TextView>(R.id.tv_download_status)?.text?.toString() } }
        val tasks: Activity
        synchronized(AppHarness.server) { // a slow backend keeps the first two downloading
            // Starts three episodes in grid order; with the limit at 2, the third is expected to
            // queue.
            for (i in 0 until 3) grid.getChildAt(i).performClick()
            tasks = openTasks(main, "4")
            assertTrue(AppHarness.settle(5) { (tasks.findViewById<RecyclerView>(R.id.rv_list)?.childCount ?: 0) == 3 })
            assertTrue(AppHarness.settle(5) { statuses(tasks).count { it?.startsWith("缓存中") == true } == 2 })
            // The manager's own task list must agree, with only the third task in WaitingState.
            assertEquals(listOf(false, false, true), DownloadManager2.getInstance().tasks.map { it.state is DownloadState.WaitingState })
            assertEquals(1, statuses(tasks).count { it == "等待中" })
        }
        // After the monitor is released, the queued episode must start, and all three reach "完成"
        // within settle(30).
        assertTrue(AppHarness.settle(30) { statuses(tasks).all { it == "完成" } })
        // Each of the three episodes of item 4 must fetch its 2.ts exactly once, so the waiting
        // one did run and none was fetched twice.
        assertEquals(3, AppHarness.server.requests().count { Regex("GET media/4/\\d+/2\\.ts").matches(it) })
    }
}
