/*
 * Caches values in an access-ordered in-memory map of at most maxSize entries, backed by a storage
 * object whose keys decide which values may be built. A miss calls the subclass's create and
 * caches the result; going over maxSize evicts the least recently used entries, deleting their
 * stored entries too. keySet, size and snapshot merge in-memory keys with keys parsed back from
 * storage, and every public method locks on the cache.
 */
package cn.dradera.pcdn.collection;

import app.proxy2.ProxyManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class PersistentCache<K, V> {
    public final ProxyManager.Storage prefs;
    private final int maxSize;
    /**
     * When true, get builds values only for keys that storage already holds; the two-argument
     * constructor turns this on.
     */
    private final boolean storedOnly;
    /**
     * Access-ordered: every get or put moves the key to the end, so the first key iterated is the
     * least recently used.
     */
    private final LinkedHashMap<K, V> memory = new LinkedHashMap<>(16, 0.75f, true);

    public PersistentCache(int maxSize, ProxyManager.Storage prefs) {
        this(maxSize, prefs, true);
    }

    public PersistentCache(int maxSize, ProxyManager.Storage prefs, boolean storedOnly) {
        this.maxSize = maxSize;
        this.prefs = prefs;
        this.storedOnly = storedOnly;
    }

    protected abstract V create(K key);

    @SuppressWarnings("unchecked")
    protected K parseKey(String key) {
        return (K) key;
    }

    protected String keyToString(K key) {
        return String.valueOf(key);
    }

    public synchronized V get(K key) {
        V value = memory.get(key);
        // A null from create is returned but not cached, so the next get tries again.
        if (value == null && (!storedOnly || prefs.keys().contains(keyToString(key)))) {
            value = create(key);
            if (value != null) {
                put(key, value);
            }
        }
        return value;
    }

    public synchronized void put(K key, V value) {
        memory.put(key, value);
        while (memory.size() > maxSize) {
            // Example with maxSize 2: put a, put b, get a, put c leaves order b, a, c, so b is
            // evicted.
            K eldest = memory.keySet().iterator().next();
            remove(eldest);
        }
    }

    public synchronized V remove(K key) {
        V value = get(key);
        memory.remove(key);
        prefs.edit().remove(keyToString(key)).commit();
        return value;
    }

    public synchronized Set<K> keySet() {
        Set<K> keys = new HashSet<>(memory.keySet());
        for (String k : prefs.keys()) {
            try {
                keys.add(parseKey(k));
            } catch (Throwable ignored) {
            }
        }
        return keys;
    }

    public synchronized int size() {
        return keySet().size();
    }

    public synchronized Map<K, V> snapshot() {
        Map<K, V> result = new HashMap<>();
        for (K key : keySet()) {
            V value = get(key);
            if (value != null) {
                result.put(key, value);
            }
        }
        return result;
    }
}
