/*
 * Provides the share callback for the video detail screen.
 */
package com.lanlatra.video.modules.player.activity

import com.lanlatra.video.modules.player.utils.VideoShareCallbackV2

/**
 * 视频播放详情分享回调
 */
internal object ShareCallbackHolder : () -> VideoShareCallbackV2 {

    override fun invoke(): VideoShareCallbackV2 {
        // A new instance is created on every call; none is kept.
        return VideoShareCallbackV2()
    }
}
