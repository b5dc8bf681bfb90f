package com.kapu.kpspkp.p2p

import android.view.ViewGroup
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.player.find
import com.kapu.kpspkp.player.onWifi
import com.kapu.kpspkp.player.videoView
import com.lanlatra.video.modules.index.MainActivity
import com.lanlatra.video.widget.HorizontalBottomController
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.net.URL
import java.util.concurrent.CompletableFuture

/**
 * Playback through the local HLS proxy (served switch p2pNewSwitchAndroid 3): a tap on a card plays the proxy's
 * address; the playlist is rewritten to the proxy, a segment comes from the origin once and then from the cache,
 * and the app joins the playlist's room.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProxyPlaybackTest {

    /** Reads [url] off the main thread, as the player does, while the main looper keeps running. */
    private fun fetch(url: String): ByteArray {
        val f = CompletableFuture.supplyAsync { URL(url).openStream().use { it.readBytes() } }
        assertTrue(url, AppHarness.settle(20) { f.isDone })
        return f.get()
    }

    @Test
    fun aTappedCardPlaysThroughTheProxyAndTheSecondSegmentReadComesFromTheCache() {
        AppHarness.preset { it.state().getAsJsonObject("config").addProperty("p2pNewSwitchAndroid", 3) }
        val main = AppHarness.startTo(MainActivity::class.java)
        onWifi(main)
        val banner = { main.findViewById<ViewGroup>(R.id.banner) }
        assertTrue(AppHarness.settle(15) { banner() != null && AppHarness.findText(banner(), "Ocean Deep") != null })
        banner().getChildAt(0).performClick()
        assertTrue(AppHarness.settle(15) { videoView(AppHarness.current().window.decorView)?.isPlaying == true })
        val detail = AppHarness.current().window.decorView
        val played = find(detail, HorizontalBottomController::class.java)!!._currentUrl!!
        val origin = AppHarness.server.url() + "/media/1/1.m3u8"
        assertTrue(played, played.startsWith("http://127.0.0.1") && !played.startsWith(AppHarness.server.url()))
        assertTrue(AppHarness.server.requests().contains("GET media/1/1.m3u8"))
        assertTrue(AppHarness.settle(15) { AppHarness.server.state().getAsJsonArray("p2pJoins").any { it.asJsonObject["channel"].asString == origin } })
        val playlist = String(fetch(played))
        val segments = playlist.lines().filter { it.isNotBlank() && !it.startsWith("#") }
        assertEquals(playlist, 3, segments.size)
        val segment = URL(URL(played), segments[0]).toString()
        assertTrue(segment, !segment.startsWith(AppHarness.server.url()))
        val first = fetch(segment)
        assertEquals(188 * 4, first.size)
        assertEquals(0x47, first[0].toInt())
        assertArrayEquals(first, fetch(segment))
        assertEquals(1, AppHarness.server.requests().count { it == "GET media/1/1/0.ts" })
    }
}
