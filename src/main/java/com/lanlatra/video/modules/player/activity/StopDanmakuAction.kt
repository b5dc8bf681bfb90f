/*
 * Int callback that stops the danmaku and resyncs its info. The argument is ignored.
 */
package com.lanlatra.video.modules.player.activity

internal class StopDanmakuAction(private val activity: VideoDetailActivity) : (Int) -> Unit {

    override fun invoke(tag: Int) {
        activity.danmakuView?.stop()
        // Runs even when danmakuView is null.
        activity.syncDanmakuInfo()
    }
}
