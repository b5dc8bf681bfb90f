/*
 * Configures the shared download manager and exposes download preferences kept in MMKV. Every call
 * to createManager reapplies the chosen concurrency (MMKV download_max_task_3) and the pause state. It
 * attaches the task store (restoring its tasks), wake-lock provider and notifier only on the first
 * call, keeping them in file-level fields. The
 * preference properties read and write MMKV and push changes into the manager or the notifier.
 */
package com.lanlatra.video.download

import android.annotation.SuppressLint
import android.content.Context
import android.os.PowerManager
import com.lanlatra.basic.app.App
import com.lanlatra.basic.util.Md5Utils
import com.lanlatra.basic.util.formatDecimal
import com.tencent.mmkv.MMKV

private var downloadStore: TaskStore? = null
private var wakeLockFactory: DownloadManager2.WakeLockProvider? = null

@SuppressLint("StaticFieldLeak")
private var notifier: DownloadNotifier? = null

/**
 * 下载管理器
 *
 */
fun createManager(): DownloadManager2 {
    return DownloadManager2.getInstance().also { manager ->
        manager.setMaxConcurrent(MMKV.defaultMMKV().decodeInt("download_max_task_3", 1))
        // Each null check makes its object get created and handed to the manager once per process.
        if (downloadStore == null) {
            downloadStore = MmkvTaskStore("videoDownloadInfo")
            manager.setTaskStore(downloadStore!!)
            manager.restoreTasks()
        }
        if (wakeLockFactory == null) {
            wakeLockFactory = DownloadManager2.WakeLockProvider {
                createWakeLock()
            }
            manager.setWakeLockProvider(wakeLockFactory!!)
        }
        if (notifier == null) {
            notifier = DownloadNotifier(App.getInstance())
                .apply {
                setNotifySound(
                    MMKV.defaultMMKV().decodeBool(
                        "download_notify_sound",
                        true
                    )
                )
            }.also(manager::setStateListener)
        }
        // The pause state always mirrors isOnlyWifi, re-read from MMKV on each call.
        manager.isPaused = isOnlyWifi
    }
}

/**
 * A partial wake lock keeps the CPU running with the screen off; its tag is the package name plus
 * ":videoDownload".
 */
private fun createWakeLock(): PowerManager.WakeLock {
    val powerManager = App.getInstance().getSystemService(Context.POWER_SERVICE) as PowerManager
    return powerManager.newWakeLock(
        PowerManager.PARTIAL_WAKE_LOCK,
        "${App.getInstance().packageName}:videoDownload"
    )
}

fun downloadManager(): DownloadManager2 = createManager()

fun formatSpeed(speed: Long): String {
    return when {
        // -1 is SpeedMeter's value before any speed is measured, shown as empty. Examples: 500
        // gives "500B/s", and 1536 gives 1.5 KB, truncated to "1KB/s". 3145728 gives 3072 KB,
        // which becomes 3.0 MB formatted with 2 decimals.
        speed == -1L -> ""
        speed < 1024L -> "${speed}${"B/s"}"
        else -> {
            val speedKB = speed / 1024F
            if (speedKB < 1024) {
                "${speedKB.toInt()}${"KB/s"}"
            } else {
                val speedMB = speedKB / 1024F
                "${formatDecimal(speedMB, 2)}${"MB/s"}"
            }
        }
    }
}

fun buildTaskKey(videoId: Int, index: Int, parse: Boolean): String {
    // Example: video 12, index 3, parse true hashes "v12-3-parse", so the parsed and direct
    // downloads of one episode get different keys.
    return Md5Utils.getMd5("v$videoId-$index" + (if (parse) "-parse" else ""))
}

var isOnlyWifi: Boolean
    get() {
        return MMKV.defaultMMKV().decodeBool("download_not_only_wifi", true)
    }
    set(value) {
        // MMKV is written only on a real change, and createManager then also reapplies the pause
        // state.
        if (isOnlyWifi != value) {
            MMKV.defaultMMKV().encode("download_not_only_wifi", value)
            createManager().isPaused = value
        }
    }

var isNotifySound: Boolean
    get() {
        // The live notifier's setting wins once it exists; before that, the stored value is read,
        // which defaults to true.
        return notifier?.isNotifySound() ?: MMKV.defaultMMKV().decodeBool(
            "download_notify_sound",
            true
        )
    }
    set(value) {
        MMKV.defaultMMKV().encode("download_notify_sound", value)
        notifier?.setNotifySound(value)
    }
