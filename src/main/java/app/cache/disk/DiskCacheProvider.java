/*
 * Hands out one shared DiskCache, built on first use as an LruDiskCache in a folder under the
 * FileUtils cache path, with folder name and size limit taken from the proxy manager's config.
 */
package app.cache.disk;

import app.proxy2.ProxyManager;
import app.util.FileUtils;

import java.io.File;

public abstract class DiskCacheProvider implements DiskCache {
    private static volatile DiskCache instance;
    public static DiskCache getInstance() {
        if (instance == null) {
            synchronized (DiskCacheProvider.class) {
                // Rechecked under the class lock so two threads racing past the unlocked check
                // build only one cache.
                if (instance == null) {
                    ProxyManager.Config conf = ProxyManager.getInstance().getConfig();
                    instance = new LruDiskCache(
                            new File(FileUtils.getCacheDirPath(ProxyManager.getInstance().getContext()), conf.getCacheDir()),
                            conf.getCacheSize());
                }
            }
        }
        return instance;
    }

    @Override
    public abstract void delete(String key);
}
