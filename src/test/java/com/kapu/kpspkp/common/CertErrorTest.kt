package com.kapu.kpspkp.common

import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/**
 * The TLS-error dialog: the configured API host and then the built-in one (same port, both on this
 * machine) end every handshake with a fatal alert; the app shows the certificate notice once, in the
 * transparent action host (/common/transparent), which closes when the notice is confirmed.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CertErrorTest {

    @Test
    fun failedHandshakesShowTheCertificateNoticeOnce() {
        val tls = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        thread(isDaemon = true) {
            while (true) {
                tls.accept().use {
                    it.getInputStream().read(ByteArray(4096))
                    it.getOutputStream().write(byteArrayOf(0x15, 3, 3, 0, 2, 2, 0x28))
                }
            }
        }
        AppHarness.launch("https://127.0.0.1:${tls.localPort}")
        assertTrue(waitFor("TransparentActivity"))
        val host = AppHarness.current()
        val dialog = AppHarness.latestDialog()!!
        val ok = AppHarness.findText(dialog.window!!.decorView, "我知道了")!!
        assertTrue(AppHarness.findText(dialog.window!!.decorView, "网站证书校验失败,请检查手机时间是否准确") != null)
        // Later failed calls open no second host.
        AppHarness.settle(3)
        assertSame(host, AppHarness.current())
        ok.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(host.isFinishing)
    }
}
