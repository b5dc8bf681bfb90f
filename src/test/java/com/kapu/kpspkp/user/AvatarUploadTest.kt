/*
 * Checks two image flows on one's own page against the harness server. In the first, the page
 * background in the picture viewer is saved to the gallery and then replaced; in the second, the
 * avatar in edit profile is replaced. Both tests open the page through ownPage and answer the
 * picker with pickImage, which writes a small PNG and returns its bytes. They then compare those
 * bytes with the upload stored at the URL the server now holds for the member, and check that
 * untouched fields keep their values.
 */
package com.kapu.kpspkp.user

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.community.Gallery
import com.kapu.kpspkp.loginThroughApp
import com.kapu.kpspkp.shows
import com.kapu.kpspkp.waitFor
import com.lanlatra.video.modules.index.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Base64

/** Saving and changing one's page background in the picture viewer and the avatar in edit profile: the picked image is uploaded, and the other fields keep their names. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AvatarUploadTest {

    /**
     * The first member record in the server state; it is read fresh on every call, so it reflects
     * updates the app has just stored.
     */
    private fun me(): JsonObject = AppHarness.server.state().getAsJsonArray("members")[0].asJsonObject

    private fun ownPage(): Activity {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        // Routes to the personal page for user id 1 after logging in.
        ARouter.getInstance().build("/user/personal_page").withInt("user_id", 1).navigation(main)
        assertTrue(waitFor("PersonalPageActivity"))
        assertTrue(shows("Films every night"))
        return AppHarness.current()
    }

    private fun tapText(root: View, text: String) {
        assertTrue(AppHarness.settle(10) { AppHarness.findText(root, text) != null })
        var v: View = AppHarness.findText(root, text)!!
        // Climbs from the text to the first clickable ancestor, or stops at the text itself if it
        // is clickable, since the listener may sit on a container.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    /** Hands the picked image back the way the app's picker result arrives ("select_result"), returns its bytes. */
    private fun pickImage(activity: Activity): ByteArray {
        // Takes the intent the last tap launched for a result, so this must run right after the
        // tap that opens the picker.
        val pick = shadowOf(activity).nextStartedActivityForResult
        val image = File(activity.cacheDir, "picked.png")
        // Writes an 8 by 8 bitmap, compressed to PNG at quality 100, into the app's cache dir.
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Delivers RESULT_OK with the file path in the "select_result" list.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("select_result", arrayListOf(image.path)))
        return image.readBytes()
    }

    private fun uploaded(url: String): ByteArray = AppHarness.server.state().getAsJsonArray("uploads").map { it.asJsonObject }
        .single { it.get("url").asString == url }.get("data").asString.let { Base64.getMimeDecoder().decode(it) }

    @Test
    fun backgroundIsSavedFromThePictureViewerAndAChangedOneIsUploaded() {
        AppHarness.preset { server ->
            val url = server.url() + "/static/upload/pageAvatar/1.png"
            val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // Seeds an existing background: an upload record holding a small PNG at the pageAvatar
            // URL, and the member pointing at that URL, so the viewer has an image to show and
            // save.
            server.state().getAsJsonArray("uploads").add(JsonObject().apply { addProperty("url", url); addProperty("data", Base64.getEncoder().encodeToString(png.toByteArray())) })
            server.state().getAsJsonArray("members")[0].asJsonObject.addProperty("pageAvatar", url)
        }
        val page = ownPage()
        page.findViewById<View>(R.id.tv_change_bg).performClick()
        assertTrue(waitFor("PersonalPagePictureActivity"))
        val viewer = AppHarness.current()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Mounted external storage and the Gallery provider under the MediaStore authority let the
        // save go through; the registered stream catches the bytes written for image id 1.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val saved = ByteArrayOutputStream()
        shadowOf(viewer.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
        viewer.findViewById<View>(R.id.iv_download).performClick()
        assertTrue(AppHarness.settle(10) { ShadowToast.getTextOfLatestToast() == "保存成功" })
        // The saved image was fetched from the server's static path, and some bytes reached the
        // stream.
        assertTrue(AppHarness.server.requests().contains("GET static/upload/pageAvatar/1.png"))
        assertTrue(saved.size() > 0)
        viewer.findViewById<View>(R.id.tv_change).performClick()
        val bytes = pickImage(viewer)
        // Waits for a non-empty new background URL and for the viewer to finish.
        assertTrue(AppHarness.settle(10) { me().has("pageAvatar") && me().get("pageAvatar").asString.isNotEmpty() && viewer.isFinishing })
        assertArrayEquals(bytes, uploaded(me().get("pageAvatar").asString))
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast())
        // The nickname is unchanged, so the update did not blank the other profile fields.
        assertEquals("Lan", me().get("nickname").asString)
    }

    /** Decoded as the start decodes it, by the native graphics. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun avatarPickedInEditProfileIsUploaded() {
        ownPage().findViewById<View>(R.id.tv_edit_or_focus).performClick()
        assertTrue(waitFor("PersonalInforActivity"))
        val edit = AppHarness.current()
        assertTrue(AppHarness.settle(10) { AppHarness.findText(edit.window.decorView, "Lan") != null })
        edit.findViewById<View>(R.id.rly_user_header).performClick()
        // The avatar row opens a dialog, and "Album" in it launches the picker.
        tapText(AppHarness.latestDialog()!!.window!!.decorView, "Album")
        val bytes = pickImage(edit)
        edit.findViewById<EditText>(R.id.ed_sign).setText("Films on Sundays")
        val done = edit.findViewById<View>(R.id.tv_complete)
        // The done button is clicked only once it has become enabled.
        assertTrue(AppHarness.settle(10) { done.isEnabled })
        done.performClick()
        assertTrue(AppHarness.settle(10) { me().get("avatar").asString.isNotEmpty() })
        assertArrayEquals(bytes, uploaded(me().get("avatar").asString))
        assertEquals("Films on Sundays", me().get("personalSign").asString)
        // Birthday and gender keep their values, though only the avatar and sign were changed.
        assertEquals("1995-05-20", me().get("birthday").asString)
        assertEquals(1, me().get("gender").asInt)
    }
}
