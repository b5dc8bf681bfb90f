/*
 * Shows a countdown label refreshed once per second, with the time value read from and written to
 * a service obtained through ServiceLocator. Task2.start fires onStartTime, posts the first tick
 * and registers the view as a lifecycle observer of its hosting activity; each tick sets the text
 * and reposts itself until isFinished, then fires onStopTime. The ON_DESTROY callback stops the
 * task so ticks do not outlive the activity.
 */
package com.lanlatra.video.modules.common.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.share.dialog.MediaPlaybackControls as TimingAction
import com.lanlatra.basic.component.ServiceLocator
import com.lanlatra.basic.util.ActivityUtils

class TimingTextView(context: Context?, set: AttributeSet?) : AppCompatTextView(context, set), LifecycleObserver {

    var onStartTime: (TimingTextView) -> Unit = {}

    var onStopTime: (TimingTextView) -> Unit = {}

    val timeHandler: Handler = Handler()

    val task: Task2 = Task2()

    var prefix: String = ""

    var suffix: String = "后可领取"

    var isRunning: Boolean = false

    /**
     * Reads and writes go straight to the service, so the view keeps no copy of the time.
     */
    var sTime: Int
        get() = service.getMaxProgress()
        set(time) {
            service.setSpeed(time)
        }

    private val service: TimingAction by lazy {
        ServiceLocator.getService(TimingAction::class.java)!!
    }

    inner class Task2 : Runnable {

        /**
         * Passing true zeroes the time even while already running; the isRunning check then keeps
         * a second start from posting a duplicate tick chain.
         */
        fun start(totalTime: Boolean = false) {
            if (totalTime) {
                sTime = 0
            }
            if (isRunning) {
                return
            }
            onStartTime.invoke(this@TimingTextView)
            isRunning = true
            timeHandler.post(this)
            val activity = ActivityUtils.getActivity(context)
            if (activity is LifecycleOwner) {
                // Removing first keeps repeated starts from registering the same observer twice.
                activity.lifecycle.removeObserver(this@TimingTextView)
                activity.lifecycle.addObserver(this@TimingTextView)
            }
        }

        fun buildLabel(): String {
            return if (isFinished()) {
                "点击领取积分"
            } else {
                "$prefix${formatTime(sTime)}$suffix"
            }
        }

        override fun run() {
            text = buildLabel()
            Log.d("TimTextView", "" + sTime)
            if (isFinished()) {
                onStopTime.invoke(this@TimingTextView)
                isRunning = false
                return
            }
            timeHandler.postDelayed(this, 1000)
        }

        fun stop() {
            isRunning = false
            timeHandler.removeCallbacks(this)
        }
    }

    fun isFinished() = sTime <= 0

    fun formatTime(time: Int): String {
        var time = time
        var d = 0
        var hh = 0
        // Example: 3725 gives d = 62 and time = 5, then hh = 1 and d = 2, formatted as 01:02:05;
        // below an hour only mm:ss is shown.
        if (time >= 60) {
            d = time / 60
            time %= 60
        }
        if (d >= 60) {
            //超过60分的整点小时数
            hh = d / 60
            //取出小时以外剩余的分
            d = d % 60
        }
        return if (hh > 0) String.format("%02d:%02d:%02d", hh, d, time) else String.format("%02d:%02d", d, time)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        task.stop()
    }
}
