/*
 * When an ad shows, pauses the cast, but only if the detail screen's extra control view exists and
 * its mCaseScreening flag is set.
 */
package com.lanlatra.video.widget

import com.lanlatra.video.modules.player.activity.VideoDetailActivity

internal object RoomMember {

    /** 广告出现时暂停投屏端播放 */
    fun onAdShown(activity: VideoDetailActivity) {
        activity.extraControlView?.takeIf { it.mCaseScreening }?.pauseCast()
    }
}
