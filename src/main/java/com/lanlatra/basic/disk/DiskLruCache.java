package com.lanlatra.basic.disk;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 磁盘LRU缓存，键需匹配 KEY_PATTERN
 */
public final class DiskLruCache implements Closeable {

    private static final String REMOVE = "REMOVE";

    ThreadPoolExecutor executorService;
    private File directory;
    private LinkedHashMap<String, Entry> lruEntries;
    private Writer journalWriter;
    private long maxSize;
    private int appVersion;
    private long size = 0;
    private int redundantOpCount;
    private Callable<Void> cleanupCallable;

    private void checkNotClosed() {
        if (journalWriter == null) {
            throw new IllegalStateException("cache is closed");
        }
    }


    public static String readFully(InputStream inputStream) throws IOException {
        return CacheUtils.readFully(new InputStreamReader(inputStream, CacheUtils.CHARSET));
    }


    public abstract class Editor {
        public abstract void commit() throws IOException;
    }

    /**
     * Returns true if we have a lot of operations and a lot of redundant
     * operations in relation to the number of live elements.
     */
    private boolean journalRebuildRequired() {
        return redundantOpCount >= 2000 && redundantOpCount >= lruEntries.size();
    }

    /**
     * Drops the entry for {@code key} if it exists and can be removed. Entries
     * actively being edited cannot be removed.
     *
     * @return true if an entry was removed.
     */
    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        Entry entry = lruEntries.get(key);
        if (entry == null || entry.currentEditor != null) {
            return false;
        }

        for (int i = 0; i < entry.lengths.length; i++) {
            File file = entry.getFile(i);
            if (file.exists() && !file.delete()) {
                throw new IOException("failed to delete " + file);
            }
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }

        redundantOpCount++;
        journalWriter.append(REMOVE + ' ' + key + '\n');
        lruEntries.remove(key);

        if (journalRebuildRequired()) {
            executorService.submit(cleanupCallable);
        }

        return true;
    }

    private void trimToSize() throws IOException {
        while (size > maxSize) {
            Map.Entry<String, Entry> toEvict = lruEntries.entrySet().iterator().next();
            remove(toEvict.getKey());
        }
    }

    /**
     * Closes this cache, committing pending editors and trimming to the maximum size.
     */
    @Override
    public synchronized void close() throws IOException {
        if (journalWriter == null) {
            return; // Already closed.
        }
        for (Entry entry : new ArrayList<Entry>(lruEntries.values())) {
            if (entry.currentEditor != null) {
                entry.currentEditor.commit();
            }
        }
        trimToSize();
        journalWriter.close();
        journalWriter = null;
    }


    /**
     * Closes the cache and deletes its directory.
     */
    public void delete() throws IOException {
        close();
        CacheUtils.deleteDirectory(directory);
    }

    /**
     * Throws if the key does not match {@link #KEY_PATTERN}.
     */
    private void validateKey(String key) {
        Matcher matcher = KEY_PATTERN.matcher(key);
        if (!matcher.matches()) {
            throw new IllegalArgumentException(
                    "keys must match regex [a-z0-9_-]{1,64}: \"" + key + "\"");
        }
    }

    private final class Entry {
        private String key;
        DiskLruCache cache;

        /**
         * Lengths of this entry's files.
         */
        private long[] lengths;

        /**
         * The ongoing edit or null if this entry is not being edited.
         */
        private DiskLruCache.Editor currentEditor;

        public File getFile(int i) {
            return new File(cache.directory, key + "." + i);
        }
    }

    static final Pattern KEY_PATTERN = Pattern.compile("[a-z0-9_-]{1,64}");

    static {
        // Output stream that discards all writes.
        new OutputStream() {
            @Override
            public void write(int b) throws IOException {
            }
        };
    }

}
