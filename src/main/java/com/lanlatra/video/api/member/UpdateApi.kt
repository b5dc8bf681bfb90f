/*
 * Declares a single Retrofit GET that checks for an app update.
 */
package com.lanlatra.video.api.member

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.user.bean.UpdateBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * system and version go out as query parameters, and the UpdateBean result arrives on
 * subscription.
 */
interface UpdateApi {

    /**
     * 检查更新
     */
    @GET("checkupdate")
    fun checkUpdate(
        @Query("system")system: Int,
        @Query("version") version: String
    ): Observable<BaseResponse<UpdateBean>>

}
