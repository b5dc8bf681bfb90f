/*
 * Declares a string-keyed disk cache: entries are read as a Snapshot giving length and stream, and
 * written through an Editor that is closed to keep the bytes or aborted to drop them.
 */
package app.cache.disk;

import java.io.IOException;
import java.io.InputStream;

/**
 * <p>
 * Description：硬盘缓存
 */

public interface DiskCache {

    boolean contains(String key);
    Snapshot get(String key);

    Editor edit(String key, boolean compress);

    void delete(String key);
    interface Snapshot {

        long getLength();
        InputStream getInputStream();
    }

    interface Editor {

        void close();

        void write(byte[] buffer, int bytesOffset, int byteCount) throws IOException;

        void abort();
    }
}
