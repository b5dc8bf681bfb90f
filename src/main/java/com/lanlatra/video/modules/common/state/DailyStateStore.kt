package com.lanlatra.video.modules.common.state

import com.lanlatra.video.modules.common.bean.DailyTaskStatusBean

/**
 * Last daily sign-in status read from the server.
 */
object DailyStateStore {
    var state: DailyTaskStatusBean? = null
        private set

    fun update(status: DailyTaskStatusBean?) {
        state = status
    }
}
