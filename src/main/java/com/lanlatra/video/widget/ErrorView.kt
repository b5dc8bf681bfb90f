/*
 * Shows a black overlay over the video when playback fails, with a retry or switch-line button and
 * a back button. The player calls attach first, then sends play-state and player-state callbacks.
 * On the error state the view comes to the front and picks its message from the detail that
 * bottomController holds. On player-state changes it chooses which of its two back icons to show,
 * and in fullscreen it pads its sides for a display cutout.
 */
package com.lanlatra.video.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.video.episode.buildEpisodeList
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.dueeeke.videoplayer.controller.IControlComponent
import com.dueeeke.videoplayer.player.VideoView
import com.lanlatra.basic.util.ContextUtils
import com.lanlatra.video.modules_player.R

@SuppressLint("ViewConstructor")
internal class ErrorView(
    context: Context, private val bottomController: HorizontalBottomController
) : FrameLayout(context), IControlComponent {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the layout must
     * be inflated here before the findViewById initializers below run; otherwise they would get
     * null.
     */
    init {
        visibility = View.GONE
        LayoutInflater.from(context).inflate(R.layout.layout_error_video_controller, this, true)
        findViewById<View>(R.id.tv_retry).setOnClickListener(this::onRetryClick)
        isClickable = true
        setBackgroundColor(Color.BLACK)
    }

    private val messageView = findViewById<TextView>(R.id.message)

    private val retryView = findViewById<TextView>(R.id.tv_retry)

    private val backView = findViewById<ImageView>(R.id.iv_back)

    private val secondBackView = findViewById<ImageView>(R.id.iv_back2)

    /**
     * A single listener serves both back icons and captures the constructor context, which is used
     * later to find the host activity.
     */
    private val onBackClickListener = OnClickListener { onBackClick(context, it) }

    init {
        backView.setOnClickListener(onBackClickListener)
        secondBackView.setOnClickListener(onBackClickListener)
    }

    /**
     * Hides the overlay and asks the wrapper to replay. attach must have run first, or the !!
     * throws.
     */
    private fun onRetryClick(v: View) {
        visibility = View.GONE
        controlWrapper!!.replay(false)
    }

    private fun onBackClick(context: Context, view: View) {
        // Back is delegated to the activity resolved from this view's context, so the view behaves
        // like a system back press.
        val activity: Activity = ContextUtils.getActivityByContext(context, Activity::class.java)
        activity.onBackPressed()
    }

    /**
     * Stays null until the player calls attach. Both the retry handler and the fullscreen branch
     * dereference it with !!.
     */
    private var controlWrapper: ControlWrapper? = null

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation) = Unit

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            VideoView.STATE_ERROR -> {
                bringToFront()
                visibility = View.VISIBLE
                val detail = bottomController.detail()
                // If the detail is not playable and the episode list built for playerPos has two
                // or more entries, the user is told to switch line. A one-entry list, or a
                // playable detail, falls back to plain retry.
                if (!detail.isDownloaded && detail.buildEpisodeList(bottomController.playerPos).size > 1) {
                    messageView.text = "出错了，请切换线路"
                    retryView.text = "切换线路"
                } else {
                    messageView.text = "出错了，请重试"
                    retryView.text = "重 试"
                }
            }
            // The idle state hides the overlay again, for example once a replay resets the player.
            VideoView.STATE_IDLE -> {
                visibility = View.GONE
            }
            else -> {
                // Do nothing
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
        when (playerState) {
            VideoView.PLAYER_FULL_SCREEN -> {
                backView.visibility = View.VISIBLE
                secondBackView.visibility = View.GONE
                val controlWrapper = controlWrapper!!
                // The cutout height is applied to both the left and right sides because in
                // landscape the cutout can sit on either edge. With an 80 px cutout, each side
                // gets 80 px of padding.
                if (controlWrapper.hasCutout()) {
                    val cutoutHeight = controlWrapper.cutoutHeight
                    setPadding(cutoutHeight, 0, cutoutHeight, 0)
                } else {
                    setPadding(0, 0, 0, 0)
                }
            }
            else -> {
                // Outside fullscreen the second back icon is used and the padding is cleared, so
                // no cutout inset carries over from a previous fullscreen session.
                backView.visibility = View.GONE
                secondBackView.visibility = View.VISIBLE
                setPadding(0, 0, 0, 0)
            }
        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {
        // Do nothing
    }

    override fun setProgress(duration: Int, position: Int) {
        // Do nothing
    }
}
