/*
 * restoreUrl rebuilds the request with its own URL, and isIgnored checks membership in a set
 * compared by equals.
 */
package app.http

import okhttp3.Interceptor
import okhttp3.Request

object RequestUtil {

    private val ignored = mutableSetOf<Interceptor>()

    @JvmStatic
    fun restoreUrl(request: Request): Request = request.newBuilder().url(request.url()).build()

    @JvmStatic
    fun isIgnored(interceptor: Interceptor): Boolean = interceptor in ignored
}
