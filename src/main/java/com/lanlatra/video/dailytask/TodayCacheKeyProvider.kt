/*
 * Builds a per-user, per-day key by appending today's date in yyyy-MM-dd form to the current user
 * id.
 */
package com.lanlatra.video.dailytask

import com.lanlatra.basic.bean.User
import com.lanlatra.basic.util.DateUtils
import java.util.Date

object TodayCacheKeyProvider : () -> String {
    override fun invoke(): String {
        val today = DateUtils.format(Date().time, "yyyy-MM-dd")
        return User.getInstance().getId().toString() + today
    }
}
