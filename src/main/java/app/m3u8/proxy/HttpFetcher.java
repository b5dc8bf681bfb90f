/*
 * Performs blocking HTTP GET requests through the shared OkHttp client and converts each reply
 * into the app's HttpResponse. fetchWith builds the request with a User-Agent derived from the
 * given label. buildResult maps the status, wraps the body stream tagged with the task id and
 * segment index, and copies length, gzip flag and headers onto the result.
 */
package app.m3u8.proxy;

import android.text.TextUtils;

import app.http.HttpClient;
import app.http.response.HttpResponse;
import app.http.response.ResponseStatus;
import app.http.response.StatusMapper;
import app.util.BuildInfo;
import app.util.P2PLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpFetcher {
    private final OkHttpClient client;

    public HttpFetcher() {
        client = HttpClient.getClient();
    }

    /**
     * The Response is not closed here: its body stream becomes the stream of the returned
     * HttpResponse, so it stays open until that object is closed.
     */
    private HttpResponse buildResult(Response response, String url, byte taskId, int segmentIndex) {
        int status = response.code();
        if (!response.isSuccessful()) {
            P2PLog.error(null, "request " + url + " fail,code:" + status);
        }
        ResponseStatus resultStatus = StatusMapper.fromCode(status);
        // Codes StatusMapper does not recognise still produce a status object that carries the raw
        // code and the description unknown.
        if (resultStatus == null) {
            resultStatus = new ResponseStatus() {
                @Override
                public int getCode() {
                    return status;
                }

                @Override
                public String getDescription() {
                    return "unknown";
                }
            };
        }
        String mime = response.header("content-type");
        InputStream stream = null;
        ResponseBody body = response.body();
        if (body != null) {
            stream = CountingInputStream.wrap(body.byteStream(), taskId, segmentIndex);
        }

        long length = -1;
        // A missing header makes requireNonNull throw and a non-numeric one fails parsing; both
        // are swallowed and leave length at -1.
        try {
            String sz = response.header("content-length");
            length = Long.parseLong(Objects.requireNonNull(sz));
        } catch (Throwable th) {
        }

        boolean gzipped = false;
        // The gzip header is only consulted when no positive length is known; a gzipped reply is
        // then given length -1 and flagged.
        if (length <= 0) {
            String encoding = response.header("content-encoding");
            gzipped = "gzip".equalsIgnoreCase(encoding);
        }

        HttpResponse result = HttpResponse.create(resultStatus, mime, stream, gzipped ? -1 : length);
        result.setGzip(gzipped);

        Headers headers = response.headers();
        for (String name : headers.names()) {
            // OkHttp's Headers.get returns the last value for a name, so a repeated header
            // contributes only its final value.
            result.addHeader(name, headers.get(name));
        }

        return result;
    }

    public HttpResponse fetch(String url) {
        // Uses the default label, task id -1 and segment index 0.
        return fetchWith(url, "normal", (byte) -1, 0);
    }

    public HttpResponse fetchWith(String url, String userAgent, byte taskId, int segmentIndex) {
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", BuildInfo.userAgent(TextUtils.isEmpty(userAgent) ? "normal" : userAgent))
                    .build();
            Response response = client.newCall(request).execute();
            return buildResult(response, url, taskId, segmentIndex);
        } catch (IOException e) {
            // Network failures return null rather than throwing, so callers must check for null;
            // HTTP error statuses still produce a response.
            e.printStackTrace();
            return null;
        }
    }
}
