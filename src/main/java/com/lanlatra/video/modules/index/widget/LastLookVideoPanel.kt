/*
 * Shows a tappable banner for the last watched video and fades it out after a timeout. refresh
 * reads the record from GlobalStore and fades the panel in. A hide runnable then counts down only
 * while the window has focus; losing focus sets pendingHide so onWindowFocusChanged can restart
 * the countdown. Once hidden by timeout, the close button or a tap, the panel is never shown again
 * by this instance.
 */
package com.lanlatra.video.modules.index.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dueeeke.videoplayer.util.PlayerUtils
import com.lanlatra.basic.global.GlobalStore
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.widget.CommonLinearLayout
import com.lanlatra.bean2.LastLookVideo
import com.lanlatra.video.modules_index.R

/**
 * 最后观看的视频
 */
class LastLookVideoPanel(context: Context, attrs: AttributeSet?) : CommonLinearLayout(context, attrs) {

    private val contentText: TextView

    private var lastLookVideo: LastLookVideo? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_last_look_video, this, true)
        contentText = findViewById(R.id.tv_content)

        setOnClickListener {
            // Without a loaded record a tap does nothing. Otherwise the panel hides before opening
            // the player detail route with the video id.
            val lastLookVideo = lastLookVideo ?: return@setOnClickListener
            hide()
            ARouter.getInstance().build("/player/detail")
                .withString("video_id", lastLookVideo.videoId)
                .withBoolean("last_look_video", true)
                .navigation(context)
        }
        ViewUtil.setOnClickListener(R.id.spv_close, {
            hide()
        }, this)
    }

    private var hideRunnable: Runnable? = null

    private var hidden: Boolean = false

    private fun show() {
        // An already visible panel is not animated again and keeps its existing timer.
        if (visibility == View.VISIBLE) {
            return
        }
        if (hidden) {
            return
        }
        visibility = VISIBLE
        alpha = 0F
        animate()
            .alpha(1F)
            .setDuration(250)
            .start()
        scheduleHide()
    }

    private fun scheduleHide() {
        // The 250 ms delay matches the fade-in. After it, window focus decides whether the 4000 ms
        // countdown starts.
        postDelayed(Runnable { checkHideTimeout() }.setHideRunnable(), 250)
    }

    private var windowFocused = false
    private var pendingHide = false

    private fun checkHideTimeout() {
        if (windowFocused) {
            postDelayed(Runnable { hideFromTimeout() }.setHideRunnable(), 4000)
        } else {
            pendingHide = true // window 失焦时暂停倒计时
        }
    }

    private fun hideFromTimeout() {
        hide()
    }

    private fun hide() {
        // Cleared first so a later focus gain cannot restart a timer for a hidden panel.
        pendingHide = false
        if (hidden) return
        hidden = true // 隐藏后不再显示
        // Cancels whichever countdown is queued.
        hideRunnable?.let { removeCallbacks(it) }
        animate()
            .alpha(0F)
            .setDuration(250)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = GONE
                }
            })
            .start()
    }

    /**
     * Keeps at most one hide countdown queued, because registering a new one here removes the
     * previous one first.
     */
    private fun Runnable.setHideRunnable(): Runnable {
        hideRunnable?.let { removeCallbacks(it) }
        hideRunnable = this
        return this
    }

    /** 窗口无焦点时取消隐藏计时，待恢复焦点后继续 */
    private fun checkFocusHide() {
        if (windowFocused) return
        hideRunnable?.let {
            removeCallbacks(it)
            hideRunnable = null
        }
        pendingHide = true
    }

    /** 恢复焦点，继续倒计时 */
    private fun resumeHideTimer(elapsed: Long) {
        if (!windowFocused) return
        pendingHide = false
        // The countdown restarts from 4000 ms minus elapsed, not from the time that was left. With
        // elapsed 100 from onWindowFocusChanged, it waits 3900 ms.
        postDelayed(Runnable { hideAfterResume() }.setHideRunnable(), 4000 - elapsed)
    }

    /** 恢复焦点后的计时结束，隐藏面板 */
    private fun hideAfterResume() {
        hide()
    }

    @SuppressLint("SetTextI18n")
    fun refresh() {
        val lastLookVideo: LastLookVideo? = GlobalStore.getInstance().get(LastLookVideo::class.java)
        if (lastLookVideo != null) {
            this.lastLookVideo = lastLookVideo
            // The text is updated even when the panel is hidden or already visible, though show
            // then returns early.
            contentText.text = "上次观看  " + lastLookVideo.videoName + " " + lastLookVideo.episode + "  " +
                    PlayerUtils.stringForTime(lastLookVideo.lookProgress.toInt())
            show()
        } else {
            // A missing record hides the panel at once, without animation, and leaves hidden
            // unchanged.
            visibility = GONE
        }
    }

    /** 延迟检查窗口焦点，无焦点时暂停隐藏计时 */
    fun postHideCheck() {
        // windowFocused is read 100 ms later, so a focus change that arrives in that gap is taken
        // into account.
        postDelayed(
            { checkFocusHide() },
            100
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        windowFocused = hasFocus
        // Only a countdown paused by focus loss is resumed. The 100 passed in matches this post
        // delay.
        if (hasFocus && pendingHide) {
            postDelayed({ resumeHideTimer(100) }, 100)
        }
    }
}
