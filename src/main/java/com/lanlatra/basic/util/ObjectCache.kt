package com.lanlatra.basic.util

import java.util.Collections

/**
 * Process-wide memo of parsed objects, by key.
 */
object ObjectCache {
    private val map: MutableMap<Any, Any?> = Collections.synchronizedMap(HashMap())

    val cache: MutableMap<Any, Any?>
        @JvmName("cacheMap") get() = map

    @JvmStatic
    fun getCache(): MutableMap<Any, Any?> = map
}
