/*
 * Bottom sheet for picking a playback speed. Options are parsed from a raw JSON resource, cached
 * in ObjectCache under a key built from the resource id, and inflated into one row of equally
 * weighted items. The option equal to the video's current speed starts highlighted. Picking a
 * different option applies it to the video view and its controller, moves the highlight and closes
 * the dialog.
 */
package com.lanlatra.video.modules.player.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dueeeke.videoplayer.controller.GestureVideoController
import com.dueeeke.videoplayer.player.VideoView
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.basic.util.ObjectCache
import com.lanlatra.video.modules.player.bean.VideoPlayerMultiplyingPrower
import com.lanlatra.video.modules_player.R

/**
 * 倍速播放
 *
 */
class VideoMultiplyingPowerDialog(videoView: VideoView<*>) : BottomSlideDialog(videoView.context) {

    /**
     * 倍数布局
     */
    private var contentLayout: LinearLayout

    /**
     * 已选中的index
     */
    private var selectedIndex = -1

    init {
        setContentView(R.layout.dialog_video_multiplaying_power)
        contentLayout = findViewById(R.id.ll_content)

        val cacheKey = "raw:" + R.raw.video_multiplying_power
        val prowers = ObjectCache.getCache().get(cacheKey) as? List<VideoPlayerMultiplyingPrower>
            ?: context.resources.openRawResource(R.raw.video_multiplying_power)
                .reader()
                .use {
                    GsonProvider.getDefaultGson()
                        .fromJson<List<VideoPlayerMultiplyingPrower>>(it, PowerListTypeToken().type)
                }
                .also { ObjectCache.getCache().put(cacheKey, it) }

        val inflater = LayoutInflater.from(context)
        prowers.forEachIndexed { index, multiplyingPrower ->
            val item = inflater.inflate(
                R.layout.item_video_multiplaying_power, contentLayout, false
            )
            val text = item.findViewById<TextView>(R.id.tv_text)
            text.text = multiplyingPrower.text
            val lp = item.layoutParams as LinearLayout.LayoutParams
            // Weight 1 on every item splits the row's width evenly between the options.
            lp.weight = 1F
            // Only the first option whose value equals the current speed is preselected. If none
            // matches, selectedIndex stays -1 and no item is highlighted.
            if (selectedIndex == -1 && multiplyingPrower.value == videoView.getSpeed()) {
                selectedIndex = index
            }
            item.isSelected = index == selectedIndex
            text.setOnClickListener {
                onSpeedSelected(index, item, videoView, multiplyingPrower)
            }
            contentLayout.addView(item)
        }
    }

    private fun onSpeedSelected(
        pos: Int,
        item: View,
        videoView: VideoView<*>,
        prower: VideoPlayerMultiplyingPrower
    ) {
        // Tapping the already selected option does nothing. When selectedIndex is -1, getChildAt
        // returns null and the ?. skips clearing a highlight.
        if (selectedIndex != pos) {
            contentLayout.getChildAt(selectedIndex)?.isSelected = false
            item.isSelected = true
            // Speed is set on both the video view and the controller wrapper, so the controller
            // holds the same value.
            videoView.speed = prower.value
            (videoView.videoController as GestureVideoController).controlWrapper.setSpeed(prower.value)
            selectedIndex = pos
            dismiss()
        }
    }

    companion object {
        /**
         * Static entry that forwards to the private onSpeedSelected of the given dialog.
         */
        @JvmStatic
        fun onSpeedItemClick(
            dialog: VideoMultiplyingPowerDialog, pos: Int, item: View, videoView: VideoView<*>,
            prower: VideoPlayerMultiplyingPrower, v: View
        ) = dialog.onSpeedSelected(pos, item, videoView, prower)
    }
}
