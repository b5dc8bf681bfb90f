/*
 * Maps a Throwable to display text: a ResponseException supplies its own message, and anything
 * else gets a fallback, by default a string resource resolved through App.instance.
 */
package com.lanlatra.basic.error

import androidx.annotation.StringRes

import com.lanlatra.basic.R
import com.lanlatra.basic.app.App

fun getErrorMessage(e: Throwable): String? {
    return getErrorMessageById(e, R.string.request_network_default_error_msg)
}

fun getErrorMessageById(e: Throwable, @StringRes msgId: Int): String? {
    return getErrorMessageOr(e, App.instance.getString(msgId))
}

fun getErrorMessageOr(e: Throwable, default: String?): String? {
    return if (e is ResponseException) e.message else default
}
