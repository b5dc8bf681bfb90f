package com.kapu.kpspkp.player

import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.allowStorage
import com.lanlatra.basic.config.ApiUrlConfig
import com.lanlatra.video.modules.index.MainActivity
import com.lanlatra.video.modules.player.activity.VideoDetailsCheck2Activity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Review mode (served config "androidTrailer"): a video opens on the player-less check page, whose share draws the poster. Own class: the mode stays in static state. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ReviewModeTest {

    @Test
    fun inReviewModeAVideoOpensOnTheCheckPage() {
        AppHarness.preset { it.state().getAsJsonObject("config").addProperty("androidTrailer", true) }
        val main = AppHarness.startTo(MainActivity::class.java)
        // review mode also moves the app to its backup domain; the stand-in serves in its place through the app's own switch
        assertTrue(ApiUrlConfig.useBackupDomain)
        ApiUrlConfig.useBackupDomain = false
        allowStorage(main)
        ARouter.getInstance().build("/player/detail").withString("video_id", "1").navigation(main)
        assertTrue(AppHarness.settle(15) { AppHarness.current() is VideoDetailsCheck2Activity })
        val check = AppHarness.current()
        assertTrue(AppHarness.settle(10) { check.findViewById<TextView>(R.id.tv_name).text == "Ocean Deep" })
        assertTrue(AppHarness.server.requests().contains("GET video/detail/1.json"))
        // its share opens the poster page with the video's poster drawn (QR of the share address)
        check.findViewById<android.view.View>(R.id.tv_share).performClick()
        assertTrue(AppHarness.settle(10) { AppHarness.current().javaClass.simpleName == "ShareActivity" })
        val poster = AppHarness.current().findViewById<android.widget.ImageView>(R.id.iv_screenshots)
        assertTrue(AppHarness.settle(10) { poster.drawable is android.graphics.drawable.BitmapDrawable })
    }
}
