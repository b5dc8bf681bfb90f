/*
 * Logs every activity lifecycle callback and derives a foreground/background flag from a count of
 * started activities. onActivityStarted raises the count and onActivityStopped lowers it, and the
 * count's setter sets the flag when the count lands on one or zero. Nothing is tracked until the
 * object is registered with the Application, which AnalyticsHelper.register does. All state lives
 * in this singleton.
 */
package com.lanlatra.basic.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

/**
 * 记录Activity生命周期，并根据已启动的Activity数量跟踪前后台状态
 */
internal object ActivityLifecycleTracker :
    Application.ActivityLifecycleCallbacks {


    private var isForeground = false
        set(value) {
            field = value
            Log.d("ActivityLifecycle", if (value) "foreground" else "background")
        }

    /**
     * The first start moves the count from 0 to 1 and sets foreground, and the last stop returns
     * it to 0 and sets background. When one activity opens another, the new one starts (2) before
     * the old one stops (1), so the app never reads as background. Any change that lands on 1,
     * including 2 to 1, assigns true again and logs "foreground" again.
     */
    private var startedCount = 0
        set(value) {
            field = value
            if (value == 1) {
                isForeground = true
            }
            if (startedCount == 0) {
                isForeground = false
            }
        }

    /**
     * A null activity is logged with the text "null" before the message.
     */
    fun logLifecycle(activity: Activity?, msg: String) {
        Log.d("ActivityLifecycle", "${activity?.localClassName} - $msg")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        logLifecycle(activity, "onActivityCreated()")
    }

    override fun onActivityDestroyed(activity: Activity) {
        logLifecycle(activity, "onActivityDestroyed()")
    }

    override fun onActivityPaused(activity: Activity) {
        logLifecycle(activity, "onActivityPaused()")
    }

    override fun onActivityResumed(activity: Activity) {
        logLifecycle(activity, "onActivityResumed()")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        logLifecycle(activity, "onActivitySaveInstanceState()")
    }

    override fun onActivityStarted(activity: Activity) {
        logLifecycle(activity, "onActivityStarted()")
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        logLifecycle(activity, "onActivityStopped()")
        startedCount--
    }
}
