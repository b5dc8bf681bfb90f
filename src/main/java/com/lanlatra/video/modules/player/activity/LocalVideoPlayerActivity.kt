/*
 * Plays a downloaded video using the VideoDetailActivity screen with its own layout. It goes full
 * screen as soon as it is shown and ignores any orientation request that is not landscape.
 */
package com.lanlatra.video.modules.player.activity

import android.content.pm.ActivityInfo
import com.lanlatra.video.modules_player.R

class LocalVideoPlayerActivity : VideoDetailActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_local_video_player
    }

    override fun notifyShown() {
        super.notifyShown()
        videoView?.startFullScreen()
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE == requestedOrientation ||
            requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setOrientationSuper(requestedOrientation)
        }
    }

    override fun isDownloadTask(): Boolean {
        return true
    }
}
