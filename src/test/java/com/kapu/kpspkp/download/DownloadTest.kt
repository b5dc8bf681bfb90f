/*
 * Drives a whole cache flow through the app's screens and holds the helpers the other download
 * tests share. wifi makes the shadow ConnectivityManager report a connected Wi-Fi network.
 * openCachePanel routes to a video's detail screen and waits for its episode grid. task reads the
 * first task of the DownloadManager2 singleton. The test pays for episode 1 of video 2 and checks
 * the balance, the task's file and three .ts files on disk. It then walks from the Home shortcut
 * through the catalog and episode list to the local player, and asserts that no media request was
 * made after the episode list opened.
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

/**
 * Only the active network info is replaced with a connected Wi-Fi entry. WifiOnlyDownloadTest also
 * calls the registered network callbacks itself after using this.
 */
internal fun wifi(context: Context) {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
}


/**
 * Depth-first search of the view tree that returns the first VideoView found, or null when the
 * tree holds none.
 */
internal fun videoView(v: View): VideoView<*>? {
    if (v is VideoView<*>) return v
    if (v is ViewGroup) for (i in 0 until v.childCount) videoView(v.getChildAt(i))?.let { return it }
    return null
}

/** Opens a video's detail screen and its cache panel (the cache button); returns the panel's first episode. */
internal fun openCachePanel(main: Activity, videoId: String): View {
    // Routes by ARouter path with the id passed as the video_id extra; the detail screen is then
    // awaited by name.
    ARouter.getInstance().build("/player/detail").withString("video_id", videoId).navigation(main)
    assertTrue(waitFor("VideoDetailActivity"))
    val detail = AppHarness.current()
    // Waits up to settle(15) for the cache button to exist and be enabled. The ?. keeps a
    // not-yet-inflated view from throwing.
    assertTrue(AppHarness.settle(15) { detail.findViewById<View>(R.id.fl_download)?.isEnabled == true })
    detail.findViewById<View>(R.id.fl_download).performClick()
    // The grid counts as open once it has at least one child. That first child is returned as the
    // first episode.
    assertTrue(AppHarness.settle(5) { (detail.findViewById<RecyclerView>(R.id.rv_set_grid)?.childCount ?: 0) > 0 })
    return detail.findViewById<RecyclerView>(R.id.rv_set_grid).getChildAt(0)
}

/**
 * Opens one video's task list by route and returns it once DownloadManagerActivity is the current
 * screen.
 */
internal fun openTasks(main: Activity, videoId: String): Activity {
    ARouter.getInstance().build("/common/download_manager_task").withString("video_id", videoId).navigation(main)
    assertTrue(waitFor("DownloadManagerActivity"))
    return AppHarness.current()
}

/**
 * Null when the screen has no status view or the view has no text.
 */
internal fun status(tasks: Activity) = tasks.findViewById<TextView>(R.id.tv_download_status)?.text?.toString()

/**
 * Only the first task is read. It is null when no task was created, which DownloadPointsTest
 * asserts after a refusal.
 */
internal fun task(): Task? = DownloadManager2.getInstance().tasks.firstOrNull()

/** Downloads: an episode cached for its points from the detail screen, found from the Home shortcut and played offline. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DownloadTest {

    @Test
    fun episodeCachedForItsPointsFromTheDetailScreenPlaysOfflineFromTheHomeShortcut() {
        val main = AppHarness.startTo(MainActivity::class.java)
        wifi(main)
        loginThroughApp()
        openCachePanel(main, "2").performClick()
        val detail = AppHarness.current()
        // City Lights costs 10 points to cache: asked first, then charged
        val dialog = AppHarness.latestDialog()!!.window!!.decorView
        // The confirmation dialog must name the 10-point price and episode 1 before anything is
        // charged.
        assertTrue(AppHarness.findText(dialog, "是否使用10积分缓存第1集视频") != null)
        AppHarness.findText(dialog, "是")!!.performClick()
        assertTrue(AppHarness.settle(20) { task()?.state is DownloadState.CompletedState })
        // The server balance after paying for the episode must be 90.
        assertEquals(90, AppHarness.server.state().getAsJsonObject("memberScores").get("1").asInt)
        val dir = task()!!.uri.cacheFile
        assertTrue(task()!!.uri.file.isFile)
        // The task's cache directory must hold exactly three files ending in .ts. The !! fails the
        // test if the directory cannot be listed.
        assertEquals(3, dir.listFiles { f -> f.name.endsWith(".ts") }!!.size)
        // Finishing the detail screen returns to main, which the next settle waits for by
        // identity.
        detail.finish()

        // the Home tab's download shortcut -> the video -> its episode -> played from the local files
        assertTrue(AppHarness.settle(5) { AppHarness.current() === main })
        main.findViewById<View>(R.id.iv_download).performClick()
        assertTrue(waitFor("DownloadManagerActivityCatalog"))
        val catalog = AppHarness.current()
        assertTrue(AppHarness.settle(5) { AppHarness.findText(catalog.window.decorView, "City Lights") != null })
        catalog.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).performClick()
        assertTrue(waitFor("DownloadManagerActivity"))
        val tasks = AppHarness.current()
        assertTrue(AppHarness.settle(5) { AppHarness.findText(tasks.window.decorView, "第1集") != null })
        // Marks the size of the request log before playback. Only requests after this mark are
        // checked for media fetches.
        val served = AppHarness.server.requests().size
        tasks.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).performClick()
        assertTrue(waitFor("LocalVideoPlayerActivity"))
        val player = AppHarness.current()
        assertTrue(AppHarness.settle(15) { videoView(player.window.decorView)?.isPlaying == true })
        // None of the later requests may start with GET media/, so playback used the files already
        // on disk.
        assertFalse(AppHarness.server.requests().drop(served).any { it.startsWith("GET media/") })
    }
}
