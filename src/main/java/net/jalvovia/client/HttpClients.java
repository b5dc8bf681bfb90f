/*
 * Builds the app's OkHttp clients and provides helpers that ApiInterceptor uses to turn form
 * fields back into typed JSON values. createBuilder sets logging and the proxy policy, and
 * buildAppClient adds CommonInterceptor, RequestInterceptor and ApiInterceptor in that order. Two
 * holder classes create shared clients with different timeouts the first time each is requested.
 * wrap, isArrayParam and parseArgument decide what value a form field gets in the JSON body.
 */
package net.jalvovia.client;

import com.lanlatra.basic.annotation.ArrayParam;
import com.lanlatra.basic.app.App;
import com.lanlatra.basic.util.GsonProvider;

import app.log.core.util.LogUtils;
import app.modules.http.ValueSource;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.internal.proxy.NullProxySelector;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClients {

    /**
     * Lets a call argument reach ApiInterceptor's JSON as its original object rather than as form
     * text.
     */
    private static class ValueHolder implements ValueSource {

        private final Object value;

        @Override
        public Object getValue() {
            return value;
        }

        private ValueHolder(Object value) {
            this.value = value;
        }
    }


    public static OkHttpClient.Builder newBuilder() {
        return createBuilder(true);
    }

    /**
     * 是否在控制台打印日志
     */
    public static OkHttpClient.Builder createBuilder(boolean logging) {
        // Logging is a network interceptor, so it shows requests after every application
        // interceptor, including the JSON rewrite, and shows each fallback retry, with full bodies
        // at level BODY.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (logging) {
            /*okhttp 的日志*/
            HttpLoggingInterceptor log = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtils.log("HttpUtils", message);// 自己的日志框架
                }
            });
            log.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addNetworkInterceptor(log);
        }
        // isProxyEnabled returns false, so every builder connects directly and ignores any system
        // proxy.
        if (!isProxyEnabled()) {
            builder.proxy(Proxy.NO_PROXY)
                    .proxySelector(new NullProxySelector());
        } else {
            builder.proxySelector(new SafeProxySelector());
        }
        return builder;
    }

    // 是否允许使用http代理访问服务器
    public static boolean isProxyEnabled() {
        return false;
    }

    private static final List<Class<? extends Annotation>> annotationTypes = java.util.Arrays.<Class<? extends Annotation>>asList(ArrayParam.class, com.lanlatra.basic.http.FileField.class);

    /**
     * True if any annotation is an ArrayParam or a FileField; an empty array gives false.
     */
    public static boolean isArrayParam(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotationTypes.contains(annotation.annotationType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only an ArrayParam with isArray() set parses the text as a JSON string array, e.g. ["1","2"]
     * becomes {"1","2"}; other text comes back unchanged. Text that is not a JSON array makes Gson
     * throw.
     */
    public static Object parseArgument(Annotation[] annotations, String argument) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof ArrayParam && ((ArrayParam) annotation).isArray()) {
                return GsonProvider.getGson().fromJson(argument, String[].class);
            }
        }
        return argument;
    }

    /**
     * Application interceptors run in the order they are added, so ApiInterceptor is the last one
     * to see the request.
     */
    public static OkHttpClient.Builder buildAppClient() {
        return newBuilder()
                .addInterceptor(new CommonInterceptor())
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(new ApiInterceptor());
    }

    public static ValueSource wrap(Object v) {
        return new ValueHolder(v);
    }

    // 默认OkHttpClient
    public static OkHttpClient getDefaultClient() {
        return DefaultClientHolder.client;
    }

    // 请求/读取超时时间较长的OkHttpClient
    public static OkHttpClient getLongTimeoutClient() {
        return LongTimeoutHolder.client;
    }

    /**
     * Each client is built only when its getter is first called, and JVM class initialization
     * makes that happen once, thread-safely.
     */
    private static class DefaultClientHolder {
        /**
         * Only this client resolves hosts through HttpDnsResolver.
         */
        private static final OkHttpClient client = buildAppClient()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .dns(new HttpDnsResolver(App.getInstance()))
                .build();
    }

    private static class LongTimeoutHolder {
        /**
         * Integer.MAX_VALUE ms is about 24.8 days, so reads and writes practically never time out;
         * DNS stays OkHttp's default.
         */
        private static final OkHttpClient client = buildAppClient()
                .readTimeout(Integer.MAX_VALUE, TimeUnit.MILLISECONDS)
                .writeTimeout(Integer.MAX_VALUE, TimeUnit.MILLISECONDS)
                .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Uses the system proxy selector, except for local hosts, which connect directly.
     */
    private static class SafeProxySelector extends ProxySelector {

        private final ProxySelector systemSelector = ProxySelector.getDefault();

        private boolean isLocalHost(URI uri) {
            String host = uri.getHost();
            return "127.0.0.1".equals(host) || "localhost".equals(host);
        }

        /**
         * Only checks its arguments; failures are not passed on to the system selector.
         */
        @Override
        public void connectFailed(URI uri, SocketAddress socketAddress, IOException exception) {
            if (uri == null) {
                throw new IllegalArgumentException("Arguments can't be null.");
            }
            if (socketAddress == null) {
                throw new IllegalArgumentException("Arguments can't be null.");
            }
            if (exception == null) {
                throw new IllegalArgumentException("Arguments can't be null.");
            }
        }

        @Override
        public List<Proxy> select(URI uri) {
            if (uri == null) {
                throw new IllegalArgumentException("uri must not be null");
            }
            return systemSelector != null && !isLocalHost(uri)
                    ? systemSelector.select(uri)
                    : Collections.singletonList(Proxy.NO_PROXY);
        }
    }
}
