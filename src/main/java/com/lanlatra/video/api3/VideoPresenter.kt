/*
 * Connects a VideoDetailView to a VideoService model, created in createModel as a
 * VideoDetailRepository. Each action forwards to one model call with an observer from
 * createObserver, whose success and failure callbacks report back to baseView, usually as a
 * boolean flag plus data, or as a toast. Detail loads pass showLoading = true. The only state held
 * here is freeAdTimestamp, kept in memory and written through to MMKV when it changes.
 */
package com.lanlatra.video.api3

import android.content.Context
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.BaseMvpPresenter
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.bean2.VideoDetail
import com.lanlatra.video.modules.player.bean2.RecommendVideo
import com.tencent.mmkv.MMKV

/**
 * 播放页面相关Api实现类.
 *
 */
class VideoPresenter(context: Context) : BaseMvpPresenter<VideoService, VideoDetailView>(context), VideoActionApi {

    override fun createModel(): VideoService = VideoDetailRepository()

    override fun refresh() {
        // Null data becomes an empty list, so the view always receives a list; a failure passes
        // the error to showError.
        mModel.getFeedbackTypes(createObserver(success = { response ->
            baseView.showFeedbackTypes(response.data ?: emptyList())
        }, failure = { err ->
            baseView.showError(err)
        }))
    }

    override fun setVideoLiked(videoId: Int, rating: Int) {
        // The requested rating is passed back in both branches, so the view knows which rating the
        // outcome belongs to.
        mModel.addVideoCollection(videoId, rating, createObserver(
            success = {
                baseView.onRatingChanged(true, rating)
            },
            failure = {
                baseView.onRatingChanged(false, rating)
            }
        ))
    }

    override fun updateWatchProgress(videoId: Int, episodeId: Int, playLine: Int, progress: Long, sync: Boolean) {
        // The request is sent either way, but with sync false neither outcome reaches the view;
        // with sync true a failure shows the state as false with null data.
        mModel.likeVideo(videoId, episodeId, playLine, progress, sync, createObserver(success = { response ->
            if (sync) {
                baseView.showLikeState(true, response.data)
            }
        }, failure = {
            if (sync) {
                baseView.showLikeState(false, null)
            }
        }))
    }

    override fun downloadVideo(videoId: Int, videoIdValue: Int, res: () -> Unit) {
        // Success runs the caller's res; failure shows a toast instead, with an empty string when
        // getErrorMessage returns null.
        mModel.submitVideoRating(videoId, videoIdValue, createObserver(success = {
            res()
        }, failure = { err ->
            ToastUtils.showToast(context, getErrorMessage(err) ?: "")
        }))
    }

    override fun loadVideoDetailWithCallback(id: String, vod_info: String?, callback: ((data: VideoDetail?) -> Unit)?) {
        // The callback goes to the model while the view is updated here as well: true with the
        // data on success, false with null on failure.
        mModel.loadVideoDetail(id, vod_info, callback, createObserver(
            success = { response -> baseView.showVideoDetail(true, response.data) },
            failure = { baseView.showVideoDetail(false, null) },
            showLoading = true
        ))
    }
    /**
     * Starts at 0 and lives only in this presenter, so the first successful response with a
     * nonzero inviteTime is written to MMKV; if 1700 arrives twice, only the first write happens.
     */
    private  var freeAdTimestamp: Long = 0
    override fun clearCache() {
        // The view gets setLoading(true) on both success and failure, after any timestamp update.
        mModel.getFreeAdTime(createObserver(
            success = { response ->
                if(response.data.inviteTime != freeAdTimestamp) {
                    freeAdTimestamp = response.data.inviteTime
                    // Stored under "free_ad_second_timestamp" in the default MMKV instance, so the
                    // value outlasts this presenter.
                    MMKV.defaultMMKV().encode("free_ad_second_timestamp", response.data.inviteTime)
                }
                baseView.setLoading(true)
            }, failure = {
                baseView.setLoading(true)
            })
        )
    }

    override fun markWatched(videoId: Int, sortMode: Int, order: String?) {
        // A failure hands the view an empty RecommendVideo() instead of null.
        mModel.getRecommendVideos(videoId, sortMode, order, createObserver(
            success = { response -> baseView.showRecommendVideo(response.data) },
            failure = { baseView.showRecommendVideo(RecommendVideo()) }
        ))
    }

    override fun saveVideoSetting(id: String, host: String?) {
        // Reports to the view exactly as loadVideoDetailWithCallback does, but without a callback.
        mModel.getVideoDetail(id, host, createObserver(
            success = { response -> baseView.showVideoDetail(true, response.data) },
            failure = { baseView.showVideoDetail(false, null) },
            showLoading = true
        ))
    }

    override fun setFavorite(videoId: Int, folderId: Boolean) {
        // folderId is passed back in both branches; a failure also shows a toast with the error
        // message or an empty string.
        mModel.setVideoFollow(videoId, folderId, createObserver(
            success = { baseView.setCollected(true, folderId) },
            failure = { err ->
                baseView.setCollected(false, folderId)
                ToastUtils.showToast(context, getErrorMessage(err) ?: "")
            }
        ))
    }

    override fun reportPlayback(content: String, packState: Int, subscribe: Int, liked: String?) {
        // The view's onError receives (true, null) on success and (false, err) on failure.
        mModel.submitVideoReport(content, packState, subscribe, liked, createObserver(
            success = { baseView.onError(true, null) },
            failure = { err -> baseView.onError(false, err) }
        ))
    }

    override fun setFollowing(ids: String) {
        // The view learns only the outcome, true or false, and no response data.
        mModel.markVideoRead(ids, createObserver(
            success = { baseView.setFollowing(true) },
            failure = { baseView.setFollowing(false) }
        ))
    }
}
