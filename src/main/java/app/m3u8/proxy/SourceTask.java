/*
 * Backs a non-pinned playlist with the disk cache. check reports whether a segment URL is already
 * cached, and getMaxPeers returns 0, which ProxyFactory passes to acquireIndex.
 */
package app.m3u8.proxy;

import app.cache.disk.DiskCache;

// A playlist whose segments are kept in the disk cache.
class SourceTask extends BaseTaskSource {
    private final DiskCache cache;
    private final String url;

    SourceTask(DiskCache cache, ParamSet.Mode source, SegmentTracker.TrackerFactory trackerFactory, String url) {
        super(source, trackerFactory);
        this.cache = cache;
        this.url = url;
    }

    @Override
    protected boolean check(String url) {
        return cache.contains(url);
    }

    @Override
    public int getMaxPeers() {
        return 0;
    }
}
