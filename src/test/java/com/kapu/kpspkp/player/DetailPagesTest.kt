package com.kapu.kpspkp.player

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The summary page and the share sheet, opened from the detail tab. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DetailPagesTest {

    @Test
    fun theSummaryOpensFromTheDetailTab() {
        val detail = openVideo()
        assertTrue(AppHarness.settle(10) { detail.findViewById<View>(R.id.tv_summary)?.isShown == true })
        tap(detail.findViewById(R.id.tv_summary))
        assertTrue(AppHarness.settle(5) { detail.findViewById<View>(R.id.iv_summary_close)?.isShown == true })
        val page = detail.findViewById<View>(R.id.iv_summary_close).parent as View
        assertEquals("Ocean Deep", page.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Up Master", page.findViewById<TextView>(R.id.tv_up_master).text.toString())
    }

    @Test
    fun shareCopiesTheVideoLink() {
        val detail = openVideo()
        assertTrue(AppHarness.settle(10) { detail.findViewById<View>(R.id.fl_share)?.isShown == true })
        tap(detail.findViewById(R.id.fl_share))
        tapInDialog("复制链接")
        val clip = (detail.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        assertEquals("http://127.0.0.1/share", clip?.getItemAt(0)?.text?.toString())
    }
}

