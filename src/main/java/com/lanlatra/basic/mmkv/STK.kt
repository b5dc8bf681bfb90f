/*
 * Generic response envelope whose default values stay until a reflection-based deserializer fills
 * the fields.
 */
package com.lanlatra.basic.mmkv

import androidx.annotation.Keep

@Keep
open class STK<T> {
    val code: Int = 0
    val data: T? = null
    val msg: String? = null
    val time: Long = 0
}
