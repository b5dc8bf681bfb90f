/*
 * Declares user account operations: SMS code and captcha sending, feedback, mobile login, profile
 * edits with optional avatar and cover files, logout, mobile change, help, update check, member
 * level and area lists. Every method returns Unit, so any result has to reach callers through
 * something the implementation supplies rather than a return value.
 */
package com.lanlatra.video.film.api

import com.lanlatra.video.modules.user.bean.PersonalExtraBean

import java.io.File

interface UserContract {

    fun sendVCode2(mobile: String, event: String)

    fun sendCaptcha(mobile: String, captcha: String, event: String)

    fun sendFeedback(
        content: String,
        contact: String,
        file: File?
    )

    fun loginByMobile(
        mobile: String,
        code: String,
        event: String
    )

    /**
     * Unlike updateUserInfo, this variant also takes a cover file but has no areaId parameter.
     */
    fun updateUserInfoWithCover(
        avatar: File?,
        cover: File?,
        nickName: String,
        gender: Int,
        birthday: String,
        personalSign: String,
        extra: PersonalExtraBean
    )

    fun updateUserInfo(
        avatar: File?,
        nickName: String,
        gender: Int,
        birthday: String,
        personalSign: String,
        areaId: Int,
        extra: PersonalExtraBean
    )

    /**
     * 退出登录接口
     */
    fun logout()

    /**
     * 手机号码更换
     */
    fun changeMobile(
        mobile: String,
        captcha: String,
        oldMobile: String,
        oldCaptcha: String,
        event: String
    )

    fun getHelpList2()

    /**
     * 检查更新
     */
    fun checkUpdate()

    /**
     * 获取会员等级
     */
    fun getMemberLevel()


    /**
     * 获取地区列表
     */
    fun getAreaList2()
}
