/*
 * Status callback that ignores its result and reloads the fragment's daily config every time.
 */
package com.lanlatra.video.dailytask

import com.lanlatra.video.modules.common.bean.daily.bean.base.bean.BaseStatusBean

class ReloadFailureCallback(private val fragment: DailyTaskFragment) :
    ((BaseStatusBean?) -> Unit) {
    override fun invoke(p1: BaseStatusBean?) {
        fragment.reloadDailyConfig()
    }
}
