/*
 * Each call looks up MMKV.defaultMMKV() again through the store getter, so MMKV must be
 * initialised before first use. putString, putInt, putLong and getText just forward to the typed
 * overloads.
 */
package app.storage.data.local.kv.core

import com.tencent.mmkv.MMKV

/**
 * App key-value settings on the default MMKV store.
 */
object KeyValueStore {
    private val store: MMKV get() = MMKV.defaultMMKV()

    @JvmStatic
    fun put(key: String, value: String?) = store.encode(key, value)

    @JvmStatic
    fun put(key: String, value: Int) = store.encode(key, value)

    @JvmStatic
    fun put(key: String, value: Long) = store.encode(key, value)

    @JvmStatic
    fun put(key: String, value: Boolean) = store.encode(key, value)

    @JvmStatic
    fun putString(key: String, value: String?) = put(key, value)

    @JvmStatic
    fun putInt(key: String, value: Int) = put(key, value)

    @JvmStatic
    fun putLong(key: String, value: Long) = put(key, value)

    /**
     * Returns null for a missing key.
     */
    @JvmStatic
    fun getString(key: String): String? = store.decodeString(key)

    @JvmStatic
    fun getText(key: String): String? = getString(key)

    /**
     * Missing keys read as MMKV's defaults (0 or false), which look the same as stored zeros;
     * contains tells them apart.
     */
    @JvmStatic
    fun getInt(key: String): Int = store.decodeInt(key)

    @JvmStatic
    fun getLong(key: String): Long = store.decodeLong(key)

    @JvmStatic
    fun getBoolean(key: String): Boolean = store.decodeBool(key)

    @JvmStatic
    fun remove(key: String) = store.removeValueForKey(key)

    @JvmStatic
    fun contains(key: String): Boolean = store.containsKey(key)
}
