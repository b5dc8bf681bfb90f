/*
 * Hands out byte indexes 0 to 116 for playlist items and persists that mapping. Live items sit in
 * an IndexedLru with the index as value, mirrored by memoryMap and stored in keyPrefs, which the
 * constructor reads back. When the LRU evicts an item its index state is released, but the item is
 * kept in entryCache and recyclerPrefs so getEntryUrl can restore it at the same index. Each index
 * also owns a SegmentTracker in indexStores; getEntryUrl, acquireIndex, deleteIndex and getTracker
 * hold lock while touching these structures.
 */
package app.m3u8.proxy;

import android.annotation.SuppressLint;

import app.cache.CacheManager;
import app.cache.key.TaggedKey;
import app.flow.FlowReporter;
import app.proxy2.ProxyManager;
import app.rtc.RoomService;
import cn.dradera.pcdn.collection.IndexedLru;
import cn.dradera.pcdn.collection.PersistentCache;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class P2pCacheManager {
  private static volatile P2pCacheManager instance;
  /**
   * Persisted copies of evicted items keyed by index; also the backing store of entryCache.
   */
  private final ProxyManager.Storage recyclerPrefs =
      ProxyManager.getInstance().getStorage("p2p_m3u8_map_recycler");
  private final ProxyManager.Storage configPrefs =
      ProxyManager.getInstance().getStorage("p2p_config");
  // 缓存项映射表 key index value item
  private final Map<Byte, IndexedLru.Item> memoryMap = new HashMap<>();
  private final Object lock = new Object();
  private final IndexedLru lruCache;
  /**
   * One SegmentTracker per index, filled by trackerFactory or getTracker and cleared in
   * removeIndex.
   */
  private final Map<Byte, SegmentTracker> indexStores = new HashMap<>();
  final SegmentTracker.TrackerFactory trackerFactory;
  private final ProxyManager.Storage keyPrefs;
  /**
   * Up to 50 recycled items keyed by index; a missing key is rebuilt by parsing the string stored
   * under it in the prefs handed to this cache.
   */
  private final PersistentCache<Byte, IndexedLru.Item> entryCache = new PersistentCache<Byte, IndexedLru.Item>(50, recyclerPrefs) {

    @Override
    protected IndexedLru.Item create(Byte index) {
      return IndexedLru.parseItem(prefs.getString(keyToString(index), null));
    }

    @Override
    protected Byte parseKey(String k) {
              return Byte.parseByte(k);
    }
  };

  private int maxSize;

  private P2pCacheManager() {
    // A stored value below 3 is raised to 3, e.g. 1 becomes 3; without a stored value the default
    // 3 is used.
    maxSize = configPrefs.getInt("lruCacheMaxSize", 3);
    maxSize = Math.max(maxSize, 3);
    lruCache =
        new IndexedLru(getEffectiveCapacity()) {
          @Override
          protected void entryRemoved(
              boolean evicted,
              IndexedLru.Item key,
              Byte index,
              Byte newValue) {
            // On eviction the item is marked recycled and kept in entryCache and recyclerPrefs, so
            // acquireIndex still treats its index as taken and getEntryUrl can revive it.
            if (evicted) {
              memoryMap.remove(index);
              removeIndex(index);
              key.recycle();

              entryCache.put(index, key);
              recyclerPrefs
                  .edit()
                  .putString(String.valueOf(index), key.toString())
                  .commit();
            }
          }

              @Override
              protected int sizeOf(IndexedLru.Item key) {
                return key.isPreload() ? 0 : 1;
              }

              @Override
              protected int costOf(IndexedLru.Item key) {
                return 0;
              }
            };
    // Returns the same tracker for repeated calls with one index, creating an unlimited one (total
    // -1) on first use.
    trackerFactory =
        index -> {
          synchronized (lock) {
            SegmentTracker tracker = indexStores.get(index);
            if (tracker == null) {
              tracker = SegmentTracker.create();
              indexStores.put(index, tracker);
            }
            return tracker;
          }
        };

    keyPrefs = ProxyManager.getInstance().getStorage("p2p_m3u8_map");
    // Restores the saved mapping without rewriting it; an entry that parses to null is skipped and
    // one that throws is logged and skipped.
    for (String key : keyPrefs.keys()) {
      try {
        String v = keyPrefs.getString(key, null);
        IndexedLru.Item entry = IndexedLru.parseItem(v);
        if (entry != null) {
          putEntry(entry, Byte.parseByte(key), false);
        }
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }
  }

  public static P2pCacheManager getInstance() {
    if (instance == null) {
      synchronized (P2pCacheManager.class) {
        if (instance == null) {
          instance = new P2pCacheManager();
        }
      }
    }
    return instance;
  }

  // 判断缓存项是否为 preload 且 url 与 key 相同
  static boolean matchesKey(String key, Map.Entry entry) {
    IndexedLru.Item item = (IndexedLru.Item) entry.getKey();
    return item.isPreload() && Objects.equals(key, item.getUrl());
  }

  /**
   * Capacity is capped at 116, e.g. maxSize 200 gives 116 while maxSize 10 gives 10.
   */
  private int getEffectiveCapacity() {
    return Math.min(maxSize, 116);
  }

  @SuppressLint("ApplySharedPref")
  private void putEntry(IndexedLru.Item entry, byte index, boolean prefs) {
    if (prefs) {
      entry.setRecycled(false);
    }
    lruCache.put(entry, index);
    memoryMap.put(index, entry);

    if (prefs) {
      keyPrefs.edit().putString(String.valueOf(index), entry.toString()).commit();
    }
  }

  /**
   * Clears every per-index record except the LRU and memoryMap, which the eviction callback and
   * deleteIndex handle themselves.
   */
  private void removeIndex(byte index) {
    indexStores.remove(index);
    FlowReporter.remove(index);
    RoomService.setMuted(index);
    CacheManager.evict(index);
    keyPrefs.edit().remove(String.valueOf(index)).commit();
  }

  /**
   * Frees the slot held by a preload entry for this URL before a regular acquisition.
   */
  private void removeByKey(String key) {
    Map.Entry<IndexedLru.Item, Byte> entry = lruCache.findEntry(new KeyMatchPredicate(key));
    if (entry != null) {
      deleteIndex(entry.getValue());
    }
  }

  public int getMaxCacheSize() {
    return maxSize;
  }

  /**
   * Returns the live item's URL; otherwise revives a recycled item by dropping it from entryCache
   * and recyclerPrefs and re-registering it at the same index. Null when neither holds the index.
   */
  public String getEntryUrl(byte index) {
    synchronized (lock) {
      IndexedLru.Item value = memoryMap.get(index);
      if (value != null) {
        return value.getUrl();
      }
      IndexedLru.Item recycled = entryCache.remove(index);
      if (recycled != null) {
        recyclerPrefs.edit().remove(String.valueOf(index)).commit();
        putEntry(recycled, index, true);
        return recycled.getUrl();
      }
    }
    return null;
  }

  /**
   * 获取可用索引
   * @return 索引，没有可用索引时为 -1
   */
  byte acquireIndex(String key, int count, boolean preload) {
    synchronized (lock) {
      if (!preload) {
        removeByKey(key);
      }
      IndexedLru.Item item = IndexedLru.createItem(key, count, preload);
      // An equal item already in the LRU keeps its index; otherwise the scan takes the lowest
      // index held neither by a live nor a recycled item, e.g. with 0 and 1 live and 2 recycled it
      // returns 3.
      Byte index = lruCache.get(item);
      if (index == null) {
        Set<Byte> gets = this.entryCache.keySet();
        int index2 = 0;
        while (index2 < 117) {
          index = (byte) index2;
          if (!lruCache.containsValue(index) && !gets.contains(index)) {
            putEntry(item, index, true);
            PreDownloadServer.getInstance().remove2(key);
            return index;
          } else {
            index2++;
          }
        }

        return -1;
      } else {
        putEntry(item, index, true);
        PreDownloadServer.getInstance().remove2(key);
        return index;
      }
    }
  }

  public void putItem(TaggedKey key, boolean write) {
    lruCache.putItem(key, write);
  }

  /**
   * Values below 3 are raised to 3 and any change is saved, but only growth updates maxSize and
   * resizes the LRU now; e.g. going from 10 to 5 stores 5 while this instance keeps 10.
   */
  public void setMaxCacheSize(int size) {
    size = Math.max(size, 3);
    if (maxSize != size) {
      configPrefs.edit().putInt("lruCacheMaxSize", size).commit();
      if (size > maxSize) {
        synchronized (lock) {
          maxSize = size;
          lruCache.resize(getEffectiveCapacity());
        }
      }
    }
  }

  public void removeItem(TaggedKey key, boolean write) {
    synchronized (lock) {
      lruCache.removeItem(key, write);
    }
  }

  /**
   * Per-index state is cleared even when no live item held the index.
   */
  public void deleteIndex(byte index) {
    synchronized (lock) {
      IndexedLru.Item value = memoryMap.remove(index);
      if (value != null) {
        lruCache.remove(value);
      }
      removeIndex(index);
    }
  }

  public void trimTo(int adj) {
    synchronized (lock) {
      lruCache.trimTo(adj);
    }
  }

  /**
   * Creates the tracker on first use or replaces it when total differs, copying the range but not
   * the position, then records pos; e.g. a factory-made tracker (total -1) asked for total 100 is
   * replaced.
   */
  SegmentTracker getTracker(byte tracked, int pos, int total) {
    synchronized (lock) {
      SegmentTracker store = indexStores.get(tracked);
      if (store == null) {
        store = new SegmentTracker(total);
        indexStores.put(tracked, store);
      } else if (store.getTotal() != total) {
        store = new SegmentTracker(store, total);
        indexStores.put(tracked, store);
      }
      store.updatePos(pos);
      return store;
    }
  }
}
