/*
 * Turns a count into display text, giving an empty string for zero or negative counts and plain
 * digits otherwise.
 */
package com.lanlatra.video.modules.community.util

fun formatCount(count: Int): String {
    return if (count <= 0) {
        ""
    } else {
        count.toString()
    }
}
