/*
 * Holds one compile-time constant string used as a log tag.
 */
package com.lanlatra.basic.util

object LogTags {
    const val TAG = "lanlatra"
}
