package com.lanlatra.basic.util

/**
 * 懒加载（非线程安全）
 */
fun <T> lazyOf(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
