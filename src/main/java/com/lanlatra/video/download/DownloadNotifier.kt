/*
 * Posts a system notification when a normal video download finishes; tapping it opens the download
 * manager screen. The sound setting picks one of two channels, high or low importance. On Android
 * O and later, a channel is created whenever the chosen one differs from the last channel created.
 */
package com.lanlatra.video.download

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.lanlatra.basic.util.routeToClass
import com.lanlatra.download_lib.R

/**
 * 下载提醒
 *
 */
open class DownloadNotifier(private val context: Context) :
    TaskStateListener {

    companion object {

        /**
         * Shared across instances and incremented before each post, so ids start at 1 and each
         * completion gets its own notification instead of replacing the last.
         */
        private var notificationId: Int = 0

    }

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private var lastChannelId: String? = null

    /**
     * Starts false until setNotifySound is called; createManager sets it from the stored
     * preference.
     */
    private var notifySound = false

    private fun channelIdFor(notifySound: Boolean): String {
        return if (notifySound) {
            context.packageName + ".video_download_channel"
        } else {
            context.packageName + ".video_download_channel_low"
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showNotification(title: CharSequence, text: CharSequence) {
        val channelId = channelIdFor(notifySound)
        // Below Android O, lastChannelId is never set, so this check repeats on every post but
        // creates nothing.
        if (lastChannelId != channelId) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = if (notifySound) {
                    NotificationManager.IMPORTANCE_HIGH
                } else {
                    NotificationManager.IMPORTANCE_LOW
                }
                val channel = NotificationChannel(channelId, "视频缓存", importance)
                notificationManager.createNotificationChannel(channel)
                lastChannelId = channelId
            }
        }
        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
        // If the route class cannot be resolved or the intent fails, the notification is still
        // shown, only without a tap action.
        runCatching {
            val intent = Intent(context, routeToClass("/common/download_manager"))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A fixed request code with FLAG_UPDATE_CURRENT makes every notification share one
            // pending intent, updated with the latest extras.
            val pendingIntent = PendingIntent.getActivity(
                context,
                -1000,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            builder.setContentIntent(pendingIntent)
        }
        // The default sound is added only when sound is on, on top of the channel's importance.
        if (isNotifySound()) {
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
        }
        val notification = builder.build()
        notificationManager.notify(++notificationId, notification)
    }

    override fun onTaskCompleted(task: Task) {
        val uri = task.uri
        // Only tasks with a NormalVideoDownloadUri notify; the text is the title.
        if (uri is NormalVideoDownloadUri) {
            showNotification(
                "${"缓存完成"}",
                uri.info.title
            )
        }
    }

    override fun onTaskStopped(task: Task) {
    }

    fun isNotifySound(): Boolean = notifySound

    fun setNotifySound(notifySound: Boolean) {
        this.notifySound = notifySound
    }

}
