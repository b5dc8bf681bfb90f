/*
 * Tracks app boots and usage time and sends them as StatisticsEvent entries through
 * PlayTimeUploadHelper.reportUsage. As a ForegroundMonitor.Listener, it stamps usage start and end
 * times into KeyValueStore under the day-scoped StatisticsKeys. On resume or pause it adds the
 * elapsed session to a StatisticsDurationBean stored as JSON and reports once the total passes 30
 * s. setEnabled(true) must be called before reportStartup or onResume will report; onPause flushes
 * usage either way.
 */
package app.statistics

import app.debug.DebugLogger
import app.playtime.PlayTimeUploadHelper
import app.storage.data.local.kv.core.KeyValueStore
import com.lanlatra.basic.util.DateUtils
import app.util.ForegroundMonitor
import com.lanlatra.basic.mmkv.MmkvBeans
import com.lanlatra.bean.StatisticsDurationBean
import java.util.UUID

object StatisticsReporter : ForegroundMonitor.Listener {
    /**
     * Both thresholds are 30 s: the minimum accumulated usage before a report, and the minimum
     * time since the last usage end before a boot is counted.
     */
    private const val MIN_USAGE_MS = 30_000L
    private const val MIN_BOOT_INTERVAL_MS = 30_000L

    private var enabled = false
    private var durationBean: StatisticsDurationBean? = null
    private var lastRequestTime = 0L

    /**
     * Marks the start of the current foreground session; it is set when the object is first used
     * and reset on each onResume.
     */
    private var sessionStartTime = System.currentTimeMillis()

    private fun refreshLastRequestTime() {
        val now = System.currentTimeMillis()
        if (now - lastRequestTime < 120000) {
            return
        }
        lastRequestTime = now
    }

    /**
     * 清零本地使用时长，但是不清零首次启动时间戳
     */
    fun clearLocalUsage() {
        // Saves an empty bean under the upload key and clears the request id, so a new id is
        // generated next time.
        durationBean = StatisticsDurationBean()
        KeyValueStore.put(StatisticsKeys.uploadKey, MmkvBeans.toJson(durationBean))
        resetRequestId()
        DebugLogger.error(tag, "清零本地使用时长")
    }

    private fun resetRequestId() {
        KeyValueStore.put("getRequestId()", "")
    }

    /**
     * 每日首次启动上报
     */
    fun reportDailyBoot() {
        val currentTime = System.currentTimeMillis()
        val il = KeyValueStore.getLong(StatisticsKeys.firstBootKey2)
        // A stored 0 sends DailyBoot with start and end both set to now and a fixed duration of
        // 1000 ms.
        if (il == 0L) {
            DebugLogger.error(tag, "今日首次启动：$il")
            PlayTimeUploadHelper.reportUsage(StatisticsEvent.DailyBoot, currentTime, currentTime, 1000L)
        } else {
            DebugLogger.error(tag, "今日首次启动已经上报过了——时间：$il")
        }
        refreshLastRequestTime()
    }

