package com.lanlatra.video.modules.user.bean

class PersonalPageSubTitleBean(private val index: Int, val title: String, val isLocked: Boolean) {
    fun a(): Int = index
}
