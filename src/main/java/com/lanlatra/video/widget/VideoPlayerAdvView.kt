/*
 * Overlays the video player with an ad prompt that blocks playback until an ad is watched, and
 * times when that prompt appears. PlayerAdController handles two kinds of prompt: a recurring play
 * ad (adState 0), timed from the last ad time in the default MMKV store, and an unlock ad (adState
 * 1) for locked episodes, timed per episode. While the overlay sits in the player container, a
 * state listener pauses the player each time it starts. Tapping the look-ad button loads an ad for
 * the current state. When the ad ends, onAdFinished records timestamps and schedules the next
 * prompt. Removing the overlay restores playback or plays a queued episode.
 */
package com.lanlatra.video.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dueeeke.videoplayer.player.VideoView
import com.lanlatra.advlib.AdError
import com.lanlatra.advlib.AdLoader
import com.lanlatra.advlib.AdLoaderFactory
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.TaskHandle
import com.lanlatra.basic.util.ContextUtils
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.basic.util.SpCacheUtils
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.widget.LoadableButton
import com.lanlatra.bean2.VideoDetail
import com.lanlatra.bean2.VideoEpisode
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.download.DownloadManager2 as DownloadManager
import com.lanlatra.video.download.DownloadState
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules.player.bean2.VideoLockedEpisode
import com.lanlatra.video.modules.player.ext.getDownloadKey
import com.lanlatra.video.modules_player.R
import app.debug.DebugLogger
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
class VideoPlayerAdvView private constructor(private val videoView: VideoView<*>, private val controller: PlayerAdController) :
    FrameLayout(videoView.context), View.OnClickListener {

    companion object {
        val TAG = "VideoPlayerAdvView"
    }

    private val lookAdButton: LoadableButton
    private val shareButton: View

    private var adHandle: TaskHandle? = null

    /**
     * Marking the view clickable makes it consume touches, so taps on the overlay never reach the
     * player controls underneath.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_video_player_adv, this, true)
        setBackgroundResource(R.drawable.bg_video_player_ad)
        findViewById<View>(R.id.spv_back).setOnClickListener {
            ContextUtils.getActivityByContext(context, Activity::class.java).onBackPressed()
        }
        isClickable = true
        lookAdButton = findViewById(R.id.tv_look_ad)
        shareButton = findViewById(R.id.tv_share)

        lookAdButton.setOnClickListener(this)
        shareButton.setOnClickListener(this)

        // The share button is only made visible here, never hidden, so it stays as the layout
        // defines it when the shared ad is disabled.
        if (ConfigBean.getInstance().isSharedAdEnabled) {
            shareButton.isVisible = true
        }

    }

    // One listener for the whole view, so the retry count persists between loads
    private val adListener = object : AdLoader.Listener {
        private var retryCount = 0
        private var videoCompleted = false
        // A connected device retries once, 2000 ms later; a second error counts as a finished ad.
        // With no network the spinner stops and a toast appears, but the ad is not finished.
        override fun onAdError(error: AdError) {
            Log.i(TAG, "player ad error:$error")
            if (NetworkMonitor.isConnected()) {
                if (retryCount < 1) {
                    retryCount++
                    videoView.postDelayed({ loadAd() }, 2000)
                    return
                }
                finishAd()
            } else {
                stopLoading()
                showLoadErrorToast()
            }
        }

        override fun onAdLoaded() {
            Log.i(TAG, "play ad loaded")
        }

        // A close before onVideoComplete and with no retry used only stops the spinner, which
        // leaves the overlay in place. After the single retry has been used, a close finishes the
        // ad even without completion.
        override fun onAdClose() {
            Log.i(TAG, "play ad close")
            if (retryCount in 0 until 1 && !videoCompleted) {
                stopLoading()
                return
            }
            finishAd()
        }

        override fun onVideoComplete() {
            videoCompleted = true
        }

        override fun onRewardVerify() {}

        // Hands control back to the controller, which clears the overlay's blocking state and
        // reschedules.
        private fun finishAd() {
            stopLoading()
            controller.onAdFinished()
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_look_ad -> loadAd()
            R.id.tv_share -> {
                ContextUtils.getActivityByContext(context, VideoDetailActivity::class.java).shareVideo()
            }
            else -> {
            }
        }
    }

    /**
     * Disposing the previous handle keeps only one load in flight per view. The ad type and
     * channel list follow the controller's current state: state 0 uses the play-video ad and its
     * channels, and any other state uses the unlock ad.
     */
    private fun loadAd() {
        adHandle?.dispose()
        lookAdButton.startLoading()
        val adType =
            if (controller.adState == 0) "playVideoAd" else "unlockAd"
        val builder = AdLoaderFactory.create(
            if (controller.adState == 0) ConfigBean.getInstance().playVideoAdChannels else ConfigBean.getInstance().unlockedVideoAdChannels
        )
        val loader = builder.build()
        adHandle = loader.load(context, adType, adListener)
    }

    private fun stopLoading() {
        lookAdButton.stopLoading()
    }

    private fun showLoadErrorToast() {
        ToastUtils.makeAndShowToast(context, "打开视频失败,请检查你的网络!")
    }

    /**
     * Owns the overlay's lifecycle for one player. The getters are called on each use, so a
     * replaced VideoView or detail is picked up without rebuilding the controller.
     */
    class PlayerAdController(
        private val videoViewGetter: () -> VideoView<*>,
        private val detailGetter: () -> VideoDetail,
        private val activity: VideoDetailActivity
    ) {
        private val videoView get() = videoViewGetter()

        /**
         * The posted Runnable that will show the next play ad. It is held weakly, so
         * cancelPendingShow can remove it only while it is still reachable.
         */
        private var pendingRunnable: WeakReference<Runnable>? = null
        /**
         * An episode whose playback waits until the overlay is removed.
         */
        private var pendingEpisode: Int? = null
        /**
         * The episode index last checked by shouldShowAd. onAdFinished uses it to build the unlock
         * timestamp key.
         */
        private var episodeIndex = 0
        /**
         * Whether the player was running when the overlay first appeared; removeAdView uses it to
         * decide whether to resume.
         */
        private var wasPlaying = false

        var adState = 0
            private set
        private var adViewRef: WeakReference<VideoPlayerAdvView>? = null
        private var stateListenerRef: WeakReference<VideoView.OnStateChangeListener>? = null

        /**
         * Per-episode unlock timestamps, keyed "detailId_episodeIndex".
         */
        private val lastReadTimes = SpCacheUtils.createMmkv(
            MMKV.mmkvWithID("ad_episode_last_read_times"),
            100
        )
        /**
         * Per-video cached random lock layout, keyed by videoId.
         */
        private val randomIndexes = SpCacheUtils.createMmkv(
            MMKV.mmkvWithID("ad_locked_random_index"),
            100
        )

        private fun addStateListener() {
            // Removing first prevents two listeners from both pausing the player after repeated
            // shows.
            removeStateListener()
            val stateChangeListener = object : VideoView.OnStateChangeListener {
                override fun onPlayStateChanged(playState: Int) {
                    if (playState == VideoView.STATE_PLAYING) {
                        videoView.pause()
                    }
                }

                override fun onPlayerStateChanged(playerState: Int) {

                }
            }
            stateListenerRef = WeakReference(stateChangeListener)
            videoView.addOnStateChangeListener(stateChangeListener)
        }

        private fun removeStateListener() {
            stateListenerRef?.get()?.let {
                videoView.removeOnStateChangeListener(it)
                stateListenerRef = null
            }
        }

        /**
         * Reached only for a locked episode. A missing timestamp (-1) or one older than
         * unlockedVideoSeconds shows the unlock overlay. Otherwise the episode is still unlocked,
         * and the periodic play ad is tried instead. If showAd declines, the episode is queued and
         * cancelAd removes the overlay so removeAdView can play it.
         */
        private fun shouldShowAd(index: Int): Boolean {
            episodeIndex = index
            val lastReadTime = lastReadTimes.getLong("${detailGetter().id}_$episodeIndex", -1L)
            if (lastReadTime == -1L || TimeUtils.now() - lastReadTime > ConfigBean.getInstance()
                    .allAdConfig.unlockedVideoSeconds
            ) {
                showAdContainer(videoView, 1)
                return true
            }

            if (!showAd()) {
                updateAdState(0)
                pendingEpisode = index
                cancelAd()
            }
            return false
        }

        private fun cancelPendingShow() {
            pendingRunnable?.get()?.let {
                videoView.removeCallbacks(it)
            }
        }

        private fun removeAdView() {
            removeStateListener()
            // Parent and pending-episode handling runs only when the overlay is in a parent. The
            // cast-screen refresh below runs whenever the overlay object still exists.
            adViewRef?.get()?.let {
                (it.parent as? ViewGroup)?.let { parent ->
                    parent.removeView(it)
                    val wasPlaying = this.wasPlaying
                    ContextUtils.getActivityByContext(videoView.context, VideoDetailActivity::class.java)
                        .resumePlaying = wasPlaying
                    this.wasPlaying = false
                    if (pendingEpisode != null) {
                        ContextUtils.getActivityByContext(videoView.context, VideoDetailActivity::class.java)
                            .playPendingEpisode(pendingEpisode!!, true)
                        pendingEpisode = null
                        if (wasPlaying) {
                            videoView.resume()
                        }
                    } else if (wasPlaying) {
                        videoView.resume()
                    }
                }
                if (activity.extraControlView?.mCaseScreening == true) {
                    activity.extraControlView?.setCaseScreening()
                }
            }

        }

        /**
         * Looks up the episode in the first line of the detail. It counts as downloaded only if
         * its task is in CompletedState and the file is still on disk.
         */
        private fun isEpisodeDownloaded(index: Int): Boolean {
            val episode = detailGetter().selectedLines?.let { ListUtils.getOrNull(it, 0) }?.list
                ?.let { ListUtils.getOrNull(it, index) }
            episode?.let {
                val task = DownloadManager.getInstance().getTask(it.getDownloadKey())
                return task?.state is DownloadState.CompletedState && task.uri.file.exists()
            }
            return false
        }

        /**
         * wasPlaying is captured only when the overlay is not yet attached. Otherwise switching
         * from a play ad to an unlock ad would record the forced pause as the prior state.
         */
        private fun showAdContainer(view: VideoView<*>, adState: Int) {
            DebugLogger.warn("TTTT", "showAdvContainer")
            if (!isAdViewAttached()) {
                wasPlaying = view.currentPlayState != VideoView.STATE_PAUSED
            }
            // An unlock ad replaces any scheduled play ad.
            if (adState == 1) {
                cancelPendingShow()
            }

            // Reuses the existing overlay while its weak reference holds, so its adListener and
            // retry count carry over.
            val adView = adViewRef?.get() ?: VideoPlayerAdvView(view, this).also {
                adViewRef = WeakReference(it)
            }
            updateAdState(adState)
            val playerContainer = view.playerContainer

            // Only a fresh attach pauses the player and installs the pausing listener; re-showing
            // in place only changes the state.
            if (adView.parent != playerContainer) {
                (adView.parent as? ViewGroup)?.removeView(adView)
                playerContainer.addView(adView)
                view.pause()
                addStateListener()
            }
            RoomMember.onAdShown(activity)
        }

        fun cancelAd() {
            DebugLogger.warn("TTTT", "cancelShowAdvContainer")
            cancelPendingShow()
            removeAdView()
        }

        fun showAd(): Boolean {
            DebugLogger.warn("TTTT------", "ShowAd")
            // An open unlock ad takes precedence, so no play ad is scheduled over it.
            if (adState == 1) return false
            // The interval is unlockedVideoSeconds in whole minutes. For example, 650 gives 650/60
            // = 10, then 600 seconds; any value under 60 disables play ads.
            if (!ConfigBean.getInstance().isPlayVideoAdEnabled && !ConfigBean.getInstance().isSharedAdEnabled
                || ConfigBean.getInstance().allAdConfig.unlockedVideoSeconds / 60 <= 0
                || activity.isDownloadTask()
            ) {
                cancelAd()
                if (isAdViewAttached()) {
                    removeAdView()
                }
                return false
            }
            cancelPendingShow()
            val interval = ConfigBean.getInstance().allAdConfig.unlockedVideoSeconds / 60
            val lastCheckTime =
                MMKV.defaultMMKV().decodeLong("last_read_video_play_ad_time")
            val now: Long = TimeUtils.now()
            DebugLogger.warn("TTTT", "$lastCheckTime - ${now - lastCheckTime} - ${interval * 60}")
            // Shows the ad now if none was ever recorded or a full interval has passed. Otherwise
            // it schedules the rest of the interval. Example: interval 600, last ad 450 earlier,
            // so the delay is 150, posted as 150000 ms.
            if (lastCheckTime == 0L || now - lastCheckTime >= interval * 60) {
                showAdContainer(videoView, 0)
                return true
            }
            if (isAdViewAttached()) {
                removeAdView()
            }
            val delay = if (lastCheckTime == 0L) (interval * 60).toLong() else interval * 60 - (now - lastCheckTime)
            val runnable = Runnable { showAdContainer(videoView, 0) }
            pendingRunnable = WeakReference(runnable)
            videoView.postDelayed(runnable, delay * 1000)
            return true
        }

        /**
         * Returns true only when an unlock overlay was shown. In every other path the state is
         * reset to 0, and showAd is posted to resume the periodic schedule.
         */
        fun showAdForEpisode(index: Int): Boolean {
            DebugLogger.warn("TTTT------","ShowAd2")
            val detail = detailGetter()
            val unlockAdEnabled = ConfigBean.getInstance().isUnlockedVideoAdEnabled
            val noAdNeeded =
                !unlockAdEnabled && !ConfigBean.getInstance().isSharedAdEnabled || detail.vodLockedSerial <= 0
                        || ConfigBean.getInstance().allAdConfig.unlockedVideoSeconds <= 0 || isEpisodeDownloaded(index)
            DebugLogger.warn("TTTT","${!ConfigBean.getInstance().isUnlockedVideoAdEnabled} - ${!ConfigBean.getInstance().isSharedAdEnabled} - ${ detail.vodLockedSerial <= 0} - ${ ConfigBean.getInstance().allAdConfig.unlockedVideoSeconds <= 0} - ${ isEpisodeDownloaded( index ) } - $noAdNeeded ")
            if (!ConfigBean.getInstance().isUnlockedVideoAdEnabled && !ConfigBean.getInstance().isSharedAdEnabled
                || ConfigBean.getInstance().allAdConfig.unlockedVideoSeconds <= 0
                || isEpisodeDownloaded(index)
            ) {
                cancelAd()
                return false
            }

            val episodes: List<VideoEpisode>? = ListUtils.getOrNull(detail.selectedLines, 0)?.list
            episodes?.let {
                if (detail.isLockedSerialRand) {
                    val key = detail.videoId.toString()
                    var indexes: VideoLockedEpisode? =
                        randomIndexes.decodeParcelable(key, VideoLockedEpisode::class.java)
                    // The cached layout is rebuilt when the locked count in the detail changes. It
                    // is saved again if getIndexes marks it as needing a save.
                    if (indexes == null || indexes.originSize != detail.vodLockedSerial) {
                        indexes = VideoLockedEpisode(detail.vodLockedSerial, it.size)
                        randomIndexes.encode(key, indexes)
                    }
                    val arr = indexes.getIndexes(it.size)
                    if (indexes.needSave)
                        randomIndexes.encode(key, indexes)
                    // A random layout locks the episode when its index set contains it. It also
                    // locks when there is no index set and the locked count covers the whole list.
                    if (arr == null && indexes.originSize >= it.size
                        || arr != null && arr.contains(index)
                    ) return shouldShowAd(index)
                } else {
                    // Without randomness, the last vodLockedSerial episodes are locked. For
                    // example, with 20 episodes and 5 locked, indexes 15 to 19 are locked.
                    if (index >= it.size - detail.vodLockedSerial) {
                        return shouldShowAd(index)
                    }
                }
            }
            updateAdState(0)
            videoView.post { showAd() }
            return false
        }

        fun clearPendingMessages() {
            cancelPendingShow()
        }

        /**
         * False when the overlay was never made or was collected, or when it sits in a different
         * container.
         */
        fun isAdViewAttached(): Boolean {
            return adViewRef?.get()?.parent == videoView.playerContainer
        }

        /**
         * After an unlock ad, the episode's timestamp starts its unlock window. After either kind
         * of ad, the play-ad timestamp restarts the full interval before showAd reschedules.
         */
        fun onAdFinished() {
            if (adState == 1) {
                updateAdState(0)
                lastReadTimes.putLong("${detailGetter().id}_$episodeIndex", TimeUtils.now())
            }

            MMKV.defaultMMKV()
                .encode("last_read_video_play_ad_time", TimeUtils.now())
            videoView.post { showAd() }
        }

        fun setPendingEpisode(index: Int) {
            pendingEpisode = index
        }

        /**
         * The look-ad button is shown only when the ad type for the new state is enabled.
         * Otherwise, if the shared ad is enabled, only the share button remains.
         */
        fun updateAdState(state: Int) {
            adState = state
            adViewRef?.get()?.lookAdButton?.apply {
                isVisible = if (state == 0) ConfigBean.getInstance()
                    .isPlayVideoAdEnabled else ConfigBean.getInstance().isUnlockedVideoAdEnabled
            }
        }
    }
}
