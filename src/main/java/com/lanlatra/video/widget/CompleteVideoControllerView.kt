/*
 * Overlay for the player that stays hidden until playback completes. At that point it either
 * leaves the title controller's auto-resume path to continue or covers the player in black with
 * retry and back actions. The player drives it through the IControlComponent callbacks. attach
 * stores the ControlWrapper that retry and the cutout queries use later. onPlayStateChanged
 * decides visibility. onPlayerStateChanged picks which of the two back buttons shows and pads the
 * overlay for display cutouts in full screen.
 */
package com.lanlatra.video.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.dueeeke.videoplayer.controller.IControlComponent
import com.dueeeke.videoplayer.player.VideoView
import com.lanlatra.basic.util.ContextUtils
import com.lanlatra.basic.util.showToast
import com.lanlatra.video.modules_player.R

@SuppressLint("ViewConstructor")
class CompleteVideoControllerView(private val titleVideoControllerView: TitleVideoController) : FrameLayout(titleVideoControllerView.context), IControlComponent {
    private val backButton: ImageView
    private val backButtonAlt: ImageView
    private var controlWrapper: ControlWrapper? = null

    init {
        visibility = View.GONE
        LayoutInflater.from(context).inflate(R.layout.layout_complete_video_controller, this, true)
        // Retry replays through the wrapper, and does nothing before attach because the wrapper is
        // still null.
        findViewById<View>(R.id.ll_retry).setOnClickListener { onRetryClick(this, it) }
        // Being clickable with an opaque black background keeps touches and the video beneath from
        // showing through while the overlay is visible.
        isClickable = true
        setBackgroundColor(0xFF000000.toInt())
        backButton = findViewById(R.id.iv_back)
        backButtonAlt = findViewById(R.id.iv_back2)
        backButton.setOnClickListener { onBackClick(this, it) }
        backButtonAlt.setOnClickListener { onBackClick(this, it) }
    }

    /**
     * Returns true only when auto-resume is enabled and the bottom controller is shown, and then
     * the overlay stays hidden. With auto-resume on, one of two toasts appears either way. With it
     * off, no toast appears and the result is false.
     */
    private fun tryAutoResume(): Boolean {
        if (!titleVideoControllerView.mAutoResumePlayer) return false
        val autoPlaying = titleVideoControllerView.isBottomControllerShown()
        if (autoPlaying) {
            context.showToast("自动为你播放下一集")
        } else {
            context.showToast("已播放完成")
        }
        return autoPlaying
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun onPlayStateChanged(state: Int) {
        when (state) {
            VideoView.STATE_PLAYBACK_COMPLETED -> {
                if (!tryAutoResume()) {
                    setVisibility(View.VISIBLE)
                    // bringToFront keeps the completed overlay above sibling components added
                    // after it.
                    bringToFront()
                } else {
                    visibility = View.GONE
                }
            }
            else -> visibility = View.GONE
        }
    }

    /**
     * Progress, lock and visibility events from the player do not change this overlay.
     */
    override fun setProgress(duration: Int, position: Int) {

    }

    override fun onLockStateChanged(isLocked: Boolean) {

    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation) {

    }

    override fun getView(): View {
        return this
    }

    override fun onPlayerStateChanged(playerState: Int) {
        val wrapper = controlWrapper
        // While the controls are locked, the back buttons and padding keep their previous state.
        if (wrapper?.isLocked() == true) return
        // Full screen shows backButton and pads left and right by the cutout height, so a 90 px
        // cutout gives padding 90, 0, 90, 0. Other modes show backButtonAlt with no padding.
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            backButton.visibility = View.VISIBLE
            backButtonAlt.visibility = View.GONE
            // In full screen these !! calls require attach to have supplied the wrapper already.
            if (controlWrapper!!.hasCutout()) {
                val cutoutHeight = controlWrapper!!.getCutoutHeight()
                setPadding(cutoutHeight, 0, cutoutHeight, 0)
            } else {
                setPadding(0, 0, 0, 0)
            }
        } else {
            backButton.visibility = View.GONE
            backButtonAlt.visibility = View.VISIBLE
            setPadding(0, 0, 0, 0)
        }
    }

    companion object {
        private fun onRetryClick(owner: CompleteVideoControllerView, view: View) {
            owner.controlWrapper?.replay(true)
        }

        private fun onBackClick(owner: CompleteVideoControllerView, view: View) {
            // Back resolves the hosting Activity from the view's context and forwards to its back
            // handling.
            val activity = ContextUtils.getActivityByContext(owner.context, Activity::class.java)
            activity.onBackPressed()
        }
    }
}
