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
        name: String,
        birthDay: String,
        signature: String,
        observer: Observer<BaseResponse<User>>
    )

    fun updateProfileWithAvatar(
        headImage: File,
        name: String,
        sex: Int,
        birthDay: String,
        signature: String,
        areaId: Int,
        ext: PersonalExtraBean,
        observer: Observer<BaseResponse<User>>
    )

    fun updateFullProfile(
        headImage: File,
        bgImage: File,
        name: String,
        sex: Int,
        birthDay: String,
        signature: String,
        ext: PersonalExtraBean,
        observer: Observer<BaseResponse<User>>
    )

    fun bindPhone(
        mobile: String,
        verify: String,
        observer: Observer<BaseResponse<Void>>
    )

    fun uploadHeadImage(
        token: String,
        type: String,
        image: File,
        observer: Observer<BaseResponse<Void>>
    )

    fun changePassword(
        newPass: String,
        reNewPass: String,
        oldPass: String,
        observer: Observer<BaseResponse<Void>>
    )

    fun logout(observer: Observer<BaseResponse<Void>>)

    fun getAreaList3(observer: Observer<BaseResponse<BasePageBean<AreaBean>>>)

    fun checkUpdate(observer: Observer<BaseResponse<UpdateBean>>)

    fun getHelp(observer: Observer<BaseResponse<HelpBean>>)

    fun getLevel(observer: Observer<BaseResponse<LevelBean>>)

    fun submitReport(
        title: String,
        qq: String,
        wx: String,
        content: String,
        other: String,
        observer: Observer<BaseResponse<Void>>
    )
}
