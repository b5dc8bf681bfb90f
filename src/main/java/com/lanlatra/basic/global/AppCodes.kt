package com.lanlatra.basic.global

object AppCodes {

    /**
     * Primary Code （一级编码）
     */
    fun getPrimaryCode() = "20"

    /**
     * 平台编号
     */
    val platformId: String
        get() = "7"
}
