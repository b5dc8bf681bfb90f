/*
 * Task source that checks segments against the configured file cache: a URL passes only when the
 * entry stored under the playlist URL resolves it, and the peer limit is one.
 */
package app.m3u8.proxy;

import app.cache.Cache;
import app.cache.CacheFiles;
import app.proxy2.ProxyManager;

class CachedSourceTask extends BaseTaskSource {

  private final String url;
  private final Cache fileCache =
      ProxyManager.getInstance().getConfig().getFileCache();

  private Cache.Entry cachedFile;

  CachedSourceTask(Mode raw, SegmentTracker.TrackerFactory trackerFactory, String url) {
    super(raw, trackerFactory);
    this.url = url;
  }

  @Override
  protected boolean check(String url) {
    if (fileCache == null) return false;

    // The argument url is the segment being resolved, while this.url is the cache key; a cached
    // entry is reused until it turns invalid.
    if (cachedFile == null || !cachedFile.isValid()) {
      this.cachedFile = fileCache.getEntry(this.url);
    }
    if (cachedFile == null) return false;

    return CacheFiles.resolveFile(cachedFile, url) != null;
  }

  @Override
  public int getMaxPeers() {
    return 1;
  }
}
