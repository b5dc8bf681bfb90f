/*
 * Retrofit endpoint returning the remote config wrapped in BaseResponse, with platform sent as a
 * query parameter.
 */
package com.lanlatra.repository.config

import com.lanlatra.basic.bean.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigApi {
    @GET("config")
    fun fetchConfig(@Query("platform") platform: String?): Observable<BaseResponse<ConfigBean>>
}
