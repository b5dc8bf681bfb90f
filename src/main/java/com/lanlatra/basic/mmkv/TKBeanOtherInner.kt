/*
 * Describes one remotely configured ad item and decides whether it may show. isAchieve needs the
 * current time inside the show window, the click and impression counts below their caps, and
 * enough minutes since the last impression at that place. consume records an impression (action 1)
 * or a click (action 2) in MmkvStore and then notifies SwitchCache.listener. The checks read the
 * same key strings that consume writes, so those strings must stay identical.
 */
package com.lanlatra.basic.mmkv

import android.annotation.SuppressLint
import androidx.annotation.Keep
import app.storage.local.kv.mmkv.core.MmkvStore
import java.text.SimpleDateFormat
import java.util.Date

@Keep
class TKBeanOtherInner {

    //TK上的ID 用于统计
    val id = 0

    val url: String? = null

    //窗口时间 例如：00:00-12:59
    val show: String? = null

    val pic: String? = null

    val dayShow = 0//每天展示上限制

    val allClick = 0//最大访问次数
    val allShow = 0//广告最多显示次数

    /**
     * 记录当前广告的显示次数
     */
    var currentShowCount = 0


    /**
     * With no SwitchCache.callback, showing is always allowed. Whole minutes since the last
     * impression are compared with showTime. For example, 30 minutes against a showTime of 20
     * passes, while 19.9 minutes truncates to 19.
     */
    private fun isAllowShow(place: Int): Boolean {
        val cbc = SwitchCache.callback ?: return true
        val key = "TKBeanOtherInner::class.java_show_time$place"

        val lastTime = MmkvStore.store.getLong(key)

        // 如果根本未曾展示过，那也当然可以展示

        val diffTime = System.currentTimeMillis().minus(lastTime) //差值时间
        val m = (diffTime / 1000 / 60)
        val w = cbc.showTime//限制时间

        return (m - w) >= 0
    }

    /**
     * The total key contains a literal "}", and consume builds the same string, so they match. All
     * three caps are strict, so a cap of 0 blocks display.
     */
    private fun isShowForCount(): Boolean {
        val todayKey = "TKBeanOtherInner::class.java$id+${userKey()}"
        val today = MmkvStore.store.getInt(todayKey)

        val totalKey = "TKBeanOtherInner::class.java$id+All}"
        val total = MmkvStore.store.getInt(totalKey)

        val clickKey = "TKBeanOtherInner::class.java$id"
        //点击数小于多少 当天展示数小于多少 总展示数小于多少
        return MmkvStore.store.getInt(clickKey) < allClick &&
                today < dayShow &&
                total < allShow
    }

    @SuppressLint("SimpleDateFormat")
    private fun isShowForTimeInterval(): Boolean {

        // A null window fails, and so does any text without exactly one "-". "00:00-12:59" becomes
        // 0 and 1259, and 09:30 becomes 930, which is inside because both ends are inclusive. A
        // window like "22:00-02:00" has start greater than end and never matches. Malformed times
        // make parse throw.
        val strings = show?.split("-") ?: return false
        return if (strings.size == 2) {
            val start = strings[0]
            val end = strings[1]
            val df = SimpleDateFormat("HH:mm")
            val dfRes = SimpleDateFormat("HHmm")

            val startText = dfRes.format(df.parse(start))
            val startValue = startText.toInt()
            val endText = dfRes.format(df.parse(end))
            val endValue = endText.toInt()

            val nowText = dfRes.format(Date())
            val nowValue = nowText.toInt()

            startValue <= nowValue && nowValue <= endValue
        } else false
    }

    fun isAchieve(place: Int): Boolean {
        return isShowForTimeInterval() && isShowForCount() && isAllowShow(place)
    }

    fun consume(action: Int, place: Int) {
        when (action) {
            1 -> {
                val todayKey = "TKBeanOtherInner::class.java$id+${userKey()}"
                val totalKey = "TKBeanOtherInner::class.java$id+All}"

                // The daily and total keys are each increased by one from their own stored
                // counts.
                val count = MmkvStore.store.getInt(todayKey) + 1

                MmkvStore.store.put(todayKey, count)
                MmkvStore.store.put(totalKey, MmkvStore.store.getInt(totalKey) + 1)

                //更新展示时间
                val timeKey = "TKBeanOtherInner::class.java_show_time$place"
                MmkvStore.store.put(timeKey, System.currentTimeMillis())
            }
            2 -> {
                val clickKey = "TKBeanOtherInner::class.java$id"
                val count = MmkvStore.store.getInt(clickKey) + 1
                MmkvStore.store.put(clickKey, count)
            }
        }
        // The listener is called for every action, including unknown ones that changed nothing.
        SwitchCache.listener?.invoke(action, place, id)
    }

}
