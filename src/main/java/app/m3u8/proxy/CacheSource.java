/*
 * The contract a cached source offers: where it came from, hash validation, reopening the cached
 * data and removal.
 */
package app.m3u8.proxy;

import java.io.IOException;
import java.io.InputStream;

public interface CacheSource {
    public boolean isFromCache();

    public boolean checkHash(int frag);

    public InputStream openStream() throws IOException;

    public void deleteCache();
}
