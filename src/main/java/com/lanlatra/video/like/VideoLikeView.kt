/*
 * Callbacks for the video like screen; each has an empty default body, so an implementer overrides
 * only the results it needs.
 */
package com.lanlatra.video.like

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.bean2.VideoLikeDetail

interface VideoLikeView : LifecycleHost {

    fun showVideoLikes(videoLikeList: BasePageBean<VideoLikeDetail>) {

    }

    fun onFindBookAdded() {

    }

    fun onVideoLikesRemoved(ids: List<Int>, succ: Boolean) {

    }

    fun showVideoLikeCount(count: Int) {

    }
}
