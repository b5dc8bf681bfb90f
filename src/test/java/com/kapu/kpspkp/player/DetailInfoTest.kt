/*
 * Checks the three toggles on video 2's detail info tab while logged in: follow, collect and
 * uncollect, and like. Each toggle is clicked, the test waits for the label or state to change,
 * and then the matching server array is read through state to confirm the change was stored.
 */
package com.kapu.kpspkp.player

import android.widget.TextView
import com.google.gson.JsonArray
import com.kapu.kpspkp.AppHarness
import com.kapu.kpspkp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The detail info tab: follow, collect / un-collect and like, each kept by the server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DetailInfoTest {

    /**
     * Each call reads the live server state, so it reflects changes made after earlier steps.
     */
    private fun state(key: String): JsonArray = AppHarness.server.state().getAsJsonArray(key)

    @Test
    fun followCollectAndLikeAreKeptByTheServer() {
        val detail = openVideo("2", login = true)
        val follow = detail.findViewById<TextView>(R.id.tv_watch_video)
        // The assertion message includes the button's current text and visibility, to show why a
        // wait timed out.
        assertTrue("follow: ${follow?.text} ${follow?.isShown}", AppHarness.settle(10) { follow?.isShown == true && follow.text == "+ 在追" })
        follow.performClick()
        assertTrue(AppHarness.settle(10) { follow.text == "已追" })
        // The latest follow record must carry type 1.
        assertEquals(1, state("videoFollows").last().asJsonObject.get("type").asInt)

        val coll = detail.findViewById<TextView>(R.id.tv_coll)
        tap(detail.findViewById(R.id.fl_coll))
        assertTrue(AppHarness.settle(10) { coll.text == "取消收藏" })
        // Collecting adds exactly one like entry, for video 2.
        assertEquals(2, state("videoLikes").single().asJsonObject.get("vodId").asInt)
        tap(detail.findViewById(R.id.fl_coll))
        assertTrue(AppHarness.settle(10) { coll.text == "收藏" })
        // Uncollecting removes that entry, which leaves the array empty.
        assertEquals(0, state("videoLikes").size())

        val like = detail.findViewById<TextView>(R.id.tv_video_top)
        tap(detail.findViewById(R.id.rl_video_top))
        // Liking both selects the view and updates the count, from 0 to 1.
        assertTrue(AppHarness.settle(10) { like.isSelected && like.text == "1" })
        val video = state("videos").first { it.asJsonObject.get("id").asInt == 2 }.asJsonObject
        // The video's likedBy list holds exactly one member after the single like.
        assertEquals(1, video.getAsJsonArray("likedBy").size())
    }
}
