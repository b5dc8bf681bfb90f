/*
 * Drives the bottom control bar of the video detail player in landscape and full screen. It tracks
 * which episode of the first line is playing and resolves a URL for it: a completed download's
 * local file comes first, otherwise the episode's source URL, proxied according to the line name.
 * playEpisode sets playerPos, which notifies the registered position listeners, and then calls
 * loadEpisode, which feeds videoView. Play-state callbacks pause playback whenever the hosting
 * VideoDetailActivity requires it and record a LastLookVideo while playing. Full-screen changes
 * swap between this bar's own container and the inherited one, and a persisted danmaku switch is
 * kept in sync with the activity.
 */
package com.lanlatra.video.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.dueeeke.videocontroller.component.VodControlView
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.dueeeke.videoplayer.player.VideoView
import com.dueeeke.videoplayer.util.PlayerUtils
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.DialogManager
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.ContextUtils
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.safeGet
import com.lanlatra.bean2.IVideoDetail
import com.lanlatra.bean2.LastLookVideo
import com.lanlatra.bean2.VideoEpisode
import com.lanlatra.video.download.DownloadManager2 as DownloadManager
import com.lanlatra.video.download.DownloadState
import com.lanlatra.video.download.NormalVideoDownloadUri
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules.player.bean2.TaskVideoDetail
import com.lanlatra.video.modules.player.dialog.AnthologyDialog
import com.lanlatra.video.modules.player.dialog.DanmakuLandEditDialog
import com.lanlatra.video.modules.player.dialog.DanmakuReportDialog
import com.lanlatra.video.modules.player.dialog.DanmakuSettingDialog
import com.lanlatra.video.modules.player.dialog.DefinitionDialog
import com.lanlatra.video.modules.player.dialog.VideoMultiplyingPowerDialog
import com.lanlatra.video.modules.player.ext.formatCount
import com.lanlatra.video.modules.player.ext.getDetailTypeCode
import com.lanlatra.video.modules.player.ext.getDownloadKey
import com.lanlatra.video.modules_player.R
import com.tencent.mmkv.MMKV
import app.proxy2.ProxyManager
import app.video.episode.buildEpisodeList
import io.reactivex.rxjava3.disposables.Disposable

/**
 * detail is a supplier that is called on every use, so each method reads the current IVideoDetail
 * rather than one captured at construction.
 */
