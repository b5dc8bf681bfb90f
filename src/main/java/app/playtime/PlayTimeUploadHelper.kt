/*
 * Sends play time, user level and usage statistics to the reporting backend from one singleton.
 * fetchUserLevel and uploadPlayTime store the returned UserLevel in GlobalStore. uploadPlayTime
 * signs a PlayTimePostInfo with a key from Native and, on success, zeroes the accumulated play
 * time in MMKV. reportUsage posts a log, and on success recordUsageType stamps boot times or
 * clears local usage; both outcomes also write a log entry carrying the duration in seconds. Every
 * onError handler is empty, so no local state changes after a failure.
 */
package app.playtime

import android.os.Build
import android.util.Log
import app.statistics.StatisticsEvent
import app.statistics.StatisticsKeys
import app.statistics.StatisticsReporter
import app.storage.data.local.kv.core.KeyValueStore
import com.lanlatra.basic.util.DateUtils
import cn.dradera.anative.Native
import com.lanlatra.basic.app.App
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.date.LogFileWriter
import com.lanlatra.basic.date.LogLevel
import com.lanlatra.basic.global.GlobalStore
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.Apps
import com.lanlatra.basic.util.SignUtils
import com.lanlatra.bean.UserLevel
import com.lanlatra.bean2.PlayTimePostInfo
import com.lanlatra.report.api.ReportApi
import com.lanlatra.report.api.UserLevelPresenter
import com.tencent.mmkv.MMKV

/**
 * 上报播放时长和使用统计。
 */
object PlayTimeUploadHelper {

    /**
     * On error the UserLevel already in GlobalStore is kept.
     */
    fun fetchUserLevel() {
        UserLevelPresenter()
            .loadUserLevel(createObserver(
                onSuccess = {
                    GlobalStore.getInstance().put(UserLevel::class.java, it.data)
                }, onError = {
                }
            ))
    }

    fun uploadPlayTime(minutes: Int) {
        val app = App.getInstance()
        val devicesId = Apps.getDevicesId(app)
        //设备
        val bean = PlayTimePostInfo()
        bean.setDevice(devicesId)
        bean.setMinutes(minutes)
        val key = Native.d()
        // The signature covers only the bean's device id and minutes. The timestamp and the raw
        // values are sent alongside it.
        val sign = SignUtils.sign(bean, key)
        // Whole seconds since the epoch; for example, 1700000000123 ms becomes "1700000000".
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val userLevelPresenter = UserLevelPresenter()
        userLevelPresenter.postUserLevel(devicesId, sign, minutes, timestamp, createObserver(
            onSuccess = {
                GlobalStore.getInstance().put(UserLevel::class.java, it.data)
                resetAccumulatedTime()
            }, onError = {
            }
        ))
    }

    /**
     * Writes 0L, keeping the stored value a Long so that readers of this key see the same type.
     */
    fun resetAccumulatedTime() {
        Log.d("PlayTimeUploadHelper", "播放时间上报成功")
        val kv = MMKV.defaultMMKV()
        kv.encode("video_accumulation_play_time", 0L)
    }


    fun reportUsage(type: StatisticsEvent, time: Long, endTime: Long, duration: Long) {
        // UsageDuration events whose duration converts to zero seconds are dropped; every other
        // type is sent even with zero duration.
        if (StatisticsKeys.toSeconds(duration) > 0 || type != StatisticsEvent.UsageDuration) {
            val reportApi = ReportApi()
            val params = ReportApi.JsonParams()
            // startTime is derived as endTime minus duration.
            params.putString("startTime", DateUtils.format(endTime - duration))
            params.putString("endTime", DateUtils.format(endTime))
            params.putInt("duration", StatisticsKeys.toSeconds(duration).toInt())
            params.putString("type", type.getKey())
            params.putString("versionName", Apps.getVersionName(App.getInstance()))
            params.putString("versionNumber", Apps.getVersionCode(App.getInstance()).toString())
            params.putString("phoneModel", Build.MODEL)
            if (type == StatisticsEvent.UsageDuration) {
                // Only usage-duration reports carry a requestId.
                params.putString("requestId", StatisticsReporter.getOrCreateRequestId())
            }
            params.putString(
                "network",
                NetworkMonitor.getNetworkType(App.getInstance())
            )
            params.putString("sysVersion", Build.VERSION.RELEASE)
            // recordUsageType runs only in onSuccess, so after a failure the local usage and boot
            // records are left as they were.
            reportApi.postLog(
                params,
                createObserver(
                    onSuccess = {
                        recordUsageType(type)
                        LogFileWriter.writeEntry(
                            LogLevel.L13,
                            StatisticsKeys.toSeconds(duration)
                                .toInt().toString()
                        )
                    },
                    onError = {
                        LogFileWriter.writeEntry(
                            LogLevel.L14,
                            StatisticsKeys.toSeconds(duration)
                                .toInt().toString()
                        )
                    }
                ))
        }
    }

    /**
     * 上报成功后再记录类型
     * @param type StatisticsEvent
     */
    fun recordUsageType(type: StatisticsEvent) {
        // FirstBoot and DailyBoot store the current time under separate keys. UsageDuration clears
        // the accumulated local usage, and all other types change nothing.
        when (type) {
            StatisticsEvent.FirstBoot -> KeyValueStore.putLong("FIRST-INSTALL-BOOT", System.currentTimeMillis())
            StatisticsEvent.DailyBoot -> KeyValueStore.putLong(StatisticsKeys.firstBootKey2, System.currentTimeMillis())
            StatisticsEvent.UsageDuration -> StatisticsReporter.clearLocalUsage()
            else -> {}
        }
    }

}
