/*
 * Holds the user's daily sign-in status and maps it onto a reward window with one day per config
 * entry, or seven days without a config. Each method puts index 0 at today minus
 * getContinuityBase() days and steps forward one day at a time, comparing MM-dd strings to find
 * today. buildSignInList marks each day as signed or not. findTodaySign returns the entry at
 * today's index, and findNextDaySign returns the entry after it.
 */
package com.lanlatra.video.modules.common.bean

import com.lanlatra.basic.util.DateUtils
import com.lanlatra.basic.util.safeGet
import com.lanlatra.video.modules.common.bean.sign.bean.DailyTaskSignInBeanInner
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * @描述: 每日任务状态
 */
 data class DailyTaskStatusBean(
    val isDaySignIn: Boolean = false,// 当日签到
    val continuitySignIn: Int = 0,// 连续签到
    val score: Int = 0,// 积分余额
    val daySignInScore: Int = 0,// 当日积分
    val dayGetScore: Int = 0// 当日获得奖励
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy leave it out.
     */
    var version = 0
    fun getContinuityBase(): Int {
        // Counts the signed days before today, because a signed today is already included in
        // continuitySignIn. Example: a streak of 3 gives 2 if today is signed and 3 if not.
        return if (isDaySignIn) continuitySignIn - 1 else continuitySignIn
    }

    // 构建七日签到信息
    fun buildSignInList(list: List<DailyTaskConfigBeanSign>?): List<DailyTaskSignInBeanInner> {
        val result: MutableList<DailyTaskSignInBeanInner> = ArrayList()
        val calendar: Calendar = Calendar.getInstance()
        val size: Int = list?.size ?: 7
        val base: Int = -abs(getContinuityBase())
        val currentDate =
            DateUtils.formatTime(Date().time, "MM-dd")
        var i = 0
        while (i < size) {
            // Reset on each pass because add changes the calendar; without the reset, offsets
            // would pile up.
            calendar.time = Date()
            calendar.add(Calendar.DAY_OF_MONTH, base + i)
            val dateDay =
                DateUtils.formatTime(calendar.time.time, "MM-dd")
            val bean = DailyTaskSignInBeanInner()
            var isSelect = false
            // Example: streak 3, signed today, gives base -2. Indexes 0 and 1 are past days and
            // selected, index 2 is today and selected, and 3 to 6 stay unselected.
            if (base + i < 0) {
                isSelect = true
            } else if (currentDate == dateDay) {
                isSelect = isDaySignIn
            }
            bean.isSelected = isSelect
            bean.name = if (currentDate == dateDay) "今天" else dateDay
            bean.config = list?.safeGet(i)
            result.add(bean)
            i++
        }
        return result
    }

    // 今日签到奖励
    fun findTodaySign(list: List<DailyTaskConfigBeanSign>?): DailyTaskConfigBeanSign? {
        val calendar: Calendar = Calendar.getInstance()
        val size: Int = list?.size ?: 7
        val base: Int = -abs(getContinuityBase())
        val currentDate =
            DateUtils.formatTime(Date().time, "MM-dd")
        var i = 0
        while (i < size) {
            calendar.time = Date()
            calendar.add(Calendar.DAY_OF_MONTH, base + i)
            val dateDay =
                DateUtils.formatTime(calendar.time.time, "MM-dd")
            var config: DailyTaskConfigBeanSign? = null
            if (currentDate == dateDay) {
                config = list?.safeGet(i)
                // With base -3, today falls at i = 3, so list[3] is returned. If the window starts
                // further back than size, today is never reached and null comes back.
                return config
            }
            i++
        }
        return null
    }

    // 下一个签到奖励
    fun findNextDaySign(list: List<DailyTaskConfigBeanSign>?): DailyTaskConfigBeanSign? {
        val calendar: Calendar = Calendar.getInstance()
        val size: Int = list?.size ?: 7
        val base: Int = -abs(getContinuityBase())
        val currentDate =
            DateUtils.formatTime(Date().time, "MM-dd")
        var i = 0
        while (i < size) {
            calendar.time = Date()
            calendar.add(Calendar.DAY_OF_MONTH, i + base)
            val dateDay =
                DateUtils.formatTime(calendar.time.time, "MM-dd")
            var config: DailyTaskConfigBeanSign? = null
            if (currentDate == dateDay) {
                // Uses the index after today's; with base -3 that is list[4].
                config = list?.safeGet(i + 1)
                return config
            }
            i++
        }
        return null
    }
}
