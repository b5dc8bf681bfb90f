/*
 * Shares one lazily built OkHttpClient with 10-second connect and read timeouts, created once
 * under double-checked locking, and offers a blocking JSON POST.
 */
package app.http;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpClient {
    private static volatile OkHttpClient client;

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClient.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }

    public static Response postJson(String url, Map<String, String> headers, Map<String, Object> body) throws IOException {
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(body).toString()));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header() replaces any earlier value with the same name.
            builder.header(header.getKey(), header.getValue());
        }
        Response response = getClient().newCall(builder.build()).execute();
        // The response is closed before it is returned, so callers can read only its status code
        // and headers.
        response.close();
        return response;
    }
}
