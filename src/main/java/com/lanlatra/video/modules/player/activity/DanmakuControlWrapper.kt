/*
 * Bridges the player's control calls to the danmaku overlay. Replay becomes retry when playback
 * has failed, and seeks and speed changes are forwarded to the activity's danmakuView, which may
 * be null, so the comments stay aligned with the video.
 */
package com.lanlatra.video.modules.player.activity

import com.dueeeke.videoplayer.controller.ControlWrapper
import com.dueeeke.videoplayer.controller.MediaPlayerControl
import com.dueeeke.videoplayer.player.AbstractPlayer
import com.dueeeke.videoplayer.player.VideoView

import kotlin.math.abs

class DanmakuControlWrapper internal constructor(
    private val videoView: VideoView<AbstractPlayer>,
    private val activity: VideoDetailActivity,
    gesture: DanmakuGestureListener,
    playerControl: MediaPlayerControl
) : ControlWrapper(playerControl, gesture) {

    override fun replay(isResetPosition: Boolean) {
        if (videoView.currentPlayState == VideoView.STATE_ERROR) {
            activity.playerView.retry()
        } else {
            activity.playerView.replay(isResetPosition)
        }
    }

    override fun seekTo(pos: Long) {
        // Read before super.seekTo moves the player. For example, a seek from 10000 to 11000
        // differs by 1000, which is not above 1500, so the danmaku keeps its own position.
        val prePosition = currentPosition
        super.seekTo(pos)
        val danmakuView = activity.danmakuView
        // 跳转位置与当前位置相差大于1500ms时重新定位弹幕
        if (abs(prePosition - pos) > 1500 && danmakuView != null && danmakuView.isPrepared) {
            danmakuView.seekTo(pos)
            if (videoView.isPlaying.not()) {
                // 暂停seek完成后也暂停
                danmakuView.postDelayed({
                    // Playing state is checked again after 200 ms, so if playback resumed in that
                    // time the danmaku is left running.
                    if (videoView.isPlaying.not()) {
                        danmakuView.pause()
                    }
                }, 200)
            }
        }
    }

    override fun setSpeed(speed: Float) {
        super.setSpeed(speed)
        // Keeps the danmaku speed equal to the playback speed. Nothing is done when the view is
        // null.
        activity.danmakuView?.setSpeed(speed)
    }
}
