/*
 * Sits between a response body and its consumer, pulling bytes through an HttpReader and copying
 * each chunk either into a DiskCache editor or into a temp file so the data can be replayed. close
 * decides whether that copy is kept: it is committed only if the expected length was reached and
 * the hash check did not fail. openStream then closes this stream and reopens the saved copy, or
 * fetches the resource again when the hash check failed. Once the reader starts padding with
 * zeros, or a write fails, copying stops and any partial output is discarded.
 */
package app.m3u8.proxy;

import android.util.Log;

import app.cache.disk.DiskCache;
import app.flow.FlowReporter;
import app.net.error.NetworkException;
import app.net.stream.DataChannelInputStream;
import app.proxy2.ProxyManager;
import app.http.response.HttpResponse;
import app.stats.SizeUtil;
import app.util.P2PLog;
import app.util.TempFiles;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class CacheInputStream extends FilterInputStream implements CacheSource {
    private final InputStream input;
    private final long maxLength;
    /**
     * Built with the original maxLength even when allowOverwrite clears this.maxLength, and with
     * memoryCache as its ignoreErrors flag.
     */
    private final HttpReader reader;

    private final DiskCache cache;
    private final String key;
    private final boolean allowOverwrite;
    private final boolean hashed;
    private final byte hashType;
    private final FlowReporter hashCalc;

    private final boolean memoryCache;
    private volatile DiskCache.Editor editor;
    private OutputStream fileOut;
    private File file;

    private volatile boolean aborted;
    /**
     * Becomes true once bytesRead reaches maxLength, or at end of stream when no length limit
     * applies.
     */
    private boolean finished = false;
    private long bytesRead = 0;
    /**
     * A byte supplied ahead of time that the first read puts in front of the data.
     */
    private Byte pendingByte = null;
    private boolean closed = false;
    /**
     * Cleared by a failed checkHash. That makes close abort the editor and openStream fetch the
     * resource again.
     */
    private boolean valid = true;

    public CacheInputStream(InputStream input, long maxLength, DiskCache cache, String key,
                            boolean allowOverwrite, boolean hashed, byte hashType, boolean memoryCache) {
        super(input);
        // A chunked source has no reliable length, so -1 switches completion over to end of
        // stream.
        this.maxLength = allowOverwrite ? -1 : maxLength;
        this.input = input;
        this.cache = cache;
        this.key = key;
        this.allowOverwrite = allowOverwrite;
        this.hashed = hashed;
        this.hashType = hashType;
        this.memoryCache = memoryCache;
        this.hashCalc = FlowReporter.getInstance(hashType);
        this.reader = new HttpReader(key, maxLength, input, 0, memoryCache);
    }

    /**
     * Aborts any cache edit and deletes any temp file. The file reference is kept, so deleteCache
     * can still be called.
     */
    private void discardOutput() {
        if (editor != null) {
            try {
                editor.abort();
                editor = null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        OutputStream out = fileOut;
        if (out != null) {
            try {
                out.close();
                file.delete();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int available() throws IOException {
        return input.available();
    }

    /**
     * Idempotent. The cache entry is committed only when the data is complete and valid, and an
     * incomplete temp file is deleted.
     */
    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        reader.close();
        try {
            if (editor != null) {
                if (finished && valid) {
                    editor.close();
                } else {
                    editor.abort();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            if (fileOut != null) {
                fileOut.close();
                if (!finished) {
                    file.delete();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        closed = true;
    }

    @Override
    protected void finalize() throws Throwable {
        close();
    }

    @Override
    public boolean isFromCache() {
        // True only when the wrapped stream is a DataChannelInputStream that reports canUseCdn,
        // and that decides whether file caching happens.
        return input instanceof DataChannelInputStream
                && ((DataChannelInputStream) input).canUseCdn();
    }

    @Override
    public boolean checkHash(int frag) {
        boolean match = true;
        if (input instanceof DataChannelInputStream) {
            match = ((DataChannelInputStream) input).isSameCache(frag);
        }
        if (!match) {
            Log.e("CacheInputStream", "hash check error");
        }
        valid = match;
        return match;
    }

    /**
     * Must come after the data has been read. It closes this stream first so the cache entry is
     * committed, then opens the temp file or the cache snapshot. When no temp file was written,
     * opening fails and is reported as a NetworkException.
     */
    @Override
    public InputStream openStream() throws IOException {
        close();
        NetworkException error;
        if (valid) {
            if (!memoryCache) {
                try {
                    return new FileInputStream(file);
                } catch (Throwable e) {
                    error = new NetworkException(e);
                }
            } else {
                DiskCache.Snapshot snapshot = cache.get(key);
                if (snapshot != null) {
                    return snapshot.getInputStream();
                }
                error = new NetworkException("not found cache");
            }
        } else {
            HttpResponse resp = ProxyFactory.getInstance().getFetcher().fetchWith(key, "packetLoss", (byte) -1, 0);
            if (resp != null && resp.isSuccessful()) {
                // The replacement stream writes to the memory cache, treats a chunked response as
                // having no fixed length, and records hash flow.
                return new CacheInputStream(resp.getBody(), resp.getContentLength(), cache, key, resp.isChunked(), true, hashType, true);
            }
            if (resp != null) {
                resp.close();
            }
            error = new NetworkException("request http error");
        }

        // Every failure path ends here: it is logged, passed to ProxyManager, then thrown.
        P2PLog.error("CacheInputStream", Log.getStackTraceString(error));
        ProxyManager.getInstance().handleError(error);
        throw error;
    }

    @Override
    public void deleteCache() {
        if (!memoryCache) {
            try {
                if (file != null) {
                    file.delete();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public synchronized void mark(int readlimit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    public void setPendingByte(byte val) {
        pendingByte = val;
    }

    @Override
    public int read() throws IOException {
        byte[] buf = new byte[1];
        int length = read(buf, 0, 1);
        return length != -1 ? (buf[0] & 0xFF) : -1;
    }

    @Override
    public synchronized void reset() throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public long skip(long n) throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    /**
     * Reads through HttpReader, records hash flow, copies the bytes into the active cache target
     * and tracks completion. Any IOException discards the partial cache output and is rethrown as
     * a NetworkException.
     */
    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            int readCount;
            // Only before the first byte has been counted. With byteCount 8, the pending byte
            // fills the first slot and the reader is asked for 7; if it returns 5 the result is 6,
            // and if it returns nothing the result is 1.
            if (pendingByte != null && bytesRead == 0) {
                buffer[byteOffset] = pendingByte;
                pendingByte = null;
                int rest = reader.readWithRetry(buffer, byteOffset + 1, byteCount - 1, "normal");
                readCount = rest > 0 ? rest + 1 : 1;
            } else {
                readCount = reader.readWithRetry(buffer, byteOffset, byteCount, "normal");
            }

            // Padded zeros must not be cached, so the first time padding is seen the output is
            // dropped and copying stops for good.
            if (reader.skipping && !aborted) {
                aborted = true;
                discardOutput();
            }

            if (readCount <= 0) {
                // End of stream counts as complete only when no length limit applies. With a known
                // length, finished depends on the byte count below.
                if (maxLength <= 0) {
                    finished = true;
                }
            } else {
                if (hashed && hashType >= 0) {
                    hashCalc.recordFlow(SizeUtil.cacheFlow(readCount));
                }

                if (!aborted) {
                    // The memory cache takes priority. The temp-file copy is made only for inputs
                    // that isFromCache accepts.
                    if (memoryCache) {
                        try {
                            if (editor == null) {
                                editor = cache.edit(key, false);
                            }
                            editor.write(buffer, byteOffset, readCount);
                        } catch (Throwable e) {
                            aborted = true;
                            discardOutput();
                        }
                    } else if (isFromCache()) {
                        try {
                            if (fileOut == null) {
                                file = TempFiles.newTempFile();
                                fileOut = new FileOutputStream(file);
                            }
                            fileOut.write(buffer, byteOffset, readCount);
                        } catch (Throwable e) {
                            aborted = true;
                            discardOutput();
                        }
                    }
                }

                bytesRead += readCount;
                if (maxLength > 0 && bytesRead >= maxLength) {
                    finished = true;
                }
            }

            return readCount;
        } catch (IOException e) {
            discardOutput();
            if (e instanceof NetworkException) {
                throw e;
            } else {
                throw new NetworkException(e);
            }
        }
    }
}
