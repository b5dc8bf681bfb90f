/*
 * Maps sensor angles to screen orientations for the activity with a 200 ms debounce. selectedIndex
 * keeps the last mapped orientation. Each change is applied by a Runnable stored in
 * pendingRunnable, so a newer change or an unknown reading can cancel it first.
 */
package com.lanlatra.video.modules.player.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.hardware.SensorManager
import android.view.OrientationEventListener

/**
 * 设备方向监听
 */
class OrientationChangeListener internal constructor(
    private val activity: VideoDetailActivity,
    context: Context
) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {

    override fun onOrientationChanged(orientation: Int) {
        // Angles outside the listed bands, such as 45 or 130, map to null and change nothing. The
        // unknown reading that OrientationEventListener reports as -1 also maps to null.
        val currentOrientation: Int?
        when (orientation) {
            in 70..110 -> {
                currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            }
            in 250..290 -> {
                currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            in 0..20, in 160..200, in 340..Int.MAX_VALUE -> currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> {
                currentOrientation = null
            }
        }

        // On the first callback the mapped value, or -1 if unmapped, is only recorded, and no
        // orientation is requested.
        if (activity.selectedIndex != null) {
            if (currentOrientation == null && orientation < 0) {
                // 方向未知，清除挂起动作
                activity.clearPendingAction()
            } else {
                // 方向变化后延迟200ms再设置屏幕方向
                if (currentOrientation != null && currentOrientation != activity.selectedIndex) {
                    // Updated at once rather than when the request runs, so later readings in the
                    // same band post nothing new.
                    activity.selectedIndex = currentOrientation

                    activity.clearPendingAction()
                    val runnable = Runnable {
                        activity.requestedOrientation = currentOrientation
                        activity.pendingRunnable = null
                    }
                    activity.pendingRunnable = runnable
                    activity.postRunnableDelayed(runnable, 200)
                }
            }
        } else {
            activity.selectedIndex = currentOrientation ?: -1
        }
    }

}
