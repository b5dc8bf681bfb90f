package com.kapu.kpspkp.player

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.dueeeke.videoplayer.player.VideoView
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.loginThroughApp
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

/** Puts the device on Wi-Fi (Robolectric's network is mobile data). */
internal fun onWifi(activity: Activity) {
    val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
}

/** Brings the app to its main screen on Wi-Fi (unless [wifi] is false; logged in if asked) and opens video [id] by its route, as the feed does. */
internal fun openVideo(id: String = "1", login: Boolean = false, mobile: String = "13800000001", wifi: Boolean = true): Activity {
    val main = AppHarness.startTo(MainActivity::class.java)
    if (wifi) onWifi(main)
    if (login) loginThroughApp(mobile)
    ARouter.getInstance().build("/player/detail").withString("video_id", id).navigation(main)
    assertTrue(AppHarness.settle(15) { AppHarness.current() is VideoDetailActivity })
    return AppHarness.current()
}

internal fun videoView(v: View): VideoView<*>? {
    if (v is VideoView<*>) return v
    if (v is ViewGroup) for (i in 0 until v.childCount) videoView(v.getChildAt(i))?.let { return it }
    return null
}

/** Opening a video as the feed does, on Wi-Fi: the detail is served with its score, playback starts and the view is counted. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VideoDetailTest {

    @Test
    fun openingAVideoLoadsItsDetailAndPlays() {
        val detail = openVideo()
        assertTrue(AppHarness.settle(15) { videoView(detail.window.decorView)?.isPlaying == true })
        assertTrue(AppHarness.findText(detail.window.decorView, "Ocean Deep") != null)
        assertTrue(AppHarness.findText(detail.window.decorView, "8.1分") != null)
        assertTrue(AppHarness.settle(10) { AppHarness.server.requests().containsAll(listOf("GET video/detail/1.json", "PUT videoviews/1")) })
    }

    @Test
    fun watchHistoryIsKeptAndWatchTimeUploadedForTheLoggedInMember() {
        val detail = openVideo("2", login = true)
        // six 6-second episodes play through: 36 s of watching counts as one minute
        assertTrue(AppHarness.settle(60) { "GET media/2/7.m3u8" in AppHarness.server.requests() })
        detail.onBackPressed()
        assertTrue(AppHarness.settle(5) { AppHarness.current() is MainActivity })
        // the history kept for the history page (its list screen is another area's)
        assertTrue(com.tencent.mmkv.MMKV.mmkvWithID("video_history_list").decodeStringSet("__keys__")!!.contains("2"))
        ARouter.getInstance().build("/user/new_me_setting").navigation(AppHarness.current())
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "MeSettingActivity" })
        // logging out sends the minutes and the logout at once; this server keeps the session so their order cannot matter
        AppHarness.server.on("POST", "logout") { com.google.gson.JsonObject() }
        AppHarness.current().findViewById<View>(com.kapu.kpspkp.R.id.btn_cancel_account).performClick()
        tapInDialog("确定")
        val me = AppHarness.server.state().getAsJsonArray("members")[0].asJsonObject
        assertTrue(AppHarness.settle(10) { me.get("playMinutes")?.asInt == 1 })
    }

    @Test
    fun theLastWatchedVideoIsOfferedOnANewHomeTabAndReopens() {
        val detail = openVideo()
        // its one 6-second episode plays to the end
        assertTrue(AppHarness.settle(20) { videoView(detail.window.decorView)?.currentPlayState == VideoView.STATE_PLAYBACK_COMPLETED })
        detail.onBackPressed()
        assertTrue(AppHarness.settle(5) { AppHarness.current() is MainActivity })
        val first = AppHarness.current()
        ARouter.getInstance().build("/index/main").navigation(first)
        assertTrue(AppHarness.settle(10) { AppHarness.current() is MainActivity && AppHarness.current() !== first })
        val main = AppHarness.current()
        val panel = main.findViewById<View>(com.kapu.kpspkp.R.id.last_look_video_panel)
        val content = panel.findViewById<android.widget.TextView>(com.kapu.kpspkp.R.id.tv_content)
        assertTrue(AppHarness.settle(10) { panel.visibility == View.VISIBLE && content.text.startsWith("上次观看  Ocean Deep") })
        panel.performClick()
        assertTrue(AppHarness.settle(10) { (AppHarness.current() as? VideoDetailActivity)?.intent?.getStringExtra("video_id") == "1" })
    }

    @Test
    fun onMobileDataTheWarningShowsAndPlayStartsPlayback() {
        val detail = openVideo(wifi = false)
        val play = { detail.findViewById<View>(com.kapu.kpspkp.R.id.tv_play) }
        assertTrue(AppHarness.settle(10) { play()?.isShown == true })
        assertTrue(videoView(detail.window.decorView)?.isPlaying == false)
        play()!!.performClick()
        assertTrue(AppHarness.settle(10) { videoView(detail.window.decorView)?.isPlaying == true })
        assertTrue(!play()!!.isShown)
    }

    @Test
    fun aVideoIdThatIsNotANumberShowsTheErrorState() {
        val detail = openVideo("abc")
        val error = detail.findViewById<View>(com.kapu.kpspkp.R.id.tv_error)
        assertTrue(AppHarness.settle(10) { error.visibility == View.VISIBLE })
        assertTrue(AppHarness.server.requests().none { it.startsWith("GET video/detail") })
    }
}
