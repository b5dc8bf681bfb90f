/*
 * Lays a remote-cast control panel over the local video controller and drives the remote player
 * through ControlManager and ClingManager. startCasting pauses local playback, disables volume and
 * brightness gestures and installs this view as the gesture controller's MediaPlayerControl;
 * stopCasting undoes those steps. Remote progress arrives as ControlEvent over EventBus and
 * updates the seek bar and time labels. Play, seek, volume, definition and episode actions are
 * sent back to ControlManager through callbacks kept in a Vector, so stopCasting can cancel any
 * still waiting. View references are lazies keyed to a counter that refreshLayout bumps on every
 * re-inflation.
 */
package com.lanlatra.video.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.PowerManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dueeeke.videoplayer.controller.GestureVideoController
import com.dueeeke.videoplayer.controller.MediaPlayerControl
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.VerticalRangeSeekBar
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.dialog.DialogManager
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.ContextUtils
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.video.modules.player.dialog.AnthologyDialog
import com.lanlatra.video.modules.player.dialog.CastScreenDialog
import com.lanlatra.video.modules.player.dialog.DefinitionDialog
import com.lanlatra.video.modules_player.R
import com.yanbo.lib_screen.callback.ControlCallback
import com.yanbo.lib_screen.entity.RemoteItem
import com.yanbo.lib_screen.event.ControlEvent
import com.yanbo.lib_screen.manager.ClingManager
import com.yanbo.lib_screen.manager.ControlManager
import com.yanbo.lib_screen.manager.DeviceManager
import com.yanbo.lib_screen.utils.VMDate
import java.util.Vector
import java.util.concurrent.atomic.AtomicReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.storage.data.local.kv.core.KeyValueStore

/**
 * The four collaborators are the local controller pieces that casting temporarily takes over; the
 * view's context comes from the bottom controller.
 */
