/*
 * Adds app, device and login headers to an OkHttp request, appends query parameters produced by
 * Native.b from the URL, and retries once with fresh parameters after a 403. intercept is a static
 * helper that takes the chain and request rather than being an Interceptor itself.
 */
package com.lanlatra.basic.net;

import cn.dradera.anative.Native;

import com.lanlatra.basic.app.App;
import com.lanlatra.basic.bean.User;
import com.lanlatra.basic.global.AppCodes;
import com.lanlatra.basic.util.Apps;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SignInterceptor {
    /**
     * True until the first signUrl call, which runs Native.f once and clears the flag; the 403
     * path calls Native.f again directly.
     */
    private static volatile boolean nativeInitialized = true;


    private static Request signUrl(Request request, HttpUrl url) {
        if (nativeInitialized) {
            Native.f();
            nativeInitialized = false;
        }
        // Each returned entry becomes a query parameter on a copy of the URL; an empty map returns
        // null so that callers keep their request.
        Map<String, String> extraParams = Native.b(url.toString());
        if (extraParams.size() > 0) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                urlBuilder.addQueryParameter(key, value);
            }

            HttpUrl newUrl = urlBuilder.build();
            return request.newBuilder().url(newUrl).build();
        }
        return null;
    }

    public static Response intercept(Interceptor.Chain chain, Request request) throws IOException {
        HttpUrl url = request.url();
        App app = App.getInstance();
        Request.Builder requestBuilder = request.newBuilder().
                addHeader("v", String.valueOf(Apps.getVersionCode(app))).
                addHeader("i", AppCodes.instance.getPrimaryCode()).
                addHeader("ed", Apps.getDevicesId()).
                addHeader("p", AppCodes.instance.getSecondaryCode());
        // Header "n" is sent only when User.isLogin is true.
        if (User.isLogin()) {
            requestBuilder = requestBuilder.addHeader("n", User.getToken());
        }
        request = requestBuilder.build();
        // url is the URL from before signing, so the retry below rebuilds parameters from it
        // instead of stacking them onto the already signed URL, while the headers set above are
        // kept.
        Request newRequest = signUrl(request, url);
        if (newRequest != null) {
            request = newRequest;
        }
        Response response = chain.proceed(request);
        // On a 403 the first response is closed and replaced only if re-signing yields a request;
        // otherwise the 403 response is returned.
        boolean reload = response.code() == 403;
        if (reload) {
            Native.f();
            newRequest = signUrl(request, url);
            if (newRequest != null) {
                response.close();
                response = chain.proceed(newRequest);
            }
        }
        return response;
    }
}
