/*
 * Puts a start-button overlay into a player's container, keeping one overlay per activity and
 * reusing it. attachToPlayer records the episode position and moves the view into the current
 * container. A tap removes the overlay and asks VideoDetailActivity to play that position.
 */
package com.lanlatra.video.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dueeeke.videoplayer.player.VideoView
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.ContextUtils
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules_player.R
import java.util.WeakHashMap

class PlayStartView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object StartViewRegistry {
        /**
         * The registry keeps one view per activity; the map holds its activity keys weakly.
         */
        private val viewsByActivity = WeakHashMap<Activity, PlayStartView>()
        fun removeFromActivity(activity: Activity) {
            // If no view is registered, remove returns null and nothing is detached.
            val view = viewsByActivity.remove(activity)
            val parent = (view?.parent as? ViewGroup)
            parent?.removeView(view)
        }

        fun attachToPlayer(videoView: VideoView<*>, pos: Int) {
            val container = videoView.playerContainer
            val activity = ActivityUtils.getActivity(videoView.context)
            // The view is created on the first call for an activity and registered for reuse.
            val startLayout = viewsByActivity[activity] ?: PlayStartView(videoView.context).apply {
                viewsByActivity[activity] = this
            }
            // pos is overwritten on every attach, so a tap always plays the latest position.
            startLayout.pos = pos
            // A view still attached elsewhere is detached first, because addView throws for a
            // child that already has a parent.
            if (startLayout.parent != container) {
                (startLayout.parent as? ViewGroup)?.removeView(startLayout)
                container.addView(startLayout)
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_play_start_view, this, true)
    }

    var pos = 0

    init {
        findViewById<View>(R.id.iv_start).setOnClickListener(this::onStartClick)
    }

    private fun onStartClick(v: View) {
        // The host must be a VideoDetailActivity for this lookup to succeed.
        val videoActivity: VideoDetailActivity =
            ContextUtils.getActivityByContext(context, VideoDetailActivity::class.java)
        // The overlay is removed before playback starts so it does not stay on top of the video.
        removeFromActivity(videoActivity)
        videoActivity.selectEpisode(pos, true)
    }
}
