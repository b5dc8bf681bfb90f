package com.lanlatra.video.film.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.video.modules.user.bean.AreaBean
import com.lanlatra.video.modules.user.bean.HelpBean
import com.lanlatra.video.modules.user.bean.LevelBean
import com.lanlatra.video.modules.user.bean.PersonalExtraBean
import com.lanlatra.video.modules.user.bean.UpdateBean
import h.a.a.b.l_2
import java.io.File

/**
 * Service for user profile and utility APIs.
 */
interface UserProfileService {
    fun updateProfile(
        name: String,
        birthDay: String,
        signature: String,
        observer: l_2<BaseResponse<User>>
    )

    fun updateProfileWithAvatar(
        headImage: File,
        name: String,
        sex: Int,
        birthDay: String,
        signature: String,
        areaId: Int,
        ext: PersonalExtraBean,
        observer: l_2<BaseResponse<User>>
    )

    fun updateFullProfile(
        headImage: File,
        bgImage: File,
        name: String,
        sex: Int,
        birthDay: String,
        signature: String,
        ext: PersonalExtraBean,
        observer: l_2<BaseResponse<User>>
    )

    fun bindPhone(
        mobile: String,
        verify: String,
        observer: l_2<BaseResponse<Void>>
    )

    fun uploadHeadImage(
        token: String,
        type: String,
        image: File,
        observer: l_2<BaseResponse<Void>>
    )

    fun changePassword(
        newPass: String,
        reNewPass: String,
        oldPass: String,
        observer: l_2<BaseResponse<Void>>
    )

    fun logout(observer: l_2<BaseResponse<Void>>)

    fun getAreaList3(observer: l_2<BaseResponse<BasePageBean<AreaBean>>>)

    fun checkUpdate(observer: l_2<BaseResponse<UpdateBean>>)

    fun getHelp(observer: l_2<BaseResponse<HelpBean>>)

    fun getLevel(observer: l_2<BaseResponse<LevelBean>>)

    fun submitReport(
        title: String,
        qq: String,
        wx: String,
        content: String,
        other: String,
        observer: l_2<BaseResponse<Void>>
    )
}
