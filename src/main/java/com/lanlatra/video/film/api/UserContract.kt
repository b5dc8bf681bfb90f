package com.lanlatra.video.film.api

import com.lanlatra.video.modules.user.bean.PersonalExtraBean

import java.io.File

interface UserContract {

    fun bindPhone(mobile: String?, captcha: String)

    fun changePassword(mobile: String?, code: String?, from: String?)

    fun uploadHeadImage(
        content: String?,
        contractWay: String?,
        imgFile: File?
    )

    fun updateProfile(
        mobile: String?,
        code: String?,
        from: String?
    )

    fun updateFullProfile(
        headImg: File?,
        bgImg: File?,
        nickName: String?,
        sex: Int,
        birthday: String?,
        signature: String?,
        bean: PersonalExtraBean
    )

    fun updateProfileWithAvatar(
        avatar: File?,
        nickName: String?,
        sex: Int,
        birthday: String?,
        signature: String?,
        nowArea: Int,
        extraBean: PersonalExtraBean
    )

    /**
     * 退出登录接口
     */
    fun logout()

    /**
     * 手机号码更换
     */
    fun submitReport(
        mobile: String?,
        code: String?,
        oldMobile: String?,
        oldCode: String?,
        from: String?
    )

    fun getHelp()

    /**
     * 检查更新
     */
    fun checkUpdate()

    /**
     * 获取会员等级
     */
    fun getLevel()


    /**
     * 获取地区列表
     */
    fun getAreaList()
}
