/*
 * Access-ordered map from Item keys to Byte values, trimmed so that the sum of sizeOf plus costOf
 * over all keys stays within a capacity. Keys in active are pinned and never evicted: putItem with
 * write true pins a key, and removeItem unpins it and trims when write is true. Subclasses observe
 * replacement, removal and eviction through entryRemoved and can reweigh items with sizeOf and
 * costOf. All public instance methods of the outer class synchronize on the instance.
 */
package cn.dradera.pcdn.collection;

import app.cache.key.TaggedKey;

import org.webrtc.Predicate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class IndexedLru {
    /**
     * accessOrder true makes get and put move a key to the tail, so iteration starts at the least
     * recently used key.
     */
    private final LinkedHashMap<Item, Byte> map = new LinkedHashMap<>(16, 0.75f, true);
    // items whose room is up: kept until their room is left
    private final Set<TaggedKey> active = new HashSet<>();
    /**
     * Changed by resize; trimTo leaves it as it is.
     */
    private int capacity;

    public IndexedLru(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Called on replacement (evicted false, newValue set), on explicit removal (newValue null) and
     * on eviction (evicted true).
     */
    protected void entryRemoved(boolean evicted, Item key, Byte oldValue, Byte newValue) {
    }

    /**
     * The default weight is 1 per item; an item with sizeOf 0 is never chosen for eviction, though
     * its costOf still counts.
     */
    protected int sizeOf(Item key) {
        return 1;
    }

    protected int costOf(Item key) {
        return 0;
    }

    public synchronized Byte put(Item key, Byte value) {
        Byte old = map.put(key, value);
        // Putting the same value again, such as 1 over 1, fires no callback, and neither does a
        // brand-new key.
        if (old != null && !old.equals(value)) {
            entryRemoved(false, key, old, value);
        }
        // The new key sits at the tail, so it is evicted last, but it can still go when every
        // older key is pinned or weighs zero.
        trimToSize(capacity);
        return old;
    }

    public synchronized Byte get(Item key) {
        // Counts as an access and moves the key to the tail, unlike containsValue.
        return map.get(key);
    }

    public synchronized boolean containsValue(Byte value) {
        return map.containsValue(value);
    }

    public synchronized Byte remove(Item key) {
        Byte old = map.remove(key);
        if (old != null) {
            entryRemoved(false, key, old, null);
        }
        return old;
    }

    @SuppressWarnings("unchecked")
    public synchronized Map.Entry<Item, Byte> findEntry(Predicate predicate) {
        for (Map.Entry<Item, Byte> entry : map.entrySet()) {
            if (predicate.test(entry)) {
                return entry;
            }
        }
        return null;
    }

    public synchronized void putItem(TaggedKey key, boolean write) {
        // Pins only when write is true; false does nothing.
        if (write) {
            active.add(key);
        }
    }

    public synchronized void removeItem(TaggedKey key, boolean write) {
        // Unpins whatever write is, but only write triggers a trim, so with false any excess stays
        // until the next put, resize or trim.
        active.remove(key);
        if (write) {
            trimToSize(capacity);
        }
    }

    public synchronized void resize(int capacity) {
        this.capacity = capacity;
        trimToSize(capacity);
    }

    // frees |adj| more slots than the capacity asks for when adj > 0
    public synchronized void trimTo(int adj) {
        // With capacity 100, adj 20 trims to 80; a negative adj is clamped to 0 and trims to 100.
        // The next put trims to the full capacity again.
        trimToSize(capacity - Math.max(adj, 0));
    }

    private int size() {
        int size = 0;
        for (Item item : map.keySet()) {
            // Recomputed over all keys on every call, so each pass of the trim loop is linear in
            // the map size.
            size += sizeOf(item) + costOf(item);
        }
        return size;
    }

    private void trimToSize(int max) {
        // Stops once size is within max, or when nothing evictable is left, in which case size
        // stays above max.
        while (size() > max) {
            Item eldest = null;
            // Walks from the least recently used end and takes the first key that is neither
            // pinned nor zero-size.
            for (Item item : new ArrayList<>(map.keySet())) {
                if (sizeOf(item) > 0 && !active.contains(item)) {
                    eldest = item;
                    break;
                }
            }
            if (eldest == null) {
                return;
            }
            Byte value = map.remove(eldest);
            // Reports the eviction with evicted true and newValue null.
            entryRemoved(true, eldest, value, null);
        }
    }

    public static Item parseItem(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(":", 3);
        if (parts.length < 3) {
            return null;
        }
        try {
            // Any second field other than "1" means not preloaded; a non-numeric first field
            // returns null.
            return new Item(parts[2], Integer.parseInt(parts[0]), "1".equals(parts[1]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Item createItem(String url, int count, boolean preload) {
        return new Item(url, count, preload);
    }

    public static class Item extends TaggedKey {
        private final boolean preload;
        private boolean recycled;

        Item(String url, int count, boolean preload) {
            super(url, count);
            this.preload = preload;
        }

        public String getUrl() {
            return getName();
        }

        public boolean isPreload() {
            return preload;
        }

        public void recycle() {
            recycled = true;
        }

        public void setRecycled(boolean recycled) {
            this.recycled = recycled;
        }

        @Override
        public String toString() {
            // Writes the int:flag:url layout that parseItem reads.
            return getIndex() + ":" + (preload ? 1 : 0) + ":" + getName();
        }
    }
}
