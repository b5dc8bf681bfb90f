/*
 * Implements DiskCache over a DiskLruCache journal that is opened on first use, and opened again
 * on a later call if that attempt failed. Caller keys are hashed, and every entry holds a single
 * value at index 0. Writing starts in edit, which uses two self-filling maps to get a journal
 * editor and then its output stream for the hashed key; the returned Editor writes to that stream,
 * optionally through gzip. Close or abort removes both map entries, closes the stream and then
 * commits or aborts the journal editor.
 */
package app.cache.disk;

import androidx.annotation.Nullable;

import app.cache.lru.DiskLruCache;
import app.util.NetUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Objects;
import java.util.zip.GZIPOutputStream;

final class LruDiskCache extends DiskCacheProvider {

    private final File directory;
    private final long maxSize;

    /**
     * Null until ensureOpen succeeds; volatile so the unlocked null check in ensureOpen sees a
     * journal set by another thread.
     */
    private volatile DiskLruCache journal;
    /**
     * Open journal editors by hashed key; on a miss, get asks the journal for an editor and stores
     * it, returning null if the journal is not open or edit throws.
     */
    private final HashMap<String, DiskLruCache.Editor> entries = new HashMap<String, DiskLruCache.Editor>() {

        @Nullable
        @Override
        public DiskLruCache.Editor get(@Nullable Object key) {
            if (journal == null) {
                return null;
            }
            String cacheKey = (String) key;
            DiskLruCache.Editor editor = super.get(key);
            if (editor == null) {
                synchronized (this) {
                    try {
                        editor = journal.edit(cacheKey);
                        put(cacheKey, editor);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return editor;
        }
    };

    /**
     * Output streams for value 0 of each open editor, by hashed key; a miss is filled through
     * entries.get, so the first lookup for a key also opens its editor.
     */
    private final HashMap<String, OutputStream> writers = new HashMap<String, OutputStream>() {

        @Nullable
        @Override
        public OutputStream get(@Nullable Object key) {
            if (journal == null) {
                return null;
            }
            String cacheKey = (String) key;
            OutputStream co = super.get(key);
            if (co == null) {
                synchronized (this) {
                    try {
                        co = Objects.requireNonNull(entries.get(key)).newOutputStream(0);
                        put(cacheKey, co);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return co;
        }
    };

    public LruDiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    /**
     * Removes and closes the key's stream before aborting its editor; a close failure is only
     * logged so the abort still runs, and a key with no open edit changes nothing.
     */
    private void abortEdit(String key) {
        synchronized (LruDiskCache.this) {
            OutputStream entry = this.writers.remove(key);
            if (entry != null) {
                try {
                    entry.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            DiskLruCache.Editor edit = this.entries.remove(key);
            if (edit != null) {
                edit.abort();
            }
        }
    }

    /**
     * Same order as abortEdit, but commits: the stream is closed first so its buffered bytes are
     * written out before the journal editor commits.
     */
    private void commitEdit(String key) {
        synchronized (LruDiskCache.this) {
            OutputStream cacheOutputStream = this.writers.remove(key);
            if (cacheOutputStream != null) {
                try {
                    cacheOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            DiskLruCache.Editor edit = this.entries.remove(key);
            if (edit != null) {
                try {
                    edit.commit();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Double-checked open; an IOException leaves journal null, so contains reports false, get and
     * edit return null, and the next call tries to open again.
     */
    private void ensureOpen() {
        if (this.journal == null) {
            synchronized (LruDiskCache.this) {
                if (this.journal == null) {
                    try {
                        this.journal = DiskLruCache.open(this.directory, 1, 1, maxSize);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private String hashKey(String str) {
        return NetUtils.md5(str);
    }

    private void removeQuietly(String key) {
        try {
            this.journal.remove(key);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean contains(String key) {
        if (key == null) {
            return false;
        }
        ensureOpen();
        String hashKey = hashKey(key);
        return this.journal != null && this.journal.contains(hashKey, 0);
    }

    @Override
    public void delete(String key) {
        ensureOpen();
        String hashKey = hashKey(key);
        // Finishes any open edit for the key first, committing what was written, so no stream or
        // editor for it stays in the maps after removal.
        commitEdit(hashKey);
        if (this.journal == null) {
            return;
        }
        try {
            this.journal.remove(hashKey);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Editor edit(String key, boolean compress) {
        ensureOpen();
        String hashKey = hashKey(key);
        synchronized (LruDiskCache.this) {
            // Holding the cache lock here and in commitEdit and abortEdit keeps this lookup from
            // interleaving with another thread removing the same key's stream.
            OutputStream outputStream = this.writers.get(hashKey);
            if (outputStream == null) {
                return null;
            }
            return new EditorImpl(this, outputStream, compress, hashKey);
        }
    }

    @Override
    public Snapshot get(String key) {
        if (key == null) {
            return null;
        }
        ensureOpen();
        String hashKey = hashKey(key);
        if (this.journal == null || !this.journal.contains(hashKey, 0)) {
            return null;
        }
        try {
            DiskLruCache.Snapshot snapshot = this.journal.get(hashKey);
            if (snapshot != null) {
                return new SnapshotImpl(snapshot);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // A read failure also removes the entry from the journal, so the next get for that key
            // does not fail the same way.
            removeQuietly(hashKey);
        }
        return null;
    }

    private static class EditorImpl implements Editor {

        private final LruDiskCache outer;
        private final OutputStream stream;
        private final String key;

        private EditorImpl(LruDiskCache outerThis, OutputStream stream, boolean compress,
                           String key) {
            this.outer = outerThis;
            this.key = key;
            // With compress set, writes pass through gzip into the journal stream; the gzip
            // constructor writes its header at once, and a failure there surfaces as an unchecked
            // exception.
            if (compress) {
                try {
                    this.stream = new GZIPOutputStream(stream);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            } else {
                this.stream = stream;
            }
        }

        @Override
        public void abort() {
            this.outer.abortEdit(this.key);
        }

        @Override
        public void close() {
            // A gzip wrapper must be closed to write its trailer; if that fails the edit is
            // aborted instead of committing a truncated entry, while a plain stream is left for
            // commitEdit to close.
            if (this.stream instanceof GZIPOutputStream) {
                try {
                    this.stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    this.outer.abortEdit(this.key);
                    return;
                }
            }
            this.outer.commitEdit(this.key);
        }

        @Override
        public void write(byte[] buffer, int bytesOffset, int byteCount) throws IOException {
            this.stream.write(buffer, bytesOffset, byteCount);
        }
    }

    private static class SnapshotImpl implements Snapshot {
        private final DiskLruCache.Snapshot entry;

        private SnapshotImpl(DiskLruCache.Snapshot entry) {
            this.entry = entry;
        }

        @Override
        public long getLength() {
            return this.entry.getLength(0);
        }

        @Override
        public InputStream getInputStream() {
            return this.entry.getInputStream(0);
        }
    }
}
