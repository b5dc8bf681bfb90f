/*
 * Declares the profile and utility calls: profile edits with optional image files, phone binding,
 * password change, logout, area list, update check, help, level and report submission. Each method
 * returns nothing and delivers its result or error to the Observer it is given, typed as a User, a
 * specific bean, a page of areas, or Void.
 */
package com.lanlatra.video.film.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.video.modules.user.bean.AreaBean
import com.lanlatra.video.modules.user.bean.HelpBean
import com.lanlatra.video.modules.user.bean.LevelBean
import com.lanlatra.video.modules.user.bean.PersonalExtraBean
import com.lanlatra.video.modules.user.bean.UpdateBean
import io.reactivex.rxjava3.core.Observer
import java.io.File

/**
 * Service for user profile and utility APIs.
 */
interface UserProfileService {
    fun updateProfile(
        mobile: String,
        code: String,
        event: String,
        observer: Observer<BaseResponse<User>>
    )

    /**
     * headImage is nullable, so a profile can be saved without a new image; this variant takes an
     * areaId but no background image.
     */
    fun updateProfileWithAvatar(
        headImage: File?,
        name: String,
        sex: Int,
        birthDay: String,
        signature: String,
        areaId: Int,
        ext: PersonalExtraBean,
        observer: Observer<BaseResponse<User>>
    )

    /**
     * Unlike updateProfileWithAvatar, this takes both a head and a background image, each of which
     * may be null, and no areaId.
     */
    fun updateFullProfile(
        headImage: File?,
        bgImage: File?,
        name: String,
        sex: Int,
        birthDay: String,
        signature: String,
        ext: PersonalExtraBean,
        observer: Observer<BaseResponse<User>>
    )

    fun bindPhone(
        mobile: String,
        event: String,
        observer: Observer<BaseResponse<Void>>
    )

    fun uploadHeadImage(
        content: String,
        contact: String,
        image: File?,
        observer: Observer<BaseResponse<Void>>
    )

    fun changePassword(
        mobile: String,
        captcha: String,
        event: String,
        observer: Observer<BaseResponse<Void>>
    )

    fun logout(observer: Observer<BaseResponse<Void>>)

    fun getAreaList3(observer: Observer<BaseResponse<BasePageBean<AreaBean>>>)

    fun checkUpdate(observer: Observer<BaseResponse<UpdateBean>>)

    fun getHelp(observer: Observer<BaseResponse<HelpBean>>)

    fun getLevel(observer: Observer<BaseResponse<LevelBean>>)

    /**
     * Takes the old mobile and captcha alongside the new pair, and all four are non-null strings,
     * so both pairs must be supplied.
     */
    fun submitReport(
        mobile: String,
        captcha: String,
        oldMobile: String,
        oldCaptcha: String,
        event: String,
        observer: Observer<BaseResponse<Void>>
    )
}
