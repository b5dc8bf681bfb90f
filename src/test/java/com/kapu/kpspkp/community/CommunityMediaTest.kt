/*
 * Covers publishing a community topic with an image, the image viewer, article rating and the
 * article comment list. Server tables are read through items, and screens through small helpers.
 * row waits for a text and climbs to the RecyclerView item that holds it, firstEdit finds the
 * first EditText depth first, and png builds a small image. Picks between screens use results, so
 * the test takes each started request with nextStartedActivityForResult and answers it with
 * receiveResult. The Gallery provider at the end numbers inserted images from 1, so tests register
 * output streams against those ids.
 */
package com.kapu.kpspkp.community

import com.kapu.kpspkp.waitFor
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import com.kapu.kpspkp.loginThroughApp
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
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Base64

/** Community: publishing a topic with an image, the image viewer, article rating and the article comment list. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CommunityMediaTest {

    private fun screen() = AppHarness.current().window.decorView

    /**
     * Looks for the text on whichever screen is current, through settle.
     */
    private fun shows(text: String) = AppHarness.settle(10) { AppHarness.findText(screen(), text) != null }

    private fun row(text: String): View {
        // The text is passed as the assertion message, so a failure names what was missing.
        assertTrue(text, shows(text))
        var v: View = AppHarness.findText(screen(), text)!!
        // The climb stops at the RecyclerView's direct child, the item view.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /**
     * An 8x8 ARGB bitmap is compressed to PNG at quality 100; its bytes are only ever compared as
     * a whole.
     */
    private fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * Returns the view itself if it is an EditText; otherwise it searches children in order, depth
     * first. It gives null when there is none.
     */
    private fun firstEdit(v: View): EditText? = v as? EditText
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstEdit(g.getChildAt(it)) } }

    /**
     * Each table is a JSON array of objects in the server state.
     */
    private fun items(table: String): List<JsonObject> = AppHarness.server.state().getAsJsonArray(table).map { it.asJsonObject }

    private fun openCircle(main: Activity) {
        ARouter.getInstance().build("/community/moments_list").navigation(main)
        assertTrue(waitFor("MomentsListActivity"))
        row("Movies").performClick()
        assertTrue(waitFor("MomentsDetailsActivity"))
    }

    @Test
    fun topicInAPickedCircleWithAPickedImageIsUploadedAsDataAndPublishedWithItsUrl() {
        // The preset adds a second zone, "Series" with id "2", for the test to pick.
        AppHarness.preset { it.state().getAsJsonArray("zones").add(JsonParser.parseString("{\"id\":\"2\",\"name\":\"Series\",\"blurb\":\"\",\"picture\":\"\"}")) }
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        openCircle(main)
        AppHarness.current().findViewById<View>(R.id.iv_publish).performClick()
        assertTrue(waitFor("PublishActivity"))
        val publish = AppHarness.current()
        // A publish screen opened from the Movies circle starts with that circle selected.
        assertTrue(shows("已选Movies"))
        publish.findViewById<View>(R.id.tv_cir_select).performClick()
        // The started request is taken before the list opens, so its intent can be answered later.
        val choose = shadowOf(publish).nextStartedActivityForResult
        assertTrue(waitFor("MomentsListActivity"))
        val circles = AppHarness.current()
        row("Series").performClick()
        // Picking a circle finishes the list. Its result is then handed to the publish screen by
        // hand.
        assertTrue(AppHarness.settle(5) { circles.isFinishing })
        shadowOf(publish).receiveResult(choose.intent, shadowOf(circles).resultCode, shadowOf(circles).resultIntent)
        assertTrue(shows("已选Series"))
        publish.findViewById<View>(R.id.view_plus).performClick()
        // The picker is answered directly with RESULT_OK and a "select_result" list holding the
        // path of a PNG written to the cache.
        val pick = shadowOf(publish).nextStartedActivityForResult
        val image = File(publish.cacheDir, "picked.png").apply { writeBytes(png()) }
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", arrayListOf(image.path)))
        val pictures = publish.findViewById<RecyclerView>(R.id.rv_picture_select)
        // The adapter must reach two items once one picture is picked.
        assertTrue(AppHarness.settle(10) { pictures.adapter!!.itemCount == 2 })
        // firstEdit takes the view itself or the edit field inside it, so the text goes into an
        // EditText either way.
        firstEdit(publish.findViewById(R.id.et_title))!!.setText("Snow films")
        firstEdit(publish.findViewById(R.id.et_content))!!.setText("Which ones feel cold?")
        publish.findViewById<View>(R.id.tv_publish).performClick()
        assertTrue(AppHarness.settle(10) { publish.isFinishing })
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast())
        val upload = items("uploads").single()
        // The upload's data field holds MIME base64, which must decode to the file's exact bytes.
        assertArrayEquals(image.readBytes(), Base64.getMimeDecoder().decode(upload.get("data").asString))
        // The new topic comes first in the topics table.
        val topic = items("topics")[0]
        assertEquals("Snow films", topic.get("title").asString)
        assertEquals("2", topic.get("zoneId").asString)
        // The topic's only picture is the upload's url, which ties the publish to the upload.
        assertEquals(listOf(upload.get("url").asString), topic.getAsJsonArray("pictures").map { it.asString })
    }

    @Test
    fun topicImageOpensInTheViewerAndIsSaved() {
        // Two uploads are preset with urls under the server's static path and a PNG as base64
        // data. They become the first topic's pictures.
        AppHarness.preset { server ->
            val uploads = server.state().getAsJsonArray("uploads")
            val pics = JsonArray()
            for (i in 1..2) {
                val url = server.url() + "/static/upload/topic/$i.png"
                uploads.add(JsonObject().apply { addProperty("url", url); addProperty("data", Base64.getEncoder().encodeToString(png())) })
                pics.add(url)
            }
            server.state().getAsJsonArray("topics")[0].asJsonObject.add("pictures", pics)
        }
        val main = AppHarness.startTo(MainActivity::class.java)
        openCircle(main)
        val images = row("Best film this year?").findViewById<RecyclerView>(R.id.imgRv)
        assertTrue(AppHarness.settle(10) { images.childCount == 2 })
        // Tapping the second image opens the viewer at position 2 of 2.
        images.getChildAt(1).findViewById<View>(R.id.image).performClick()
        assertTrue(waitFor("PreviewImageActivity"))
        assertTrue(shows("2/2"))
        // Mounted storage and Gallery under the media authority let the save go through; the first
        // insert gets id 1.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val saved = ByteArrayOutputStream()
        shadowOf(main.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
        AppHarness.current().findViewById<View>(R.id.iv_download).performClick()
        assertTrue(AppHarness.settle(10) { ShadowToast.getTextOfLatestToast() == "保存到本地成功" })
        // The viewer fetched the second picture from its url on the server.
        assertTrue(AppHarness.server.requests().contains("GET static/upload/topic/2.png"))
        assertTrue(saved.size() > 0)
    }

    private fun openArticle(main: Activity) {
        ARouter.getInstance().build("/index/dynamic").navigation(main)
        assertTrue(waitFor("DynamicActivity"))
        row("Documentary").findViewById<View>(R.id.info_lly).performClick()
        assertTrue(waitFor("ArticleDetailActivity"))
        assertTrue(shows("Good read"))
    }

    @Test
    fun articleIsRatedWithStarsAndAReview() {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        openArticle(main)
        val star = AppHarness.current().findViewById<View>(R.id.star)
        // The star view's height is used as one star's width. An ACTION_UP at 3.5 heights falls
        // inside the fourth star, which the stored rank of 4 confirms.
        val size = star.height.toFloat()
        star.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, size * 3.5f, size / 2, 0))
        AppHarness.settle(1)
        val dialog = AppHarness.latestDialog()!!
        dialog.findViewById<EditText>(R.id.et_comment).setText("Lovely making-of")
        dialog.findViewById<View>(R.id.tv_submit).performClick()
        // The review is stored as an articleComments entry with memberId 1.
        assertTrue(AppHarness.settle(10) { items("articleComments").any { it.get("memberId").asInt == 1 } })
        val mine = items("articleComments").first { it.get("memberId").asInt == 1 }
        assertEquals(4, mine.get("rank").asInt)
        assertEquals("Lovely making-of", mine.get("content").asString)
        assertTrue(shows("Lovely making-of"))
    }

    @Test
    fun allArticleCommentsAreListedAndLiked() {
        val main = AppHarness.startTo(MainActivity::class.java)
        loginThroughApp()
        openArticle(main)
        AppHarness.current().findViewById<View>(R.id.tv_all_comment).performClick()
        assertTrue(waitFor("ArticleCommentListActivity"))
        // The notice says fewer than 50 people have reviewed the article.
        assertTrue(shows("不足50人点评"))
        row("Good read").findViewById<View>(R.id.cb_comment_like).performClick()
        // The like adds member 1 to the first comment's likedBy list.
        assertTrue(AppHarness.settle(10) { items("articleComments")[0].getAsJsonArray("likedBy").any { it.asInt == 1 } })
    }
}

/** The device's gallery (Robolectric has no media store): rows for inserted images; their bytes go to registered streams. */
class Gallery : ContentProvider() {
    /**
     * Number of inserts so far; inserted images have ids 1 to count.
     */
    private var count = 0
    override fun onCreate() = true
    /**
     * Each insert returns the given uri with the next id appended, so the first insert gets 1 and
     * the second gets 2.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, (++count).toLong())
    /**
     * Every update reports one changed row.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(projection)
        // A uri ending in a number asks for that one row. Any other uri lists every inserted id
        // from 1 to count, and none at all before the first insert.
        val ids = if (uri.lastPathSegment!!.all { it.isDigit() }) listOf(ContentUris.parseId(uri).toInt()) else (1..count).toList()
        // The DATA column gets a path under /sdcard/Pictures named after the id; every other
        // requested column holds the id itself.
        for (id in ids) cursor.addRow(projection!!.map { if (it == MediaStore.MediaColumns.DATA) "/sdcard/Pictures/$id.jpg" else id })
        return cursor
    }
    /**
     * Deletes remove nothing and report 0 rows.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun getType(uri: Uri): String? = null
}
