/*
 * Adds ActivityLifecycleTracker to the application's activity lifecycle callbacks, and each call
 * adds it once more.
 */
package com.lanlatra.basic.lifecycle

import android.app.Application

object AnalyticsHelper {
    fun register(app: Application) {
        app.registerActivityLifecycleCallbacks(ActivityLifecycleTracker)
    }
}
