/*
 * Lists entry types, each with an integer from 1 to 16 in declaration order, which `writeEntry`
 * formats into the entry.
 */
package com.lanlatra.basic.date

enum class LogLevel(val value: Int) {
    L1(1), L2(2), L3(3), L4(4),
    L5(5), L6(6), L7(7), L8(8),
    L9(9), L10(10), L11(11),
    L12(12), L13(13), L14(14),
    APP_FOREGROUND(15), APP_BACKGROUND(16)
}
