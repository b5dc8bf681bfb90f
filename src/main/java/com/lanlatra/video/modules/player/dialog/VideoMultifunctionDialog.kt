/*
 * Bottom sheet for the player's extra options: it lists screen scale modes, toggles collect and
 * like, opens download and feedback, and holds volume and brightness sliders. Collect, like and
 * download go through the hosting VideoDetailActivity, which is found from the context and cast,
 * so the dialog must be shown from that activity. Volume stays in sync both ways: the slider
 * writes STREAM_MUSIC, and a broadcast receiver registered during construction reads it back.
 * dismiss unregisters that receiver. For a downloaded video the collect, feedback, like and
 * download controls are hidden.
 */
package com.lanlatra.video.modules.player.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindView
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.DialogManager
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.ContextUtils
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.basic.util.ObjectCache
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.widget.LoadableButton
import com.lanlatra.bean2.VideoDetail
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules.player.bean.VideoPlayerScale
import com.lanlatra.video.modules_player.R
import com.lanlatra.video.widget.TitleVideoController
import com.tencent.mmkv.MMKV
import org.jetbrains.anko.textColor

/**
 * 多功能对话框
 *
 */
@SuppressLint("SourceLockedOrientationActivity")
class VideoMultifunctionDialog(private val controllerView: TitleVideoController) :
    BottomSlideDialog(controllerView.context) {

    /**
     * 显示模式列表
     */
    private var displayModeList: RecyclerView

    /**
     * 收藏
     */
    private var collectText: TextView

    /**
     * 喜欢
     */
    private val topText: TextView by bindView(R.id.tv_video_top)

    /**
     * 缓存
     */
    private val downloadText: TextView by bindView(R.id.tv_download)

    /**
     * 收藏布局
     */
    private var collectLayout: LinearLayout

    /**
     * 声音
     */
    private val volumeSeekBar: SeekBar

    /**
     * 亮度
     */
    private val lightSeekBar: SeekBar

    /**
     * 音频管理器
     */
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * 窗口
     */
    private val window = ActivityUtils.getActivity(context).window

    /**
     * 反馈
     */
    private val feedbackText: TextView

    /**
     * Only volume changes on stream type 3, the value of AudioManager.STREAM_MUSIC, refresh the
     * bar. Other streams, or a missing extra (-1), are ignored.
     */
    private val volumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == 3) {
                syncVolumeBar()
            }
        }
    }

    /**
     * One listener serves both sliders and tells them apart by view id. Only user drags are
     * applied, so progress that syncVolumeBar or syncLightBar sets in code is not written back.
     */
    private val seekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                if (seekBar.id == R.id.sb_light) {
                    val attrs = window.attributes
                    // Brightness progress runs 0..100 (see syncLightBar), so 50 becomes a window
                    // brightness of 0.5. This overrides only this window's brightness, not the
                    // system setting.
                    attrs.screenBrightness = progress / 100F
                    window.attributes = attrs
                } else if (seekBar.id == R.id.sb_volume) {
                    // Progress maps directly to a volume index because syncVolumeBar sets the
                    // bar's max to the stream's max volume. Flag 0 shows no system volume UI.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
    }

    private lateinit var scaleAdapter: ScaleAdapter

    /**
     * Views are looked up right after setContentView. The receiver is registered and both bars are
     * synced before the shared seek listener is attached.
     */
    init {
        setContentView(R.layout.dialog_video_multifunction)
        displayModeList = findViewById(R.id.rv_display_mode)
        collectText = findViewById(R.id.tv_coll)
        findViewById<LoadableButton>(R.id.lb)
        collectLayout = findViewById(R.id.ll_coll)
        volumeSeekBar = findViewById(R.id.sb_volume)
        lightSeekBar = findViewById(R.id.sb_light)
        feedbackText = findViewById(R.id.tv_feedback)
        if (controllerView.detail.isDownloaded) {
            collectLayout.isVisible = false
        } else {
            collectLayout.isVisible = true
        }
        registerVolumeReceiver()
        syncLightBar()
        volumeSeekBar.setOnSeekBarChangeListener(seekListener)
        lightSeekBar.setOnSeekBarChangeListener(seekListener)
        scaleAdapter = ScaleAdapter()
        // The parsed scale list is cached in ObjectCache under a key built from the raw resource
        // id. The JSON is read and parsed only when the cache holds no list under that key, and
        // the parsed list is then stored for later dialogs.
        val cacheKey = "raw:" + R.raw.video_player_scale
        scaleAdapter.setItems(
            ObjectCache.getCache().get(cacheKey) as? List<VideoPlayerScale>
                ?: context.resources.openRawResource(R.raw.video_player_scale)
                    .reader()
                    .use {
                        GsonProvider.getDefaultGson()
                            .fromJson<List<VideoPlayerScale>>(it, ScaleListTypeToken().type)
                    }
                    .also { ObjectCache.getCache().put(cacheKey, it) }
        )
        displayModeList.adapter = scaleAdapter

        // Shows the video as collected only when the detail says so and a user is logged in. The
        // selected flag set here is what onCollectClick later reads as the current state.
        setCollectState(collectText, controllerView.detail.isCollected && User.isLogin())

        if (controllerView.detail.isDownloaded) {
            feedbackText.isVisible = false
        } else {
            feedbackText.isVisible = true
            feedbackText.setOnClickListener(this::onFeedbackClick)
        }
        collectText.setOnClickListener(this::onCollectClick)

        if (controllerView.detail.isDownloaded) {
            topText.isVisible = false
            downloadText.isVisible = false
        } else {
            topText.isVisible = true
            downloadText.isVisible = true
            // A null inner detail counts as not downloadable. The button is then disabled and
            // drawn at half opacity.
            if (controllerView.detail.detail?.isCanDownload == true) {
                downloadText.isEnabled = true
                downloadText.alpha = 1f
            } else {
                downloadText.isEnabled = false
                downloadText.alpha = 0.5f
            }
            updateTopState()
            // The cast below assumes the host is a VideoDetailActivity. prepareDownload runs on it
            // as soon as the dialog opens, ahead of any download tap.
            topText.setOnClickListener(this::onLikeClick)
            (ContextUtils.getActivityByContext(context, VideoDetailActivity::class.java)
                    as VideoDetailActivity).prepareDownload()
            downloadText.setOnClickListener(this::onDownloadClick)
        }
    }

    /**
     * 反馈
     */
    private fun onFeedbackClick(v: View) {
        // Dismissing first also unregisters the volume receiver before leaving for feedback.
        dismiss()
        controllerView.navigateToFeedback()
    }

    /**
     * 收藏
     */
    private fun onCollectClick(v: View) {
        // A logged-out tap closes the dialog here and then reaches startLogin below.
        if (!User.isLogin()) {
            dismiss()
        }
        if (User.isLogin()) {
            // Selected means already collected, so this branch removes the collect through
            // toggleLike and the other branch adds it through doCollect. The text stays disabled
            // until the callback arrives, which blocks repeat taps. The callback touches views
            // only while the dialog is still showing, and flips the state only when it reports
            // true.
            if (collectText.isSelected) {
                collectText.isEnabled = false
                (ContextUtils.getActivityByContext(v.context, VideoDetailActivity::class.java)
                        as VideoDetailActivity)
                    .toggleLike {
                        if (isShowing) {
                            if (it) setCollectState(collectText, false)
                            collectText.isEnabled = true
                        }
                    }
            } else {
                collectText.isEnabled = false
                (ContextUtils.getActivityByContext(v.context, VideoDetailActivity::class.java)
                        as VideoDetailActivity)
                    .doCollect {
                        if (isShowing) {
                            if (it) setCollectState(collectText, true)
                            collectText.isEnabled = true
                        }
                    }
                // After a collect, loadDanmaku runs unless the MMKV flag video_coll_and_follow is
                // stored as false; a missing flag counts as true.
                if (MMKV.defaultMMKV().decodeBool("video_coll_and_follow", true)) {
                    (ContextUtils.getActivityByContext(v.context, VideoDetailActivity::class.java)
                            as VideoDetailActivity).loadDanmaku()
                }
            }
        } else {
            ActivityUtils.startLogin(context)
        }
    }

    /**
     * The requested state is the opposite of the current selection. On success the local count is
     * adjusted to match, for example 4 likes become 5 on like or 3 on unlike, and updateTopState
     * redraws label and color. A failed request changes nothing.
     */
    private fun onLikeClick(v: View) {
        (ContextUtils.getActivityByContext(v.context, VideoDetailActivity::class.java)
                as VideoDetailActivity).collectVideo(
            { isRequestSuccessful, isLiked ->
                if (isRequestSuccessful) {
                    topText.isSelected = isLiked
                    (controllerView.detail as VideoDetail?)?.videoTop
                        ?.also {
                            it.isLiked = isLiked
                            if (isLiked) {
                                it.like++
                            } else {
                                it.like--
                            }
                        }
                    updateTopState()
                }
            },
            !v.isSelected
        )
    }

    /**
     * 下载
     */
    private fun onDownloadClick(v: View) {
        // Same login gate as onCollectClick.
        if (!User.isLogin()) {
            dismiss()
        }
        if (User.isLogin()) {
            // The anthology dialog opens only if DialogManager reports none already showing. It
            // receives the bottom controller view and true, and this dialog closes afterwards.
            if (!DialogManager.isShowing(AnthologyDialog::class.java)) {
                showDialog(AnthologyDialog(controllerView.bottomVideoControllerView, true) {
                })
                dismiss()
            }
        } else {
            ActivityUtils.startLogin(context)
        }
    }

    private fun updateTopState() {
        // Like data comes from controllerView.detail cast to VideoDetail. If that yields null,
        // nothing is updated.
        val top = controllerView.detail as VideoDetail? ?: return
        val videoTop = top.videoTop
        val like = videoTop?.like ?: 0
        // A count of 0 or less, or no videoTop at all, shows the label 点赞 instead of a number; 12
        // likes shows "12".
        if (like <= 0) {
            topText.text = "点赞"
        } else {
            topText.text = "$like"
        }
        topText.isSelected = videoTop?.isLiked ?: false
        val color =
            if (topText.isSelected) context.getColorCompat(R.color.colorAssist) else -1
        topText.textColor = color
    }

    private fun showDialog(dialog: Dialog) {
        DialogManager.show(dialog)
    }

    private fun syncLightBar() {
        // A window brightness of -1 means no override is set, and the bar then shows its midpoint
        // 50. Otherwise a value such as 0.3 shows as 30.
        val lightLevel = window.attributes.screenBrightness
        lightSeekBar.max = 100
        if (lightLevel == -1F) {
            lightSeekBar.progress = 50
        } else {
            lightSeekBar.progress = (lightLevel * 100).toInt()
        }
    }

    /**
     * After registering, the bar is synced once so it starts at the current volume instead of
     * waiting for the first broadcast.
     */
    private fun registerVolumeReceiver() {
        val filter = IntentFilter()
        filter.addAction("android.media.VOLUME_CHANGED_ACTION")
        context.registerReceiver(volumeReceiver, filter)
        syncVolumeBar()
    }

    private fun syncVolumeBar() {
        val current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val total = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Max is set before progress because a SeekBar clamps progress to its max. For example,
        // with max 15, a progress of 10 is kept rather than cut to an older, smaller max.
        volumeSeekBar.max = total
        volumeSeekBar.progress = current
    }

    /**
     * The selected flag doubles as the collect state that onCollectClick reads. The text and color
     * follow it.
     */
    private fun setCollectState(tv: TextView, isCollect: Boolean) {
        tv.isSelected = isCollect
        if (isCollect) {
            tv.text = "取消收藏"
        } else {
            tv.text = "收藏"
        }
        val color = if (isCollect) tv.context.getColorCompat(R.color.colorAssist) else -1
        tv.textColor = color
    }

    override fun dismiss() {
        // Every close path in this class goes through dismiss, so this unregister pairs with the
        // registration made during construction.
        context.unregisterReceiver(volumeReceiver)
        super.dismiss()
    }

    /**
     * Lists the screen scale modes and highlights the one matching the player's current scale
     * type.
     */
    private inner class ScaleAdapter : BaseListAdapter<VideoPlayerScale>() {

        private var selectedScale: VideoPlayerScale? = null

        override fun getLayoutRes(viewType: Int): Int {
            return R.layout.item_video_player_scale
        }

        override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
            val scale = getItem(position)
            holder.setText2(R.id.tv_text, scale.text)
            holder.setTag2(R.id.tv_text, scale)
            // selectedScale is filled lazily while binding, from the first bound item whose value
            // equals the player's scale type. It then stays fixed until a click; if no item
            // matches, none is highlighted.
            if (selectedScale == null && controllerView.videoView.getCurrentScreenScaleType() == scale.value) {
                selectedScale = scale
            }
            holder.itemView.isSelected = selectedScale == scale
            holder.setOnClickListener2(R.id.tv_text, clickListener)
        }


        /**
         * Each row carries its VideoPlayerScale as the text view's tag, so this single listener
         * knows which one was tapped. It records the choice, rebinds every row to move the
         * highlight, and applies the scale to the video view.
         */
        private val clickListener = View.OnClickListener { v ->
            val scale = v.tag as VideoPlayerScale
            this.selectedScale = scale
            notifyDataSetChanged()
            controllerView.videoView.setScreenScaleType(scale.value)
        }

    }

}
