/*
 * Keeps the danmaku display settings in one app-wide object backed by the MMKV store
 * "danmaku_setting". Loading happens once in init, with the property defaults as fallbacks. After
 * that, every setter that receives a different value writes it to MMKV and notifies all registered
 * listeners with its key and the old and new values.
 */
package com.dueeeke.videoplayer.danmaku

import android.graphics.Color

import com.tencent.mmkv.MMKV

import java.util.WeakHashMap

/**
 * 弹幕设置
 */
object DanmakSetting {

    fun interface Listener {
        /**
         * The key is one of the KEY_ constants below. The values arrive boxed, as Int or Float
         * depending on the setting.
         */
        fun onValueChangedChanged(key: String, oldValue: Any?, newValue: Any?)
    }

    const val KEY_ALPHA = "alpha"
    const val KEY_TEXT_SIZE = "text_size"
    const val KEY_DISPLAY_AREA = "display_area"
    const val KEY_SPEED = "speed"
    const val KEY_DANMAKU_COLOR = "danmaku_color"
    const val KEY_DANMAKU_TYPE = "danmaku_type"

    /**
     * Keyed by an owner object. Under WeakHashMap rules, an entry drops out once that key object
     * is no longer strongly reachable.
     */
    private val onValueChangedListeners: MutableMap<Any, Listener> = WeakHashMap()

    /**
     * 弹幕透明度
     */
    var alpha = 80
        set(value) {
            val old = field
            // Assigning the current value is a no-op, with no write and no callback.
            if (value != old) {
                field = value
                // While init is loading values, writes and callbacks are skipped, so stored values
                // are not written back or reported.
                if (inited) {
                    mmkv.encode(KEY_ALPHA, value)
                    triggerListener(KEY_ALPHA, old, value)
                }
            }
        }

    /**
     * 显示区域
     */
    var displayArea = 2
        set(value) {
            val old = field
            if (value != old) {
                field = value
                if (inited) {
                    mmkv.encode(KEY_DISPLAY_AREA, value)
                    triggerListener(KEY_DISPLAY_AREA, old, value)
                }
            }
        }

    /**
     * 弹幕文本大小
     */
    var textSize = 1f
        set(value) {
            val old = field
            if (value != old) {
                field = value
                if (inited) {
                    mmkv.encode(KEY_TEXT_SIZE, value)
                    triggerListener(KEY_TEXT_SIZE, old, value)
                }
            }
        }

    /**
     * 弹幕速度
     */
    var speed = 2
        set(value) {
            val old = field
            if (value != old) {
                field = value
                if (inited) {
                    mmkv.encode(KEY_SPEED, value)
                    triggerListener(KEY_SPEED, old, value)
                }
            }
        }

    /**
     * 弹幕颜色
     */
    var danmakuColor = Color.WHITE
        set(value) {
            val old = field
            if (value != old) {
                field = value
                if (inited) {
                    mmkv.encode(KEY_DANMAKU_COLOR, value)
                    triggerListener(KEY_DANMAKU_COLOR, old, value)
                }
            }
        }

    /**
     * 弹幕类型
     */
    var danmakuType = 1
        set(value) {
            val old = field
            if (value != old) {
                field = value
                if (inited) {
                    mmkv.encode(KEY_DANMAKU_TYPE, value)
                    triggerListener(KEY_DANMAKU_TYPE, old, value)
                }
            }
        }

    private val mmkv = MMKV.mmkvWithID("danmaku_setting")
    private var inited = false

    /**
     * Kotlin runs object initializers in textual order. This block must stay below the mmkv and
     * inited declarations, or mmkv would still be null when it runs.
     */
    init {
        alpha = mmkv.decodeInt(KEY_ALPHA, alpha)
        textSize = mmkv.decodeFloat(KEY_TEXT_SIZE, textSize)
        displayArea = mmkv.decodeInt(KEY_DISPLAY_AREA, displayArea)
        speed = mmkv.decodeInt(KEY_SPEED, speed)
        danmakuColor = mmkv.decodeInt(KEY_DANMAKU_COLOR, danmakuColor)
        danmakuType = mmkv.decodeInt(KEY_DANMAKU_TYPE, danmakuType)
        // From here on, setters persist to MMKV and notify listeners.
        inited = true
    }

    private fun triggerListener(key: String, oldValue: Any?, newValue: Any?) {
        // Listeners run synchronously on the thread that called the setter.
        onValueChangedListeners.values.forEach {
            it.onValueChangedChanged(key, oldValue, newValue)
        }
    }

    fun registerListener(weakRef: Any, listener: Listener) {
        // Registering again with the same key object replaces that key's earlier listener.
        onValueChangedListeners[weakRef] = listener
    }
}
