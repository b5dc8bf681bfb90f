/*
 * An OkHttp interceptor that passes each request on unchanged and returns the response exactly as
 * received.
 */
package net.jalvovia.client;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
