/*
 * Plays a video to its end, goes back to the main screen and uses the Home tab's history shortcut
 * to find the video and delete it. Both the screen list and the MMKV store "video_history_list"
 * must lose the entry, which is stored under the video's id "1".
 */
package com.kapu.kpspkp.common

import android.view.View
import com.dueeeke.videoplayer.player.VideoView
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.player.openVideo
import com.kapu.kpspkp.player.videoView
import com.lanlatra.basic.widget.BottomMultiFunWidget
import com.lanlatra.video.modules.index.MainActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** A watched video is listed by the Home tab's history shortcut and deleted from it, with its stored record. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WatchHistoryTest {

    @Test
    fun aWatchedVideoIsListedAndDeleted() {
        val detail = openVideo()
        // The detail screen is left only after the player reaches STATE_PLAYBACK_COMPLETED.
        assertTrue(AppHarness.settle(20) { videoView(detail.window.decorView)?.currentPlayState == VideoView.STATE_PLAYBACK_COMPLETED })
        detail.onBackPressed()
        assertTrue(AppHarness.settle(5) { AppHarness.current() is MainActivity })
        AppHarness.current().findViewById<View>(R.id.iv_history).performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "VideoHistoryActivity" })
        val history = AppHarness.current()
        assertTrue(AppHarness.settle(5) { AppHarness.findText(history.window.decorView, "Ocean Deep") != null })
        // Edit mode brings up the bottom bar's items.
        history.findViewById<View>(R.id.tv_edit).performClick()
        val bottom = history.findViewById<BottomMultiFunWidget>(R.id.bottom_widget)
        // The first bottom item and then the second are tapped. After that the "Ocean Deep" row
        // must be gone.
        bottom.getItemView(0).performClick()
        bottom.getItemView(1).performClick()
        assertTrue(AppHarness.settle(5) { AppHarness.findText(history.window.decorView, "Ocean Deep") == null })
        val store = MMKV.mmkvWithID("video_history_list")
        // The key set stored under "__keys__" must not list "1", and no record may remain under
        // "1".
        assertTrue(store.decodeStringSet("__keys__")?.contains("1") != true && !store.containsKey("1"))
    }
}
