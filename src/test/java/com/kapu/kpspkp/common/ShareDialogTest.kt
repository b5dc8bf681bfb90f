/*
 * Walks the invite screen's share dialog from a logged-out start through its choices, checking the
 * clipboard, toasts, saved images and the server's share count. tapInvite sends a real down-and-up
 * touch at the centre of the "立即邀请" word, so the event goes through the window's hit testing.
 * share opens the dialog that way and clicks a platform by its text. Each of copy link, QQ and
 * "more" must raise member 1's count in inviteShares by one. Saved images reach streams that are
 * registered against the Gallery provider's ids in insert order: 1 for the first save and 2 for
 * the second.
 */
package com.kapu.kpspkp.common

import android.content.ClipboardManager
import android.content.ContentUris
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.community.Gallery
import com.kapu.kpspkp.loginThroughApp
import com.kapu.kpspkp.waitFor
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** The invite screen's share dialog (logged out, its button offers the login): copy link puts the short link, with the device's invite code, on the clipboard; QQ reports it can't share; "more" saves the poster to the gallery before handing it to the system share; "生成海报" opens the poster page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShareDialogTest {

    /**
     * A member with no recorded shares reads as 0.
     */
    private fun shares() = AppHarness.server.state().getAsJsonObject("inviteShares").get("1")?.asInt ?: 0

    /** Taps the invite button [id] on its word, where it shows on the screen. */
    private fun tapInvite(id: Int = R.id.fl_invite) {
        val word = AppHarness.findText(AppHarness.current().findViewById(id), "立即邀请")!!
        // getLocationInWindow gives window coordinates, which are what the decor view's
        // dispatchTouchEvent expects.
        val at = IntArray(2).also { word.getLocationInWindow(it) }
        // Both events use time 0 and no meta state; only the action and position vary.
        fun send(action: Int) = AppHarness.current().window.decorView.dispatchTouchEvent(
            MotionEvent.obtain(0, 0, action, at[0] + word.width / 2f, at[1] + word.height / 2f, 0))
        send(MotionEvent.ACTION_DOWN)
        send(MotionEvent.ACTION_UP)
    }

    private fun share(platform: String, invite: Int = R.id.fl_invite) {
        tapInvite(invite)
        assertTrue(AppHarness.settle(5) { AppHarness.latestDialog()?.let { AppHarness.findText(it.window!!.decorView, platform) } != null })
        AppHarness.findText(AppHarness.latestDialog()!!.window!!.decorView, platform)!!.performClick()
    }

    @Test
    fun copyLinkAndQqFromTheInviteScreen() {
        val main = AppHarness.startTo(MainActivity::class.java)
        // The fourth child of the bvb bar is the Me tab.
        main.findViewById<ViewGroup>(R.id.bvb).getChildAt(3).performClick()
        assertTrue(AppHarness.settle(10) { main.findViewById<View>(R.id.tv_invite_friend) != null })
        main.findViewById<View>(R.id.tv_invite_friend).performClick()
        assertTrue(waitFor("PopularizeActivity"))
        // The invite screen fetches the device's invite number and code when it opens.
        assertTrue(AppHarness.settle(10) { AppHarness.server.requests().contains("GET device/invitenumandcode") })
        // logged out, the invite button offers the login
        tapInvite()
        // While logged out, tapping invite brings up the dialog with the tv_yes button instead of
        // the share dialog. The test closes it and logs in.
        assertTrue(AppHarness.settle(5) { AppHarness.latestDialog()?.findViewById<View>(R.id.tv_yes) != null })
        AppHarness.latestDialog()!!.findViewById<View>(R.id.iv_close).performClick()
        loginThroughApp()
        // After login, the share is started from the bottom invite button.
        share("复制链接", R.id.fl_bottom_invite)
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // the short link names this device's invite code
        val state = AppHarness.server.state()
        // single fails unless exactly one device matches the server's lastDevice, so the code it
        // reads belongs to this device.
        val code = state.getAsJsonArray("devices").map { it.asJsonObject }.single { it["device"].asString == state["lastDevice"].asString }["code"].asString
        // The expected link is the server's base url, followed by "/share/download.html?i=" and
        // that code.
        val link = AppHarness.server.url() + "/share/download.html?i=" + code
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(AppHarness.settle(10) { shares() == 1 })
        AppHarness.settle(1)
        share("QQ空间")
        // A toast starting with "QQ SDK" shows that QQ cannot share here, yet the share is still
        // counted.
        assertTrue(AppHarness.settle(10) { ShadowToast.getTextOfLatestToast()?.startsWith("QQ SDK") == true })
        assertTrue(AppHarness.settle(10) { shares() == 2 })
        // Mounted external storage and Gallery under the media authority let the image save go
        // through.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val saved = ByteArrayOutputStream()
        // The first insert gets id 1, so the saved bytes of the "more" share land in saved.
        shadowOf(main.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
        AppHarness.settle(1)
        share("更多")
        // The system share then fails with its toast, but the poster bytes must already have been
        // written.
        assertTrue(AppHarness.settle(10) { ShadowToast.getTextOfLatestToast() == "分享失败,系统不支持" })
        assertTrue(saved.size() > 0)
        assertTrue(AppHarness.settle(10) { shares() == 3 })
        // "生成海报" blurs the screen and opens the poster page; its save puts the drawn poster in the gallery, and coming back lifts the blur
        val invite = AppHarness.current()
        // The decor view's child count before the poster page opens is the baseline for the blur
        // layer.
        val layers = (invite.window.decorView as ViewGroup).childCount
        val poster = ByteArrayOutputStream()
        // The poster save is the second insert into Gallery, so it gets id 2.
        shadowOf(main.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), poster)
        share("生成海报")
        assertTrue(waitFor("NewShareActivity"))
        val page = AppHarness.current()
        assertTrue(AppHarness.settle(10) { page.findViewById<ImageView>(R.id.iv_screenshots).drawable is BitmapDrawable })
        // The one extra child on the invite screen's decor view is the blur layer.
        assertEquals(layers + 1, (invite.window.decorView as ViewGroup).childCount)
        page.findViewById<View>(R.id.tv_share_save_local).performClick()
        assertTrue(AppHarness.settle(10) { ShadowToast.getTextOfLatestToast() == "保存成功" })
        assertTrue(poster.size() > 0)
        page.onBackPressed()
        // Robolectric does not pass activity results on by itself, so the page's result is handed
        // to the invite screen here. Receiving it must remove the layer.
        shadowOf(invite).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertEquals(layers, (invite.window.decorView as ViewGroup).childCount)
    }
}
