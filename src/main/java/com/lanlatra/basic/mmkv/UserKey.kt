package com.lanlatra.basic.mmkv

import com.lanlatra.basic.bean.User
import com.lanlatra.basic.util.DateUtils

/**
 * Key prefix for per-user daily counters: today's date and the user id (empty when logged out).
 */
fun userKey(): String {
    val user = User.getCurrent()
    return DateUtils.getToday() + "_" + (user?.id?.toString() ?: "")
}
