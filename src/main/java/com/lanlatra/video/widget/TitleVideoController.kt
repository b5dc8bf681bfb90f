/*
 * Provides the top bar overlay of the video player, bound to a HorizontalBottomController whose
 * video view, detail data and playback position it reads. Player-state callbacks swap between a
 * full-screen layout (title, function row, first back button) and a compact one built from the "2"
 * button variants. Play-state and lock callbacks hide or show the bar. Clicks open the
 * multifunction, cast and share dialogs through DialogManager, recording an open dialog for
 * isLookVisibility, and open a lazily built line picker. navigateToFeedback leaves full screen and
 * registers a navigation listener that restores landscape full screen on return to the detail
 * fragment.
 */
package com.lanlatra.video.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.dueeeke.videoplayer.controller.IControlComponent
import com.dueeeke.videoplayer.player.VideoView
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.dialog.DialogManager
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.activity
import com.lanlatra.basic.util.getOrNull
import com.lanlatra.basic.util.setOnClickListenerById
import com.lanlatra.basic.util.throttleClick
import com.lanlatra.bean2.VideoEpisodeWithLine
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules.player.bean2.TaskVideoDetail
import com.lanlatra.video.modules.player.dialog.CastScreenDialog
import com.lanlatra.video.modules.player.dialog.SharePlatformDialog
import com.lanlatra.video.modules.player.dialog.VideoMultifunctionDialog
import com.lanlatra.video.modules_player.R
import app.video.episode.buildEpisodeList
import com.tencent.mmkv.MMKV

@SuppressLint("ViewConstructor")
class TitleVideoController(bottomVideoControllerView: HorizontalBottomController) : FrameLayout(bottomVideoControllerView.context), IControlComponent, View.OnClickListener {

    val videoView: VideoView<*> = bottomVideoControllerView.videoView

    /**
     * Inflation must come before the findViewById property initialisers below, because Kotlin runs
     * them in declaration order. If this block ran later, those lookups would get null and fail
     * their non-null types.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_title_video_controller, this, true)
    }

    private val container: ConstraintLayout = findViewById(R.id.cl_container)

    private val multifunctionButton: ImageView = findViewById(R.id.iv_multifunction)
    private val backButton: ImageView = findViewById(R.id.iv_back)
    private val backButton2: ImageView = findViewById(R.id.iv_back2)
    private val titleView: TextView = findViewById(R.id.tv_title)

    private val switchLineButton: View = findViewById(R.id.tv_switch_line)
    private val switchLineButton2: View = findViewById(R.id.tv_switch_line2)
    private val functionLayout: LinearLayout = findViewById(R.id.ll_function)

    private val caseScreenButton: ImageView = findViewById(R.id.iv_case_screen)
    private val caseScreenButton2: ImageView = findViewById(R.id.iv_case_screen2)
    private val emptyLayout: LinearLayout = findViewById(R.id.ll_empty)
    private val linesRecycler: RecyclerView = findViewById(R.id.rv_lines)
    private val linesContainer: View = findViewById(R.id.fl_lines)

    private val bottomController: HorizontalBottomController = bottomVideoControllerView
    private var controlWrapper: ControlWrapper? = null
    // 是否有弹窗正在显示
    private var dialogShowing = false
    /**
     * setHasLines caches this flag so onPlayerStateChanged knows whether it may show the compact
     * switch-line button.
     */
    private var hasLines = false

