package com.kapu.kpspkp.p2p

import app.proxy2.ProxyManager
import app.rtc.RoomService
import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.ViewGroup
import com.google.gson.JsonArray
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.player.find
import com.kapu.kpspkp.player.onWifi
import com.kapu.kpspkp.player.videoView
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.video.modules.index.MainActivity
import com.lanlatra.video.widget.HorizontalBottomController
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetwork
import java.net.URL
import java.util.Base64
import java.util.concurrent.CompletableFuture

/** Runs [work] off the main thread, as the player's reads do, while the main looper keeps running. */
private fun <T> off(seconds: Long = 20, work: () -> T): T {
    val f = CompletableFuture.supplyAsync(work)
    assertTrue(AppHarness.settle(seconds) { f.isDone })
    return f.get()
}

internal fun fetch(url: String): ByteArray = off { URL(url).openStream().use { it.readBytes() } }

private fun joinsOf(channel: String) =
    AppHarness.server.state().getAsJsonArray("p2pJoins").map { it.asJsonObject }.filter { it["channel"].asString == channel }

/**
 * Starts the app (its P2P settings point at the stand-in, the served switch at 3) and taps video 1's card, which
 * plays its playlist through the local proxy; returns the address played once the app has joined its room.
 */
internal fun playWithP2p(): String {
    AppHarness.preset { it.state().getAsJsonObject("config").addProperty("p2pNewSwitchAndroid", 3) }
    val main = AppHarness.startTo(MainActivity::class.java)
    onWifi(main)
    val banner = { main.findViewById<ViewGroup>(R.id.banner) }
    assertTrue(AppHarness.settle(15) { banner() != null && AppHarness.findText(banner(), "Ocean Deep") != null })
    banner().getChildAt(0).performClick()
    assertTrue(AppHarness.settle(15) { videoView(AppHarness.current().window.decorView)?.isPlaying == true })
    val proxied = find(AppHarness.current().window.decorView, HorizontalBottomController::class.java)!!._currentUrl!!
    val origin = AppHarness.server.url() + "/media/1/1.m3u8"
    assertTrue(AppHarness.settle(15) { joinsOf(origin).isNotEmpty() })
    return proxied
}

