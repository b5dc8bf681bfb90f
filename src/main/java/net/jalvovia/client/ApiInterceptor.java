/*
 * Rewrites each outgoing request for the app's back end and falls back to a default host when the
 * active one fails. Requests to the active static host go straight to SignInterceptor. All other
 * requests get version, device, app and login headers, and a Retrofit form body is re-sent as a
 * JSON object built from the call's arguments. After the call, a failed API request is retried
 * once on the configured default host, 401 and 402 answers reach the media playback service
 * through MainThread.post, and the Date header updates ServerClock. An SSL handshake failure asks
 * for a certificate dialog at most once.
 */
package net.jalvovia.client;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanlatra.basic.app.App;
import com.lanlatra.basic.bean.User;
import com.lanlatra.basic.config.ApiUrlConfig;
import com.lanlatra.basic.dialog.CommonDialog;
import com.lanlatra.basic.global.AppCodes;
import com.lanlatra.basic.net.SignInterceptor;
import com.lanlatra.basic.util.Apps;
import com.lanlatra.basic.util.Action;
import com.lanlatra.basic.util.GsonProvider;
import com.lanlatra.basic.util.ServerClock;
import com.lanlatra.basic.util.MainThread;
import com.lanlatra.http_lib.R;

import app.modules.http.ValueSource;
import app.share.dialog.MediaPlaybackControls;

import com.lanlatra.basic.component.ServiceLocator;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Invocation;

public class ApiInterceptor implements Interceptor {
    /**
     * The only constructor sets this to true, so header and body rewriting runs for every request
     * not sent to the static host.
     */
    private final boolean enabled;
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Read once when the class loads and sent as the appId and platformId headers.
     */
    private static final String appId = AppCodes.instance.getPrimaryCode();
    private static final String platformId = AppCodes.instance.getSecondaryCode();

    /**
     * Parsed hosts keyed by full URL; guarded by lock because OkHttp can run several calls through
     * this interceptor at once.
     */
    private static final Map<String, String> hostCache = new HashMap<>(); // url => host
    private static final Object lock = new Object();

    private static String extractHost(String url) {
        synchronized (lock) {
            try {
                String host = hostCache.get(url);
                if (host == null) {
                    host = Objects.requireNonNull(HttpUrl.parse(url)).host();
                    hostCache.put(url, host);
                }
                return host;
            } catch (Throwable e) {
                return url;
            }
        }
    }

    public ApiInterceptor() {
        enabled = true;
    }

    /**
     * Its invoke expects an Activity as the first argument and shows a blocking certificate-error
     * dialog whose only button closes that Activity.
     */
    public static class CertErrorHandler implements Action {

        /**
         * Set by handleSslError and never cleared here, so the dialog is requested at most once
         * per process.
         */
        private static boolean certErrorShown;

