/*
 * Wraps a NanoHTTPD Response and keeps its status, declared length and a gzip flag for the proxy.
 * A negative length marks the body as chunked, and any 2xx code counts as success. getStream and
 * getBody return the same data stream, so only one reader should consume it.
 */
package app.http.response;

import fi.iki.elonen.NanoHTTPD;

import java.io.InputStream;

// A response read from the origin, which the local server can send on as it is.
public class HttpResponse extends NanoHTTPD.Response {
    private final ResponseStatus status;
    private final long length;
    /**
     * Only stored here; setGzip is its sole writer.
     */
    private boolean gzipped;

    protected HttpResponse(ResponseStatus status, String mime, InputStream data, long length) {
        super(status, mime, data, length);
        this.status = status;
        this.length = length;
    }

    public static HttpResponse create(ResponseStatus status, String mime, InputStream data, long length) {
        return new HttpResponse(status, mime, data, length);
    }

    public void setGzip(boolean gzip) {
        this.gzipped = gzip;
    }

    public boolean isGzipped() {
        return gzipped;
    }

    public boolean isSuccessful() {
        return status.getCode() >= 200 && status.getCode() < 300;
    }

    @Override
    public ResponseStatus getStatus() {
        return status;
    }

    public InputStream getStream() {
        return getData();
    }

    public InputStream getBody() {
        return getData();
    }

    public long getContentLength() {
        return length;
    }

    public boolean isChunked() {
        return length < 0;
    }
}