/** Peers: a second device in the same room gets a segment from the app over the data channel; both sides' traffic is reported. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PeerSegmentTest {

    @Test
    fun aPeerInTheSameRoomGetsTheSegmentFromTheAppAndTheFlowsAreReported() {
        val proxied = playWithP2p()
        val segment = URL(URL(proxied), String(fetch(proxied)).lines().first { it.isNotBlank() && !it.startsWith("#") }).toString()
        val bytes = fetch(segment)
        // a second device (another RoomService in this process) opens the same playlist and joins the room
        val instance = RoomService::class.java.getDeclaredField("instance").apply { isAccessible = true }
        val app = RoomService.getInstance()
        val other = RoomService::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        instance.set(null, other)
        try {
            fetch(proxied)
        } finally {
            instance.set(null, app)
        }
        val origin = AppHarness.server.url() + "/media/1/1.m3u8"
        assertTrue(AppHarness.settle(15) { joinsOf(origin).map { it["uuid"].asString }.toSet().size == 2 })
        // it asks its peers for the segment, as the proxy does for a segment it does not hold
        val parts = URL(segment).path.split("/")
        val url = String(Base64.getUrlDecoder().decode(parts[2]))
        val channel = parts[3].substringBefore("_").toInt(36).toByte()
        val fromPeer = off(30) {
            val end = System.currentTimeMillis() + 25000
            var packet = other.acquirePeer(channel, url)
            while (!packet.isOk && System.currentTimeMillis() < end) {
                Thread.sleep(300)
                packet = other.acquirePeer(channel, url)
            }
            packet.openStream(true).use { it.readBytes() }
        }
        assertArrayEquals(bytes, fromPeer)
        assertEquals(1, AppHarness.server.requests().count { it == "GET media/1/1/0.ts" })
        // a segment neither holds: the peer is asked, has none, and the proxy reads it from the origin
        val next = URL(URL(proxied), String(fetch(proxied)).lines().filter { it.isNotBlank() && !it.startsWith("#") }[1]).toString()
        val viaProxy = fetch(next)
        assertEquals(listOf("GET media/1/1/1.ts"), AppHarness.server.requests().filter { it.startsWith("GET media/1/1/1") })
        assertArrayEquals(fetch(AppHarness.server.url() + "/media/1/1/1.ts"), viaProxy)
        // the flow report reaches the signalling host with the token the server gave on joining
        val flows = AppHarness.server.state().getAsJsonArray("p2pFlows")
        assertTrue(AppHarness.settle(10) { flows.any { it.asJsonObject["p2p_u"].asLong == bytes.size.toLong() } })
        assertTrue(flows.any { it.asJsonObject["p2p_d"].asLong == bytes.size.toLong() })
    }
}

/** Server-dispatched pre-download: once signed in, the app asks for work, takes the task, reads its playlist and joins its room. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PreDownloadTest {

    @Test
    fun aPreDownloadTaskFromTheServerJoinsItsRoomAndAsksPeersOnly() {
        playWithP2p()
        val task = AppHarness.server.url() + AppHarness.server.state().getAsJsonArray("p2pPreDownloadTasks")[0].asString
        assertTrue(AppHarness.settle(15) { joinsOf(task).isNotEmpty() })
        val player = joinsOf(AppHarness.server.url() + "/media/1/1.m3u8")[0]["uuid"].asString
        assertEquals(player, joinsOf(task)[0]["uuid"].asString)
        assertTrue(AppHarness.server.requests().contains("GET media/1/2.m3u8"))
        // no peer holds its segments, and a pre-download never reads them from the origin
        AppHarness.settle(3)
        assertTrue(AppHarness.server.requests().none { it.startsWith("GET media/1/2/") })
    }
}

/** Background seeding: a playlist the app holds in part, dropped from its room at the channel limit, is joined again as a seeder. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PreloadSeedingTest {

    @Test
    fun aPartlyCachedPlaylistDroppedAtTheChannelLimitIsSeededWithoutTheOrigin() {
        AppHarness.preset { s ->
            s.state().getAsJsonObject("p2pConfig").addProperty("max_channel", 3)
            s.state().add("p2pPreDownloadTasks", JsonArray())
        }
        // a playlist opened through the proxy's shared (not pinned) address, its first segment read
        AppHarness.startTo(MainActivity::class.java)
        val origin = AppHarness.server.url() + "/media/1/1.m3u8"
        val proxied = ProxyManager.getInstance().getProxyUrl(origin)
        fetch(URL(URL(proxied), String(fetch(proxied)).lines().first { it.isNotBlank() && !it.startsWith("#") }).toString())
        assertTrue(AppHarness.settle(15) { joinsOf(origin).isNotEmpty() })
        assertTrue(AppHarness.settle(10) { SystemClock.elapsedRealtime() > 31_000 }) // up longer than a seeding interval
        // two more episodes opened: three rooms, the limit; the oldest is dropped and then seeded again
        for (ep in 1..2) fetch(ProxyManager.getInstance().getProxyUrl(AppHarness.server.url() + "/media/2/$ep.m3u8"))
        assertTrue(AppHarness.settle(30) { joinsOf(origin).size == 2 })
        assertEquals(listOf("GET media/1/1/0.ts"), AppHarness.server.requests().filter { it.startsWith("GET media/1/1/") })
    }
}

/** The network watch that the rooms reconnect by: a change seen while nothing listens is kept, so going back is reported. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NetworkChangeTest {

    @Test
    fun aConnectionLostWhileNothingListensIsReportedWhenItComesBack() {
        val main = AppHarness.startTo(MainActivity::class.java)
        onWifi(main)
        val cm = shadowOf(main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        cm.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        cm.setActiveNetworkInfo(null)
        cm.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        val connected = mutableListOf<Boolean>()
        NetworkMonitor.getInstance().addStateListener { connected += it.isConnected }
        onWifi(main)
        cm.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        assertEquals(listOf(true), connected)
    }
}
