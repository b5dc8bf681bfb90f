package com.lanlatra.basic.util

/**
 * 懒加载（非线程安全）
 */
fun <T> lazyOf(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazyOf(initializer)

fun <T> lazyNone(initializer: () -> T): Lazy<T> = lazyOf(initializer)

object LazyUtils {
    @JvmStatic
    fun <T> lazyOf(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = lazyOf(initializer)

    @JvmStatic
    fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazyOf(initializer)

    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = lazyOf(initializer)

    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazyOf(initializer)

    @JvmStatic
    fun <T> lazyBool(initializer: () -> T): Lazy<T> = lazyOf(initializer)

    @JvmStatic
    fun <T> lazyString(initializer: () -> T): Lazy<T> = lazyOf(initializer)
}

fun <T> simpleLazy(initializer: () -> T): Lazy<T> = lazyOf(initializer)

fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazyOf(initializer)

fun <T> lazyInit(initializer: () -> T): Lazy<T> = lazyOf(initializer)

fun <T> fastLazy(initializer: () -> T): Lazy<T> = lazyOf(initializer)

fun <T> lazyUnit(initializer: () -> T): Lazy<T> = lazyOf(initializer)

fun <T> createLazy(initializer: () -> T): Lazy<T> = lazyOf(initializer)
