/*
 * Streams one resource, keeping its byte position so it can resume after a socket timeout by
 * reconnecting with a Range request. When the total length is known it retries up to twice, then
 * either fills the rest of the expected length with zeros, if errors are ignored, or rethrows.
 * Once padding starts, skipping stays true, and callers check it to tell real data from filler.
 */
package app.m3u8.proxy;

import android.util.Log;

import app.http.HttpClient;
import app.net.error.NetworkException;
import app.util.BuildInfo;
import app.util.P2PLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpReader {
    private final String url;
    private final long length;
    private InputStream stream;
    private long position;
    private int retryCount = 0;
    private final boolean ignoreErrors;
    boolean skipping = false;

    /**
     * The given stream is read first; a new connection is opened only after it has been dropped.
     */
    public HttpReader(String url, long length, InputStream stream, int position, boolean ignoreErrors) {
        this.url = url;
        this.length = length;
        this.stream = stream;
        this.position = position;
        this.ignoreErrors = ignoreErrors;
    }

    /**
     * Requests from the current position. A 206 is accepted only for a ranged request, a 200 from
     * a nonzero position is skipped forward, and any other status closes the response and fails.
     */
    private void connect(String tag) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);

        if (position > 0) {
            builder.addHeader("Range", "bytes=" + position + "-");
        }

        if (tag != null) {
            builder.addHeader("User-Agent", BuildInfo.userAgent(tag));
        }

        Request request = builder.build();
        Call call = HttpClient.getClient().newCall(request);
        Response response = call.execute();
        int statusCode = response.code();
        ResponseBody body = response.body();

        if (body == null) {
            throw new NetworkException("requestBody == null");
        }

        if (statusCode == 206 && position > 0) {
            stream = body.byteStream();
        } else if (statusCode == 200) {
            stream = body.byteStream();
            if (position > 0) {
                try {
                    stream.skip(position);
                } catch (Throwable e) {
                    throw new NetworkException(e);
                }
            }
        } else {
            response.close();
            throw new NetworkException("request errorCode = " + statusCode);
        }
    }

    private void closeStream() {
        if (stream != null) {
            try {
                stream.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            stream = null;
        }
    }

    // Serves zeros for the rest of the expected length once the source has been given up
    private int fillPadding(byte[] buffer, int offset, int maxBytes) {
        skipping = true;
        int filled = (int) Math.min(length - position, maxBytes);
        if (filled <= 0) {
            return -1;
        }
        Arrays.fill(buffer, offset, offset + filled, (byte) 0);
        position += filled;
        return filled;
    }

    /**
     * A null result means "retry after reconnecting", which readWithRetry loops on.
     */
    private Integer readChunk(byte[] buffer, int offset, int maxBytes, String tag) throws IOException {
        if (skipping) {
            return fillPadding(buffer, offset, maxBytes);
        } else {
            try {
                if (stream == null) {
                    connect(tag);
                }

                int bytesRead = stream.read(buffer, offset, maxBytes);
                if (bytesRead > 0) {
                    position += bytesRead;
                }
                return bytesRead;
            } catch (SocketTimeoutException e) {
                // Retrying needs a known length, and after two retries padding replaces the rest
                // of the data.
                if (length > 0 && retryCount < 2) {
                    retryCount++;
                    closeStream();
                    P2PLog.error("HttpReader", "retry:" + retryCount);
                    return null;
                } else if (length > 0 && ignoreErrors) {
                    return fillPadding(buffer, offset, maxBytes);
                } else {
                    P2PLog.info("HttpReader", Log.getStackTraceString(e));
                    throw e;
                }
            } catch (Throwable e) {
                P2PLog.info("HttpReader", Log.getStackTraceString(e));
                throw new NetworkException(e);
            }
        }
    }

    public void close() {
        closeStream();
    }

    /**
     * After a retry the User-Agent tag is marked, so "normal" becomes "normal-retry1".
     */
    public int readWithRetry(byte[] buffer, int offset, int maxBytes, String tag) throws IOException {
        Integer bytesRead = null;
        while (bytesRead == null) {
            if (retryCount > 0) {
                tag = tag == null ? null : tag + "-retry" + retryCount;
            }
            bytesRead = readChunk(buffer, offset, maxBytes, tag);
        }
        return bytesRead;
    }
}
