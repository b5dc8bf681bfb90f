/*
 * Holds remote switch flags and link fields filled by a reflection-based deserializer, kept by
 * @Keep. isGoOn combines SwitchCache's block check with a cooldown of rate minutes counted from
 * SwitchCache.saveClass(). isSwitch and getKey map a type code to a flag or a key name.
 */
package com.lanlatra.basic.mmkv

import androidx.annotation.Keep

@Keep
class TKBeanOtherSw {
    private val rate = 0
    private val rAds = false
    private val dAds = false
    private val isReport = false

    val isNext = false
    val isBl = false
    val isC = false

    var durl: String? = null
    var vurl: String? = null
    internal val showTime = 0 //展示间隔，分钟为单位

    val dUrl: String?
        get() = durl

    val vUrl: String?
        get() = vurl


    /**
     * A rate of 5 gives 300000 ms, and this returns true once the current time passes saveClass()
     * plus that.
     */
    private fun isCD(): Boolean {
        val value = rate * 1000 * 60
        val saveClass = SwitchCache.saveClass()
        return ((System.currentTimeMillis() - (saveClass + value)) > 0)
    }

    fun isGoOn(): Boolean {
        if (SwitchCache.isSwitchBlocked()) return false
        return isCD()
    }

    /**
     * Unknown types return true, and getKey has no key for type 3, returning an empty string.
     */
    fun isSwitch(type: Int): Boolean {
        return when (type) {
            1 -> this.rAds
            2 -> this.dAds
            3 -> this.isReport
            else -> true
        }
    }

    fun getKey(type: Int): String {
        return when (type) {
            1 -> "rAds"
            2 -> "dAds"
            else -> ""
        }
    }

}
