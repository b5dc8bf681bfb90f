/*
 * Floating feedback shown while the user slides on the player, either as a seek time or as a
 * volume or brightness level bar. The gesture controller calls onStartSlide, then any number of
 * change callbacks, then onStopSlide, which fades the overlay out. The animator field links the
 * fade to the next slide so that a new gesture can cut a running fade short. The change callbacks
 * only toggle which panel is visible, and the fade's end callback resets both panels.
 */
package com.lanlatra.video.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.dueeeke.videoplayer.controller.IGestureComponent
import com.dueeeke.videoplayer.util.PlayerUtils
import com.lanlatra.video.modules_player.R

internal class GestureOverlayView(context: Context) : FrameLayout(context),
    IGestureComponent {
    private val dragProgressText: TextView
    private val iconView: ImageView
    private val progressBar: ProgressBar
    private val volumeLightPanel: View
    /**
     * Holds the running fade-out; it is null when no fade is in progress.
     */
    private var animator: ViewPropertyAnimator? = null

    init {
        visibility = View.GONE
        LayoutInflater.from(context).inflate(R.layout.layout_video_gesture, this, true)
        dragProgressText = findViewById(R.id.tv_drag_progress)
        iconView = findViewById(R.id.iv_icon)
        progressBar = findViewById(R.id.pb)
        volumeLightPanel = findViewById(R.id.ll_volume_and_light_float)
    }

    /**
     * Fades alpha to 0 over 300 ms. The view is only set to GONE, and the listener only runs, when
     * the animation ends.
     */
    private fun hideWithAnimation(listener: () -> Unit) {
        animator = animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(object:AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animator = null
                        visibility = View.GONE
                        listener()
                    }
                })
        animator!!.start()
    }

    override fun onVisibilityChanged(isVisible: Boolean, animation: Animation?) = Unit

    override fun onPlayStateChanged(playState: Int) = Unit

    override fun onPlayerStateChanged(playerState: Int) = Unit

    override fun setProgress(duration: Int, position: Int) = Unit

    override fun onLockStateChanged(isLocked: Boolean) = Unit

    override fun onStartSlide() {
        // Cancelling an Animator also delivers onAnimationEnd, which sets GONE. The cancel
        // therefore has to come before visibility and alpha are restored, so that the restore
        // wins.
        animator?.cancel()
        visibility = View.VISIBLE
        bringToFront()
        // A cancelled fade can leave alpha partway down, so it is reset to fully opaque.
        alpha = 1f
    }

    override fun onStopSlide() {
        // Both panels are hidden after the fade, so the next slide starts blank and each change
        // callback reveals only its own panel.
        hideWithAnimation {
            volumeLightPanel.visibility = GONE
            dragProgressText.visibility = GONE
        }
    }

    override fun onPositionChange(slidePosition: Int, currentPosition: Int, duration: Int) {
        // Formats slidePosition with PlayerUtils.stringForTime. The seek text replaces the level
        // panel while dragging.
        dragProgressText.text = PlayerUtils.stringForTime(slidePosition)
        // The selected state marks a backward seek. For example, a slide to 30000 with a current
        // position of 60000 sets it to true.
        dragProgressText.isSelected = slidePosition < currentPosition
        dragProgressText.visibility = VISIBLE
        volumeLightPanel.visibility = GONE
    }

    /**
     * Brightness and volume share one panel. Only the icon differs, and percent goes straight into
     * the progress bar.
     */
    override fun onBrightnessChange(percent: Int) {
        iconView.setImageResource(R.drawable.ic_video_light_float)
        progressBar.progress = percent
        volumeLightPanel.visibility = VISIBLE
    }

    override fun onVolumeChange(percent: Int) {
        progressBar.progress = percent
        iconView.setImageResource(R.drawable.ic_video_volume_float)
        volumeLightPanel.visibility = VISIBLE
        dragProgressText.visibility  = GONE
    }

    /**
     * All display is driven by the gesture callbacks, so no wrapper is kept.
     */
    override fun attach(controlWrapper: ControlWrapper) {
        // Don't need controlWrapper
    }

    override fun getView(): View = this
}
