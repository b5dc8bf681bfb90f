/*
 * Overlays time-synced comments on a video player and keeps them in step with playback. As
 * `setProgress` reports the position, `requestDanmaku` asks the host for 5-minute windows of
 * comments. `initDanmakuContext` merges each returned batch and re-prepares the renderer. The
 * renderer then turns each bean into a display item through `createDefaultDanmaku`. Play-state
 * callbacks start, pause, resume, show or hide the overlay, and `DanmakSetting` changes reach it
 * through a weakly held listener. `attach` must run before any method that reads
 * `mControlWrapper`, and `setDanmakuInfo` must run before `setProgress` can request anything.
 */
package com.dueeeke.videoplayer.danmaku

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import cn.dradera.danmaku.b.a.a_2
import cn.dradera.danmaku.b.a.d
import cn.dradera.danmaku.b.a.f_2
import cn.dradera.danmaku.b.a.s.e
import cn.dradera.danmaku.c.a.b
import cn.dradera.danmaku.c.a.c
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.dueeeke.videoplayer.controller.GestureVideoController
import com.dueeeke.videoplayer.controller.IControlComponent
import com.lanlatra.basic.util.setTopMargin
import com.lanlatra.basic.util.viewDpToPx
import com.lanlatra.bean2.DanmakuBean
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
internal class DanmakuControllerView(private val gestureVideoController: GestureVideoController, private val danmakuRequest: (dmMin: Int, dmMax: Int, vodId: Int, danmakuIndex: Int) -> Unit, val onDanmakuMultiFunClickListener: (danmakuMultiFunWindow: DanmakuMultiFunWindow, viewId: Int, danmaku: d) -> Unit) : c(gestureVideoController.context, null), IControlComponent, cn.dradera.danmaku.a.c.d {

    private lateinit var mControlWrapper: ControlWrapper

    /**
     * Kept in pixels; it is applied as the top margin in `init` and added to the reduced height in
     * `onMeasure`.
     */
    private val mMarginTop = viewDpToPx(5f)
    private var mRegisteredListener = false
    private var mStarted = false
    private var mVodId: Int? = null

    private var mDanmakuIndex: Int? = null

    private val mDanmakuContext: e = e.b(context)

    private var mCtxInited = false

    private var mSwitch = true

    private var mPreventOverlapping: Boolean? = null

    /**
     * 设置顶部 margin
     */
    init {
        setTopMargin(this, mMarginTop)
    }


    private var mDanmakuMultiFunWindow: DanmakuMultiFunWindow? = null

    /**
     * Gives the renderer its clock from the player: the current playback position in milliseconds,
     * and 2 while the player is playing, otherwise 1.
     */
    private val mDanmakuSync = object : a_2 {
        override fun getUptimeMillis(): Long {
            return mControlWrapper.currentPosition.toLong()
        }

        override fun getSyncState(): Int {
            return if (mControlWrapper.isPlaying) {
                2
            } else 1
        }
    }


    init {
        mDanmakuMultiFunWindow = DanmakuMultiFunWindow(this)
    }

    /**
     * Every loaded batch is appended here; the parser reads it lazily through a lambda, so a new
     * parser sees the current list.
     */
    private var mDanmakuData: List<DanmakuBean>? = null

    private lateinit var mParser: DanmakuParser

    /**
     * 0 未请求
     * 1 请求中
     * 2 失败
     * 3 已加载
     */
    private val mDanmakuRequestRangeStatus = HashMap<Int, Int>()

    private fun createParser() {
        // The first lambda is evaluated by the parser, not here, so batches merged later are still
        // picked up once the parser is rebuilt.
        mParser = DanmakuParser({ mDanmakuData }
            ,
            { danmakuBean, danmakuContext -> createDefaultDanmaku(danmakuBean, danmakuContext) })
    }

