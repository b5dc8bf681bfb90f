package com.kapu.kpspkp.download

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
import com.lanlatra.video.download.DownloadManager2
import com.lanlatra.video.download.DownloadState
import com.lanlatra.video.download.NormalVideoDownloadUri
import com.lanlatra.video.download.Task
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Downloads: an episode fetched to app storage, the manager screens reached from the home tab, delete. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DownloadTest {

    private fun waitFor(name: String) = AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == name }

    /** The task the detail screen's cache button creates for an episode (VideoEpisode.createDownloadTask). */
    private fun episodeTask(videoId: Int, index: Int) = Task.create(
        NormalVideoDownloadUri(AppHarness.server.url() + "/media/$videoId/$index.m3u8", videoId, "第${index + 1}集", "Ocean Deep", "", index)
    )

    @Test
    fun episodeDownloadsAndIsDeletedFromTheManager() {
        val main = AppHarness.startTo(MainActivity::class.java)
        val task = episodeTask(1, 0)
        DownloadManager2.getInstance().startTask(task)
        assertTrue(AppHarness.settle(20) { task.state is DownloadState.CompletedState })
        val dir = task.uri.cacheFile
        assertTrue(task.uri.file.isFile)
        assertEquals(3, dir.listFiles { f -> f.name.endsWith(".ts") }!!.size)
        assertTrue(AppHarness.server.requests().contains("GET media/1/0/2.ts"))

        loginThroughApp() // the manager screens are behind the login gate
        // the route of the home tab's download shortcut -> videos -> the episodes of one video
        ARouter.getInstance().build("/common/download_manager").navigation(main)
        assertTrue(waitFor("DownloadManagerActivityCatalog"))
        val catalog = AppHarness.current()
        assertTrue(AppHarness.settle(5) { AppHarness.findText(catalog.window.decorView, "Ocean Deep") != null })
        catalog.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).performClick()
        assertTrue(waitFor("DownloadManagerActivity"))
        val tasks = AppHarness.current()
        val root = tasks.window.decorView
        assertTrue(AppHarness.settle(5) { AppHarness.findText(root, "第1集") != null })

        // Edit, pick the episode, delete: the task and its files are gone
        tasks.findViewById<View>(R.id.tv_edit).performClick()
        tasks.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0).performClick()
        AppHarness.findText(root, "Delete(1)")!!.performClick()
        assertTrue(AppHarness.settle(10) { DownloadManager2.getInstance().getTask(task.uriKey) == null })
        assertFalse(dir.exists())
        assertTrue(AppHarness.settle(5) { AppHarness.findText(root, "第1集") == null })
    }
}
