/*
 * Supplies the activity's current video detail on demand.
 */
package com.lanlatra.video.modules.player.activity

import com.lanlatra.bean2.IVideoDetail

internal class DetailProvider(private val activity: VideoDetailActivity) : () -> IVideoDetail {
    override fun invoke(): IVideoDetail {
        // Throws a NullPointerException if called while videoDetail is null.
        return activity.videoDetail!!
    }
}