    /**
     * Returns the item already cached on the bean when there is one, so parsing the same bean
     * again does not create a second item; the new item is stored back on the bean at the end.
     */
    private fun createDefaultDanmaku(danmakuBean: DanmakuBean, danmakuContext: e, add: Boolean = false): d{
        val existing = danmakuBean.danmaku
        if (existing is d) {
            return existing
        }

        val displayer = mParser.displayer
        // Falls back to the screen density when the parser has no displayer yet.
        val density = displayer?.j() ?: context.resources.displayMetrics.density

        //弹幕类型
        val type = if (danmakuBean.positionType == 1) {
            1
        } else {
            5
        }

        val danmaku = danmakuContext.n.d(type, danmakuContext)
        // Density 3 gives 7*3-0.6=20.4, truncated to 20, and 4*3-0.6=11.4, truncated to 11.
        val horizontalMargin = (7 * density - 0.6).toInt()
        val verticalMargin = (4 * density - 0.6).toInt()
        danmaku.m = horizontalMargin //左右间距
        danmaku.n = horizontalMargin //左右间距
        danmaku.o = verticalMargin //上下间距
        danmaku.p = verticalMargin //上下间距
        danmaku.q = 0

        // A single-character text is padded with a space on each side; null or longer content is
        // used unchanged.
        if (danmakuBean.content?.length == 1) {
            var content = danmakuBean.content
            danmaku.c_3 = " $content "
        } else {
            danmaku.c_3 = danmakuBean.content
        }

        //默认设置黑色背景
        danmaku.i = Color.BLACK

        danmaku.f = danmakuBean.colorInt

        danmaku.e = danmakuBean

        danmaku.k = density * 16f

        // Only beans passed through addDanmaku get their color copied into this second field as
        // well.
        if (add) {
            danmaku.l = danmakuBean.colorInt
        }

        danmakuBean.danmaku = danmaku

        return danmaku
    }


    /**
     * Maps a time to its 5-minute window, e.g. 612000 ms gives index 2 and a request for
     * 600000..900000. A window is requested only when it is unrequested or failed; in-flight or
     * loaded windows are skipped, so a failed one is retried on the next progress tick.
     */
    private fun requestDanmaku(time: Int, vodId: Int, danmakuIndex: Int) {
        val index = time / DANMAKU_INTERVAL
        val status = mDanmakuRequestRangeStatus[index] ?: 0
        if (status == 0 || status == 2) {
            var startTime = index * DANMAKU_INTERVAL
            danmakuRequest(startTime,
                startTime + DANMAKU_INTERVAL,
                vodId,
                danmakuIndex)
            mDanmakuRequestRangeStatus[index] = 1
        }
    }


    /**
     * Loaded windows and data are kept when both the vod id and the index repeat; a change in
     * either drops them so every window is fetched again.
     */
    fun setDanmakuInfo(vodId: Int, danmakuIndex: Int, duration: Int) {
        val vodIdSame = mVodId == vodId
        val danmakuIndexSame = mDanmakuIndex == danmakuIndex

        this.mVodId = vodId
        this.mDanmakuIndex = danmakuIndex

        if (!vodIdSame || !danmakuIndexSame) {
            //清空状态
            mDanmakuRequestRangeStatus.clear()
            mDanmakuData = null
        }
    }

    /**
     * Called with the result of a request: success marks the window containing time as loaded, and
     * failure marks it failed so requestDanmaku retries it.
     */
    fun initDanmakuContext(fullDanmakuData: List<DanmakuBean>?, time: Int, initSuccessful: Boolean) {
        val index = time / DANMAKU_INTERVAL
        if (initSuccessful && fullDanmakuData != null) {
            mDanmakuRequestRangeStatus[index] = 3

            var dmData = mDanmakuData
            if (dmData == null) {
                mDanmakuData = fullDanmakuData
            } else {
                // A list that is not an ArrayList is copied into one first, so addAll never runs
                // on a read-only list.
                if (dmData !is ArrayList) {
                    dmData = ArrayList(dmData)
                    mDanmakuData = dmData
                }
                (dmData as MutableList<DanmakuBean>).addAll(fullDanmakuData)
            }

            // Rebuilds and re-prepares the renderer so the merged list is parsed again; this stops
            // rendering and clears mStarted.
            initDanmakuContext()
        } else {
            mDanmakuRequestRangeStatus[index] = 2
        }
    }

