/*
 * Stores up to valueCount files per string key in one directory and keeps their total byte size at
 * or below maxSize by deleting whole keys, least recently used first. open rebuilds the index from
 * the files on disk. Writers get an Editor that writes temporary files, which commit renames into
 * place before trimming. Readers get a Snapshot holding the lengths seen at that moment. All index
 * access goes through methods synchronized on the cache, and the LinkedHashMap's access order is
 * what defines recency.
 */
package app.cache.lru;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;

// A size-bounded directory of entries (files "<key>.<index>"), the least recently used dropped first.
public final class DiskLruCache {
    private final File directory;
    private final int valueCount;
    private final long maxSize;
    /**
     * Access order: get and put move a key to the end, so iteration starts at the least recently
     * used key. Each long[] holds one file length per index.
     */
    private final LinkedHashMap<String, long[]> entries = new LinkedHashMap<>(16, 0.75f, true);
    private long size;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        File[] files = directory.listFiles();
        if (files != null) {
            // Sorting oldest first means keys are inserted and touched in modification order, so a
            // key's rank follows its newest file.
            Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            for (File file : files) {
                String name = file.getName();
                // Temporary files left by edits that were never committed are deleted.
                if (name.endsWith(".tmp")) {
                    file.delete();
                    continue;
                }
                int dot = name.lastIndexOf('.');
                // "k.1" gives key k and index 1, and "a.b.2" gives key a.b. Names without a dot,
                // starting with one, or with a non-numeric or out-of-range suffix are left out of
                // the index.
                if (dot <= 0) {
                    continue;
                }
                try {
                    int index = Integer.parseInt(name.substring(dot + 1));
                    if (index >= 0 && index < valueCount) {
                        long[] lengths = cache.entries.get(name.substring(0, dot));
                        if (lengths == null) {
                            lengths = new long[valueCount];
                            cache.entries.put(name.substring(0, dot), lengths);
                        }
                        lengths[index] = file.length();
                        cache.size += file.length();
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
        // No trim runs here, so size may exceed maxSize until the next commit.
        return cache;
    }

    private File file(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private File tmpFile(String key, int index) {
        return new File(directory, key + "." + index + ".tmp");
    }

    public synchronized Editor edit(String key) throws IOException {
        return new Editor(key);
    }

    public synchronized Snapshot get(String key) {
        long[] lengths = entries.get(key);
        if (lengths == null) {
            return null;
        }
        // The cloned lengths keep the snapshot fixed even if a later commit changes the entry.
        return new Snapshot(key, lengths.clone());
    }

    public synchronized boolean remove(String key) throws IOException {
        long[] lengths = entries.remove(key);
        if (lengths == null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            file(key, i).delete();
            size -= lengths[i];
        }
        return true;
    }

    public synchronized boolean contains(String key, int index) {
        // containsKey does not count as an access, so this check leaves recency unchanged.
        return entries.containsKey(key) && file(key, index).exists();
    }

    private synchronized void completeEdit(String key, boolean success) throws IOException {
        long[] old = entries.get(key);
        if (!success) {
            for (int i = 0; i < valueCount; i++) {
                tmpFile(key, i).delete();
            }
            return;
        }
        // Only indexes that have a temporary file are replaced; the others keep their previous
        // length, or zero for a new key.
        long[] lengths = old != null ? old : new long[valueCount];
        for (int i = 0; i < valueCount; i++) {
            File tmp = tmpFile(key, i);
            if (tmp.exists()) {
                File dst = file(key, i);
                dst.delete();
                if (!tmp.renameTo(dst)) {
                    throw new IOException("cannot commit " + dst);
                }
                // Size moves by the difference: replacing a 40-byte file with a 100-byte one adds
                // 60.
                size += dst.length() - lengths[i];
                lengths[i] = dst.length();
            }
        }
        entries.put(key, lengths);
        trimToSize();
    }

    private void trimToSize() throws IOException {
        // Keys are copied because remove changes the map. Removal goes oldest first and can reach
        // the entry just committed: with maxSize 100, A at 60 and a new B at 50, A goes, and a
        // lone B of 150 is removed too.
        Iterator<String> keys = new ArrayList<>(entries.keySet()).iterator();
        while (size > maxSize && keys.hasNext()) {
            remove(keys.next());
        }
    }

    public final class Editor {
        private final String key;

        private Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws FileNotFoundException {
            return new FileOutputStream(tmpFile(key, index));
        }

        public void commit() throws IOException {
            completeEdit(key, true);
        }

        public void abort() {
            try {
                completeEdit(key, false);
            } catch (IOException ignored) {
            }
        }
    }

    public final class Snapshot {
        private final String key;
        private final long[] lengths;

        private Snapshot(String key, long[] lengths) {
            this.key = key;
            this.lengths = lengths;
        }

        public long getLength(int index) {
            return lengths[index];
        }

        public InputStream getInputStream(int index) {
            try {
                return new FileInputStream(file(key, index));
            } catch (FileNotFoundException e) {
                return null;
            }
        }
    }
}
