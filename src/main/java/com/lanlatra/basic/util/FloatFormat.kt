/*
 * Rounds a Float to a fixed number of decimals before formatting it.
 */
package com.lanlatra.basic.util

import kotlin.math.roundToInt

/**
 * 保留 [decimals] 位小数四舍五入后格式化
 */
fun Float.formatDecimal(decimals: Int): String {
    // Example: 3.14159f with 2 decimals gives a multiplier of 100; 314.159 rounds to 314, and 3.14
    // is then formatted. With 0 decimals the value is rounded to a whole number.
    var multiplier = 1
    repeat(decimals) { multiplier *= 10 }
    val f = multiplier.toFloat()
    return (times(f).roundToInt() / f).formatNumber()
}

object NumberUtils {
    @JvmStatic
    fun formatDecimal(value: Float, decimals: Int): String = value.formatDecimal(decimals)
}

@JvmName("formatDecimalOf")
fun formatDecimal(value: Float, decimals: Int): String = value.formatDecimal(decimals)
