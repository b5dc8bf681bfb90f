package com.lanlatra.basic.util

fun <T> Iterable<T>?.anyMatch(predicate: (T) -> Boolean): Boolean = this?.any(predicate) ?: false

object CollectionUtils {
    @JvmStatic
    fun <T> anyMatch(items: Iterable<T>?, predicate: (T) -> Boolean): Boolean = items.anyMatch(predicate)
}
