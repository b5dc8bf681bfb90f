/*
 * Shows a stop-playback ad over the video player while playback is paused, or buffering while not
 * playing, and clears it on play, idle or error. onPlayStateChanged flips canShow, which leads
 * either to loadAd and showAd or to resetAd. onPlayerStateChanged tracks the full-screen flag, and
 * separate cached ad views are kept for normal and full-screen modes, each reused for three
 * minutes after loading. Each request gets a TaskHandle used as a cancel token, so an ad that
 * arrives after resetAd is cached but not shown.
 */
package com.lanlatra.video.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import app.view.lazy.binding.bindView
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.dueeeke.videoplayer.controller.IControlComponent
import com.dueeeke.videoplayer.player.VideoView
import com.lanlatra.advlib.AdLoader
import com.lanlatra.advlib.AdLoaderFactory
import com.lanlatra.advlib.AdSize
import com.lanlatra.advlib.widget.AdContainer
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.TaskHandle
import com.lanlatra.basic.util.TaskLauncher
import com.lanlatra.basic.util.getActivity
import com.lanlatra.basic.util.getActivityByContext
import com.lanlatra.basic.util.lazyUnit
import com.lanlatra.bean2.VideoDetail
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules_player.R

/**
 * 停止播放广告
 */
@SuppressLint("ViewConstructor")
class VideoStopAdWidget(
    context: Context,
    /**
     * 视频详情
     */
    detail: () -> VideoDetail,
) : FrameLayout(context), IControlComponent {

    companion object {
        private const val TAG = "VideoStopAd"
    }

    /**
     * Close goes through resetAd only: canShow and this widget's visibility stay as they are, so a
     * new ad is requested only after canShow turns false and back to true.
     */
    private val tvClose by bindView<View>(R.id.tv_close) {
        it.setOnClickListener {
            resetAd()
        }
    }

    /**
     * Made visible only by showAd in full-screen mode; a click asks the host detail activity to
     * share the video.
     */
    private val popularizeEnter by bindView<View>(R.id.cv_popularize_enter) {
        it.setOnClickListener {
            context.getActivityByContext<VideoDetailActivity>().shareVideo()
        }
    }

    /**
     * Set by attach; the buffering branches of onPlayStateChanged read it, so attach must run
     * before any play-state callback.
     */
    private lateinit var mControlWrapper: ControlWrapper

    /**
     * 是否可以显示
     */
    private var canShow = false

    /**
     * 是否是全屏
     */
    private var fullScreen = false

    /**
     * 是否正在读取广告
     */
    private var adLoading = false

    /**
     * 普通模式广告
     */
    private var normalAdView: View? = null

    /**
     * 全屏模式广告
     */
    private var fullScreenAdView: View? = null

    /**
     * Handle of the latest ad request; resetAd or a newer loadAd disposes it, and each listener
     * checks its own task before showing anything.
     */
    private var adLoadTask: TaskHandle? = null

    /**
     * 获取当前广告
     */
    private val adView
        get() = if (fullScreen) {
            fullScreenAdView
        } else {
            normalAdView
        }

    /**
     * Inflated on first use and added to this frame; if the inflated root has no layout params, it
     * gets wrap_content, centered.
     */
    private val root by lazyUnit<View> {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_video_stop_ad_container, this, false).also {
                if (it.layoutParams == null) {
                    it.layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).also { param ->
                        param.gravity = Gravity.CENTER
                    }
                }
                addView(it)
            }
    }

    /**
     * First access also forces root to be inflated and attached.
     */
    private val adContainer by lazyUnit {
        root.findViewById<AdContainer>(R.id.ad_container).also {
            updateAdState(it, fullScreen)
        }
    }

    /**
     * 检查当前是否可以显示
     */
    private fun checkCanShow(): Boolean {
        // True only when no casting view exists or it is not casting, and the current episode list
        // is non-empty.
        return context.getActivityByContext<VideoDetailActivity>().run {
            val view = getCaseScreenControllerView()
            // 严格判断不能为空
            (view == null || !view.mCaseScreening) && !currentEpisodes().isEmpty()
        }
    }

    @Suppress("NAME_SHADOWING")
    private fun updateAdState(view: View?, fullScreen: Boolean) {
        // An unchanged mode on the player-state path (null view) needs no reload.
        if (this.fullScreen == fullScreen && view == null) {//判断状态 不同加载广告
            return
        }
        this.fullScreen = fullScreen
        // Example: going from normal to full screen while paused sets fullScreen to true, clears
        // the container, then loadAd reuses fullScreenAdView if it is fresh or requests a new ad.
        if (view == null && canShow) {
            resetAd()
            loadAd()
        }
    }


    override fun attach(controlWrapper: ControlWrapper) {
        this.mControlWrapper = controlWrapper
        // Starting from the wrapper's mode makes the first loadAd read and fill the right cache
        // slot.
        fullScreen = controlWrapper.isFullScreen
    }

    override fun getView(): View {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {

    }

    override fun onPlayStateChanged(playState: Int) {
        // Unlisted states map to null and are ignored. A pause shows the ad unless the host
        // disables stop ads.
        val value = when (playState) {
            VideoView.STATE_ERROR -> false
            VideoView.STATE_IDLE -> false
            VideoView.STATE_PLAYING -> false
            VideoView.STATE_PAUSED -> context.getActivityByContext<VideoDetailActivity>().isStopAdDisabled().not()
            VideoView.STATE_BUFFERING -> mControlWrapper.isPlaying.not()
            VideoView.STATE_BUFFERED -> mControlWrapper.isPlaying.not()
            else -> null
        } ?: return
        // 可以显示可正常播放旧显示广告
        if (canShow != value) {
            // Acting only on transitions means repeated pause or buffering callbacks neither
            // reload nor re-show the ad.
            this.canShow = value
            if (value) {
                // Loading starts before the check, so an ad may load even when checkCanShow fails;
                // visibility is then left unchanged.
                loadAd()
                // 检查是否可以显示广告
                if (checkCanShow()) {
                    visibility = View.VISIBLE
                    // Keeps the ad above the other control components in the player.
                    bringToFront()
                }
            } else {
                visibility = View.GONE
                resetAd()
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
        // Any player state other than full screen counts as normal mode.
        updateAdState(null, playerState == VideoView.PLAYER_FULL_SCREEN)
    }

    override fun setProgress(duration: Int, position: Int) {

    }

    override fun onLockStateChanged(isLocked: Boolean) {

    }

    /**
     * The cached normal and full-screen views are kept, so a later loadAd can still reuse them.
     */
    private fun resetAd() {
        adLoading = false
        adLoadTask?.dispose()
        adContainer.removeAllViews()
        tvClose.visibility = View.GONE
        popularizeEnter.visibility = View.GONE
    }

    private fun loadAd() {
        // Skipped while a request is pending, so overlapping triggers do not start a second load.
        if (adLoading) {
            return
        }

        val adView = adView
        if (adView != null) {
            val time = adView.getTag(R.id.tag_ad_loaded_time) as? Long
            // The tag holds the load time in milliseconds, and 3 * 60 * 1000 = 180000. An ad
            // loaded at 1,000,000 is reused until 1,180,000 and reloaded from then on. A missing
            // tag also counts as expired.
            if (time == null || System.currentTimeMillis() >= time + 3 * 60 * 1000) {
                Log.i(TAG, "adView expired")
            } else {
                showAd(adView)
                return
            }
        }

        adLoading = true
        // The empty task serves only as a handle whose isDisposed marks this request as stale.
        val task = TaskLauncher.launch {
        }
        adLoadTask?.dispose()
        adLoadTask = task
        AdLoaderFactory.create(ConfigBean.getInstance().getVideoStopAdChannels()).build().load(
            "videoStopAd",
            1,
            context.getActivity(),
            object : AdLoader.AdLoadListener {
                override fun getSize(): AdSize {
                    // The width is 70% of the screen width, for example 1080 gives 756; the height
                    // is passed as 0.
                    return AdSize(ScreenUtils.getScreenWidth(context).times(0.7f), 0f)
                }

                override fun onLoaded(
                    view: View,
                    ad: TTNativeExpressAd?,
                    ecpm: Float?,
                    loadEcpm: Float?
                ) {
                    adLoading = false
                    // The ad is stamped and cached even when the request was disposed, so it can
                    // be reused within three minutes. setAdView uses the mode at callback time,
                    // not at request time.
                    view.setTag(R.id.tag_ad_loaded_time, System.currentTimeMillis())
                    setAdView(view)
                    if (task.isDisposed) {
                        return
                    }
                    showAd(view)
                }

                override fun onFail(msg: String?, code: Int) {
                    adLoading = false
                    if (task.isDisposed) {
                        return
                    }
                    // On failure, the cached view of the current mode is shown even if it was
                    // judged expired.
                    adView?.let {
                        showAd(it)
                    }
                }

                override fun onClose() {
                    resetAd()
                }


            })
    }

    private fun showAd(view: View) {
        // Clearing first keeps at most one ad in the container.
        adContainer.removeAllViews()
        adContainer.setAdView(view)
        tvClose.visibility = View.VISIBLE
        if (fullScreen) {
            popularizeEnter.visibility = View.VISIBLE
        } else {
            popularizeEnter.visibility = View.GONE
        }
    }

    private fun setAdView(view: View) {
        // The slot is chosen by fullScreen at the moment of the call.
        if (fullScreen) {
            fullScreenAdView = view
        } else {
            normalAdView = view
        }
    }
}