@SuppressLint("ViewConstructor")
class HorizontalBottomController(val videoView: VideoView<*>, val detail: () -> IVideoDetail) :
    VodControlView(videoView.context) {

    companion object {

        private fun proxyM3u8Url(url: String?): String? {
            if (url == null) {
                return url
            }
            if (url.endsWith(".m3u8")) {
                return ProxyManager.getInstance().getProxyUrl(url)
            }
            return url
        }

        /**
         * 从已下载完成的任务中查找本地文件地址
         */
        fun getLocalFileUrl(episode: VideoEpisode?): String? {
            // A URL is produced only when a task exists for the episode's download key, the task
            // is in CompletedState and its file still exists on disk. Every other case yields
            // null, so callers fall back to the remote source.
            if (episode != null) {
                val task = DownloadManager.getInstance().getTask(episode.getDownloadKey())
                if (task != null && task.getState() is DownloadState.CompletedState) {
                    val file = task.getUri().getFile()
                    if (file.exists()) {
                        val playUrl = "file://" + file.absolutePath
                        return proxyM3u8Url(playUrl)
                    }
                }
            }
            return null
        }

    }

    /**
     * Holds the last URL handed to videoView.setUrl. loadEpisode compares against it to choose
     * between a full reload and resuming or replaying the same source.
     */
    var _currentUrl: String? = null

    /**
     * The video id seen at the last real playerPos change. The setter pairs it with the position
     * to tell a repeat from a real change.
     */
    private var lastDetailId: Int? = null

    private val currTimeView = findViewById<TextView>(R.id.curr_time_hor)
    private val totalTimeView = findViewById<TextView>(R.id.total_time_hor)
    private val anthologyView = findViewById<TextView>(R.id.tv_anthology)
    private val playButton = findViewById<ImageView>(R.id.iv_play_hor)
    private val seekBar = findViewById<SeekBar>(R.id.seekBar_hor)
    private val bottomContainer = findViewById<ViewGroup>(R.id.bottom_container_hor)

    private val speedView = findViewById<TextView>(R.id.tv_double_speed)
    private val definitionView = findViewById<TextView>(R.id.tv_definition)
    private val nextButton = findViewById<ImageView>(R.id.iv_next)
    /**
     * playEpisode disposes and clears this before it falls back to the source URL.
     */
    private var requestDisposable: Disposable? = null

    /**
     * Receives the new position on every playerPos set. The setter iterates over a copy, so a
     * listener may add or remove listeners during its callback.
     */
    private val positionListeners = mutableListOf<(Int) -> Unit>()

    val controlWrapper: ControlWrapper
        get() = mControlWrapper

    /**
     * Returns true unless the first line's name is one of the three listed names, and also returns
     * true when there is no line, because a null key is not in the list. getCurrentRemoteUrl and
     * toPlayableUrl use this flag to pick their proxy path.
     */
    private fun isNonM3u8Source(): Boolean {
        val line = detail().getLines().safeGet(0)
        val key = line?.getName()
        return !listOf("kbm3u8", "dbm3u8", "bdxm3u8").contains(key)
    }

    /**
     * Setting the same position for the same video id only re-notifies the listeners. Any other
     * set records the new id and hides the next button on or past the last episode: with 10
     * episodes, value 9 ≥ 9 hides it. With no line the bound is -1, so every position ≥ -1 hides
     * it.
     */
    var playerPos = -1
        set(value) {
            if (field == value && lastDetailId == detail().getVideoId()) {
                positionListeners.toMutableList().forEach {
                    it(value)
                }
                return
            }
            // This is captured before field changes, so the saved progress belongs to the episode
            // being left, not the one being entered.
            mLastLookVideo?.lookProgress = videoView.currentPosition.toLong()
            field = value
            lastDetailId = detail().getVideoId()
            if (value >= (detail().getLines().safeGet(0)?.getEpisodeCount()?.minus(1) ?: -1)) {
                nextButton.visibility = View.GONE
            } else {
                nextButton.visibility = View.VISIBLE
            }

            positionListeners.toMutableList().forEach {
                it(value)
            }
        }

    /**
     * A TaskVideoEpisode supplies its own index for danmaku. Any other episode, or a lookup that
     * throws (for example when playerPos is -1 or past the end), falls back to the raw playerPos.
     */
    val danmakuIndex: Int
        get() {
            try {
                val episode = detail().getLines()[0].getEpisodes()[this.playerPos]
                return if (episode is TaskVideoDetail.TaskVideoEpisode) {
                    episode.getIndex()
                } else {
                    playerPos
                }
            } catch (e: Throwable) {
                return playerPos
            }
        }

    /**
     * For sources not in the listed names, the episode URL is rewritten with the device's current
     * IP while a network connection exists. When there is no connection, a toast is shown and the
     * raw URL is returned unchanged.
     */
    fun getCurrentRemoteUrl(): String? {
        val line = detail().getLines().safeGet(0)
        val episode = line?.getEpisodes().safeGet(playerPos)
        val url = episode?.getUrl()
        if (isNonM3u8Source()) {
            //非本地资源，生成代理地址
            return if (NetworkMonitor.getInstance().currentState.isConnected) {
                NormalVideoDownloadUri.resolveProxyUrl(
                    url,
                    NetworkMonitor.getInstance().currentState.getIp(),
                    true,
                    false
                )
            } else {
                ToastUtils.showToast(context, "网络连接异常，请连接同一网络")
                url
            }
        } else {
            return url
        }
    }

    /**
     * Returns true when the activity is not resumed, when the cast-screen controller reports
     * casting, or when the activity's pause controller asks for a pause. The view must sit inside
     * a VideoDetailActivity, because the cast throws otherwise.
     */
    private val mPause: Boolean
        get() {
            val activity = ContextUtils.getActivityByContext(context, VideoDetailActivity::class.java) as VideoDetailActivity
            if (!activity.isResumed()) {
                return true
            }
            if (activity.getCaseScreenControllerView()?.mCaseScreening == true) {
                //投屏时暂停
                return true
            }
            if (activity.getPauseController().shouldPause()) {
                return true
            }
            return false
        }

    /**
     * An optional title bar that loadEpisode tells whether the URL is empty and whether more than
     * one line is available.
     */
    var mTitleControllerView: TitleVideoController? = null

    val danmakuSwitch: Boolean
        get() = danmakuSwitchView.isSelected

    /**
     * True while a dialog opened through showDialog is up. isLookVisibility reports it, and the
     * dismiss listener clears it.
     */
    private var lookVisible: Boolean = false

    /**
     * Declared before danmakuSwitchView because property initializers run top to bottom and the
     * apply block below needs it. Keeping it in a field also lets setDanmakuSwitch run the same
     * path as a user tap.
     */
    private val danmakuSwitchListener = View.OnClickListener { onDanmakuSwitchClick(it) }
    private val danmakuSwitchView = findViewById<View>(R.id.iv_danmaku_switch_hor).apply {
        setOnClickListener(danmakuSwitchListener)
    }
    private val danmakuInputView = findViewById<View>(R.id.tv_danmaku_input_hor).also {
        it.setOnClickListener(this)
    }

    /**
     * Flips the tapped view's selected state and copies it onto danmakuSwitchView only when the
     * tap came from the iv_danmaku_switch id. The state is then pushed to the activity, and the
     * danmaku views are refreshed for the current full-screen mode.
     */
    private fun onDanmakuSwitchClick(view: View) {
        view.isSelected = !view.isSelected
        if (view.id == R.id.iv_danmaku_switch) {
            danmakuSwitchView.isSelected = view.isSelected
        }
        (ContextUtils.getActivityByContext(context, VideoDetailActivity::class.java) as VideoDetailActivity).setDanmakuSwitch(view.isSelected)
        setDanmakuSwitchVis(mControlWrapper.isFullScreen)
    }

    /**
     * super.attach must run first, because setDanmakuSwitch can reach onDanmakuSwitchClick, which
     * reads mControlWrapper. The stored value defaults to on when nothing has been saved yet.
     */
    override fun attach(controlWrapper: ControlWrapper) {
        super.attach(controlWrapper)
        val danmakuSwitch = MMKV.defaultMMKV().decodeBool("danmaku_switch", true)
        setDanmakuSwitch(danmakuSwitch)
        (ContextUtils.getActivityByContext(context, VideoDetailActivity::class.java) as VideoDetailActivity).setDanmakuSwitch(danmakuSwitch)

    }

    override fun getLayoutId(): Int = R.layout.layout_bottom_video_controller

    override fun isLookVisibility(): Boolean = lookVisible

    /**
     * Every dialog opened here clears lookVisible and restarts the fade-out when it is dismissed.
     * Dialogs shown straight through DialogManager skip this.
     */
    private fun showDialog(dialog: Dialog) {
        dialog.setOnDismissListener(dismissListener)
        DialogManager.show(dialog)
        lookVisible = true
    }

    fun showEpisodeSelector(episodeSelector: (Int) -> Unit) {
        showDialog(DanmakuReportDialog(this, episodeSelector))
    }

    /**
     * This is assigned in the init block below, which runs before any showDialog call can happen.
     */
    private val dismissListener: DialogInterface.OnDismissListener?

    init {
        // The view properties above are initialized before this block runs, so all of them are
        // already bound.
        this.playButton.setOnClickListener(this)
        this.seekBar.setOnSeekBarChangeListener(this)
        this.anthologyView.setOnClickListener(this)
        this.speedView.setOnClickListener(this)
        this.definitionView.setOnClickListener(this)
        this.nextButton.setOnClickListener(this)
        ViewUtil.setChildClickListener(R.id.iv_danmaku_switch_enter, this, this)
        this.dismissListener = DialogInterface.OnDismissListener {
            dismiss()
        }
    }

    var mLastLookVideo: LastLookVideo? = null

    /**
     * Asks the control wrapper to start fading out, so the bar hides again once a dialog closes.
     */
    private fun dismiss() {
        lookVisible = false
        mControlWrapper.startFadeOut()
    }

    /**
     * Each dialog button first checks DialogManager, so repeated taps never stack a second dialog
     * of the same class. Danmaku input requires a logged-in user and then a prepared danmaku
     * layer; without a login it opens the login screen instead.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_play_hor -> {
                mControlWrapper.togglePlay()
            }
            R.id.tv_anthology -> {
                if (!DialogManager.isShowing(AnthologyDialog::class.java)) {
                    showDialog(AnthologyDialog(this@HorizontalBottomController))
                }
            }
            R.id.tv_double_speed -> {
                if (!DialogManager.isShowing(VideoMultiplyingPowerDialog::class.java)) {
                    showDialog(VideoMultiplyingPowerDialog(videoView))
                }
            }
            R.id.tv_definition -> {
                if (!DialogManager.isShowing(DefinitionDialog::class.java)) {
                    showDialog(DefinitionDialog(this@HorizontalBottomController))
                }
            }
            R.id.iv_next -> {
                playNext()
            }
            R.id.tv_danmaku_input, R.id.tv_danmaku_input_hor -> {
                if (User.isLogin()) {
                    val activity = ContextUtils.getActivityByContext(context, VideoDetailActivity::class.java) as VideoDetailActivity
                    if (activity.isDanmakuPrepared()) {
                        val dialog = DanmakuLandEditDialog(
                            context, {
                                // Evaluated each time the dialog calls the supplier, so it
                                // reflects the moment of sending. For example, currentPosition
                                // 65432 ms gives second 65, paired with danmakuIndex.
                                arrayOf(
                                    (mControlWrapper.currentPosition / 1000).toInt(),
                                    danmakuIndex
                                )
                            },
                            detail().getVideoId()
                        )
                        DialogManager.show(dialog)
                    } else {
                        ToastUtils.showToast(context, "弹幕加载中,请稍后重试...")
                    }
                } else {
                    ActivityUtils.startLogin(context)
                }
            }
            R.id.iv_danmaku_switch_enter -> {
                if (!DialogManager.isShowing(DanmakuSettingDialog::class.java)) {
                    showDialog(DanmakuSettingDialog(this@HorizontalBottomController))
                }
            }
        }
    }

    /**
     * 播放下一集
     */
    fun playNext(): Boolean {
        // Returns false on the last episode of the first line, for example with size 5 and
        // playerPos 4. Otherwise the activity is asked to select the next position, and playerPos
        // is not changed here.
        val size = detail().getLines()[0].getEpisodeCount()

        if (playerPos >= size - 1) {
            return false
        }
        val activity = ContextUtils.getActivityByContext(context, VideoDetailActivity::class.java) as VideoDetailActivity
        activity.selectEpisode(playerPos + 1, true)
        return true
    }

    /**
     * Finds the entry whose line index matches the detail's and moves to the next entry's line
     * index, wrapping to the first entry when there is no match or no next entry. With line
     * indices [0,2,3], current 2 becomes 3 and current 3 becomes 0. When the result equals the
     * current index, as with a single entry, the episode is reloaded instead.
     */
    fun advanceEpisode() {
        val detail = detail()
        val episodes = detail().buildEpisodeList(playerPos)
        val targetIndex = episodes.indexOfFirst { it.getLineIndex() == detail.getLineIndex() }
        // 取下一项，找不到或没有下一项时取第一项
        val nextEpisodeN = if (targetIndex >= 0 && episodes.safeGet(targetIndex + 1) != null) {
            episodes.safeGet(targetIndex + 1)?.getLineIndex() ?: 0
        } else {
            episodes.safeGet(0)?.getLineIndex() ?: 0
        }
        if (detail.getLineIndex() != nextEpisodeN) {
            detail.setLineIndex(nextEpisodeN)
        } else {
            reloadCurrent()
        }
    }

    fun onReset() {
    }

    fun onIdle() {
    }


    fun addPositionListener(listener: (Int) -> Unit) {
        addPositionListenerAndNotify(listener, true)
    }

    /**
     * A listener already in the list is not added twice. It is notified at once only if notify is
     * set and a position has been chosen (playerPos ≥ 0); otherwise it first hears from the
     * setter.
     */
    fun addPositionListenerAndNotify(listener: (Int) -> Unit, notify: Boolean) {
        if (!positionListeners.contains(listener)) {
            positionListeners.add(listener)
        }
        if (playerPos >= 0 && notify) {
            listener(playerPos)
        }
    }

    /**
     * 从手机存储中获取本地播放地址
     */
    private fun getLocalUrl(episode: VideoEpisode?): String? {
        //获取本地文件
        return getLocalFileUrl(episode)
    }

    /**
     * Sources in the listed names pass through unchanged. All others are converted with
     * NormalVideoDownloadUri.toPlayUrl.
     */
    private fun String?.toPlayableUrl(): String? {
        if (this == null) return null
        // 非本地资源生成代理地址
        return if (isNonM3u8Source()) {
            NormalVideoDownloadUri.toPlayUrl(this)
        } else {
            this
        }
    }

    /**
     * 加载并播放指定集数的地址
     */
    private fun loadEpisode(
        sourceFileUri: String?, episode: VideoEpisode?,
        headers: Map<String, String>?, replay: Boolean?
    ) {
        val url = when {
            //file://开头的本地地址
            sourceFileUri?.startsWith("file://") == true -> proxyM3u8Url(sourceFileUri)
            else -> {
                val localUrl = getLocalUrl(episode)
                if (localUrl.isNullOrBlank()) sourceFileUri.toPlayableUrl() else localUrl
            }
        }
        anthologyView.visibility = View.VISIBLE
        // With no usable URL, the player is released, forced into the idle state, and the title
        // bar is told the URL is empty.
        if (url.isNullOrBlank()) {
            this.videoView.release()
            this.videoView.videoController.setPlayState(VideoView.STATE_IDLE)
            this.mTitleControllerView?.setUrlEmpty(true)
        } else {
            this.mTitleControllerView?.setUrlEmpty(false)
            // Only a new URL triggers release, setUrl and start. The same URL is resumed, or
            // replayed when replay is non-null, and only while the activity is resumed. The tag
            // records the position the URL was loaded for.
            if (_currentUrl != url) {
                _currentUrl = url
                this.videoView.release()
                this.videoView.setUrl(url, headers)
                this.videoView.tag = playerPos
                this.videoView.start()
            } else if ((ContextUtils.getActivityByContext(context, BaseActivity::class.java) as BaseActivity).isResumed()) {
                if (replay != null) {
                    this.videoView.replay(replay)
                } else {
                    this.mControlWrapper.start()
                }
            }
        }

        // For downloaded details, the full-screen and anthology buttons are hidden, overriding the
        // visibility set above.
        if (detail().isDownloaded()) {
            mFullScreen.visibility = View.GONE
            anthologyView.visibility = View.GONE
        } else {
            mFullScreen.visibility = View.VISIBLE
            anthologyView.visibility = View.VISIBLE
        }

        // Switching lines is offered only for a detail that is not downloaded and whose episode
        // list has more than one entry.
        this.mTitleControllerView?.setHasLines(!detail().isDownloaded() && detail().buildEpisodeList(playerPos).size > 1)
    }


    fun playEpisode(position: Int, forceReload: Boolean = false, replay: Boolean? = null): Boolean {

        if (position == this.playerPos && !forceReload) {
            return false
        }
        this.playerPos = position

        val line = detail().getSelectedLines()?.safeGet(0)
        val episodes = line?.getEpisodes()
        val episode = episodes?.safeGet(position)
        val localUrl = getLocalUrl(episode)

        if (!localUrl.isNullOrBlank()) {
            loadEpisode(localUrl, episode, null, replay)
            return true
        }

        // 没有本地文件时取消未完成的请求并使用源地址
        requestDisposable?.dispose()
        requestDisposable = null

        this.loadEpisode(episode?.getSourceUrl(), episode, null, replay)
        return true
    }

    /**
     * Skipped while the user drags, so the thumb is not overwritten. Progress is scaled to the
     * bar's max: position 30000 of 120000 with max 1000 gives 250. A duration of zero or less
     * disables the bar instead of dividing by it. A buffered 40% sets secondary progress to 400,
     * and 95% or more snaps it to max.
     */
    override fun setProgress(duration: Int, position: Int) {
        super.setProgress(duration, position)
        if (mIsDragging) {
            return
        }

        seekBar.apply {
            if (duration > 0) {
                isEnabled = true
                val pos = (1.0 * position / duration * max).toInt()
                progress = pos
            } else {
                isEnabled = false
            }
            val percent = mControlWrapper.bufferedPercentage
            if (percent >= 95) { //解决缓冲进度不能100%问题
                secondaryProgress = max
            } else {
                secondaryProgress = percent * 10
            }
            totalTimeView.text = PlayerUtils.stringForTime(duration)
            currTimeView.text = PlayerUtils.stringForTime(position)
        }
    }

    /**
     * Mirrors the lock state into the activity's "video_locked" flag.
     */
    override fun onLockStateChanged(isLocked: Boolean) {
        super.onLockStateChanged(isLocked)
        (ActivityUtils.getActivity(context) as VideoDetailActivity)
            .setStateFlag("video_locked", isLocked)
    }

    /**
     * The pause check runs before super, so a start that the activity forbids is stopped as soon
     * as playing is reported. While playing, history is recorded only for details that are not
     * downloaded. Detail type code 0 stores playerPos + 1 formatted, so position 0 becomes
     * formatCount of 1; other types store the episode title.
     */
    override fun onPlayStateChanged(playState: Int) {
        if (playState == VideoView.STATE_PLAYING && mPause) {
            videoView.pause()
        }
        super.onPlayStateChanged(playState)
        val isFullScreen = this.videoView.isFullScreen
        if (isFullScreen) {
            mBottomProgress.visibility = View.GONE
        }
        when (playState) {
            VideoView.STATE_IDLE, VideoView.STATE_PLAYBACK_COMPLETED -> {
                seekBar.progress = 0
                seekBar.secondaryProgress = 0
            }
            VideoView.STATE_PREPARED -> {
                if (mPause) {
                    videoView.pause()
                }
            }
            VideoView.STATE_PLAYING -> {
                if (!mPause) {
                    val detail = detail()
                    if (!detail.isDownloaded()) {
                        var video = mLastLookVideo
                        if (video == null) {
                            video = LastLookVideo()
                            mLastLookVideo = video
                        }
                        video.episodeIndex = this.playerPos
                        val line = detail.getLines().safeGet(0)
                        val episode = line?.getEpisodes().safeGet(this.playerPos)
                        if (detail.detail.getDetailTypeCode() != 0 && episode != null) {
                            video.episode = episode.title
                        } else {
                            video.episode = this.playerPos.plus(1).formatCount()
                        }
                        video.videoName = detail.getVideoName()
                        video.videoId = detail.getVideoId().toString()
                    }
                }

                playButton.isSelected = true

                // With the controls showing, full screen uses this bar's container and other modes
                // use the inherited one. With the controls hidden, the thin bottom progress
                // appears only outside full screen.
                if (mIsShowBottomProgress) {
                    if (mControlWrapper.isShowing()) {
                        mBottomProgress.visibility = View.GONE
                        if (isFullScreen) {
                            bottomContainer.visibility = View.VISIBLE
                            mBottomContainer.visibility = View.GONE
                        } else {
                            mBottomContainer.visibility = View.VISIBLE
                            bottomContainer.visibility = View.GONE
                        }
                    } else {
                        bottomContainer.visibility = View.GONE
                        if (!isFullScreen) {
                            mBottomProgress.visibility = View.VISIBLE
                        }
                    }
                } else {
                    bottomContainer.visibility = View.GONE
                }
            }
            VideoView.STATE_PAUSED -> {
                playButton.isSelected = false
            }
            VideoView.STATE_BUFFERING, VideoView.STATE_BUFFERED -> {
                playButton.isSelected = mControlWrapper.isPlaying
            }
        }
    }

    private fun setDanmakuSwitchVis(visible: Boolean) {
        if (visible) {
            if (danmakuSwitchView.isSelected) {
                danmakuInputView.visibility = View.VISIBLE
            } else {
                danmakuInputView.visibility = View.GONE
            }
            danmakuSwitchView.visibility = View.VISIBLE
        } else {
            danmakuSwitchView.visibility = View.GONE
            danmakuInputView.visibility = View.GONE
        }
    }

    /**
     * Does nothing while locked. In full screen, this bar's container is padded by the status-bar
     * height on each side when the screen has a cutout. Danmaku controls are shown only in full
     * screen.
     */
    override fun onPlayerStateChanged(playerState: Int) {
        super.onPlayerStateChanged(playerState)

        if (mControlWrapper?.isLocked == true) return

        val visibility = mControlWrapper?.isShowing == true
        val fullScreen = playerState == VideoView.PLAYER_FULL_SCREEN
        if (fullScreen) {
            if (visibility) {
                bottomContainer.visibility = View.VISIBLE
            }
            if (mControlWrapper.hasCutout()) {
                val cutoutHeight = ScreenUtils.getStatusBarHeight(getContext())
                bottomContainer.setPadding(cutoutHeight, 0, cutoutHeight, 0)
            } else {
                bottomContainer.setPadding(0, 0, 0, 0)
            }
            mBottomContainer.visibility = View.GONE
            mBottomProgress.visibility = View.GONE
        } else {
            bottomContainer.visibility = View.GONE
            if (visibility) {
                mBottomContainer.visibility = View.VISIBLE
            }
            bottomContainer.setPadding(0, 0, 0, 0)
        }
        setDanmakuSwitchVis(fullScreen)
    }


    /**
     * The toolbar is this bar's container in full screen and the inherited one otherwise. Showing
     * animates only if the toolbar was not already visible. Hiding fades the thin bottom progress
     * in over 300 ms, but only outside full screen.
     */
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        val fullScreen = this.videoView.isFullScreen
        val toolbar: ViewGroup = if (fullScreen) this.bottomContainer else this.mBottomContainer
        if (isVisible) {
            if (toolbar.visibility != View.VISIBLE) {
                toolbar.visibility = View.VISIBLE
                if (anim != null) toolbar.startAnimation(anim)
            }
            if (mIsShowBottomProgress) mBottomProgress.visibility = View.GONE
        } else {
            toolbar.visibility = View.GONE
            if (anim != null) toolbar.startAnimation(anim)
            if (mIsShowBottomProgress && !fullScreen) {
                mBottomProgress.visibility = View.VISIBLE
                val animation = AlphaAnimation(0f, 1f)
                animation.duration = 300
                mBottomProgress.startAnimation(animation)
            }
        }
    }


    fun removePositionListener(listener: (Int) -> Unit) {
        positionListeners -= listener
    }

    /**
     * 重新播放
     */
    fun reloadCurrent(replay: Boolean = false) {
        // Forces playEpisode at the current position. With an unchanged URL, loadEpisode then
        // calls videoView.replay(replay) when the activity is resumed.
        playEpisode(playerPos, true, replay)
    }

    /**
     * Acts only on a change. It toggles through the same listener as a tap, which informs the
     * activity and refreshes visibility, then persists the new value under the key that attach
     * reads.
     */
    fun setDanmakuSwitch(open: Boolean) {
        if (open != danmakuSwitchView.isSelected) {
            danmakuSwitchListener.onClick(danmakuSwitchView)
            MMKV.defaultMMKV().encode("danmaku_switch", open)
        }
    }

}
