/*
 * Wraps an input stream so that each read first calls consume on a BandwidthLimiter shared by
 * every wrapped stream with the same key byte. Limiters live in a static map with a reference
 * count in requested. A stream gets its limiter lazily on its first read. close schedules a
 * ReleaseTask three seconds later, which lowers the count and drops the limiter once no users
 * remain. The limit comes from a buffer-size level through limitFor.
 */
package app.m3u8.proxy;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class CountingInputStream extends FilterInputStream {

    /**
     * Base sizes per level; limitFor multiplies them by 5. Only the default and medium sizes have
     * setters.
     */
    private static int defaultBufferSize = 1024;
    private static int mediumBufferSize = 1024;
    private static int largeBufferSize = 300;

    /**
     * Creating and releasing entries both synchronize on this map, so a release cannot remove a
     * limiter that another stream has just acquired.
     */
    private static final ConcurrentHashMap<Byte, BandwidthLimiter> counters = new ConcurrentHashMap<Byte, BandwidthLimiter>();
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final byte key;
    private BandwidthLimiter counter = null;
    private boolean released = false;
    private final int limit;

    private CountingInputStream(InputStream in, byte key, int limit) {
        super(in);
        this.key = key;
        this.limit = limit;
    }

    /**
     * This method wrap a input stream into this CountingInputStream.
     */
    public static InputStream wrap(InputStream in, byte key, int bufferSizeLevel) {
        // A negative key, or a level that maps to a non-positive limit, returns the original
        // stream unwrapped.
        if (key < 0) {
            return in;
        } else {
            int limit = limitFor(bufferSizeLevel);
            if (limit > 0) {
                return new CountingInputStream(in, key, limit);
            } else {
                return in;
            }
        }
    }


    /**
     * If a limiter already exists for the key it is reused, so the first stream's limit applies to
     * all later streams with that key.
     */
    private BandwidthLimiter acquireCounter() {
        synchronized (counters) {
            BandwidthLimiter counter = counters.get(key);
            if (counter == null) {
                // create new counter
                counter = new BandwidthLimiter(limit);
                counters.put(key, counter);
            }
            counter.requested.addAndGet(1);
            return counter;
        }
    }


    public static int limitFor(int bufferSize) {
        // Level 0 uses the default size, 1 the medium size, 2 the large size, and any other value
        // the default. For example, level 2 gives 300 * 5 = 1500.
        int max = bufferSize == 0 ? defaultBufferSize : (bufferSize == 1 ? mediumBufferSize : (bufferSize == 2 ? largeBufferSize : defaultBufferSize));
        int up_limit = max * 5;
        return up_limit;
    }

    public static void setMediumBufferSize(int mediumBufferSize) {
        CountingInputStream.mediumBufferSize = mediumBufferSize;
    }


    public static void setDefaultBufferSize(int defaultBufferSize) {
        CountingInputStream.defaultBufferSize = defaultBufferSize;
    }

    @Override
    public void close() throws IOException {
        super.close();
        BandwidthLimiter counter = this.counter;
        // released stops a second close from lowering the count twice. A stream that was never
        // read has no limiter and schedules nothing.
        if (counter != null && !released) {
            released = true;
            // 3 seconds after close, check if this counter is needed
            scheduler.schedule(new ReleaseTask(counter, key), 3, TimeUnit.SECONDS);
        }
    }

    @Override
    public int read() throws IOException {
        byte[] b = new byte[1];
        // Single-byte reads go through the array read so that they are counted too; the mask turns
        // the byte into 0..255.
        return read(b, 0, 1) != -1 ? b[0] & 0xff : -1;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (limit <= 0) {
            return super.read(b, off, len);
        } else {
            if (counter == null)
                counter = acquireCounter();
            // consume receives the requested length, not the number of bytes actually read.
            counter.consume(len);
            return super.read(b, off, len);
        }
    }

    /**
     * Decrease requested count and release counter if no requested.
     */
    private static class ReleaseTask implements Runnable {
        private final BandwidthLimiter counter;
        private final byte key;

        @Override
        public void run() {
            synchronized (counters) {
                int requested = counter.requested.addAndGet(-1);
                if (requested <= 0) {
                    // The two-argument remove deletes the entry only if the map still holds this
                    // same limiter.
                    counters.remove(key, counter);
                }
            }
        }

        private ReleaseTask(BandwidthLimiter counter, byte key) {
            this.counter = counter;
            this.key = key;
        }
    }
}
