/*
 * One daily sign-in slot with its selection flag, display name and optional sign-in configuration.
 */
package com.lanlatra.video.modules.common.bean.sign.bean

import com.lanlatra.video.modules.common.bean.DailyTaskConfigBeanSign

data class DailyTaskSignInBeanInner(
    var isSelected: Boolean = false,
    var name: String = "",
    var config: DailyTaskConfigBeanSign? = null
)
