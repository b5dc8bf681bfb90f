/*
 * Video controller that lets a tap close the danmaku popup without the same tap also reaching the
 * standard controller. It also suppresses the network warning when the not_wifi_auto_play
 * preference is true.
 */
package com.lanlatra.video.modules.player.activity

import android.content.Context
import android.view.MotionEvent

import com.dueeeke.videocontroller.StandardVideoController
import com.tencent.mmkv.MMKV

/**
 * 视频播放器详情手势
 */
class DanmakuGestureListener internal constructor(
    private val activity: VideoDetailActivity,
    context: Context
) : StandardVideoController(context) {

    /**
     * Set in onTapUp to whether that tap closed the popup. onSingleTapConfirmed reads it, consumes
     * the tap and clears it.
     */
    private var consumedTap = false

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)
        activity.danmakuView?.hideDanmakuMultiFunWindow()
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return if (activity.danmakuView?.hideDanmakuMultiFunWindow() == true || consumedTap) {
            consumedTap = false
            true
        } else {
            super.onSingleTapConfirmed(e)
        }
    }

    override fun onTapUp(e: MotionEvent) {
        super.onTapUp(e)
        consumedTap = activity.danmakuView?.hideDanmakuMultiFunWindow() ?: false
    }

    override fun showNetWarning(): Boolean {
        // The warning shows only when the base controller wants it and the preference is false;
        // the preference defaults to false if unset.
        return super.showNetWarning() && !MMKV.defaultMMKV().decodeBool("not_wifi_auto_play", false)
    }

}
