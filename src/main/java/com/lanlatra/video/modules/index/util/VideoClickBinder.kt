/*
 * Attaches click handlers that open the player detail route with the bound item's id as a string.
 * Each binder stores the item under tag_item_data, and the listener reads it back at click time,
 * so one shared listener instance serves every view. A view whose tag already equals the item is
 * left as it is. The count formatters turn non-positive counts into an empty string or a fixed
 * label.
 */
package com.lanlatra.video.modules.index.util

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.video.modules.index.bean2.HomeRecommendSimpleVideo
import com.lanlatra.video.modules.index.fragment.HomeRecommendChildFragment
import com.lanlatra.video.modules_index.R

private val simpleVideoClick = View.OnClickListener { v ->
    openSimpleDetail(v)
}

private val recommendVideoClick = View.OnClickListener { v ->
    openRecommendDetail(v)
}

private fun openSimpleDetail(v: View) {
    val item = v.getTag(R.id.tag_item_data) as SimpleVideo
    ARouter.getInstance()
        .build("/player/detail")
        .withString("video_id", item.id.toString())
        .navigation(v.context)
}

private fun openRecommendDetail(v: View) {
    val item = v.getTag(R.id.tag_item_data) as HomeRecommendSimpleVideo
    ARouter.getInstance()
        .build("/player/detail")
        .withString("video_id", item.id.toString())
        .navigation(v.context)
}

fun View.bindSimpleVideo(simpleVideo: SimpleVideo) {
    // Rebinding is skipped when the stored tag equals the item by equals, so a recycled view only
    // changes its listener when the item differs.
    if (getTag(R.id.tag_item_data) != simpleVideo) {
        setTag(R.id.tag_item_data, simpleVideo)
        setOnClickListener(simpleVideoClick)
    }
}

fun View.bindRecommendVideo(simpleVideo: HomeRecommendSimpleVideo) {
    if (getTag(R.id.tag_item_data) != simpleVideo) {
        setTag(R.id.tag_item_data, simpleVideo)
        setOnClickListener(recommendVideoClick)
    }
}

fun View.bindRecommendVideoWithFragment(simpleVideo: HomeRecommendSimpleVideo, fragment: HomeRecommendChildFragment) {
    if (getTag(R.id.tag_item_data) != simpleVideo) {
        setTag(R.id.tag_item_data, simpleVideo)
        // A new listener is created on each rebind because it captures the fragment. It still
        // reads the item from the tag, so it always opens the item currently bound to the view.
        setOnClickListener { v ->
            val item = v.getTag(R.id.tag_item_data) as HomeRecommendSimpleVideo
            ARouter.getInstance()
                .build("/player/detail")
                .withString("video_id", item.id.toString())
                .navigation(fragment, 100)
        }
    }
}

fun formatCountOrEmpty(count: Int): String {
    // Example: 0 or -3 gives "", and 12 gives "12".
    return if (count <= 0) "" else count.toString()
}

fun formatLikeCount(count: Int): String {
    // A non-positive count shows the fixed label literal instead of a number.
    return if (count <= 0) "点赞" else count.toString()
}
