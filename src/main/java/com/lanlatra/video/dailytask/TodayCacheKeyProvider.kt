package com.lanlatra.video.dailytask

import com.lanlatra.basic.bean.User
import com.lanlatra.basic.mmkv.DateFormatUtils
import java.util.Date

object TodayCacheKeyProvider : () -> String {
    override fun invoke(): String {
        val today = DateFormatUtils.format("yyyy-MM-dd", Date().time)
        return User.getInstance().getId() + today
    }
}
