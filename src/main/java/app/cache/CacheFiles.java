package app.cache;

import app.util.NetUtils;

import java.io.File;

public final class CacheFiles {

    // the file of the segment url inside a pinned entry, or null when it is not there
    public static File resolveFile(Cache.Entry entry, String url) {
        if (!(entry instanceof CacheManager.DirEntry) || url == null) {
            return null;
        }
        File file = new File(((CacheManager.DirEntry) entry).dir, NetUtils.md5(url));
        return file.isFile() ? file : null;
    }
}
