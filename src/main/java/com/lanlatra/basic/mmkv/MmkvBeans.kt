package com.lanlatra.basic.mmkv

import com.lanlatra.basic.util.GsonProvider

/**
 * Beans kept in MMKV as text: the bean's class name, a line break, then its JSON.
 */
object MmkvBeans {

    @JvmStatic
    fun toJson(bean: Any?): String {
        return if (bean == null) "" else bean.javaClass.name + "\n" + GsonProvider.gson.toJson(bean)
    }

    @JvmStatic
    fun fromJson(text: String?): Any? {
        val at = text?.indexOf('\n') ?: -1
        if (text == null || at < 0) return null
        return try {
            GsonProvider.gson.fromJson(text.substring(at + 1), Class.forName(text.substring(0, at)))
        } catch (e: Exception) {
            null
        }
    }
}
