/*
 * Maps a playlist URL to its pin directory under the app files directory and remembers, per
 * playback channel, the entry last resolved for it. An entry counts only while its directory
 * exists, so getEntry and contains check the disk on every call. loadPath reuses a remembered
 * entry until evict drops it or its directory disappears.
 */
package app.cache;

import app.proxy2.ProxyManager;
import app.util.FileUtils;
import app.util.NetUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

// The pinned cache: <files>/<prefix>_pin/<md5(playlist url)>/<md5(segment url)>.
public final class CacheManager implements Cache {
    private static volatile CacheManager instance;
    /**
     * Keyed by the channel byte and guarded by synchronizing on this map itself.
     */
    private final Map<Byte, DirEntry> loaded = new HashMap<>();

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    private File dirOf(String url) {
        ProxyManager mgr = ProxyManager.getInstance();
        // The root folder name follows the configured prefix: prefix "hls" gives hls_pin.
        File root = new File(FileUtils.getFilesDirectory(mgr.getContext()), mgr.getConfig().getDirPrefix() + "_pin");
        return new File(root, NetUtils.md5(url));
    }

    @Override
    public Entry getEntry(String url) {
        if (url == null) {
            return null;
        }
        DirEntry entry = new DirEntry(dirOf(url));
        return entry.isValid() ? entry : null;
    }

    @Override
    public boolean contains(String url) {
        return getEntry(url) != null;
    }

    public Entry loadPath(byte channel, String url) {
        synchronized (loaded) {
            DirEntry entry = loaded.get(channel);
            // A remembered entry whose directory still exists is returned without comparing url,
            // so a channel must be evicted before it is reused for another playlist. A null lookup
            // leaves the map unchanged.
            if (entry == null || !entry.isValid()) {
                entry = (DirEntry) getEntry(url);
                if (entry != null) {
                    loaded.put(channel, entry);
                }
            }
            return entry;
        }
    }

    public static void evict(byte channel) {
        CacheManager manager = getInstance();
        synchronized (manager.loaded) {
            manager.loaded.remove(channel);
        }
    }

    static final class DirEntry implements Entry {
        final File dir;

        DirEntry(File dir) {
            this.dir = dir;
        }

        @Override
        public boolean isValid() {
            return dir.isDirectory();
        }
    }
}
