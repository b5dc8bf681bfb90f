/*
 * An OkHttp Interceptor that also answers the boolean query isNetwork.
 */
package app.http

import okhttp3.Interceptor

interface NetworkInterceptor : Interceptor {
    fun isNetwork(): Boolean
}