    init {
        // When screencast is disabled in config, both cast buttons start hidden.
        // onPlayerStateChanged re-shows the compact one only when screencast is enabled.
        if (!ConfigBean.getInstance().isScreencastEnabled) {
            caseScreenButton.isVisible = false
            caseScreenButton2.isVisible = false
        }

        // onClick has no branch for the empty layout's id, so taps on it are taken here and do
        // nothing further.
        emptyLayout.setOnClickListener(this)
        // 弹出菜单
        multifunctionButton.setOnClickListener(this.throttleClick())

        // 切换线路
        switchLineButton.setOnClickListener(this)
        switchLineButton2.setOnClickListener(this)

        // On each position change the title is recomputed. The line list is rebuilt only once the
        // picker has been created, which leaves adapter creation to bindLines.
        bottomController.addPositionListener {
            titleView.text = getTitle()
            // 线路列表
            if (linesRecycler.adapter != null) {
                bindLines()
            }
        }
        // Share clicks go through throttleClick. The picker backdrop, looked up inside
        // linesContainer, routes to onClick, which closes the picker.
        setOnClickListenerById(R.id.iv_share, this.throttleClick(), this)
        setOnClickListenerById(R.id.switch_line_bg, this, linesContainer)
    }

    private fun hideLinesContainer() {
        linesContainer.isVisible = false
    }

    /**
     * dialogShowing stays true until the shared dismissListener runs for this dialog.
     */
    private fun showDialog(dialog: Dialog) {
        dialog.setOnDismissListener(dismissListener)
        DialogManager.show(dialog)
        dialogShowing = true
    }

