package com.lanlatra.basic.mmkv

import com.tencent.mmkv.MMKV

/**
 * Ad-item switch state shared by the TKBeanOther* checks: an optional display-interval callback,
 * an optional listener told of every impression/click, and the time switches were last saved.
 */
object SwitchCache {

    class Callback(val showTime: Long)

    @JvmStatic
    var callback: Callback? = null

    @JvmStatic
    var listener: ((action: Int, place: Int, id: Int) -> Unit)? = null

    @JvmStatic
    var blocked = false

    /**
     * When the switches were last saved (ms), 0 if never.
     */
    @JvmStatic
    fun saveClass(): Long = MMKV.defaultMMKV().decodeLong("SwitchCache.saveClass", 0L)

    @JvmStatic
    fun isSwitchBlocked(): Boolean = blocked

    private var otherSw: TKBeanOtherSw? = null

    /** The remote switches with their link overrides, null until they have been received. */
    @JvmStatic
    fun getOtherSw(): TKBeanOtherSw? = otherSw
}