    /**
     * 启动次数上报
     */
    fun reportBootCount() {
        val usageStart = KeyValueStore.getLong(StatisticsKeys.usageStartKey)
        val usageEnd = KeyValueStore.getLong(StatisticsKeys.usageEndKey)
        val interval = System.currentTimeMillis() - usageEnd
        // Skips when the last usage end was under 30 s ago; for example, 10 s ago gives 10000 <
        // 30000. With no stored end, the interval equals the current time and is reported.
        if (interval < MIN_BOOT_INTERVAL_MS && interval != 0L) {
            DebugLogger.error(
                tag,
                "本次不上报，今日启动次数：${KeyValueStore.getInt(StatisticsKeys.bootCountKey2)} - 间隔： ${
                    StatisticsKeys.toSeconds(interval)
                }"
            )
            return
        }
        PlayTimeUploadHelper.reportUsage(StatisticsEvent.BootCount, usageStart, usageEnd, interval)
        val newCount = KeyValueStore.getInt(StatisticsKeys.bootCountKey2) + 1
        DebugLogger.error(tag, "今日启动次数上报：$newCount - 间隔：${StatisticsKeys.toSeconds(interval)}")
        KeyValueStore.put(StatisticsKeys.bootCountKey2, newCount)
    }

    override fun onPause() {
        KeyValueStore.put(StatisticsKeys.usageEndKey, System.currentTimeMillis())
        flushUsage()
    }

    override fun onStop() {
        KeyValueStore.put(StatisticsKeys.usageStartKey, System.currentTimeMillis())
        ForegroundMonitor.addListener(this)
    }

    /**
     * The session start is reset before the enabled check. The boot count is then checked against
     * the old usageEnd, before onStop stamps a new usageStart.
     */
    override fun onResume() {
        sessionStartTime = System.currentTimeMillis()
        if (!enabled) return
        reportBootCount()
        reportUsageDuration()
        onStop()
    }

    /**
     * 累计使用时间
     */
    fun accumulateUsage(sessionMs: Long): Long {
        // The bean is reloaded from storage on every call; a null result starts a new bean.
        durationBean = MmkvBeans.fromJson(KeyValueStore.getString(StatisticsKeys.uploadKey)) as StatisticsDurationBean?
        if (durationBean == null) durationBean = StatisticsDurationBean()

        // Example: 20000 ms already stored plus a 15000 ms session gives 35000, which is saved
        // under today's key and is above the 30 s reporting threshold.
        val total = (durationBean?.getAllDuration() ?: 0L) + sessionMs
        val todayKey: String = DateUtils.getToday()
        durationBean?.put(todayKey, total)
        KeyValueStore.put(StatisticsKeys.uploadKey, MmkvBeans.toJson(durationBean))

        // 累计时长大于0时更新 usageEndKey 和 usageStartKey
        if (total > 0) {
            saveUsageTimestamps()
        }

        DebugLogger.error(tag, "累计总时长：${StatisticsKeys.toSeconds(total)} -  本次累加时长： ${StatisticsKeys.toSeconds(sessionMs)}")
        return total
    }

    fun reportUsageDuration() {
        // Both timestamps are read before accumulateUsage overwrites them with now, so the report
        // carries the previous values.
        val usageStart = KeyValueStore.getLong(StatisticsKeys.usageStartKey)
        val usageEnd = KeyValueStore.getLong(StatisticsKeys.usageEndKey)
        val now = System.currentTimeMillis()
        val sessionMs = now - sessionStartTime
        val total = accumulateUsage(sessionMs)
        if (total > MIN_USAGE_MS) {
            reportUsage(usageStart, usageEnd, total)
            DebugLogger.error(tag, "本次使用时长上报：${StatisticsKeys.toSeconds(total)}")
        }
    }

    /**
     * 首次安装启动上报
     */
    fun reportFirstBoot() {
        val currentTime = System.currentTimeMillis()
        val il = KeyValueStore.getLong("FIRST-INSTALL-BOOT")
        // Sent only while nothing is stored under the install key; this method does not write that
        // key.
        if (il == 0L) {
            DebugLogger.error(tag, "首次安装启动上报：$il")
            PlayTimeUploadHelper.reportUsage(
                StatisticsEvent.FirstBoot,
                currentTime,
                currentTime,
                1000L
            )
        } else {
            DebugLogger.error(tag, "首次安装启动已经上报过——时间：$il")
        }
    }

    private fun getRequestId3(): String? {
        return KeyValueStore.getText("getRequestId()")
    }

    fun getOrCreateRequestId(): String {
        var id = getRequestId3()
        // A null or empty id, such as the one resetRequestId leaves, is replaced with a dash-free
        // UUID string and saved.
        if (id.isNullOrEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "")
            KeyValueStore.put("getRequestId()", id)
        }
        DebugLogger.warn("getRequestId", id)
        return id
    }

    private const val tag = "Statistics"

    fun saveUsageTimestamps() {
        val now = System.currentTimeMillis()
        KeyValueStore.put(StatisticsKeys.usageEndKey, now)
        KeyValueStore.put(StatisticsKeys.usageStartKey, now)
    }

    /**
     * 设置上报功能是否启用
     */
    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun reportStartup() {
        if (enabled) {
            reportFirstBoot()
            reportDailyBoot()
        }
    }

    fun flushUsage() {
        reportUsageDuration()
    }

    /**
     * 上报使用时长
     */
    private fun reportUsage(startTime: Long, endTime: Long, duration: Long) {
        PlayTimeUploadHelper.reportUsage(StatisticsEvent.UsageDuration, startTime, endTime, duration)
    }
}
