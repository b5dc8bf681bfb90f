/*
 * Plays a video's episodes in a VideoView with a stack of control components, and hosts the detail
 * pages in a NavHostFragment tagged "detail". initViews builds the player, the danmaku layer and
 * the controllers. notifyReady calls refreshDetail, which either wraps a download task or calls
 * the presenter. showVideoDetail passes a first detail through setDetail to the registered
 * DetailListeners and starts the first episode. playEpisode takes the episode from the current
 * line, saves history, releases any active playback, then hands web-parsed episodes to
 * VideoWebBrowserActivity (request 110) or the bottom controller, and notifies episode listeners.
 * The collect, like and favorite calls each park a one-shot callback that the matching presenter
 * result invokes and then clears.
 */
package com.lanlatra.video.modules.player.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dueeeke.videoplayer.controller.ControlWrapper
import cn.dradera.danmaku.b.a.d
import com.dueeeke.videoplayer.danmaku.DanmakuControllerView
import com.dueeeke.videoplayer.danmaku.DanmakuMultiFunWindow
import com.dueeeke.videoplayer.player.AbstractPlayer
import com.dueeeke.videoplayer.player.VideoView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.GlobalStore
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter
import com.lanlatra.bean2.DanmakuBean
import com.lanlatra.bean2.IVideoDetail
import com.lanlatra.bean2.LastLookVideo
import com.lanlatra.bean2.VideoDetail
import com.lanlatra.bean2.VideoEpisode
import com.lanlatra.bean2.VideoHistoryDetail
import com.lanlatra.bean2.VideoLike
import com.lanlatra.bean2.VideoLine
import com.lanlatra.modules.webbrowser.ui.VideoWebBrowserActivity
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.api3.DanmakuInteractionListener
import com.lanlatra.video.api3.DanmakuPresenter
import com.lanlatra.video.api3.DanmakuView
import com.lanlatra.video.api3.VideoActionApi
import com.lanlatra.video.api3.VideoPresenter
import com.lanlatra.video.download.Task
import com.lanlatra.video.download.createManager
import com.lanlatra.video.modules.player.bean2.TaskVideoDetail
import com.lanlatra.video.modules.player.dialog.SharePlatformDialog
import com.lanlatra.video.modules.player.ext.getAnthologyColumns
import com.lanlatra.video.modules_player.R
import com.lanlatra.video.player.contract.DetailListener
import com.lanlatra.video.widget.CaseScreenControllerView
import com.lanlatra.video.widget.CompleteVideoControllerView
import com.lanlatra.video.widget.ErrorView
import com.lanlatra.video.widget.HorizontalBottomController
import com.lanlatra.video.widget.MobileNetworkView
import com.lanlatra.video.widget.PlayTimeUploadHelper
import com.lanlatra.video.widget.TitleVideoController
import com.lanlatra.video.widget.VideoPlayerAdvView
import com.lanlatra.video.widget.VideoStopAdWidget
import com.tencent.mmkv.MMKV
import app.share.dialog.ShareDialog
import com.lanlatra.video.api3.VideoDetailView as VideoActionView
import com.lanlatra.video.player.contract.VideoDetailView

/**
 * 视频详情 + 在线播放
 */
@BindPresenter(VideoPresenter::class, DanmakuPresenter::class)
open class VideoDetailActivity : BaseActivity(), VideoDetailView, VideoActionView, DanmakuView {

    private val presenter by lazyPresenter<VideoActionApi>(0)
    val interactPresenter by lazyPresenter<DanmakuInteractionListener>(1)

    var videoView: VideoView<AbstractPlayer>? = null
    internal var danmakuView: DanmakuControllerView? = null
    lateinit var playerView: PlayerView
    @get:JvmName("videoDetailValue")
    var videoDetail: IVideoDetail? = null
    val shareManager: ShareDialog? by lazy { ShareServiceProvider() }
    var selectedIndex: Int? = null
    /**
     * clearPendingAction removes this runnable from the decor view's queue and drops it. onDestroy
     * calls it.
     */
    var pendingRunnable: Runnable? = null

