/*
 * Offers null-tolerant predicate searches, predicate removals and safe list reads. They are Kotlin
 * extensions with static Java-facing twins in CollectionUtils, and many names are aliases of the
 * same few operations.
 */
package com.lanlatra.basic.util

/**
 * A null receiver counts as no match.
 */
fun <T> Iterable<T>?.anyMatch(predicate: (T) -> Boolean): Boolean = this?.any(predicate) ?: false

/** Removes the elements [predicate] matches; true if any was removed. */
fun <T> MutableCollection<T>.removeMatching(predicate: (T) -> Boolean): Boolean = removeAll(predicate)

/**
 * JvmStatic wrappers let Java code pass predicates without extension syntax.
 */
object CollectionUtils {
    @JvmStatic
    fun <T> anyMatch(items: Iterable<T>?, predicate: (T) -> Boolean): Boolean = items.anyMatch(predicate)

    @JvmStatic
    fun <T> removeMatching(items: MutableCollection<T>, predicate: (T) -> Boolean): Boolean = items.removeMatching(predicate)

    @JvmStatic
    fun <T> removeAll(items: MutableCollection<T>, predicate: (T) -> Boolean): Boolean = items.removeMatching(predicate)

    @JvmStatic
    fun <T> indexOf(items: List<T>, predicate: (T) -> Boolean): Int = items.indexOfFirst(predicate)

    /** Removes the first element [predicate] matches; true if one was removed. */
    @JvmStatic
    fun <T> removeFirstWhere(items: MutableList<T>, predicate: (T) -> Boolean): Boolean {
        val index = items.indexOfFirst(predicate)
        // Only the first match is removed, unlike removeMatching, which removes every match.
        if (index >= 0) items.removeAt(index)
        return index >= 0
    }
}

/**
 * Returns null both for a null list and for an out-of-range index, so a stored null element reads
 * the same as a miss.
 */
fun <T> List<T>?.safeGet(index: Int): T? = ListUtils.getOrNull(this, index)

fun <T> List<T>?.getItem(index: Int): T? = ListUtils.getOrNull(this, index)

fun <T> Collection<T>?.toArrayList(): ArrayList<T> = ListUtils.toArrayList(this)

fun <T> Iterable<T>?.containsIf(predicate: (T) -> Boolean): Boolean = anyMatch(predicate)

fun <T> Iterable<T>?.containsWhere(predicate: (T) -> Boolean): Boolean = anyMatch(predicate)

fun <T> MutableCollection<T>.removeWhere(predicate: (T) -> Boolean): Boolean = removeAll(predicate)

fun <T> List<T>?.getSafely(index: Int): T? = ListUtils.getOrNull(this, index)

/**
 * Unlike toArrayList, a null receiver stays null instead of becoming an empty list.
 */
fun <T> Collection<T>?.toArrayListOrNull(): ArrayList<T>? = if (this == null) null else ArrayList(this)

fun <T> randomItems(list: List<T>, count: Int): List<T> = ListUtils.randomSubList(list, count)
