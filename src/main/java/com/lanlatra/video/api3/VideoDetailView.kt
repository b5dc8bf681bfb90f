/*
 * Callbacks for the video detail screen: recommendations, detail, loading, collect, follow, like,
 * feedback types, errors and rating changes. Each method has an empty default body, so an
 * implementer overrides only the ones it uses.
 */
package com.lanlatra.video.api3

import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.bean2.FeedbackType
import com.lanlatra.bean2.VideoDetail
import com.lanlatra.bean2.VideoLike
import com.lanlatra.video.modules.player.bean2.RecommendVideo

interface VideoDetailView : LifecycleHost {
    fun showRecommendVideo(recommendVideo: RecommendVideo) {}

    fun showVideoDetail(isFirst: Boolean, videoDetail: VideoDetail?) {}

    fun setLoading(loading: Boolean) {}

    fun setCollected(collected: Boolean, isSelf: Boolean) {}

    fun setFollowing(following: Boolean) {}

    fun showLikeState(like: Boolean, videoLike: VideoLike?) {}

    fun showFeedbackTypes(list: List<FeedbackType>) {}

    /**
     * Overloads the one-argument onError that the host already has, adding a Boolean and accepting
     * a null Throwable.
     */
    fun onError(action: Boolean, throwable: Throwable?) {}

    fun onRatingChanged(self: Boolean, rating: Int){}
}
