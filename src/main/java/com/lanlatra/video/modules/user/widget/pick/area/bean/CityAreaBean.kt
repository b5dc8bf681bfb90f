/*
 * A city entry holding only an optional name, null by default.
 */
package com.lanlatra.video.modules.user.widget.pick.area.bean

data class CityAreaBean(
    val name: String? = null
)
