/*
 * A province entry: its optional name and its list of cities.
 */
package com.lanlatra.video.modules.user.widget.pick.area.bean

data class ProvinceAreaBean(
    val name: String?,
    val city: List<CityAreaBean>
)
