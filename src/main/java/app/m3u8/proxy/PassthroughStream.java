/*
 * M3U8 stream whose resolveUrl returns the base URL unchanged and ignores the URI line; it records
 * the given playlist index.
 */
package app.m3u8.proxy;

import java.io.InputStream;

public class PassthroughStream extends BaseM3U8InputStream {

    @Override
    protected String resolveUrl(String baseUrl, UriLine uriLine) {
        return baseUrl;
    }

    public PassthroughStream(InputStream source, byte playlistIndex) {
        super(source, false, true);
        this.playlistIndex = playlistIndex;
    }
}
