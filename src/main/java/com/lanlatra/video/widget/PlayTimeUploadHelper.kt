/*
 * Accumulates how long a logged-in user has watched video, as a player control component that has
 * no view. The running total is persisted in the default MMKV store under
 * "video_accumulation_play_time". Play-state callbacks start or stop a stopwatch based on
 * SystemClock.elapsedRealtime. Each stop adds the elapsed span to the total and writes it back,
 * while a start made when logged out wipes the total instead. attach must run before any play
 * state other than playing or paused arrives, because those states read controlWrapper.
 */
package com.lanlatra.video.widget

import android.os.SystemClock
import android.util.Log
import android.view.View
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.dueeeke.videoplayer.controller.IControlComponent
import com.dueeeke.videoplayer.player.VideoView
import com.lanlatra.basic.bean.User
import com.tencent.mmkv.MMKV

/**
 * 累计播放时长统计
 */
class PlayTimeUploadHelper : IControlComponent {

    /**
     * 是否处于计时
     */
    private var timing: Boolean = false

    /**
     * 播放时长
     */
    private var totalPlayTime: Long = MMKV.defaultMMKV().decodeLong("video_accumulation_play_time", 0L)

    /**
     * 开始计时的时间
     */
    private var playStartTime: Long = -1
    /**
     * This is set by attach. Reading it before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var controlWrapper: ControlWrapper

    override fun getView(): View? = null

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun onPlayStateChanged(playState: Int) {
        // Playing and paused map directly to start and stop. Any other state is resolved by asking
        // the controller whether playback is still running.
        when (playState) {
            VideoView.STATE_PLAYING -> startTiming()
            VideoView.STATE_PAUSED -> stopTiming()
            else -> {
                if (controlWrapper.isPlaying) {
                    startTiming()
                } else {
                    stopTiming()
                }
            }
        }
    }

    private fun stopTiming() {
        // A stop while logged out, or with no stopwatch running, does nothing, so repeated pause
        // callbacks never add time twice.
        if (!User.isLogin() || !timing) return
        timing = false
        //停止计时，获得最新的播放时长（毫秒）
        val playTime: Long = SystemClock.elapsedRealtime() - playStartTime
        totalPlayTime += playTime
        playStartTime = -1L
        MMKV.defaultMMKV().encode("video_accumulation_play_time", totalPlayTime)
        // The log shows whole seconds, so a total of 95400 ms prints 95.
        Log.i(TAG, "停止播放，总播放时间：" + "mTotalPlayTime:" + totalPlayTime / 1000L)
    }

    private fun startTiming() {
        // When logged out, every start zeroes both the stored and the in-memory totals, and no
        // stopwatch runs.
        if (!User.isLogin()) {
            MMKV.defaultMMKV().encode("video_accumulation_play_time", 0)
            totalPlayTime = 0L
            return
        }

        // If a stopwatch is already running, the original start time is kept, so repeated playing
        // callbacks don't shorten the measured span.
        if (timing) return
        timing = true

        playStartTime = SystemClock.elapsedRealtime()
    }

    override fun onPlayerStateChanged(playerState: Int) {

    }

    companion object {
        private const val TAG: String = "PlayTimeUploadHelper"
    }

    override fun setProgress(duration: Int, position: Int) {
    }

    override fun onLockStateChanged(isLocked: Boolean) {
    }

}
