/*
 * Watches every activity's lifecycle to tell when the app leaves the foreground and comes back,
 * and reopens the splash screen on return after a long enough absence. onAttach registers one
 * callback object whose fields hold weak references to the paused, main and splash activities,
 * plus the time the app went to the background. onActivityStopped records that time only when the
 * stopped activity is the one that was last paused. onActivityResumed compares the time with the
 * configured threshold and then clears it. A count of started activities marks the first start and
 * the last stop.
 */
package com.lanlatra.video

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.launcher.ARouter
import app.statistics.StatisticsReporter
import com.lanlatra.basic.app.ActivityLifecycleAdapter
import com.lanlatra.basic.app.App
import com.lanlatra.basic.component.Component
import com.lanlatra.basic.date.LogFileWriter
import com.lanlatra.basic.date.LogLevel
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.lazyInit
import com.lanlatra.basic.util.routeToClass
import com.lanlatra.repository.config.ConfigBean
import java.lang.ref.WeakReference

/**
 * 主要应用初始化
 *
 */
class MainAppInitializer : Component() {

    /**
     * 正在运行的activity数量
     */
    var activityCount: Int = 0

    override val name: String
        get() = "main_app"

    override fun onAttach() {
        App.getInstance().registerActivityLifecycleCallbacks(object :
            ActivityLifecycleAdapter() {

            // Set on pause and cleared on the next resume, so on stop it still matches only when
            // nothing else resumed in between. Example: pressing home pauses and then stops A, so
            // the reference equals A and the time is recorded. When A opens B, B's resume clears
            // the reference before A stops, so no time is recorded.
            private var pausedActivityRef: WeakReference<Activity>? = null

            // Set when the routed main class starts and cleared when it is destroyed; a live
            // referent becomes the isInMainActivity flag.
            private var mainActivityRef: WeakReference<Activity>? = null

            // Held from creation to destruction of the splash activity, so a resume can tell
            // whether the splash screen is still up.
            private var splashActivityRef: WeakReference<Activity>? = null

            /**
             * 应用进入后台的时候记录的时间
             */
            private var backgroundTime = -1L

            /**
             * 启动界面
             */
            private val splashClass: Class<*> = SplashActivity::class.java

            // The main class is resolved through the router on first use, not when the callback is
            // built.
            private val mainClassLazy = lazyInit { routeToClass("/index/main") }

            /**
             * 主界面
             *
             */
            private fun getMainClass(): Class<*> = mainClassLazy.value

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Classes are compared by identity, so subclasses of the splash activity do not
                // match.
                if (activity::class.java === splashClass) {
                    splashActivityRef = WeakReference(activity)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity::class.java === splashClass) {
                    splashActivityRef = null
                }
                if (activity.javaClass === getMainClass()) {
                    mainActivityRef = null
                }
            }

            override fun onActivityPaused(activity: Activity) {
                pausedActivityRef = WeakReference(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                //将暂停的引用移除
                pausedActivityRef = null
                // Resuming the splash screen itself clears the background time, so it cannot
                // trigger another splash.
                if (activity.javaClass === splashClass) {
                    backgroundTime = -1L
                    return
                }
                val splashActivity = splashActivityRef?.get()
                // While a splash activity is alive and not finishing, returning to another
                // activity never relaunches the splash.
                if (splashActivity != null && !splashActivity.isFinishing) {
                    backgroundTime = -1L
                    return
                }
                //在后台停留的时间阈值（秒）
                val p = ConfigBean.getInstance().backgroundTailTime
                // Seconds are found by integer division. Example: with p = 30, 45 s away gives 45
                // > 30 and reopens the splash, but 30.9 s gives 30 and does not. A p of 0 or less,
                // -1 for the time, no connection or the ad flag being off each skip the relaunch.
                if (backgroundTime != -1L && p > 0 && (System.currentTimeMillis() - backgroundTime) / 1000 > p //在后台的时间大于设置的时间间隔，重新打开启动页
                    && NetworkMonitor.getInstance().currentState.isConnected()
                    && ConfigBean.getInstance().isAwakenAdEnabled) {
                    ARouter.getInstance().build("/app/splash").withBoolean("direct_finish", true).navigation(activity)
                } else if (splashClass != activity.javaClass) {
                    val isInMainActivity = mainActivityRef?.get() != null
                    // On API 29 and above, applyFocus waits until the window can take focus; older
                    // versions call it at once.
                    if (Build.VERSION.SDK_INT >= 29) {
                        postFocusCheck(
                            activity,
                            isInMainActivity
                        )
                    } else {
                        applyFocus(isInMainActivity)
                    }
                }
                // Cleared on every path through here, so a later resume without a new background
                // period never counts the old absence.
                backgroundTime = -1L
            }

            override fun onActivityStarted(activity: Activity) {
                super.onActivityStarted(activity)
                if (activity.javaClass === getMainClass()) {
                    mainActivityRef = WeakReference(activity)
                }
                // The count is started minus stopped activities; going from 0 to 1 means the app
                // has just come to the foreground.
                ++activityCount
                if (activityCount == 1) {
                    // 应用进入前台
                    StatisticsReporter.onResume()
                    LogFileWriter.writeEntry(LogLevel.APP_FOREGROUND)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                --activityCount
                // Zero means no activity is started, so the app is now in the background.
                if (activityCount == 0) {
                    // 应用退出到后台
                    StatisticsReporter.onPause()
                }
                if (pausedActivityRef?.get() === activity && splashClass != activity.javaClass) {
                    backgroundTime = System.currentTimeMillis()
                    LogFileWriter.writeEntry(LogLevel.APP_BACKGROUND)
                } else {
                    backgroundTime = -1L
                }
            }
        })
    }

    /**
     * 延迟检查窗口，直到界面可获得焦点后再处理
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun postFocusCheck(activity: Activity, z: Boolean) {
        // Re-posts itself every 100 ms until the activity is neither destroyed nor finishing and
        // its decor view has focusable content. If the window is null, nothing is posted and
        // applyFocus never runs.
        val decorView = activity.window?.decorView
        decorView?.postDelayed({
            if (activity.isDestroyed || activity.isFinishing || !decorView.hasFocusable()) {
                postFocusCheck(activity, z)
            } else {
                applyFocus(z)
            }
        }, 100L)
    }

    private fun applyFocus(isInMainActivity: Boolean) {
    }
}
