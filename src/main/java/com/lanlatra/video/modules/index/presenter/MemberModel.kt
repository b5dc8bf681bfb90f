/*
 * Retrofit-backed MemberContract model. Each request builds a call on MemberApiService, wraps it
 * with requestWith and subscribes the caller's observer. Requests use the API v2 path from
 * URLConfig.
 */
package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.mvp.requestWith
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.video.modules.index.api.MemberApiService
import com.lanlatra.video.modules.index.bean2.MemberPageBean
import app.net.retrofit.mvp.BaseRetrofitModel
import io.reactivex.rxjava3.core.Observer

class MemberModel : BaseRetrofitModel<MemberApiService>(),MemberContract{
    override fun getMemberPage(
        page: Int,
        observer: Observer<BaseResponse<MemberPageBean>>
    ) {
        requestWith(defaultApi.getMemberPage(page)).subscribe(observer)
    }

    override fun getUserInfo(observer: Observer<BaseResponse<User>>) {
        // The id is read from the User singleton at call time, not passed in by the caller.
        requestWith(defaultApi.getMemberInfo(User.getInstance().getId())).subscribe(observer)
    }

    /**
     * Computed by a getter on every read rather than stored.
     */
    override val baseUrl: String get() = URLConfig.getApiV2Path()

}
