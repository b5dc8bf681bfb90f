package com.kapu.kpspkp.p2p

import app.proxy2.ProxyManager
import com.kapu.kpspkp.AppHarness
import com.lanlatra.video.modules.index.MainActivity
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

/** Playback through the local HLS proxy: the playlist is rewritten to the proxy, a segment comes from the origin once and then from the cache. */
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
    fun playlistPlaysThroughTheProxyAndTheSecondSegmentReadComesFromTheCache() {
        AppHarness.startTo(MainActivity::class.java)
        val mp4 = AppHarness.server.url() + "/media/1/1.mp4"
        assertEquals(mp4, ProxyManager.getInstance().getProxyUrl(mp4))
        val origin = AppHarness.server.url() + "/media/1/1.m3u8"
        val proxied = ProxyManager.getInstance().getProxyUrl(origin)
        assertTrue(proxied, proxied != origin && proxied.startsWith("http://127.0.0.1"))
        val playlist = String(fetch(proxied))
        val segments = playlist.lines().filter { it.isNotBlank() && !it.startsWith("#") }
        assertEquals(playlist, 3, segments.size)
        val segment = URL(URL(proxied), segments[0]).toString()
        assertTrue(segment, !segment.startsWith(AppHarness.server.url()))
        val first = fetch(segment)
        assertEquals(188 * 4, first.size)
        assertEquals(0x47, first[0].toInt())
        assertArrayEquals(first, fetch(segment))
        assertEquals(1, AppHarness.server.requests().count { it == "GET media/1/1/0.ts" })
    }
}