    fun addDanmaku(danmakuBean: DanmakuBean, addToList: Boolean = true) {
        val danmaku = createDefaultDanmaku(danmakuBean, mDanmakuContext, true)
        // Schedules the new item 500 ms after the current playback position.
        danmaku.D(mControlWrapper.currentPosition + 500)
        addDanmaku(danmaku)
    }

    /**
     * The setting listener is registered only once, even if attach is called again with another
     * wrapper.
     */
    override fun attach(controlWrapper: ControlWrapper) {
        this.mControlWrapper = controlWrapper
        if (mRegisteredListener) return
        mRegisteredListener = true
        DanmakSetting.registerListener(this, OnValueChangedListener(this))
    }

    override fun createDanmakuTouchHelper(): b {
        return b.b(this, MyDanmakuOnGestureListener(this, gestureVideoController))
    }

    override fun danmakuShown(danmaku: d) {

    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
    }

    override fun drawingFinished() {

    }

    fun getDmContext(): e {
        return mDanmakuContext
    }

    override fun hide() {
        // The mShowing flag keeps repeated hide calls from reaching the superclass.
        if (!mShowing) return
        mShowing = false
        super.hide()
    }

    fun hideDanmakuMultiFunWindow(): Boolean {
        return mDanmakuMultiFunWindow!!.hide()
    }

    override fun onLockStateChanged(isLocked: Boolean) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Display area 0..2 shrinks the height to a quarter, half or three quarters; 3, 4 and
        // unknown values use the full height. For example, area 1 with 1000 px available measures
        // 500 plus the top margin.
        val position = DanmakSetting.displayArea
        val position1 = when (position) {
            0 -> 0.25f
            1 -> 0.5f
            2 -> 0.75f
            3 -> 1f
            4 -> 1f
            else -> 1f
        }

        if (position1 == 1f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val mode = View.MeasureSpec.getMode(heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((
                (View.MeasureSpec.getSize(heightMeasureSpec) * position1)).toInt() + mMarginTop, mode))
    }

