/*
 * Declares one call that fetches a URL with extra request headers.
 */
package com.lanlatra.video.download

import h.a.a.b.d
import okhttp3.ResponseBody
import retrofit2.Response

interface HttpApi {

    fun fetchUrl(
        url: String, headers: Map<String, String>
    ): d<Response<ResponseBody>>

}
