/*
 * Declares video actions that all return Unit; loadVideoDetailWithCallback is the only one that
 * hands back data, through an optional callback that may receive null, and downloadVideo hands
 * control back through onAllowed instead of a result.
 */
package com.lanlatra.video.api3

import com.lanlatra.bean2.VideoDetail

interface VideoActionApi {

    fun loadVideoDetailWithCallback(id: String, vod_info: String?, callback: ((data: VideoDetail?) -> Unit)?)

    fun setVideoLiked(videoId: Int, likeType: Int)

    fun setFavorite(userId: Int, isFavorite: Boolean)

    fun saveVideoSetting(videoId: String, rating: String?)

    fun downloadVideo(videoId: Int, serial: Int, onAllowed: () -> Unit)

    fun setFollowing(ids: String)

    fun markWatched(videoId: Int, serial: Int, uid: String?)

    fun reportPlayback(videoId: String, playSec: Int, cacheSec: Int, source: String?)

    fun updateWatchProgress(videoId: Int, serial: Int, playDuration: Int, position: Long, fullWatch: Boolean)

    fun refresh()

    fun clearCache()
}