        @Override
        public void invoke(Object... args) {
            Activity activity = (Activity) args[0];
            // A finishing or destroyed Activity cannot host a dialog, so nothing is shown.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            CommonDialog dialog = new CommonDialog(activity);
            dialog.setContent(activity.getString(R.string.wx_tips));
            dialog.setCancelText(null);
            dialog.setConfirmText("我知道了");
            dialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    activity.finish();
                }
            });
            // With no cancel button and back disabled, confirming is the only way out, and it also
            // finishes the Activity.
            dialog.setCancelable(false);
            dialog.setTitle("网站证书校验失败,请检查手机时间是否准确");
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Only an SSLHandshakeException opens the routed screen, and only the first time; the
     * handler's class name travels as the action extra. Callers rethrow the error either way.
     */
    private static void handleSslError(Throwable throwable) {
        if (throwable instanceof SSLHandshakeException && !CertErrorHandler.certErrorShown) {
            CertErrorHandler.certErrorShown = true;
            Postcard postcard = ARouter.getInstance().build("/common/transparent");
            postcard.withString("action", CertErrorHandler.class.getName());
            postcard.navigation();
        }
    }

    /**
     * intercept may only throw IOException, so anything else is wrapped with the original as its
     * cause.
     */
    private static IOException toIOException(Throwable throwable) {
        if (throwable instanceof IOException) {
            return ((IOException) throwable);
        }
        return new IOException(throwable);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        final String host = request.url().host();
        // Static-host requests skip all rewriting, fallback and clock handling here.
        if (extractHost(ApiUrlConfig.getActiveStaticUrl()).equals(host)) {
            return SignInterceptor.intercept(chain,request);
        }
        App app = App.getInstance();
        if (enabled) {
            Request.Builder rb = request.newBuilder();
            rb.addHeader("versionNumber", String.valueOf(Apps.getVersionCode(app)));
            rb.addHeader("versionName", Apps.getVersionName(app));
            rb.addHeader("device", Apps.getDevicesId(app));
            rb.addHeader("appId", appId);
            rb.addHeader("platformId", platformId);
            if (User.isLogin()) {
                rb.addHeader("Authorization", "Bearer " + User.getToken());
            }
            RequestBody body = request.body();
            // Only non-empty form bodies from Retrofit calls, which carry an Invocation tag,
            // become JSON; other bodies are sent unchanged.
            if (body instanceof FormBody) {
                // 转为json
                FormBody formBody = (FormBody) body;
                int size = formBody.size();
                if (size > 0) {
                    Invocation invocation = request.tag(Invocation.class);
                    if (invocation != null) {
                        Map<String, Object> map = new LinkedHashMap<>(size);
                        List<?> arguments = invocation.arguments();
                        Annotation[][] annotations = invocation.method().getParameterAnnotations();
                        // Retrofit leaves null @Field arguments out of the form, so offset counts
                        // skipped nulls to match form entry i with argument offset+i. Example:
                        // arguments (a, null, c) give fields a and c; i=1 finds argument 1 null,
                        // raises offset to 1 and reads argument 2.
                        int offset = 0;
                        for (int i = 0; i < size; i++) {
                            // Keys keep their form-encoded spelling; only values are decoded.
                            String name = formBody.encodedName(i);
                            Object value;
                            if (arguments.size() > i && annotations.length > i) {
                                while ((value = arguments.get(offset + i)) == null) {
                                    offset++;
                                }
                                // Array and file parameters are rebuilt from the decoded form
                                // text; any other argument goes into the JSON as its own object,
                                // so an Integer 5 is written as the number 5.
                                if (HttpClients.isArrayParam(annotations[offset + i])) {
                                    value = HttpClients.parseArgument(annotations[offset + i], URLDecoder.decode(formBody.encodedValue(i), "utf-8"));
                                } else if (value instanceof ValueSource) {
                                    value = ((ValueSource) value).getValue();
                                }
                            } else {
                                // Fields beyond the known arguments fall back to the decoded form
                                // string.
                                value = URLDecoder.decode(formBody.encodedValue(i), "utf-8");
                            }
                            // arguments.get 可能为null
                            map.put(name, value);
                        }
                        String json = GsonProvider.getGson().toJson(map);
                        RequestBody body1 = RequestBody.create(JSON_TYPE, json);
                        // The HTTP method and the headers added above are kept; only the body
                        // changes.
                        rb.method(request.method(), body1);
                    }
                }
            }
            request = rb.build();
        }
        // A failure of the first attempt is kept in error so a fallback host can still be tried
        // before it is rethrown.
        Response response = null;
        Throwable error = null;
        try {
            response = chain.proceed(request);
        } catch (Throwable e) {
            error = e;
        }
        int responseCode;
        // Fallback applies when there is no response, on 3xx and 4xx other than 401, or on 503;
        // e.g. 302 and 404 qualify, while 200, 401 and 500 do not.
        if (response == null || ((responseCode = response.code()) >= 300 && responseCode < 500 && responseCode != 401) || responseCode == 503) {
            final String host2 = request.url().host();
            // Only the host is swapped; the path, query, headers and rewritten body stay the same.
            if (extractHost(ApiUrlConfig.getActiveApiUrl()).equals(host2) && ApiUrlConfig.defaultApiUrl != null) {
                try {
                    if (response != null) {
                        // The discarded response is closed so its connection is released before
                        // proceeding again.
                        response.close();
                    }
                    Request request2 = request.newBuilder()
                            .url(request.url().newBuilder()
                                    .host(extractHost(ApiUrlConfig.defaultApiUrl)).build())
                            .build();
                    response = chain.proceed(request2);
                    // Recorded once the retry returns any response, whatever its status.
                    ApiUrlConfig.useDefaultApi = true;
                } catch (Throwable e) {
                    // If the retry fails, its error is reported and thrown, and the first
                    // attempt's error is dropped.
                    ApiInterceptor.handleSslError(e);
                    throw toIOException(e);
                }
            } else if (extractHost(ApiUrlConfig.getActiveStaticUrl()).equals(host2) && ApiUrlConfig.defaultStaticUrl != null) {
                try {
                    if (response != null) {
                        response.close();
                    }
                    Request request2 = request.newBuilder()
                            .url(request.url()
                                    .newBuilder()
                                    .host(extractHost(ApiUrlConfig.defaultStaticUrl))
                                    .build())
                            .build();
                    response = chain.proceed(request2);
                    ApiUrlConfig.useDefaultStatic = true;
                } catch (Throwable e) {
                    ApiInterceptor.handleSslError(e);
                    throw toIOException(e);
                }
            } else {
                // Hosts without a fallback rethrow the first error, while a plain bad status such
                // as 404 is returned as it is.
                if (error != null) {
                    ApiInterceptor.handleSslError(error);
                    throw toIOException(error);
                }
            }
        }
        // Every path without a response has thrown by now. Playback controls are released only
        // while a user is logged in, and the 401 response is still returned.
        if (response.code() == 401 && User.isLogin()) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    MediaPlaybackControls controls = ServiceLocator.getInstance().getService(MediaPlaybackControls.class);
                    if (controls != null) {
                        controls.release();
                    }
                }
            });
        }
        // A 402 for a logged-in user calls show2 on the playback service in the same way.
        if (response.code() == 402 && User.isLogin()) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    MediaPlaybackControls controls = ServiceLocator.getInstance().getService(MediaPlaybackControls.class);
                    if (controls != null) {
                        controls.show2();
                    }
                }
            });
        }

        try {
            // Responses from the host of getStaticUrl are skipped; any other response with a
            // parseable Date header sets ServerClock in epoch milliseconds.
            if (!extractHost(ApiUrlConfig.getStaticUrl()).equals(request.url().host())) {
                Date date = response.headers().getDate("Date");
                if (date != null) {
                    ServerClock.setServerTime(date.getTime());
                }
            }
        } catch (Throwable e) {
            // Clock sync is best effort: a failure is printed and the response is still returned.
            e.printStackTrace();
        }
        return response;
    }

}
