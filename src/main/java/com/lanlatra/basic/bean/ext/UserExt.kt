/*
 * Holds one process-wide mutable flag, static when accessed from Java.
 */
package com.lanlatra.basic.bean.ext

class UserExt {
    companion object {
        @JvmStatic
        var isGoInInFoEdit = false
    }
}