    override fun onPlayStateChanged(state: Int) {
        // States -1 and 0 hide the overlay. State 3 resumes if already started and otherwise
        // starts from the current position. States 4 and 6 pause. State 7 follows whether the
        // player is currently playing.
        when (state) {
            -1, 0 -> {
                hide()
            }
            3 -> {
                if (mStarted) {
                    resume()
                } else {
                    start()
                }
                show()
            }
            4, 6 -> {
                if (mStarted) {
                    pause()
                }
                show()
            }
            7 -> {
                if (mStarted) {
                    if (mControlWrapper.isPlaying) {
                        resume()
                    } else {
                        pause()
                    }
                } else {
                    pause()
                }
                show()
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {

    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }

    /**
     * Rendering starts only if the player is already playing at this point; otherwise start waits
     * for play state 3.
     */
    override fun prepared() {
        if (mControlWrapper.isPlaying) {
            start()
        }
    }

    /**
     * 设置进度 用于请求弹幕
     *
     */
    override fun setProgress(duration: Int, position: Int) {
        // Nothing is requested until setDanmakuInfo has supplied both ids, nor while the duration
        // is 0.
        var vodId = mVodId ?: return
        var index = mDanmakuIndex ?: return
        if (duration == 0) {
            return
        }

        requestDanmaku(position, vodId, index)

        // Also requests the window 30 s ahead, e.g. position 290000 requests window 0 and, through
        // 320000, window 1 early.
        requestDanmaku(position + DANMAKU_PRELOADING_TIME, vodId, index)
    }


    /**
     * Turning the switch on shows the overlay only while playing; show itself refuses while the
     * switch is off.
     */
    fun setSwitch(switch: Boolean) {
        if (mSwitch == switch) {
            return
        }
        mSwitch = switch
        if (switch) {
            if (mControlWrapper.isPlaying) {
                show()
            }
        } else {
            hide()
        }
    }

    private var mShowing = true

    override fun show() {
        if (mShowing || !mSwitch) {
            return
        }
        mShowing = true
        super.show()
    }

    fun showDanmakuMultiFunWindow(danmaku: d) {
        mDanmakuMultiFunWindow!!.show(parent as ViewGroup, danmaku)
    }


    /**
     * Marks the renderer as started so later play states resume instead of restarting.
     */
    override fun start() {
        mStarted = true
        //从当前播放位置开始
        super.start(mControlWrapper.currentPosition)
    }

    override fun updateTimer(danmakuTimer: f_2) {

    }

    /**
     * Clears data and window states too, so every window is requested again afterwards.
     */
    override fun stop() {
        stopInternal()
        mDanmakuData = null
        mDanmakuRequestRangeStatus.clear()
    }

    /**
     * After the first run, a call only re-prepares, and only when reset is true. The first run
     * configures the shared context once, from the refresh rate (above 65 Hz gives 1, otherwise 0)
     * and the current settings.
     */
    private fun initDanmakuContext(reset: Boolean = true) {
        if (mCtxInited) {
            if (reset) {
                stopInternal()
                createParser()
                prepare(mParser, mDanmakuContext)
            }
            return
        }

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        val refreshRate = defaultDisplay.refreshRate
        mDanmakuContext.q = if (refreshRate > 65f) {
            1
        } else {
            0
        }

        createParser()

        mDanmakuContext.p(null)

        mDanmakuContext.l(40)

        mDanmakuContext.m(mDanmakuSync)
        mDanmakuContext.n(false)
        mDanmakuContext.r(danmakuSpeed(DanmakSetting.speed))

        mDanmakuContext.q(DanmakSetting.textSize)


        //默认防重叠
        setPreventOverlapping(DanmakSetting.displayArea != 4)

        setCallback(this)
        prepare(mParser, mDanmakuContext)
        // 设置右下角fps显示信息
        showFPS(false)
        // 设置是否启用弹幕绘制缓存
        enableDanmakuDrawingCache(true)

        setAlpha(DanmakSetting.alpha / 100f)

        mCtxInited = true
    }

    private fun setPreventOverlapping(preventOverlapping: Boolean) {
        // Starts as null, so the first call always applies; later calls with the same value do
        // nothing.
        if (mPreventOverlapping == preventOverlapping) {
            return
        }
        // 是否防止重叠
        if (preventOverlapping) {
            val overlappingEnablePair = HashMap<Int, Boolean>()
            overlappingEnablePair[1] = true
            overlappingEnablePair[5] = true
            mDanmakuContext.j(overlappingEnablePair)
        } else {
            mDanmakuContext.j(null)
        }
        mPreventOverlapping = preventOverlapping
    }

    /**
     * Clears mStarted so the next play state calls start rather than resume.
     */
    private fun stopInternal() {
        super.stop()
        mStarted = false
    }


    companion object {

        val TAG = "DanmakuControllerView"

        //5分钟 - 一个请求
        private const val DANMAKU_INTERVAL = 5 * 60 * 1000
        //这里需要短一些, 可以在没有到达时间段前准备
        private const val DANMAKU_PRELOADING_TIME = 30 * 1000

        /**
         * Maps speed levels 0..4 to factors; any other level uses the same factor as level 2.
         */
        private fun danmakuSpeed(speed: Int): Float {
            return when (speed) {
                0 -> 2.4f // 2 * 1.2
                1 -> 1.8000001f // 1.5 * 1.2
                2 -> 1.2f
                3 -> 0.6f // 0.5 * 1.2
                4 -> 0.4f
                else -> 1.2f
            }
        }

    }

    /**
     * Holds the view only weakly, so the settings registry does not keep it reachable; once it is
     * collected, changes are ignored.
     */
    private class OnValueChangedListener(danmakuControllerView: DanmakuControllerView) : DanmakSetting.Listener {
        private val mWeakRef = WeakReference(danmakuControllerView)
        override fun onValueChangedChanged(key: String, oldValue: Any?, newValue: Any?) {
            val view = mWeakRef.get() ?: return
            when (key) {
                "text_size" -> view.mDanmakuContext.q(newValue as Float)
                "alpha" -> view.setAlpha(newValue as Int / 100f)
                "speed" -> view.mDanmakuContext.r(danmakuSpeed(newValue as Int))

                "display_area" -> {
                    // onMeasure reads the display area, so a new layout pass applies the new
                    // height, and area 4 also switches overlap prevention.
                    view.requestLayout()
                    view.setPreventOverlapping(newValue as Int != 4)
                }
            }
        }
    }
}
