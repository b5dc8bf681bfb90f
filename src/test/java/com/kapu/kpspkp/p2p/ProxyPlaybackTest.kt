package com.kapu.kpspkp.p2p

import com.kapu.kpspkp.AppHarness
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.net.URL

/**
 * Playback through the local HLS proxy (served switch p2pNewSwitchAndroid 3): a tap on a card plays the proxy's
 * address; the playlist is rewritten to the proxy, a segment comes from the origin once and then from the cache,
 * and the app joins the playlist's room.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProxyPlaybackTest {

    @Test
    fun aTappedCardPlaysThroughTheProxyAndTheSecondSegmentReadComesFromTheCache() {
        val played = playWithP2p()
        assertTrue(played, played.startsWith("http://127.0.0.1") && !played.startsWith(AppHarness.server.url()))
        assertTrue(AppHarness.server.requests().contains("GET media/1/1.m3u8"))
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
