/*
 * Declares one call that fetches a URL with extra request headers.
 */
package com.lanlatra.video.download

import io.reactivex.rxjava3.core.Flowable
import okhttp3.ResponseBody
import retrofit2.Response

interface HttpApi {

    fun openStream(
        url: String, headers: Map<String, String>
    ): Flowable<Response<ResponseBody>>

}