@SuppressLint("ViewConstructor")
class CaseScreenControllerView(
        private val bottomVideoControllerView: HorizontalBottomController,
        private val titleVideoControllerView: TitleVideoController,
        private val gestureVideoController: GestureVideoController,
        private val advHelper: VideoPlayerAdvView.PlayerAdController,
) : ConstraintLayout(bottomVideoControllerView.context), View.OnClickListener, MediaPlayerControl, NetworkMonitor.StateListener {

    companion object {

        private const val TAG = "CaseScreenController"
        /**
         * Lives in the companion, so one partial wake lock is shared by every instance; the first
         * startCastSession creates and acquires it, and only stopCasting(true) releases it.
         */
        private var wakeLock: PowerManager.WakeLock? = null

        /**
         * Forwards to stopAndRetry, which stops the current cast with a ControlCallbackRetry built
         * from the given item and callback.
         */
        fun startCast(owner: CaseScreenControllerView, callback: ControlCallback?, item: RemoteItem?) =
            owner.stopAndRetry(callback, item)
    }


    /**
     * 当前是否正在投屏
     */
    var mCaseScreening = false

    /**
     * Tells refreshLayout whether an earlier hierarchy exists whose text, progress and play state
     * must be copied over; it becomes false after the first inflate.
     */
    private var firstInflate = true

    /**
     * Runs at most once, when onStateChanged sees a connected network; startCastSession and
     * stopCasting(true) drop it.
     */
    internal var pendingTask: Runnable? = null

    /**
     * Version counter for the UnsafeLazy view lookups; refreshLayout increments it before
     * inflating, so the next access to any view property looks the id up again in the new
     * hierarchy.
     */
    private var layoutDirection = 0

    private val ivBack by findView<ImageView>(R.id.iv_back)
    private val tvDefinition by findView<TextView>(R.id.tv_definition)
    private val tvDevice by findView<SimpleTextView>(R.id.tv_device)
    private val tvTitle by findView<TextView>(R.id.tv_title)
    private val ivPlay by findView<ImageView>(R.id.iv_play_hor)
    private val tvCurrentTime by findView<TextView>(R.id.curr_time_hor)
    private val tvTotalTime by findView<TextView>(R.id.total_time_hor)
    private val seekBar by findView<SeekBar>(R.id.sb)
    private val volumeSeekBar by findView<VerticalRangeSeekBar>(R.id.sb_volume)
    private val volumeLayout by findView<FrameLayout>(R.id.fl_volume)

    /**
     * True only when the inflated layout tagged iv_back with "land"; refreshLayout and
     * onConfigurationChanged compare it with the device orientation.
     */
    private val isLand get() = ivBack.tag == "land"

    /**
     * The receiver is the view searched for the id through ViewByIdFunction, and the lazy's
     * version is this class's layoutDirection counter.
     */
    fun <V : View> View.findView(id: Int): Lazy<V> =
        UnsafeLazy({ this@CaseScreenControllerView.layoutDirection }, ViewByIdFunction<V>(this, id))

    /**
     * Saved in startCasting and put back in stopCasting; because it is lateinit, the overrides
     * that delegate to it throw if they run before the first startCasting.
     */
    private lateinit var mControlWrapper: MediaPlayerControl
    /**
     * Gesture permissions captured before startCasting turns both off, restored by stopCasting.
     */
    private var savedVolume: Boolean = true
    private var savedBrightness: Boolean = true

    /**
     * With firstInflate still true, this first refreshLayout copies no state and just inflates and
     * binds the views.
     */
    init {
        setBackgroundResource(R.drawable.bg_case_screen)
        refreshLayout()
    }

    /**
     * Registered in startCasting; when the local player's position changes it restarts the session
     * with resetPos false, but not while an ad view is attached.
     */
    private val onPlayerChangeListener: (Int) -> Unit = {
        if (!advHelper.isAdViewAttached()) {
            startCastSession(false)
        }
    }

    /**
     * Holds every callback that has not completed yet; each wrapper removes itself on success or
     * error.
     */
    private val callbacks = Vector<CallbackWrapper>()

    /**
     * Every ControlManager request goes through this so stopCasting can cancel the callback before
     * it fires on a view that has been torn down.
     */
    private fun newCallback(onSuccess: () -> Unit, onError: ((errorCode: Int, errorMsg: String?) -> Unit)? = null): ControlCallback {
        return CallbackWrapper(onSuccess, onError).also {
            callbacks.add(it)
        }
    }

    /**
     * True when startCasting(resetLocal = true) registered ControlManager events itself; session
     * success then skips registering again, stopCasting(true) unregisters them, and
     * startCastSession(reset = true) clears the flag.
     */
    private var castOwned = false

    /**
     * Can be called again while casting: the session and device label are refreshed, and the early
     * return keeps the one-time setup below (EventBus registration, adding the view, swapping the
     * control wrapper) from running twice.
     */
    fun startCasting(needChangeVolume: Boolean, resetLocal: Boolean = false) {
        if (resetLocal) {
            castOwned = true
            ControlManager.getInstance().registerEvents()
        }
        if (needChangeVolume) {
            // The same value goes to the slider, the key-value store and the remote device, so a
            // later refreshLayout reads back what the device was set to.
            volumeSeekBar.setProgress(40f)
            KeyValueStore
                    .putInt("case_screen_volume", 40)
            ControlManager.getInstance().setVolume(40, newCallback({}, null))
        }
        // resetPos is !castOwned, so when this view registered the events itself the local
        // playback position is not captured.
        startCastSession(!castOwned, false, needChangeVolume)
        updateDeviceText()
        if (mCaseScreening) {
            return
        }
        bottomVideoControllerView.videoView.pause()
        mCaseScreening = true
        EventBus.getDefault().register(this@CaseScreenControllerView)
        savedVolume = gestureVideoController.canChangeVolume()
        savedBrightness = gestureVideoController.canChangeBrightness()
        gestureVideoController.setCanChangeVolume(false)
        gestureVideoController.setCanChangeBrightness(false)
        //将投影布局view 加入到这里
        gestureVideoController.addView(this@CaseScreenControllerView)
        // The orientation may have changed while this view was detached and not receiving
        // configuration changes, so re-inflate when the tagged layout no longer matches.
        if (isLand != (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            refreshLayout()
        }
        //开始投屏
        mControlWrapper = gestureVideoController.getControlWrapper()
        gestureVideoController.setControlWrapper(this@CaseScreenControllerView)
        bottomVideoControllerView.addPositionListenerAndNotify(onPlayerChangeListener, false)
    }


    /**
     * Works in seconds: with no argument the position comes from the seek bar, e.g. progress 50 of
     * max 100 on a 120000 ms duration gives 0.5 * 120 = 60 s.
     */
    private fun seekRemote(seekTo: Long? = null) {
        val time = seekTo ?: ((seekBar.progress.toFloat() / seekBar.max * (bottomVideoControllerView.controlWrapper.duration / 1000)).toLong())
        ControlManager.getInstance()
                .seekCast(VMDate.toTimeString(time), newCallback({}, null))
    }

    internal fun stopAndRetry(callback: ControlCallback?, item: RemoteItem?) {
        ControlManager.getInstance().stopCast(ControlCallbackRetry(item, callback))
    }

    @SuppressLint("WakelockTimeout")
    fun startCastSession(resetPos: Boolean = false, forcePlay: Boolean = false, reset: Boolean = false) {
        if (wakeLock == null) {
            wakeLock =
                (context.getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    "${context.packageName}:castScreen"
                ).apply {
                    // A failed acquire is swallowed so the session still starts; the lock object
                    // is stored either way.
                    kotlin.runCatching {
                        acquire()
                    }
                }
        }

        val title = titleVideoControllerView.getTitle()
        tvTitle.text = title
        val detail = titleVideoControllerView.detail
        // The remote item id packs "videoId|playerPos", which the videoId() and playerPos()
        // extensions at the end of this file split apart again.
        val url = "${detail.getVideoId()}|${bottomVideoControllerView.playerPos}"
        var hasResetLocalPos = false
        var currentItem = ClingManager.getInstance().getRemoteItem()
        var localCurrentPosition = mCurrentPosition
        // A new RemoteItem is built when none is set or when its video id or player position
        // differs from what the local controller now shows.
        if (currentItem == null ||
            (currentItem.videoId() != bottomVideoControllerView.detail().getVideoId()) || (currentItem.playerPos() != bottomVideoControllerView.playerPos)
        ) {
            //url改变
            if (resetPos) {
                // Otherwise the last remote position is used; the -1 sentinel divided by 1000
                // gives 0 in Long arithmetic, so the item starts at zero.
                localCurrentPosition = bottomVideoControllerView.videoView.currentPosition
                mCurrentPosition = localCurrentPosition
            }
            currentItem = RemoteItem(
                titleVideoControllerView.getTitle(), url, detail.getDirector(),
                bottomVideoControllerView.controlWrapper.duration,
                VMDate.toTimeString(localCurrentPosition / 1000),
                "1280x720", bottomVideoControllerView.getCurrentRemoteUrl()
            )
            ClingManager.getInstance().setRemoteItem(currentItem)
            hasResetLocalPos = true
        }

        pendingTask = null
        ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING)
        // RemoteChangeHandler is constructed before the callback it belongs to exists, so it gets
        // holders: remoteCallback is filled right after construction, and item only on the
        // playNewItem branch, staying null for a plain play.
        val remoteCallback = AtomicReference<ControlCallback?>()
        val item = AtomicReference<RemoteItem?>()
        remoteCallback.set(newCallback({
            // The callback may arrive off the main thread, so the UI and state changes are posted
            // to this view.
            this.post {
                if (!castOwned) {
                    ControlManager.getInstance().registerEvents()
                }
                ControlManager.getInstance().setState(ControlManager.CastState.PLAYING)
                ivPlay.isSelected = true
            }
            // Seeks back after success when a new item was sent with resetPos, when forcePlay is
            // set (definition change) or on reset, 2000 ms later through the activity, to the
            // position captured when this call started.
            if ((hasResetLocalPos && resetPos) || forcePlay || reset) {
                ContextUtils
                    .getActivityByContext(context, BaseActivity::class.java)
                    .postRunnableDelayed(({
                        ControlManager.getInstance().seekCast(VMDate.toTimeString(localCurrentPosition / 1000), newCallback({
                        }, null))
                    }), 2000)
            }
        }, RemoteChangeHandler(remoteCallback, this, item)))

        // A changed item or a reset sends the whole item again; otherwise the remote player just
        // resumes what it already has.
        if (hasResetLocalPos || reset) {
            if (reset) {
                ControlManager.getInstance().unregisterEvents()
                ControlManager.getInstance().stopCast(newCallback({}, null))
                ControlManager.getInstance().resetState()
                castOwned = false
            }
            item.set(currentItem)
            ControlManager.getInstance().playNewItem(
                currentItem,
                remoteCallback.get()
            )
        } else {
            ControlManager.getInstance().play(remoteCallback.get())
        }
    }


    /**
     * Only a connected state acts: the pending task runs once, is cleared, and this listener
     * unsubscribes itself.
     */
    override fun onStateChanged(network: NetworkMonitor.NetworkState) {
        if (network.isConnected()) {
            pendingTask?.run()
            pendingTask = null
            NetworkMonitor.getInstance().removeStateListener(this)
        }
    }


    /**
     * Queries the cast panel does not track itself go to the local control saved in startCasting.
     */
    override fun doScreenShot(): Bitmap = mControlWrapper.doScreenShot()

    override fun getBufferedPercentage() = mControlWrapper.bufferedPercentage

    private var mCurrentPosition = -1L
    /**
     * -1 means no remote position has been seen yet, reported as 0; onControlEvent and
     * startCastSession update it.
     */
    override fun getCurrentPosition(): Long {
        return if (mCurrentPosition == -1L) 0 else mCurrentPosition
    }

    private var mDuration = -1L
    override fun getDuration(): Long {
        return if (mDuration == -1L) 0 else mDuration
    }

    override fun getSpeed() = mControlWrapper.speed
    override fun getTcpSpeed(): Long {
        return mControlWrapper.tcpSpeed
    }

    override fun getVideoSize(): IntArray {
        return mControlWrapper.videoSize
    }

    override fun isFullScreen(): Boolean {
        return mControlWrapper.isFullScreen
    }

    override fun isMute(): Boolean {
        return mControlWrapper.isMute
    }

    override fun isPlaying(): Boolean {
        return mControlWrapper.isPlaying
    }

    override fun isTinyScreen(): Boolean {
        return mControlWrapper.isTinyScreen
    }

    override fun listenerOrientationChange(): Boolean {
        return mControlWrapper.listenerOrientationChange()
    }

    @SuppressLint("SetTextI18n")
    private fun updateDeviceText() {
        // Reads the selected device's friendly name through DeviceManager, so a current device
        // must be set before startCasting calls this.
        tvDevice.text = "投屏设备:${DeviceManager.getInstance().currClingDevice.device.details.friendlyName} 正在投屏"
    }

    private fun dismissDialog(dialog: CommonDialog, view: View) = dialog.dismiss()

    private fun dismissAndQuit(it: CommonDialog, v: View) {
        it.dismiss()
        quitCasting()
    }


    /**
     * The volume slider is hidden while a dialog is open and shown again by onDialogDismissed.
     */
    private fun showDialog(dialog: Dialog) {
        dialog.setOnDismissListener { onDialogDismissed(it) }
        volumeLayout.isVisible = false
        DialogManager.show(dialog)
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        volumeLayout.isVisible = true
    }

    private fun updateDefinition() {
        // Shows the first tag of the current detail, or null when the tag list has no entries.
        tvDefinition.text = ListUtils.getOrNull(bottomVideoControllerView.detail().getTags(), 0)
    }

    private fun refreshLayout() {

        var preTitle: CharSequence? = null
        var preSelected: Boolean? = null
        var preTvDevice: CharSequence? = null
        var preProgress: Int? = null
        var preCurrentTime: CharSequence? = null
        var preTotalTime: CharSequence? = null

        // State must be read before removeAllViews and the counter bump, because after them the
        // lazies resolve to the new, empty views.
        if (!firstInflate) {
            preTitle = tvTitle.text
            preTvDevice = tvDevice.text
            preSelected = ivPlay.isSelected
            preProgress = seekBar.progress
            preCurrentTime = tvCurrentTime.text
            preTotalTime = tvTotalTime.text
        }
        firstInflate = false
        removeAllViews()
        layoutDirection++

        LayoutInflater.from(context)
            .inflate(R.layout.layout_case_screen_controller_view, this@CaseScreenControllerView, true)


        // On the first inflate these values are all null; progress and play state are only
        // restored when they were captured.
        tvTitle.text = preTitle
        tvDevice.text = preTvDevice
        tvTotalTime.text = preTotalTime
        tvCurrentTime.text = preCurrentTime
        preProgress?.apply {
            seekBar.progress = this
        }

        preSelected?.apply {
            ivPlay.isSelected = this
        }

        ViewUtil.setClickListener(R.id.tv_quit, this@CaseScreenControllerView, this@CaseScreenControllerView)
        ViewUtil.setClickListener(R.id.tv_change_device, this@CaseScreenControllerView, this@CaseScreenControllerView)
        ViewUtil.setClickListener(R.id.iv_next, this@CaseScreenControllerView, this@CaseScreenControllerView)

        ivBack.setOnClickListener(this@CaseScreenControllerView)
        ivPlay.setOnClickListener { onPlayClick(it) }
        // The slider always starts from the stored volume, which onStopTrackingTouch and
        // startCasting keep in step with the device.
        val progress = KeyValueStore.getInt("case_screen_volume")
        volumeSeekBar.setProgress(progress.toFloat())
        volumeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean,
            ) {
            }

            override fun onStartTrackingTouch(
                view: RangeSeekBar?,
                leftOrRight: Boolean,
            ) {

            }

            // The volume is sent only when the drag ends, taken from the first thumb's state and
            // written to the store after the request is made.
            override fun onStopTrackingTouch(
                view: RangeSeekBar,
                leftOrRight: Boolean,
            ) {
                Log.d("jdoe", "onStopTrackingTouch volume:" + volumeSeekBar.rangeSeekBarState[0].value)
                val volume = view.rangeSeekBarState[0].value.toInt()
                ControlManager.getInstance().setVolume(volume, newCallback({}, null))
                KeyValueStore.putInt("case_screen_volume", volume)
            }
        })
        tvDefinition.setOnClickListener(this@CaseScreenControllerView)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean,
            ) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Seeks only when the drag is released; seekRemote reads the bar's final progress.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekRemote(null)
            }
        })

        updateDefinition()
        // Only one of these buttons is bound: the episode list in the landscape layout, the
        // full-screen button in the portrait one.
        if (isLand) {
            ViewUtil.setClickListener(R.id.tv_anthology, this@CaseScreenControllerView, this@CaseScreenControllerView)
        } else {
            ViewUtil.setClickListener(R.id.iv_fullscreen, this@CaseScreenControllerView, this@CaseScreenControllerView)
        }

        bottomVideoControllerView.videoView.apply {
            // In landscape with a cutout, equal left and right padding of the cutout height keeps
            // controls clear of it; otherwise padding is reset because this view is reused across
            // orientations.
            if (videoController.hasCutout() && isLand) { //有刘海屏
                // 适配刘海屏
                val cutoutHeight: Int = videoController.cutoutHeight
                this@CaseScreenControllerView.setPadding(cutoutHeight, 0, cutoutHeight, 0)
            } else {
                this@CaseScreenControllerView.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * A selected play icon means the remote player is playing, so a click pauses it; otherwise the
     * session is restarted without capturing the local position.
     */
    private fun onPlayClick(view: View) {
        if (view.isSelected) {
            pauseCast()
        } else {
            startCastSession(false)
        }
    }

    /**
     * The state and icon change only after the device confirms the pause, and on the main thread.
     */
    internal fun pauseCast() {
        ControlManager
            .getInstance().pauseCast(
                newCallback({
                    this.post {
                        ControlManager
                            .getInstance()
                            .setState(ControlManager.CastState.PAUSED)
                        ivPlay.isSelected = false
                    }
                }, null)
            )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_quit -> { showQuitDialog() }
            R.id.tv_change_device -> {
                // Each dialog type is opened only if DialogManager reports none of that type
                // showing, so repeated taps do not stack them.
                if (!DialogManager.isShowing(CastScreenDialog::class.java)) {
                    showDialog(
                        CastScreenDialog(
                            titleVideoControllerView,
                            titleVideoControllerView.bottomVideoControllerView
                        )
                    )
                }
            }

            R.id.iv_back -> {
                // In landscape, back leaves full screen; in portrait it goes to the activity's
                // normal back handling.
                if (isLand) {
                    stopFullScreen()
                } else {
                    ContextUtils.getActivityByContext(context, Activity::class.java).onBackPressed()
                }
            }

            R.id.tv_anthology -> {
                if (!DialogManager.isShowing(AnthologyDialog::class.java)) {
                    showDialog(AnthologyDialog(titleVideoControllerView.bottomVideoControllerView) {
                        bottomVideoControllerView.playEpisode(it)
                    })
                }
            }

            R.id.iv_next -> {
                // playNext returns false when no later episode exists, which shows the
                // last-episode toast.
                if (!bottomVideoControllerView.playNext()) {
                    ToastUtils.showToast(context, "已经播放到最后一集")
                }
            }

            R.id.tv_definition -> {
                if (!DialogManager.isShowing(DefinitionDialog::class.java)) {
                    // After a definition pick the label is refreshed and the session restarted
                    // with forcePlay, so the remote player seeks back to the captured position.
                    showDialog(DefinitionDialog(bottomVideoControllerView, {
                        updateDefinition()
                        startCastSession(false, true)
                    }))
                }
            }

            R.id.iv_fullscreen -> startFullScreen()
        }
    }

    override fun startFullScreen() {
        // Orientation is forced first, and onConfigurationChanged then swaps this panel's layout.
        ContextUtils.getActivityByContext(context, Activity::class.java).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        bottomVideoControllerView.videoView.startFullScreen()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun stopFullScreen() {
        ContextUtils.getActivityByContext(context, Activity::class.java).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        bottomVideoControllerView.videoView.stopFullScreen()
    }

    /**
     * Re-inflates only when the new orientation differs from the one the current layout was built
     * for.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newIsLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLand != newIsLand) {
            refreshLayout()
        }
    }

    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onControlEvent(event: ControlEvent) {
        if (event.positionInfo != null) {
            val totalTime = event.positionInfo.trackDuration
            val currentTime = event.positionInfo.relTime
            Log.i(TAG, "total:$totalTime,current:$currentTime")
            // 00:00
            if (!currentTime.isNullOrBlank() && !totalTime.isNullOrBlank()) {
                tvCurrentTime.text = currentTime
                tvTotalTime.text = totalTime
                val curTimeSec = VMDate.fromTimeString(currentTime)
                val totalTimeSec = VMDate.fromTimeString(totalTime)
                val durationChanged = mDuration != totalTimeSec * 1000L
                mDuration = totalTimeSec * 1000L
                val progress = curTimeSec.toDouble() / totalTimeSec * seekBar.max
                val curTimeMil = curTimeSec * 1000L
                // Position, bar, PLAYING state and icon change only on a move of at least 1000 ms
                // or a new duration: a stored 29500 ms against 30000 ms differs by 500 and is
                // skipped.
                if (Math.abs(curTimeMil - mCurrentPosition) >= 1000L || durationChanged) {
                    mCurrentPosition = curTimeMil
                    // The tag keeps the unrounded progress as a Double, while the bar itself gets
                    // the truncated Int.
                    seekBar.tag = progress

                    seekBar.progress = progress.toInt()
                    ControlManager.getInstance().setState(ControlManager.CastState.PLAYING)
                    ivPlay.isSelected = true
                }

                // After any position update the icon follows ControlManager's state, so a
                // confirmed pause keeps it off.
                if (ControlManager.getInstance().getState() == ControlManager.CastState.PAUSED) {
                    ivPlay.isSelected = false
                } else if (ControlManager.getInstance()
                        .getState() == ControlManager.CastState.PLAYING
                ) {
                    ivPlay.isSelected = true
                }
            }
        }
    }


    /**
     * Converts milliseconds to the seconds seekRemote expects, e.g. 90500 ms becomes 90 s.
     */
    override fun seekTo(time: Long) {
        seekRemote(time / 1000)
    }

    /**
     * Local-only controls are ignored while this panel stands in for the player.
     */
    override fun startTinyScreen() {

    }

    override fun stopTinyScreen() {

    }

    override fun pause() {}

    override fun replay(resetPosition: Boolean) {}

    override fun setMirrorRotation(enable: Boolean) {}

    override fun setMute(isMute: Boolean) {

    }

    override fun setScreenScaleType(screenScaleType: Int) {

    }

    override fun setSpeed(speed: Float) {

    }

    override fun start() {

    }

    /**
     * Does nothing unless casting; finished ends the whole session, while false only unsubscribes
     * and calls detach, leaving the wake lock, castOwned, remote item and pending task as they
     * are.
     */
    fun stopCasting(finished: Boolean) {
        if (!mCaseScreening) return

        mCaseScreening = false
        if (finished) {
            wakeLock?.release()
            wakeLock = null
            if (castOwned) {
                ControlManager.getInstance().unregisterEvents()
                castOwned = false
            }
            ControlManager
                .getInstance().stopCast(newCallback({}, null))
            ContextUtils
                .getActivityByContext(context, BaseActivity::class.java)
                .apply {
                    val videoView = bottomVideoControllerView.videoView
                    if (isResumed) {
                        videoView.resume()
                    }
                    ClingManager.getInstance().setRemoteItem(null)
                    ControlManager.getInstance().resetState()
                    EventBus.getDefault().unregister(this@CaseScreenControllerView)
                    // The local player is moved to the last remote position only when both
                    // position and duration were received.
                    if (mCurrentPosition != -1L && mDuration != -1L) {
                        videoView.seekTo(mCurrentPosition)
                    }
                    NetworkMonitor.getInstance().removeStateListener(this@CaseScreenControllerView)
                    pendingTask = null
                }
        } else {
            EventBus.getDefault().unregister(this@CaseScreenControllerView)
            ControlManager.getInstance().detach()
        }
        // Both branches restore gestures, the original control wrapper and the view hierarchy, the
        // reverse of startCasting's setup.
        gestureVideoController.setCanChangeVolume(savedVolume)
        gestureVideoController.setCanChangeBrightness(savedBrightness)
        gestureVideoController.setControlWrapper(mControlWrapper)
        gestureVideoController.removeView(this@CaseScreenControllerView)
        // Vector methods lock on the Vector itself, so this block holds the same lock as the
        // wrappers' remove calls and the cancel-and-clear runs as one step.
        synchronized(callbacks) {
            callbacks.forEach {
                it.cancel()
            }
            callbacks.clear()
        }
        bottomVideoControllerView.removePositionListener(onPlayerChangeListener)
    }

    /**
     * Restarts the session without capturing the local position.
     */
    fun setCaseScreening() = startCastSession(false)

    fun quitCasting() {
        stopCasting(true)
    }

    /**
     * Cancel only closes the dialog; confirm closes it and ends casting with stopCasting(true).
     */
    fun showQuitDialog() {
        CommonDialog(context).apply {
            this.setTitle("确定退出投屏？")
            this.setNegativeClickListener { dismissDialog(this, it) }
            this.setPositiveClickListener { dismissAndQuit(this, it) }
            show()
        }
    }


    /**
     * Wraps each ControlManager request; once cancel() is called, later success or error responses
     * are ignored and the actions never run.
     */
    private inner class CallbackWrapper(private val successAction: () -> Unit, private val errorAction: ((Int, String?) -> Unit)?) :
            ControlCallback {
        /**
         * Volatile because cancel() runs on the UI thread while responses may arrive on another.
         */
        @Volatile
        private var cancelled: Boolean = false
        override fun onSuccess() {
            if (!cancelled) {
                // Leaving the pending list first means stopCasting will not cancel a callback that
                // already completed.
                callbacks.remove(this)
                successAction()
            }
        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            if (!cancelled) {
                callbacks.remove(this)
                if (errorAction == null) {
                    Log.i(TAG, "errorCode:$errorCode,errorMsg:$errorMsg")
                } else {
                    errorAction.invoke(errorCode, errorMsg)
                }
            }
        }

        fun cancel() {
            cancelled = true
        }
    }

    /**
     * Lazy value that is created again whenever the version returned by [versionGetter] changes.
     */
    class UnsafeLazy<T>(private val versionGetter: () -> Int, initializer: () -> T) : Lazy<T> {
        /**
         * The initializer is kept rather than released, since it runs again on every version
         * change.
         */
        private var initializer: (() -> T)? = initializer
        private var _value: Any? = UninitializedValue
        private var version = 0

        override val value: T
            get() {
                val currentVersion = versionGetter()
                // Rebuilds the value on first access or when the version moved, e.g. after
                // refreshLayout raises the counter from 1 to 2.
                if (_value === UninitializedValue || version != currentVersion) {
                    _value = initializer!!()
                    version = currentVersion
                }
                @Suppress("UNCHECKED_CAST")
                return _value as T
            }

        /**
         * Reports false once the version has moved on, even though an older value is still held.
         */
        override fun isInitialized(): Boolean = _value !== UninitializedValue && version == versionGetter()

        override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
    }

    /**
     * Sentinel distinct from null, so a null value from the initializer still counts as
     * initialized.
     */
    object UninitializedValue

}

/**
 * Splits the packed "videoId|playerPos" id, e.g. "42|3" gives 42 here and 3 below; a part that is
 * not a number gives null.
 */
private fun RemoteItem.videoId(): Int? = id.substringBefore('|').toIntOrNull()

/**
 * With no '|' in the id, substringAfter returns the whole string, so a plain number is read as the
 * position.
 */
private fun RemoteItem.playerPos(): Int? = id.substringAfter('|').toIntOrNull()
