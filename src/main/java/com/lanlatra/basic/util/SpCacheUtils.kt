/*
 * Stores each list under its key as a JSON object with the element class name in "type" and the
 * items in "items". Reading rebuilds List<type>, so Gson produces typed elements. The alias names,
 * including encodeParcelableCollection and putSerializable, all write this same JSON form.
 */
package com.lanlatra.basic.util

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/**
 * Lists kept in MMKV as JSON together with their element class, so they read back typed.
 */
object SpCacheUtils {

    @JvmStatic
    fun <T> putList(mmkv: MMKV, key: String, list: List<T>?, cls: Class<T>) {
        if (list == null) {
            // A null list deletes the key rather than storing an empty list.
            mmkv.removeValueForKey(key)
            return
        }
        val json = JsonObject()
        json.addProperty("type", cls.name)
        json.add("items", GsonProvider.gson.toJsonTree(list))
        mmkv.encode(key, json.toString())
    }

    @JvmStatic
    fun <T> encodeParcelableCollection(mmkv: MMKV, key: String, list: List<T>?, cls: Class<T>) =
        putList(mmkv, key, list, cls)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getList(mmkv: MMKV, key: String): List<T>? {
        val text = mmkv.decodeString(key) ?: return null
        // Any failure, such as a class that no longer loads under the stored name, returns null.
        // The cast to T is not checked against the stored class.
        return runCatching {
            val json = JsonParser.parseString(text).asJsonObject
            val cls = Class.forName(json.get("type").asString)
            val type = TypeToken.getParameterized(List::class.java, cls).type
            GsonProvider.gson.fromJson<List<T>>(json.get("items"), type)
        }.getOrNull()
    }

    /**
     * The store itself, for callers that keep at most [maxSize] keys in it: past that it starts
     * empty again.
     */
    @JvmStatic
    fun createMmkv(mmkv: MMKV, maxSize: Int): MMKV {
        // Clears only when the key count exceeds maxSize: with maxSize 100, 100 keys are kept and
        // 101 are wiped.
        if ((mmkv.allKeys()?.size ?: 0) > maxSize) {
            mmkv.clearAll()
        }
        return mmkv
    }
}

fun <T> MMKV.putList(key: String, list: List<T>?, cls: Class<T>) = SpCacheUtils.putList(this, key, list, cls)

fun <T> MMKV.getList(key: String): List<T>? = SpCacheUtils.getList(this, key)

fun <T> MMKV.putSerializable(key: String, list: List<T>?, cls: Class<T>) = SpCacheUtils.putList(this, key, list, cls)

fun <T> MMKV.getSerializable(key: String): List<T>? = SpCacheUtils.getList(this, key)
