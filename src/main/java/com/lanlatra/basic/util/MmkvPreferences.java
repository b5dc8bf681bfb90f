/*
 * Exposes an MMKV instance through the SharedPreferences and Editor interfaces while capping how
 * many keys it holds. The object is its own Editor, so every put or remove writes to MMKV at once,
 * and apply and commit simply delegate. Each typed read and write also passes through KeyCache,
 * which keeps keys in least-recently-used order. When more than maxSize keys are tracked, the
 * oldest key is deleted from MMKV itself. The tracked key list is stored in MMKV under $keys, so
 * it survives restarts. getAll and change listeners throw UnsupportedOperationException.
 */
package com.lanlatra.basic.util;

import android.content.SharedPreferences;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 包装 MMKV 为 SharedPreferences
 */
public final class MmkvPreferences implements SharedPreferences, SharedPreferences.Editor {

    /**
     * Package-visible so KeyCache can read and write the key list and delete evicted keys
     * directly.
     */
    final MMKV mmkv;
    private final KeyCache keyCache;

    /**
     * maxSize counts keys, because every entry has size 1.
     */
    MmkvPreferences(MMKV mmkv, int maxSize) {
        this.mmkv = mmkv;
        keyCache = new KeyCache(this, maxSize);
    }

    public <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        return getParcelableOrDefault(key, tClass, null);
    }

    @Override
    public void apply() {
        mmkv.apply();
    }

    /**
     * The key lookup runs first. A stored key not yet tracked is added and counted, which may
     * evict another key, and a tracked key becomes most recent.
     */
    public <T extends Parcelable> T getParcelableOrDefault(String key, Class<T> tClass, T defaultValue) {
        keyCache.get(key);
        return mmkv.decodeParcelable(key, tClass, defaultValue);
    }

    public <T extends Parcelable> Editor putParcelable(String key, T value) {
        // Recording the key may delete the least recently used other key from MMKV before this
        // value is written.
        keyCache.put(key);
        mmkv.encode(key, value);
        return edit();
    }

    @Override
    public Editor clear() {
        // Only the in-memory list is reset here; the stored $keys entry is wiped by mmkv.clear, so
        // both end up empty.
        keyCache.clear();
        mmkv.clear();
        return edit();
    }

    @Override
    public boolean commit() {
        return mmkv.commit();
    }

    @Override
    public boolean contains(String key) {
        return mmkv.contains(key);
    }

    @Override
    public Map<String, ?> getAll() {
        throw new UnsupportedOperationException("use allKeys() instead, getAll() not implement because type-erasure inside mmkv");
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        keyCache.get(key);
        return mmkv.getBoolean(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        keyCache.get(key);
        return mmkv.getFloat(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        keyCache.get(key);
        return mmkv.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        keyCache.get(key);
        return mmkv.getLong(key, defValue);
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        keyCache.get(key);
        return mmkv.getString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValue) {
        keyCache.get(key);
        return mmkv.getStringSet(key, defValue);
    }

    @Override
    public Editor edit() {
        return this;
    }

    /**
     * Passed as the collection class when $keys is decoded, so the stored list comes back as a Set
     * type with ArrayList ordering.
     */
    public static class StringSet extends ArrayList<String> implements Set<String> {
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        keyCache.put(key);
        mmkv.putBoolean(key, value);
        return edit();
    }

    @Override
    public Editor putFloat(String key, float value) {
        keyCache.put(key);
        mmkv.putFloat(key, value);
        return edit();
    }

    @Override
    public Editor putInt(String key, int value) {
        keyCache.put(key);
        mmkv.putInt(key, value);
        return edit();
    }

    @Override
    public Editor putLong(String key, long value) {
        keyCache.put(key);
        mmkv.putLong(key, value);
        return edit();
    }

    @Override
    public Editor putString(String key, @Nullable String value) {
        keyCache.put(key);
        mmkv.putString(key, value);
        return edit();
    }

    @Override
    public Editor putStringSet(String key, @Nullable Set<String> values) {
        keyCache.put(key);
        mmkv.putStringSet(key, values);
        return edit();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    @Override
    public Editor remove(String key) {
        // The MMKV removal happens even for keys that KeyCache never tracked.
        keyCache.remove(key);
        mmkv.remove(key);

        return edit();
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    /**
     * An access-ordered map from each key to PLACEHOLDER, plus a running size. Map changes happen
     * under the KeyCache monitor. The MMKV writes in onEntryRemoved and persistKeys run outside
     * it.
     */
    static class KeyCache {

        private final MmkvPreferences owner;
        private final LinkedHashMap<String, Object> map;
        private int size;
        private int maxSize;

        public KeyCache(MmkvPreferences owner, int maxSize) {
            this.maxSize = maxSize;
            this.owner = owner;
            // Restores the keys saved by persistKeys. The third map argument, true, makes
            // iteration run from least to most recently accessed. A stored list longer than
            // maxSize is not trimmed until the next get or put.
            Set<String> keys = owner.mmkv.decodeStringSet("$keys", new LinkedHashSet<>(), StringSet.class);
            this.map = new LinkedHashMap<>(0, 0.75f, true);
            for (String key : keys) {
                map.put(key, PLACEHOLDER);
            }
            this.size = map.size();
        }

        private void persistKeys() {
            Set<String> keys;
            synchronized (this) {
                keys = new LinkedHashSet<>(map.keySet());
            }
            owner.mmkv.putStringSet("$keys", keys);
        }

        private int entrySize(String key, Object value) {
            return sizeOf(key, value);
        }

        protected int sizeOf(String key, Object value) {
            return 1;
        }

        /**
         * 缩小缓存到指定大小
         */
        private void trimToSize(int maxSize) {
            while (true) {
                String key;
                Object value;
                synchronized (this) {
                    if (size <= maxSize) {
                        break;
                    }

                    // The first entry in access order is the least recently used key. With maxSize
                    // 3 and keys a, b and c, putting d raises size to 4 and evicts a here.
                    Map.Entry<String, Object> toEvict = map.entrySet().iterator().next();
                    if (toEvict == null) {
                        break;
                    }

                    key = toEvict.getKey();
                    value = toEvict.getValue();
                    map.remove(key);
                    size -= entrySize(key, value);
                }
                onEntryRemoved(true, key, value, null);
            }
        }

        public void clear() {
            synchronized (this) {
                map.clear();
                size = 0;
            }
        }

        /**
         * 条目被移除或替换时调用：因超出容量被逐出（evicted 为 true）时同时从 MMKV 删除该键，
         * 之后保存当前的键列表。
         */
        protected void onEntryRemoved(boolean evicted, String key, Object oldValue, Object newValue) {
            if (evicted) {

                owner.mmkv.remove(key);
            }
            persistKeys();
        }

        public final Object get(String key) {
            Object mapValue;
            synchronized (this) {
                mapValue = map.get(key);
                // Tracked entries always hold PLACEHOLDER, so this early return never fires. The
                // map.get call still moves a tracked key to most recent.
                if (mapValue != null && mapValue != PLACEHOLDER) {
                    return mapValue;
                }
            }
            Object createdValue = null;
            // A key absent from MMKV is neither tracked nor counted, and null is returned.
            if (owner.contains(key)) {
                createdValue = PLACEHOLDER;
            }
            if (createdValue == null) {
                return null;
            }
            synchronized (this) {

                mapValue = map.put(key, createdValue);
                // An already tracked key keeps its old value and size, and onEntryRemoved(false)
                // then only rewrites $keys. A newly seen key is counted and may trigger eviction.
                if (mapValue != null) {
                    // There was a conflict so undo that last put
                    map.put(key, mapValue);
                } else {
                    size += entrySize(key, createdValue);
                }
            }
            if (mapValue != null) {
                onEntryRemoved(false, key, createdValue, mapValue);
                return mapValue;
            } else {
                trimToSize(maxSize);
                return createdValue;
            }
        }


        public final Object put(String key) {
            Object value = PLACEHOLDER;
            // Keys starting with $ are rejected with a RuntimeException, which keeps them out of
            // the tracked list and away from the $keys record.
            if (key.startsWith("$")) {
                throw new RuntimeException();
            }
            Object previous;
            synchronized (this) {
                // Size is raised first and lowered again if the key was already present, so
                // replacing a key leaves size unchanged. A new key is persisted directly; a
                // replaced key is persisted through onEntryRemoved, which records its new
                // position.
                size += entrySize(key, value);
                previous = map.put(key, value);
                if (previous != null) {
                    size -= entrySize(key, previous);
                }
            }

            if (previous != null) {
                onEntryRemoved(false, key, previous, value);
            } else {
                persistKeys();
            }
            trimToSize(maxSize);
            return previous;
        }

        public final Object remove(String key) {
            if (key.startsWith("$")) {
                throw new RuntimeException();
            }
            Object previous;
            synchronized (this) {
                previous = map.remove(key);
                if (previous != null) {
                    size -= entrySize(key, previous);
                }
            }

            // $keys is only rewritten when the removed key was tracked.
            if (previous != null) {
                onEntryRemoved(false, key, previous, null);
            }

            return previous;
        }

        static class Placeholder {
        }

        public static final Placeholder PLACEHOLDER = new Placeholder();
    }
}
