package com.lanlatra.video.modules.common.bean.sign.bean

/**
 * Seven daily sign-in slots by default, the first one selected.
 */
data class DailyTaskSignInBean(
    private val task: Int = 1,
    var list: List<DailyTaskSignInBeanInner>? = List(7) {
        DailyTaskSignInBeanInner(it == 0)
    }
)
