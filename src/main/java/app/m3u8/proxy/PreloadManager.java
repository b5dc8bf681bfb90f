/*
 * Chooses playlists to prefetch. Two persistent caches map a playlist key to its segment URLs:
 * pinnedCache for keys the file cache holds and lruCache for up to 100 others, both filled by
 * addEntry. refreshPreload runs rounds on one scheduler thread: it builds a short list of entries
 * whose segments are mostly cached, then, on the RoomService signal thread, reserves a preload
 * index for the first eligible entry and sends a prefetch for it. openSource turns a stored entry
 * plus an index into the ParamSet used for that index.
 */
package app.m3u8.proxy;

import android.os.SystemClock;

import app.cache.Cache;
import app.cache.CacheFiles;
import app.cache.disk.DiskCache;
import app.cache.disk.DiskCacheProvider;
import app.proxy2.ProxyManager;
import app.rtc.RoomService;
import app.rtc.UrlFilter;
import app.task.TaskRunner;
import app.thread.NamedThreadFactory;
import app.util.P2PLog;
import cn.dradera.pcdn.collection.PersistentCache;
import cn.dradera.pcdn.collection.StringListSet;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PreloadManager {
  private static volatile PreloadManager instance;

  /**
   * Each prefs store keeps a playlist key's segment URLs as a string set.
   */
  private final ProxyManager.Storage prefsCache =
      ProxyManager.getInstance().getStorage("p2p_preload_lru");
  private final ProxyManager.Storage prefsPinned =
      ProxyManager.getInstance().getStorage("p2p_preload_pinned");

  /**
   * May be null, in which case pinnedCache creates no entries.
   */
  private final Cache pinnedKeys = ProxyManager.getInstance().getConfig().getFileCache();

  /**
   * No size limit; create builds an entry only for keys the file cache contains and returns null
   * for others.
   */
  private final PersistentCache<String, CacheEntry> pinnedCache =
      new PersistentCache<String, CacheEntry>(Integer.MAX_VALUE, prefsPinned, false) {

        @Override
        protected CacheEntry create(String key) {
          if (pinnedKeys != null && pinnedKeys.contains(key)) {
            return new CacheEntry(key, prefs, null, true);
          }
          return null;
        }
      };

  /**
   * Keeps up to 100 entries; create always builds one whose URLs load lazily from prefsCache.
   */
  private final PersistentCache<String, CacheEntry> lruCache =
      new PersistentCache<String, CacheEntry>(100, prefsCache) {
        @Override
        protected CacheEntry create(String key) {
          return new CacheEntry(key, prefs, null, false);
        }
      };

  private final ScheduledExecutorService scheduler =
      Executors.newSingleThreadScheduledExecutor(
          new NamedThreadFactory("", ""));

  /**
   * Minimum gap between two prefetches of one entry; a finished round schedules the next after
   * this plus 10 seconds, 40 s by default.
   */
  private int refreshIntervalMs = 30 * 1000;

  /**
   * Result of buildPreloadList reused across rounds until cleared; only scheduler tasks read or
   * write it.
   */
  private List<PreloadManager.CacheEntry> preloadList;

  /**
   * Drops pinned entries whose key has left the file cache and returns a fresh snapshot if any
   * were removed, otherwise the first one.
   */
  private Map<String, PreloadManager.CacheEntry> pruneAndGetEntries() {
    Map<String, PreloadManager.CacheEntry> entries = pinnedCache.snapshot();
    boolean updated = false;
    for (Iterator<Map.Entry<String, PreloadManager.CacheEntry>> iterator =
            entries.entrySet().iterator();
        iterator.hasNext(); ) {
      Map.Entry<String, PreloadManager.CacheEntry> entry = iterator.next();

      if (!entry.getValue().isCached()) {
        updated = true;
        pinnedCache.remove(entry.getKey());
      }
    }
    return updated ? pinnedCache.snapshot() : entries;
  }

  /**
   * One playlist key. URLs come from keyStore on demand and are held softly, so they are reread
   * after the collector clears them; score is set by buildPreloadList.
   */
  private static class CacheEntry implements UrlProvider, Comparable<CacheEntry> {
    final String key;
    final ProxyManager.Storage keyStore;
    final boolean pinned;
    long lastRequestTime = -1L;
    private SoftReference<List<String>> cachedUrls;
    private Cache.Entry cacheFile = null;
    private final Cache pinnedKeySet;
    private float score;

    public boolean isCached() {
      return pinned ? pinnedKeySet.contains(key) : true;
    }

    @Override
    public int compareTo(CacheEntry o) {
      if (o.score > score) {
        return 1;
      } else if (o.score < score) {
        return -1;
      }

      return 0;
    }

    @Override
    public List<String> getUrls() {
      List<String> list = cachedUrls == null ? null : cachedUrls.get();
      if (list == null) {
        Set<String> urls = keyStore.getStringSet(key);
        // A stored set that is already a List is used as is; any other set is copied.
        list = urls instanceof List ? (List<String>) urls : new ArrayList<>(urls);
        cachedUrls = new SoftReference<>(list);
      }
      return list;
    }

    private CacheEntry(String key, ProxyManager.Storage keyStore, List<String> urls, boolean pinned) {
      this.key = key;
      this.keyStore = keyStore;
      if (urls != null) {
        this.cachedUrls = new SoftReference<>(urls);
      }
      this.pinnedKeySet = pinned ? ProxyManager.getInstance().getConfig().getFileCache() : null;
      this.pinned = pinned;
    }
  }

  public static PreloadManager getInstance() {
    if (instance == null) {
      synchronized (PreloadManager.class) {
        if (instance == null) {
          instance = new PreloadManager();
        }
      }
    }
    return instance;
  }

  /**
   * Merges both caches, pinned entries replacing lru ones with the same key, and scores each by
   * the share of its URLs already cached: disk cache for all, plus the resolved file entry for
   * pinned ones. Entries below the threshold are dropped, the rest sorted by score, cut to the top
   * 8 and shuffled. E.g. 6 of 8 URLs cached gives 0.75, kept at threshold 0.5.
   */
  private List<PreloadManager.CacheEntry> buildPreloadList(final float preloadRateThreshold) {
    final PreloadManager self = this;
    final List<PreloadManager.CacheEntry> list =
        TaskRunner.run(
            "",
            1000,
            new TaskRunner.Task<List<PreloadManager.CacheEntry>>() {
              @Override
              public List<PreloadManager.CacheEntry> invoke() {
                DiskCache cache = DiskCacheProvider.getInstance();
                Map<String, PreloadManager.CacheEntry> entries = self.lruCache.snapshot();
                entries.putAll(pruneAndGetEntries());
                List<PreloadManager.CacheEntry> result = new ArrayList<>(entries.size());
                Cache pinnedCache = ProxyManager.getInstance().getConfig().getFileCache();
                for (Map.Entry<String, PreloadManager.CacheEntry> entry : entries.entrySet()) {
                  PreloadManager.CacheEntry value = entry.getValue();
                  List<String> urls = value.getUrls();
                  int size = 0;
                  if (value.pinned) {
                    Cache.Entry fileEntry = value.cacheFile;
                    // The file entry is looked up again only when missing or invalid, then kept on
                    // the entry.
                    if (pinnedCache != null && (fileEntry == null || !fileEntry.isValid())) {
                      fileEntry = pinnedCache.getEntry(value.key);
                      value.cacheFile = fileEntry;
                    }

                    for (String url : urls) {
                      if (cache.contains(url)
                          || (fileEntry != null && CacheFiles.resolveFile(fileEntry, url) != null)) {
                        ++size;
                      }
                    }
                  } else {
                    for (String url : urls) {
                      if (cache.contains(url)) {
                        ++size;
                      }
                    }
                  }
                  // An empty URL list gives 0/0 = NaN, which fails the comparison, so such entries
                  // are never chosen.
                  float rate = (float) size / urls.size();
                  if (rate >= preloadRateThreshold) {
                    value.score = rate;
                    result.add(value);
                  }
                }

                Collections.sort(result);
                if (result.size() > 8) {
                  result = new ArrayList<>(result.subList(0, 8));
                }
                // The round takes the first eligible entry, so shuffling makes it try the top
                // entries in random order rather than by score.
                Collections.shuffle(result);
                return result;
              }
            });
    return list;
  }

  /**
   * Only a key the target cache returns null for is added: the provider's URLs are saved to that
   * cache's prefs first, then an entry holding the same list is inserted.
   */
  public void addEntry(String key, UrlProvider provider, boolean pinned) {
    PreloadManager.CacheEntry entry;
    PersistentCache<String, PreloadManager.CacheEntry> targetCache =
        pinned ? this.pinnedCache : this.lruCache;
    if (targetCache.get(key) == null) {
      List<String> urls = provider.getUrls();
      Set<String> oldSet = new StringListSet(urls);
      targetCache.prefs.edit().putStringSet(key, oldSet).commit();
      entry = new PreloadManager.CacheEntry(key, targetCache.prefs, urls, pinned);
      targetCache.put(key, entry);
    }
  }

  /**
   * preloadType 1 reads pinnedCache and yields a file-cache task, 2 a disk-cache task with count
   * 2, any other value a plain disk-cache task from lruCache. Returns null when the key has no
   * entry.
   */
  public ParamSet openSource(
      byte expected, SegmentTracker.TrackerFactory factory, String path, int preloadType) {
    PersistentCache<String, PreloadManager.CacheEntry> targetCache =
        preloadType == 1 ? this.pinnedCache : this.lruCache;
    PreloadManager.CacheEntry entry = targetCache.get(path);

    if (entry != null) {
      if (preloadType == 1) {
        return new CachedSourceTask(new ByteTaskSource(expected, entry), factory, path);
      } else if (preloadType == 2) {
        BaseTaskSource taskSource = new SourceTask(DiskCacheProvider.getInstance(), new ByteTaskSource(expected, entry), factory, path);
        taskSource.setCount(2);
        return taskSource;
      } else {
        return new SourceTask(
            DiskCacheProvider.getInstance(), new ByteTaskSource(expected, entry), factory, path);
      }
    }
    return null;
  }

  public ParamSet openSourceByFlag(byte expected, SegmentTracker.TrackerFactory factory, String path, boolean pin) {
    return openSource(expected, factory, path, pin ? 1 : 0);
  }

  /**
   * Mode carrying the reserved index as its code and the entry's URLs.
   */
  private static class ByteTaskSource implements ParamSet.Mode {
    private final byte type;
    private final PreloadManager.CacheEntry entry;

    @Override
    public List<String> getUrls() {
      return entry.getUrls();
    }

    @Override
    public byte getCode() {
      return type;
    }

    private ByteTaskSource(byte type, PreloadManager.CacheEntry entry) {
      this.type = type;
      this.entry = entry;
    }
  }

  public void refreshPreload(float preloadRateThreshold, final UrlFilter filter) {
    ProxyManager manager = ProxyManager.getInstance();
    if (!manager.isPreloadEnabled()) return;
    scheduler.execute(
        () -> {
          // When the filter holds at least getMaxCacheSize rules, a trim-up task runs; if the
          // count still reaches it, the list is dropped and the round ends without scheduling
          // another.
          if (filter.getRules().size() >= P2pCacheManager.getInstance().getMaxCacheSize()) {
            TaskRunner.run(
                    "",
              100,
                    new CacheTrimUpTask(this));
            if (filter.getRules().size() >= P2pCacheManager.getInstance().getMaxCacheSize()) {
              preloadList = null;
              return;
            }
          }
          List<PreloadManager.CacheEntry> list = preloadList;
          if (list == null) {
            list = buildPreloadList(preloadRateThreshold);
            preloadList = list;
          }
          // A non-empty list triggers a trim-down before the count is checked again.
          if(list.size() > 0) {
            TaskRunner.run(
                    "",
                    100,
                    new CacheTrimDownTask(this));
          }
          if (filter.getRules().size() >= P2pCacheManager.getInstance().getMaxCacheSize()) {
            preloadList = null;
            return;
          }
          // Each entry is checked on the signal thread; the first that is not filtered and was
          // last requested at least refreshIntervalMs ago gets a preload index and a prefetch
          // message. Returning TRUE, also when no index is free, ends the round without clearing
          // the list or scheduling another.
          for (PreloadManager.CacheEntry entry : list) {
            // 返回 TRUE 表示本轮已处理一个条目，结束本轮
            Boolean started =
                RoomService.getInstance()
                    .runOnSignalThread(
                        () -> {
                          String key = entry.key;
                          long now = SystemClock.elapsedRealtime();
                          // lastRequestTime starts at -1, so a new entry passes; with the default
                          // 30000 ms, one requested at 10000 is skipped until 40000.
                          if ((now - entry.lastRequestTime) < refreshIntervalMs
                              || filter.shouldFilter(key)) {
                            return Boolean.FALSE;
                          }

                          entry.lastRequestTime = now;

                          byte expected = P2pCacheManager.getInstance().acquireIndex(key, 0, true);
                          if (expected < 0) {
                            P2PLog.error("", "");
                            return Boolean.TRUE;
                          }
                          RoomService.getInstance()
                              .sendPeerMessage(
                                  expected, key, new PrefetchRequest(new ByteTaskSource(expected, entry), key));
                          return Boolean.TRUE;
                        });
            if (started != null && started) {
              return;
            }
          }

          // Reached only when no entry started: the list is rebuilt next round, which is scheduled
          // only while either cache holds entries.
          preloadList = null;
          if (lruCache.size() > 0 || pinnedCache.size() > 0) {
            scheduler.schedule(
                () -> refreshPreload(preloadRateThreshold, filter),
                refreshIntervalMs + 10_000,
                TimeUnit.MILLISECONDS);
          }
        });
  }

  /**
   * Affects later throttling checks and reschedule delays.
   */
  public void setRefreshInterval(int intervalMillis) {
    refreshIntervalMs = intervalMillis;
  }

  /**
   * Disk-cache task without a tracker factory that reports the default peer and is always
   * connected.
   */
  private static class PrefetchRequest extends SourceTask {
    PrefetchRequest(ParamSet.Mode source, String path) {
      super(DiskCacheProvider.getInstance(), source, null, path);
    }

    @Override
    public PeerSource.PeerInfo getPeer(int index) {
      return ParamSet.DEFAULT;
    }

    @Override
    public boolean isConnected() {
      return true;
    }
  }
}
