/*
 * Builds the storage key strings for usage tracking, each prefixed with the string
 * DateUtils.getToday() returns. The getters recompute on every read, so keys change whenever that
 * string does. toSeconds converts milliseconds to seconds and clamps at zero.
 */
package app.statistics

import com.lanlatra.basic.util.DateUtils

object StatisticsKeys {
    private val firstBootKey: String get() = today2 + "-FIRST-BOOT"
    private val bootCountKey: String get() = today2 + "-FIRST-BOOT-COUNT"
    private val firstBootDateKey: String get() = today2 + "-FIRST-BOOT-DATE"

    val usageEndKey: String
        get() = bootCountKey + "-USAGE-END"

    val usageStartKey: String
        get() = bootCountKey + "-USAGE-START"

    val uploadKey: String
        get() = bootCountKey + "-UPLOAD"

    val firstBootKey2: String
        get() = firstBootKey

    val bootCountKey2: String
        get() = bootCountKey

    val today2: String
        get() {
            return DateUtils.getToday()
        }

    fun toSeconds(durationMs: Long): Float {
        return (durationMs / 1000.0f).coerceAtLeast(0f)
    }
}
