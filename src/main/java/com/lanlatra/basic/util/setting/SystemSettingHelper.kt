/*
 * Opens the system notification settings page for this app's package and reports whether
 * notifications are enabled through NotificationManager.
 */
package com.lanlatra.basic.util.setting

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * The system's notification settings of this app.
 */
object SystemSettingHelper {

    fun open(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK lets open be called with a non-Activity context, such as the
        // application.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun isEnabled(context: Context): Boolean {
        return context.getSystemService(NotificationManager::class.java).areNotificationsEnabled()
    }
}
