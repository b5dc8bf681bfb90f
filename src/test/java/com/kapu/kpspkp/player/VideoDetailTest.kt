package com.kapu.kpspkp.player

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.dueeeke.videoplayer.player.VideoView
import com.kapu.kpspkp.AppHarness
import com.lanlatra.video.modules.index.MainActivity
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Opening a video as the feed does, on Wi-Fi: the detail is served, playback starts and the view is counted. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VideoDetailTest {

    private fun videoView(v: View): VideoView<*>? {
        if (v is VideoView<*>) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) videoView(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun openingAVideoLoadsItsDetailAndPlays() {
        val main = AppHarness.startTo(MainActivity::class.java)
        val cm = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        ARouter.getInstance().build("/player/detail").withString("video_id", "1").navigation(main)
        assertTrue(AppHarness.settle(15) { AppHarness.current() is VideoDetailActivity })
        val detail = AppHarness.current()
        assertTrue(AppHarness.settle(15) { videoView(detail.window.decorView)?.isPlaying == true })
        assertTrue(AppHarness.findText(detail.window.decorView, "Ocean Deep") != null)
        assertTrue(AppHarness.server.requests().containsAll(listOf("GET video/detail/1.json", "PUT videoviews/1")))
    }
}
