/*
 * Blocks playback with a black screen when the player aborts starting, and lets the user choose to
 * play over mobile data or go back. The view hides itself on every other play state. It reports
 * its shown or hidden state to NetworkWarningManager through the listener and through a provider
 * lambda.
 */
package com.lanlatra.video.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.dueeeke.videoplayer.controller.IControlComponent
import com.dueeeke.videoplayer.player.VideoView
import com.lanlatra.basic.util.ContextUtils
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.video.modules_player.R
import com.lanlatra.video.widget.NetworkWarningManager

@SuppressLint("ViewConstructor")
internal class MobileNetworkView(private val videoView: VideoView<*>) : FrameLayout(videoView.context),
    IControlComponent {
    /**
     * Inflating happens before the playButton initializer because Kotlin runs initializers in
     * declaration order.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_mobile_network_controller, this, true)
    }

    private val playButton = findViewById<TextView>(R.id.tv_play)

    init {
        visibility = View.GONE
        playButton.setOnClickListener(this::onPlayClick)
        ViewUtil.setClickListenerById(R.id.iv_back, View.OnClickListener { onBackClick(it) }, this)
        setBackgroundColor(Color.BLACK)
        // The manager can ask at any time whether this view is hidden; the lambda reads visibility
        // live.
        NetworkWarningManager.setHiddenProvider {
            visibility == View.GONE
        }
    }

    /**
     * The flag is set on the controller before start runs, so the controller sees it when start is
     * called.
     */
    private fun onPlayClick(v: View) {
        videoView.videoController.setPlayOnMobileNetwork(true)
        videoView.start()
    }

    private fun onBackClick(view: View) {
        val activity: Activity = ContextUtils.getActivityByContext(context, Activity::class.java)
        activity.onBackPressed()
    }

    override fun onPlayStateChanged(playState: Int) {
        // The view is shown only when the start was aborted and videoView.showNetWarning() agrees.
        // The listener gets false when the warning shows and true in every other state.
        if (VideoView.STATE_START_ABORT == playState && videoView.showNetWarning()) {
            visibility = View.VISIBLE
            NetworkWarningManager.listener?.invoke(false)
        } else {
            visibility = View.GONE
            NetworkWarningManager.listener?.invoke(true)
            setPadding(0, 0, 0, 0)
        }
    }

    override fun attach(controlWrapper: ControlWrapper) = Unit

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) = Unit

    override fun onPlayerStateChanged(playerState: Int) = Unit

    override fun setProgress(duration: Int, position: Int) = Unit

    override fun onLockStateChanged(isLocked: Boolean) = Unit
}
