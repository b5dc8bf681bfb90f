/*
 * Adds the device id as an ed header to each outgoing request and retries once on a 403. On a 403,
 * Native.f() runs, the first response is closed, and the request rewritten by
 * RequestUtil.restoreUrl is sent. A non-403 response, and the retry's response whatever its code,
 * are returned as they are.
 */
package com.lanlatra.video.download.server

import app.http.NetworkInterceptor
import app.http.RequestUtil
import cn.dradera.anative.Native
import com.lanlatra.basic.util.Apps
import okhttp3.Interceptor
import okhttp3.Response

object HeaderInterceptor : NetworkInterceptor {


    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request().newBuilder()
            .addHeader("ed", Apps.getDevicesId())
            .build()

        val execute = chain.proceed(request)

        if (execute.code() != 403) {
            return execute
        }

        Native.f()
        // The first response is closed before the chain proceeds a second time, so its connection
        // is released.
        execute.close()

        return chain.proceed(RequestUtil.restoreUrl(request))
    }

    override fun isNetwork(): Boolean {
        return RequestUtil.isIgnored(this)
    }


}
