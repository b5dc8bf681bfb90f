/*
 * Maps a date to a sign name from its month and day alone.
 */
package com.lanlatra.video.modules.user.utils

import java.util.Calendar
import java.util.Date

/**
 * 由生日得到星座
 */
object ConstellationUtil {

    /**
     * There are thirteen entries. For month i, index i is the sign before that month's cut-off day
     * and index i+1 the sign from that day on. Late December therefore uses the last entry, the
     * same sign as early January.
     */
    private val names = arrayOf(
        "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
        "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"
    )

    // 每月中进入下一个星座的日期
    private val startDays = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)

    @JvmStatic
    fun getConstellation(date: Date?): String {
        // A null date gives the empty string instead of a sign.
        if (date == null) return ""
        // Calendar.getInstance uses the default time zone, so the month and day are read in that
        // zone.
        val calendar = Calendar.getInstance()
        calendar.time = date
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Take 15 March: month is 2 and the cut-off is 21, so 15 < 21 gives names[2]. 25 March
        // gives names[3]. month + 1 is at most 12, the last index.
        return if (day < startDays[month]) names[month] else names[month + 1]
    }
}