    private lateinit var videoId: String
    private var videoFrom: String? = null
    private var controller: DanmakuGestureListener? = null
    private var orientationListener: OrientationChangeListener? = null
    private var danmakuLoaded = false
    private var caseScreening = false
    /**
     * An index into currentEpisodes(). It is reset to 0 for a new video and also set from the web
     * player's result.
     */
    private var currentEpisode = 0
    private var horizontalBottom: HorizontalBottomController? = null
    private var titleController: TitleVideoController? = null
    private var caseScreenView: CaseScreenControllerView? = null
    /**
     * Keyed by listener class, so registering another instance of the same class replaces the
     * earlier one. Insertion order decides the order of setVideoDetail calls.
     */
    private val listeners = LinkedHashMap<Class<*>, DetailListener>()
    private val episodeListeners = ArrayList<(Int) -> Unit>()
    /**
     * Keys added through setPendingState. While any key remains, playback is held paused.
     */
    private val pendingStates = HashSet<String>()
    private val stateFlags = HashMap<String, Boolean>()

    override fun getLayoutId(): Int = R.layout.activity_video_detail

    /** 播放区域外观：重试、重播、弹幕开关、当前集 */
    inner class PlayerView(val controlWrapper: ControlWrapper) {
        val danmakuIndex: Int
            get() = currentEpisode

        /**
         * Starts from the stored "danmaku_switch" value (true if never stored). The setter saves
         * the new value and updates the danmaku view.
         */
        var danmakuSwitch: Boolean = MMKV.defaultMMKV().decodeBool("danmaku_switch", true)
            set(value) {
                field = value
                setDanmakuSwitch(value)
            }

        fun retry() {
            playEpisode(currentEpisode)
        }

        fun replay(resetPosition: Boolean) {
            videoView?.replay(resetPosition)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Falls back to an empty string when the extra is missing.
        videoId = intent.getStringExtra("video_id") ?: ""
        videoFrom = intent.getStringExtra("video_from")
        val container = findViewById<FrameLayout>(R.id.player_container)
        val view = VideoView<AbstractPlayer>(this)
        val controller = DanmakuGestureListener(this, this)
        view.setVideoController(controller)
        view.addOnStateChangeListener(object : VideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {}

            override fun onPlayStateChanged(playState: Int) {
                // 播完后的下一集由播完控制层接着播(设置"连续播放")
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED || playState == VideoView.STATE_PAUSED) {
                    saveHistory()
                }
            }
        })
        container.addView(view, FrameLayout.LayoutParams(-1, -1))
        videoView = view
        this.controller = controller
        playerView = PlayerView(DanmakuControlWrapper(view, this, controller, view))
        val bottom = HorizontalBottomController(view, DetailProvider(this))
        horizontalBottom = bottom
        val title = TitleVideoController(bottom)
        bottom.mTitleControllerView = title
        titleController = title
        // The first callback forwards vote requests. The second handles the like and report
        // buttons in the danmaku pop-up window.
        val danmaku = DanmakuControllerView(controller, { min: Int, max: Int, vodId: Int, index: Int ->
            interactPresenter.voteDanmaku(min, max, vodId, index)
        }, { window: DanmakuMultiFunWindow, viewId: Int, item: d ->
            val bean = item.e as DanmakuBean
            when (viewId) {
                R.id.iv_like -> if (User.isLogin()) {
                    // Switches isLike between 1 and 0 and sends 1 for like or 2 for unlike. For
                    // example, isLike 1 becomes 0 and sends 2.
                    bean.isLike = if (bean.isLike == 1) 0 else 1
                    interactPresenter.likeDanmaku(bean.id, if (bean.isLike == 1) 1 else 2)
                    window.update()
                } else {
                    com.lanlatra.basic.util.ActivityUtils.startLogin(this)
                }
                R.id.iv_report -> {
                    window.hide()
                    // The report action is shown through the bottom controller's episode selector.
                    bottom.showEpisodeSelector(DanmakuReportAction(this, bean))
                }
                else -> window.hide()
            }
        })
        danmaku.setSwitch(playerView.danmakuSwitch)
        danmaku.setOnDanmakuClickListener(DanmakuListener(controller, danmaku))
        danmakuView = danmaku
        controller.addControlComponent(danmaku, bottom, title, PlayTimeUploadHelper(), MobileNetworkView(view),
            ErrorView(this, bottom), CompleteVideoControllerView(title), VideoStopAdWidget(this) { videoDetail as VideoDetail })
        orientationListener = OrientationChangeListener(this, this)
        findViewById<View>(R.id.tv_error).setOnClickListener { refreshDetail(false) }
        // The tag check keeps a restored nav host instead of adding a second one. Download tasks
        // get no detail pages.
        if (supportFragmentManager.findFragmentByTag("detail") == null && !isDownloadTask()) {
            val navHost = NavHostFragment.create(R.xml.nav_video_detail)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_detail, navHost, "detail")
                .setPrimaryNavigationFragment(navHost)
                .commit()
        }
    }

    override fun notifyReady() {
        refreshDetail(false)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An intent without video_id is ignored. The same id keeps the current playback.
        val id = intent?.getStringExtra("video_id") ?: return
        if (id != videoId) {
            // The old video's history is saved before its player is released and the fields are
            // switched.
            saveHistory()
            videoView?.release()
            setIntent(intent)
            videoId = id
            videoFrom = intent?.getStringExtra("video_from")
            currentEpisode = 0
            refreshDetail(false)
        }
    }

    fun refreshDetail(refresh: Boolean) {
        findViewById<TextView>(R.id.tv_error).visibility = View.GONE
        if (isDownloadTask()) {
            // A missing task does nothing. Otherwise the task starts at episode 0, position 0.
            val task = intent.getParcelableExtra<Task>("download_task") ?: return
            setDetail(TaskVideoDetail(task), 0, 0)
            return
        }
        presenter.saveVideoSetting(videoId, videoFrom)
    }

    override fun showVideoDetail(isFirst: Boolean, videoDetail: VideoDetail?) {
        // A result that is not first, or a null detail, shows the error view only when nothing is
        // loaded yet. Otherwise the current detail stays.
        if (!isFirst || videoDetail == null) {
            if (this.videoDetail == null) findViewById<TextView>(R.id.tv_error).visibility = View.VISIBLE
            return
        }
        val history = videoDetail.videoHistory
        if (history != null && history.vodId == videoDetail.id) {
            // Clamps the saved line into range. playLine 3 with 2 lines becomes 1; with no lines
            // it becomes 0.
            videoDetail.setCurrentLine(history.playLine.coerceIn(0, maxOf(0, videoDetail.getLines().size - 1)))
            setDetail(videoDetail, history.serial, history.duration)
        } else {
            setDetail(videoDetail, 0, 0)
        }
    }

    private fun setDetail(detail: IVideoDetail, episode: Int, position: Long) {
        // Compares video ids, so a detail for the same video updates listeners without restarting
        // playback.
        val first = this.videoDetail?.getVideoId() != detail.getVideoId()
        // The ready listener is attached only to a new detail object, so the same object never
        // gets it twice.
        if (this.videoDetail !== detail) detail.setOnReadyListener { onLineChanged() }
        this.videoDetail = detail
        listeners.values.forEach { it.setVideoDetail(detail) }
        if (first) playEpisode(episode, position)
    }

    /** 换线路后在新线路上接着播当前集(网页源的线路由网页播放器切换) */
    private fun onLineChanged() {
        // Only non-parsed episodes restart at the current position. A parsed episode or an index
        // out of range does nothing.
        if (currentEpisodes().getOrNull(currentEpisode)?.isParsed == false) playEpisode(currentEpisode, getPlayerPosition())
    }

    fun currentEpisodes(): List<VideoEpisode> {
        val detail = videoDetail ?: return emptyList()
        val lines: List<VideoLine> = detail.getSelectedLines() ?: detail.getLines() ?: return emptyList()
        val line = if (detail.getCurrentLine() in lines.indices) lines[detail.getCurrentLine()] else lines.firstOrNull()
        return line?.list ?: emptyList()
    }

    fun playEpisode(index: Int) {
        playEpisode(index, 0)
    }

    private fun playEpisode(index: Int, position: Long) {
        val episodes = currentEpisodes()
        // An index out of range returns before any state changes.
        val episode = episodes.getOrNull(index) ?: return
        val view = videoView ?: return
        // History is saved while currentEpisode still names the episode being left, so its
        // position is recorded.
        if (view.currentPlayState != VideoView.STATE_IDLE) {
            saveHistory()
            view.release()
        }
        currentEpisode = index
        horizontalBottom?.playerPos = index
        if (episode.isParsed) {
            // 网页源：交给网页播放器，返回时取回所选线路和集数
            val detail = videoDetail!!
            startActivityForResult(Intent(this, VideoWebBrowserActivity::class.java)
                .putParcelableArrayListExtra("video_set", ArrayList(detail.getLines()))
                .putExtra("title", detail.getVideoName())
                .putExtra("video_anthology_type", detail.getDetail().getAnthologyColumns())
                .putExtra("video_current_line", detail.getCurrentLine())
                .putExtra("video_current_play_pos", index), 110)
        } else {
            // 播放地址由控制栏解析(本地文件、代理)
            horizontalBottom!!.playEpisode(index, true)
            // Seeks only for a positive position, as passed from history or refreshPlayer.
            if (position > 0) view.seekTo(position)
        }
        // Stays false until onDanmakuLoaded reports danmaku for the new episode.
        danmakuLoaded = false
        syncDanmakuInfo()
        // Iterates over a copy, so a listener can remove itself during the call.
        episodeListeners.toList().forEach { it(index) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share manager sees every activity result before the request-110 check.
        shareManager?.onActivityResult(this, requestCode, resultCode, data)
        if (requestCode == 110 && resultCode == RESULT_OK && data != null) {
            // The web player's chosen line and episode are recorded and broadcast. Playback is not
            // restarted here.
            videoDetail?.setCurrentLine(data.getIntExtra("video_current_line", 0))
            currentEpisode = data.getIntExtra("video_current_play_pos", 0)
            horizontalBottom?.playerPos = currentEpisode
            episodeListeners.toList().forEach { it(currentEpisode) }
        }
    }

    fun playEpisodeItem(episode: VideoEpisode) {
        // indexOf relies on equals. An episode that is not on the current line is ignored.
        val index = currentEpisodes().indexOf(episode)
        if (index >= 0) playEpisode(index)
    }

    /** 观看记录 */
    private fun saveHistory() {
        val detail = videoDetail?.getDetail() ?: return
        val view = videoView ?: return
        val position = view.currentPosition
        val history = VideoHistoryDetail().apply {
            vodId = detail.id
            serial = currentEpisode
            playLine = detail.getCurrentLine()
            duration = position
            setVodName(detail.getVideoName())
            setVodPicThumb(detail.vodPicThumb)
            setVodSerial(detail.vodSerial)
            setVodTotal(detail.totalCount)
        }
        val store = MMKV.mmkvWithID("video_history_list")
        // Each entry is stored under the video id. The "__keys__" set lists the ids, and re-adding
        // an existing id leaves the set unchanged.
        store.encode(detail.id.toString(), history)
        val keys = LinkedHashSet(store.decodeStringSet("__keys__") ?: emptySet())
        keys.add(detail.id.toString())
        store.encode("__keys__", keys)
        // The global last-look record, when the bottom controller holds one, gets the position and
        // the current time.
        horizontalBottom?.mLastLookVideo?.let {
            it.lookProgress = position
            it.setLookTimeMillisecond(System.currentTimeMillis())
            GlobalStore.getInstance().put(LastLookVideo::class.java, it)
        }
    }

    override fun getVideoDetail(): IVideoDetail? = videoDetail

    override fun setListener(listener: DetailListener) {
        listeners[listener.javaClass] = listener
        // A listener registered after the detail loaded receives it right away.
        videoDetail?.let { listener.setVideoDetail(it) }
    }

    fun setDetailListener(listener: DetailListener) = setListener(listener)

    fun setEpisodeListener(listener: (Int) -> Unit) {
        episodeListeners.add(listener)
        // A new listener is called at once with the current episode.
        listener(currentEpisode)
    }

    fun removeEpisodeListener(listener: (Int) -> Unit) {
        episodeListeners.remove(listener)
    }

    open fun isDownloadTask(): Boolean = false

    fun isEmbedded(): Boolean = false

    override fun notifyShown() {
        orientationListener?.enable()
    }

    fun setOrientationSuper(orientation: Int) {
        super.setRequestedOrientation(orientation)
    }

    fun clearPendingAction() {
        pendingRunnable?.let { window.decorView.removeCallbacks(it) }
        pendingRunnable = null
    }

    fun getPlayerPosition(): Long = videoView?.currentPosition ?: 0

    /** 对话框显示时 released=false(暂停)，关闭时 released=true */
    fun setPendingState(key: String, released: Boolean) {
        // Example: with dialogs "a" and "b" open, closing "a" keeps playback paused. Closing "b"
        // empties the set and resumes.
        if (released) pendingStates.remove(key) else pendingStates.add(key)
        val view = videoView ?: return
        // Resumes only from the paused state, so closing a dialog never starts a video that was
        // idle or had completed.
        if (pendingStates.isNotEmpty()) view.pause() else if (view.currentPlayState == VideoView.STATE_PAUSED) view.resume()
    }

    /** 有挂起状态(评论输入等)时播放暂停 */
    inner class PauseController {
        fun shouldPause(): Boolean = pendingStates.isNotEmpty()
    }

    private val pauseController = PauseController()

    fun getPauseController(): PauseController = pauseController

    fun setStateFlag(key: String, value: Boolean) {
        stateFlags[key] = value
    }

    fun getCaseScreenControllerView(): CaseScreenControllerView? = caseScreenView

    val extraControlView: CaseScreenControllerView?
        get() = getCaseScreenControllerView()

    /** 广告关闭后是否继续播放 */
    var resumePlaying = false

    fun playPendingEpisode(index: Int, fromUser: Boolean) = selectEpisode(index, fromUser)

    fun isStopAdDisabled(): Boolean = !ConfigBean.getInstance().isVideoStopAdEnabled

    fun selectEpisode(index: Int, fromUser: Boolean) {
        playEpisode(index)
    }

    /** 选中投屏设备后开始投屏(投屏控制层盖住播放器) */
    fun setCaseScreening(screening: Boolean) {
        caseScreening = screening
        if (!screening) return
        // Created once and reused. It needs horizontalBottom, titleController and controller from
        // initViews. A false value only records the flag.
        val view = caseScreenView ?: CaseScreenControllerView(horizontalBottom!!, titleController!!, controller!!,
            VideoPlayerAdvView.PlayerAdController({ videoView!! }, { videoDetail as VideoDetail }, this)).also { caseScreenView = it }
        view.startCasting(true, true)
    }

    fun refreshPlayer() {
        playEpisode(currentEpisode, getPlayerPosition())
    }

    // ---- 收藏 / 追剧 / 点赞 / 分享 ----

    private var collectCallback: ((Boolean) -> Unit)? = null
    private var topCallback: ((Boolean, Boolean) -> Unit)? = null

    fun addCollect(callback: (Boolean) -> Unit) = doCollect(callback)

    fun doCollect(callback: (Boolean) -> Unit) {
        // With no detail the callback gets false at once. doCollect and toggleLike share
        // collectCallback, so a second request before the result replaces the first callback.
        val detail = videoDetail?.getDetail() ?: return callback(false)
        collectCallback = callback
        presenter.updateWatchProgress(detail.id, detail.getCurrentLine(), currentEpisode, getPlayerPosition(), true)
    }

    override fun showLikeState(like: Boolean, videoLike: VideoLike?) {
        // A liked result stores the returned videoLike, which toggleLike needs later for its id.
        if (like) videoDetail?.getDetail()?.videoLike = videoLike
        collectCallback?.invoke(like)
        collectCallback = null
    }

    fun toggleLike(callback: (Boolean) -> Unit) {
        val detail = videoDetail?.getDetail() ?: return callback(false)
        // Without a stored videoLike the callback gets false at once and nothing is sent.
        val like = detail.videoLike ?: return callback(false)
        collectCallback = callback
        presenter.setFollowing(like.id.toString())
    }

    override fun setFollowing(following: Boolean) {
        // A successful result clears videoLike, so the next toggleLike reports false until a new
        // like is stored.
        if (following) videoDetail?.getDetail()?.videoLike = null
        collectCallback?.invoke(following)
        collectCallback = null
    }

    /** 收藏后同时追剧 */
    fun loadDanmaku() {
        val detail = videoDetail?.getDetail() ?: return
        presenter.setVideoLiked(detail.id, 1)
    }

    fun collectVideo(callback: (Boolean, Boolean) -> Unit, like: Boolean) = setVideoTop(callback, like)

    fun setVideoTop(callback: (Boolean, Boolean) -> Unit, like: Boolean) {
        // When not logged in, the login screen opens and the callback is never invoked.
        if (!User.isLogin()) {
            com.lanlatra.basic.util.ActivityUtils.startLogin(this)
            return
        }
        val detail = videoDetail?.getDetail() ?: return
        topCallback = callback
        presenter.setFavorite(detail.id, like)
    }

    override fun setCollected(collected: Boolean, isSelf: Boolean) {
        topCallback?.invoke(collected, isSelf)
        topCallback = null
    }

    fun share() {
        val detail = videoDetail ?: return
        SharePlatformDialog(this, detail).show()
    }

    fun shareVideo() = share()

    /**
     * Video id 42 gives "video_42"; with no detail the result is "video_0".
     */
    fun shareSaveSuffix(): String = "video_" + (videoDetail?.getVideoId() ?: 0)

    val navController: NavController?
        get() = (supportFragmentManager.findFragmentByTag("detail") as? NavHostFragment)
            ?.takeIf { it.isAdded }?.navController

    /** 缓存前准备下载管理器 */
    fun prepareDownload() {
        createManager()
    }

    // ---- 弹幕 ----

    fun setDanmakuSwitch(open: Boolean) {
        MMKV.defaultMMKV().encode("danmaku_switch", open)
        danmakuView?.setSwitch(open)
    }

    fun isDanmakuLoaded(): Boolean = danmakuLoaded

    fun isDanmakuPrepared(): Boolean = danmakuLoaded

    fun syncDanmakuInfo() {
        val detail = videoDetail ?: return
        // Converts milliseconds to seconds, so 125000 becomes 125.
        val duration = (videoView?.duration ?: 0L) / 1000
        danmakuView?.setDanmakuInfo(detail.getVideoId(), currentEpisode, duration.toInt())
        // Requests the danmaku window 0 to DANMAKU_RANGE for the current episode.
        interactPresenter.voteDanmaku(0, DANMAKU_RANGE, detail.getVideoId(), currentEpisode)
    }

    override fun onDanmakuLoaded(list: List<DanmakuBean>, type: Int, page: Int, vodId: Int, episodeId: Int) {
        // isDanmakuLoaded and isDanmakuPrepared both report this flag.
        danmakuLoaded = true
        danmakuView?.initDanmakuContext(list, type, true)
    }

    override fun onSendResult(success: Boolean, danmaku: DanmakuBean?) {
        if (success && danmaku != null) addDanmakuItem(danmaku)
    }

    fun addDanmakuItem(bean: DanmakuBean) {
        danmakuView?.addDanmaku(bean)
    }

    companion object {
        private const val DANMAKU_RANGE = 300_000
    }

    override fun onPause() {
        super.onPause()
        // Saves history on every pause, before the player pauses.
        saveHistory()
        videoView?.pause()
    }

    override fun onDestroy() {
        orientationListener?.disable()
        clearPendingAction()
        // The player is released and the detail destroyed before super.onDestroy.
        videoView?.release()
        videoDetail?.destroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        val view = videoView
        // In full screen, back leaves full screen and forces portrait instead of closing. Download
        // tasks skip this step.
        if (view != null && view.isFullScreen && !isDownloadTask()) {
            view.stopFullScreen()
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }
        super.onBackPressed()
    }
}
