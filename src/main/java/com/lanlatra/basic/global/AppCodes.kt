/*
 * Exposes fixed codes. The primary code doubles as the app id, and the secondary code is the
 * platform id. The properties carry `@JvmName` because their default getters would clash with the
 * `get...` functions on the JVM.
 */
package com.lanlatra.basic.global

object AppCodes {

    /**
     * Lets Java reach the singleton as a field.
     */
    @JvmField
    val instance: AppCodes = this

    /**
     * Primary Code （一级编码）
     */
    fun getPrimaryCode() = "20"

    /**
     * 平台编号
     */
    val platformId: String
        get() = "7"

    val primaryCode: String
        @JvmName("primaryCodeValue") get() = getPrimaryCode()

    /**
     * Secondary Code （二级编码）: the platform id
     */
    fun getSecondaryCode() = platformId

    val secondaryCode: String
        @JvmName("secondaryCodeValue") get() = getSecondaryCode()

    fun getAppId() = getPrimaryCode()

    val appId: String
        @JvmName("appIdValue") get() = getAppId()
}