    private fun bindLines() {
        // The first call creates a non-scrolling horizontal chips layout and the adapter. Every
        // call then replaces the items with the episode list for the current playerPos.
        if (linesRecycler.adapter == null) {
            linesRecycler.layoutManager = ChipsLayoutManager.newBuilder(context)
                    .setOrientation(ChipsLayoutManager.HORIZONTAL)
                    .setScrollingEnabled(false)
                    .build()
            linesRecycler.adapter = object : BaseListAdapter<VideoEpisodeWithLine>() {
                override fun getLayoutRes(position: Int): Int {
                    return R.layout.item_video_play_line_switch
                }

                override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
                    val item = getItem(position)
                    // A chip is selected when its lineIndex equals detail.currentLine. detail is
                    // re-read from the bottom controller on every bind.
                    holder.setSelected2(R.id.tv_line_name, detail.currentLine == item.lineIndex)
                    holder.setText2(R.id.tv_line_name, item.lineName)
                    holder.setOnViewClickListener(R.id.tv_line_name) {
                        // Tapping the current line does nothing. Tapping another line makes it
                        // current and rebinds the whole list, so the highlight moves.
                        if (!it.isSelected) {
                            detail.setCurrentLine(item.lineIndex)
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        (linesRecycler.adapter as BaseListAdapter<VideoEpisodeWithLine>).setItems(detail.buildEpisodeList(bottomController.playerPos))
    }

    // 从反馈页返回详情页时恢复横屏全屏
    private var resumePending = false
    /**
     * This acts only on arrival at fragment_detail while a resume is pending. It unregisters
     * first, so the restore happens once.
     */
    private val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (resumePending && destination.id == R.id.fragment_detail) {
            removeDestinationListener()

            context.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            videoView.startFullScreen()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun navigateToFeedback() {
        // The host activity must be VideoDetailActivity, because this hard cast throws otherwise.
        val videoDetailActivity = context.activity as VideoDetailActivity

        videoDetailActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        videoView.stopFullScreen()

        videoDetailActivity.navController?.apply {
            // Navigation is skipped when feedback is already the current destination, but the
            // listener is still registered.
            if (currentDestination?.id != R.id.fragment_feedback) {
                navigate(R.id.action_feedback)
            }

            addOnDestinationChangedListener(destinationListener)
        }
        // The flag is set only after registering. NavController calls a newly added listener at
        // once for the current destination, and that call sees false and is ignored.
        resumePending = true
    }

    val detail get() = bottomController.detail()

    /**
     * Reads "video_keep_play" from the default MMKV store, defaulting to true when it was never
     * written.
     */
    val mAutoResumePlayer: Boolean
        get() = MMKV.defaultMMKV().decodeBool("video_keep_play", true)

    fun isBottomControllerShown() = bottomController.playNext()

    val bottomVideoControllerView get() = bottomController

    /**
     * 显示分享
     */
    fun shareVideo() {
        // Without loaded detail data, sharing only shows a toast.
        if (detail.detail == null) {
            ToastUtils.showToast(context, "分享失败,数据异常")
            return
        }
        if (!DialogManager.isShowing(SharePlatformDialog::class.java)) {
            showDialog(SharePlatformDialog(context, detail))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Each dialog type opens only if DialogManager reports no dialog of that class
            // showing, so repeated taps don't stack copies.
            R.id.iv_multifunction -> {
                // 弹出菜单
                if (!DialogManager.isShowing(VideoMultifunctionDialog::class.java)) {
                    showDialog(VideoMultifunctionDialog(this))
                }
            }
            R.id.iv_case_screen2, R.id.iv_case_screen -> {
                if (!DialogManager.isShowing(CastScreenDialog::class.java)) {
                    showDialog(CastScreenDialog(this, bottomController))
                }
            }
            R.id.iv_share -> {
                shareVideo()
            }
            // The list is rebuilt before the picker is revealed, so it matches the current
            // position even without a position change.
            R.id.tv_switch_line2, R.id.tv_switch_line -> {
                bindLines()
                showLinesContainer()
            }
            R.id.switch_line_bg -> {
                hideLinesContainer()
            }
        }
    }

    private fun showLinesContainer() {
        linesContainer.isVisible = true

    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, animation: Animation?, isLocked: Boolean) {
        // When the bar is already visible, showing is skipped without replaying the animation, and
        // the menu button is disabled while locked. Hiding always sets GONE and plays any given
        // animation.
        if (isVisible) {
            multifunctionButton.isEnabled = !isLocked
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                animation?.let { startAnimation(it) }
            }
        } else {
            multifunctionButton.isEnabled = true
            visibility = View.GONE
            animation?.let { startAnimation(it) }
        }
    }

    override fun setProgress(duration: Int, position: Int) {
    }

    /**
     * Forwards to the interface's default implementation, not to the three-argument overload
     * above.
     */
    override fun onVisibilityChanged(isVisible: Boolean, animation: Animation?) {
        super<IControlComponent>.onVisibilityChanged(isVisible, animation)
    }

    fun getTitle(): String {
        // Examples: with no selected line, the title is videoName. A downloaded task gives
        // name-remoteUrl and needs detail to be a TaskVideoDetail. A line with episodeCount 0
        // gives just the name. Name "A", playerPos 2 and list[2].title "E3" give "A-E3", while a
        // missing or blank title falls back to "A".
        val detail = detail
        val selectedLines = detail.selectedLines
        val line = selectedLines.getOrNull(0)
        if (line == null) {
            return detail.videoName
        } else {
            if (detail.isDownloaded) {
                // 下载
                return detail.videoName + "-" + (detail as TaskVideoDetail).remoteUrl
            }
            return if (line.episodeCount <= 0) {
                // 电影
                detail.videoName
            } else {
                // 电视
                val title = line.list.getOrNull(bottomController.playerPos)?.title ?: ""
                if (title.isBlank()) {
                    detail.videoName
                } else detail.videoName + "-" + title
            }
        }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun onLockStateChanged(isLocked: Boolean) {
        // Locking hides the bar without animation. Unlocking shows it again, passing false so the
        // menu button becomes enabled.
        onVisibilityChanged(!isLocked, null, false)
    }

    // 出错、空闲、准备、播放完毕及中止时隐藏
    override fun onPlayStateChanged(playState: Int) {
        // Only these states hide the bar; any other play state leaves visibility unchanged.
        when (playState) {
            VideoView.STATE_ERROR,
            VideoView.STATE_IDLE,
            VideoView.STATE_PREPARING,
            VideoView.STATE_PREPARED,
            VideoView.STATE_PLAYBACK_COMPLETED,
            VideoView.STATE_START_ABORT -> visibility = View.GONE
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
        val isFullScreen = playerState == VideoView.PLAYER_FULL_SCREEN
        // Entering full screen by any path while a feedback resume is pending cancels that pending
        // restore.
        if (isFullScreen && resumePending) {
            removeDestinationListener()
        }

        // 锁屏状态不处理
        if (controlWrapper?.isLocked == true) {
            return
        }
        val isVisible = controlWrapper?.isShowing == true
        if (isFullScreen) {
            //全屏模式
            if (isVisible) {
                visibility = View.VISIBLE
            }

            // controlWrapper must be attached by now, or the !! throws. With a cutout, both sides
            // get padded by cutoutHeight, so 80 px gives 80 on the left and 80 on the right.
            val hasCutout = controlWrapper!!.hasCutout()
            if (hasCutout) {
                //适配刘海屏
                val padding = controlWrapper!!.cutoutHeight
                container.setPadding(padding, 0, padding, 0)
            } else {
                container.setPadding(0, 0, 0, 0)
            }
            functionLayout.isVisible = true
            titleView.isVisible = true
            backButton.isVisible = true
            backButton2.isVisible = false
            switchLineButton2.isVisible = false
            caseScreenButton2.isVisible = false
        } else {
            container.setPadding(0, 0, 0, 0)
            if (isVisible) {
                visibility = View.VISIBLE
            }
            // Compact mode hides the title and function row. Its cast and switch-line variants are
            // only shown here, when screencast is enabled or lines exist; nothing here hides them.
            functionLayout.isVisible = false
            titleView.isVisible = false
            backButton.isVisible = false
            backButton2.isVisible = true
            if (ConfigBean.getInstance().isScreencastEnabled) {
                caseScreenButton2.isVisible = true
            }
            if (hasLines) {
                switchLineButton2.isVisible = true
            }
        }
    }

    fun setHasLines(hasLinesBool: Boolean) {
        hasLines = hasLinesBool
        // Without lines, both switch buttons hide. With lines, the first is shown and the compact
        // one only outside full screen, matching onPlayerStateChanged.
        if (!hasLinesBool) {
            switchLineButton.isVisible = false
            switchLineButton2.isVisible = false
        } else {
            switchLineButton.isVisible = true
            if (controlWrapper?.isFullScreen != true) {
                switchLineButton2.isVisible = true
            }
        }
        // The cast buttons receive click listeners only here, so they react to taps only after
        // setHasLines has run.
        caseScreenButton.alpha = 1.0f
        caseScreenButton2.alpha = 1.0f
        caseScreenButton.setOnClickListener(this)
        caseScreenButton2.setOnClickListener(this)
    }

    fun setOnBackPressedListener(listener: View.OnClickListener) {
        backButton.setOnClickListener(listener)
        backButton2.setOnClickListener(listener)
    }

    fun setUrlEmpty(isUrlEmpty: Boolean) {
        // An empty URL sets the cast icons' drawable alpha to 0, forces the bar visible and shows
        // the empty layout. A non-empty URL restores alpha 255 and hides the empty layout but
        // leaves the bar's visibility alone.
        if (isUrlEmpty) {
            caseScreenButton.drawable.alpha = 0
            caseScreenButton2.drawable.alpha = 0
            visibility = View.VISIBLE
            emptyLayout.isVisible = true
        } else {
            caseScreenButton.drawable.alpha = 255
            caseScreenButton2.drawable.alpha = 255
            emptyLayout.isVisible = false
        }
    }

    /**
     * When any dialog opened by showDialog is dismissed, the flag clears and the controller
     * fade-out starts again.
     */
    private val dismissListener = DialogInterface.OnDismissListener {
        dialogShowing = false
        controlWrapper?.startFadeOut()
    }

    override fun isLookVisibility(): Boolean {
        return dialogShowing
    }

    private fun removeDestinationListener() {
        // The flag is cleared first, so the destination listener stops acting even when
        // navController is null and nothing gets unregistered.
        resumePending = false

        (context.activity as VideoDetailActivity).navController?.removeOnDestinationChangedListener(destinationListener)
    }

}
