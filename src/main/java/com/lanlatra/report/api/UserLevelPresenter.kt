/*
 * Retrofit model for the user level against the API v1 path. A GET reads the current level, and a
 * form POST sends device, sign, minutes and timestamp fields and returns the level. Each call
 * passes through applySchedulers and is delivered to the caller's observer.
 */
package com.lanlatra.report.api

import app.net.retrofit.mvp.BaseRetrofitModel
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.bean.UserLevel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The user level earned by play time: read it, or add watched minutes to it.
 */
class UserLevelPresenter : BaseRetrofitModel<UserLevelPresenter.Service>() {

    interface Service {
        @GET("user/level")
        fun loadUserLevel(): Observable<BaseResponse<UserLevel>>

        @FormUrlEncoded
        @POST("user/level")
        fun postUserLevel(
            @Field("device") device: String,
            @Field("sign") sign: String,
            @Field("minutes") minutes: Int,
            @Field("timestamp") timestamp: String
        ): Observable<BaseResponse<UserLevel>>
    }

    override val baseUrl: String get() = URLConfig.getApiV1Path()

    fun loadUserLevel(observer: Observer<BaseResponse<UserLevel>>) {
        getDefaultApi().loadUserLevel().applySchedulers().subscribe(observer)
    }

    /**
     * The sign is passed through unchanged; nothing here derives it from the other fields.
     */
    fun postUserLevel(device: String, sign: String, minutes: Int, timestamp: String, observer: Observer<BaseResponse<UserLevel>>) {
        getDefaultApi().postUserLevel(device, sign, minutes, timestamp).applySchedulers().subscribe(observer)
    }
}
