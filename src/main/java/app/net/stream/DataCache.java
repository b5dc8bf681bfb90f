/*
 * Buffers one response's bytes in a per-id file so a writer and readers on other threads can hand
 * data over. write2 appends chunks that must arrive strictly in order. read2 drains the file and,
 * when nothing new is there, waits on a shared lock until a write, an error or a timeout ends the
 * wait. setError records a failure code that both sides check under that lock, and close2 tears
 * everything down and deletes the file. getStream wraps read2 in an InputStream for callers that
 * expect one.
 */
package app.net.stream;

import app.net.error.ClosedException;
import app.net.error.NetworkException;
import app.net.error.TimeoutException;
import app.proxy2.ProxyManager;
import app.util.FileUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DataCache {

    /**
     * Set from the constructor; this class only stores it for other classes to read.
     */
    public final int length;

    /**
     * Resolved once and then shared by every cache instance.
     */
    private static File cacheDir;

    /**
     * Closed together with the cache in close2, if one was given through setSource.
     */
    private Closeable source;

    /**
     * When non-null, becomes the cause of the ClosedException that read2 throws after close.
     */
    private Throwable failure;

    private final int cacheId;

    /**
     * Opened lazily and kept for the cache's lifetime; volatile for the double-checked open.
     */
    private volatile OutputStream outputStream;

    private volatile InputStream inputStream;

    /**
     * Bytes appended so far, and therefore the only position write2 accepts next.
     */
    private volatile int writtenBytes = 0;

    /**
     * Bytes handed to readers; once this reaches totalSize, read2 reports end of stream.
     */
    private volatile int readBytes = 0;

    /**
     * Guards reads, writes and error signalling; readers wait on it and writers notify it.
     */
    private final Object lock = new Object();

    /**
     * A reader sets this just before waiting, and wakeWaiters clears it. A reader that wakes with
     * it still set therefore knows the wait ran out rather than being notified.
     */
    private volatile boolean waiting = false;

    private final int totalSize;

    /**
     * -1 means no error. Any other value makes read2 throw and write2 drop further data.
     */
    private volatile int errorCode = -1;

    private volatile boolean closed = false;

    /**
     * Passes false so that a missing directory is not created just to be deleted.
     */
    public static void deleteCache(){
        File dir = getCacheDir(false);
        if(dir.exists()){
            FileUtils.deleteRecursively(dir);
        }
    }

    public DataCache(int cacheId, int totalSize, int length) {
        this.cacheId = cacheId;
        this.totalSize = totalSize;
        this.length = length;
    }

    /**
     * On first use, builds the directory from the configured prefix plus "_bf" under the app files
     * directory; with create set, it also makes any missing directories.
     */
    private static File getCacheDir(boolean create) {
        if (cacheDir == null) {
            final ProxyManager mgr = ProxyManager.getInstance();
            final String path = mgr.getConfig().getCachePrefix()+"_bf";
            cacheDir = new File(FileUtils.getFilesDirectory(mgr.getContext()), path);
        }
        if (create) {
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }
        return cacheDir;
    }

    /**
     * One file per cache id, named by the id with a .bf suffix inside the cache directory.
     */
    private File getCacheFile(){
        File dir = getCacheDir(true);
        return new File(dir, File.separator+cacheId+".bf");
    }

    private InputStream openInput() throws IOException {
        // Opening the output first creates the file, so FileInputStream does not fail on a missing
        // file before the first write.
        openOutput().flush();
        if(inputStream == null){
            // Double-checked on the volatile field so that concurrent callers open at most one
            // stream.
            synchronized (this){
                if(inputStream == null){
                    inputStream = new FileInputStream(getCacheFile());
                }
            }
        }
        return inputStream;
    }

    /**
     * Opens the file for writing on first use. FileOutputStream truncates the file, which happens
     * only once because the stream is kept.
     */
    private OutputStream openOutput() throws IOException {
        if(outputStream == null){
            synchronized (this){
                if(outputStream == null){
                    synchronized (this){
                        outputStream =  new FileOutputStream(getCacheFile());
                    }
                }
            }
        }
        return outputStream;
    }

    /**
     * Maps the stored code to an exception. Codes other than the two constants, e.g. 7, give "io
     * error:7".
     */
    private IOException buildError() {
        if(ERROR_CHECK_FAIL == errorCode){
            return new NetworkException("data check fail");
        } else if(ERROR_RESPONSE_ERROR == errorCode){
            return new NetworkException("response error");
        }else {
            return new NetworkException("io error:"+errorCode);
        }
    }

    /**
     * Must run while holding lock, because notifyAll needs the monitor; both callers take it
     * first. It notifies only when a reader has said it is waiting, and clears the flag so that
     * reader can tell it was woken.
     */
    private void wakeWaiters() {
        if (waiting){
            try {
                waiting = false;
                lock.notifyAll();
            } catch (Throwable e){
                e.printStackTrace();
            }
        }
    }

    /**
     * -1 here only means the writer has not appended more yet, not that the body is complete.
     */
    private int readFrom(byte[] buf, int offset, int count) throws IOException {
        return openInput().read(buf, offset, count);
    }

    /**
     * A second call returns at once. Closes the source and both streams, then deletes the file, so
     * anything not yet read is lost.
     */
    public synchronized void close2() throws IOException {
        if(closed){
            return;
        }
        closed = true;
        if(source != null){
            source.close();
        }
        if(inputStream != null){
            inputStream.close();
            inputStream = null;
        }
        if(outputStream != null){
            outputStream.close();
            outputStream = null;
        }
        getCacheFile().delete();
    }

    /**
     * Stores the code, then takes the lock to wake a waiting reader, which sees the code and
     * throws.
     */
    public void setError(int errorCode){
        this.errorCode = errorCode;
        synchronized (lock){
            wakeWaiters();
        }
    }

    public int getId(){
        return cacheId;
    }

    /**
     * Closes any earlier input stream, so the new one reads the file from its start. Every read on
     * the returned stream goes through read2 with the given factor scaling its wait, and closing
     * it closes the whole cache.
     */
    public InputStream getStream(float speed) throws IOException {
        final InputStream orgin = inputStream;
        if(orgin != null){
            inputStream = null;
            try {
                orgin.close();
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }
        }
        return new FilterInputStream(openInput()) {

            @Override
            public int read() throws IOException {
                // Single-byte reads take the bulk path; masking with 0xFF keeps a byte of value -1
                // from being mistaken for end of stream.
                final byte[] buf = new byte[1];
                final int n = read(buf, 0, 1);
                return n != -1 ? buf[0] & 0xFF : -1;
            }

            @Override
            public int read(byte b[]) throws IOException {
                return read(b, 0, b.length);
            }

            @Override
            public synchronized void mark(int readlimit) {
                throw new UnsupportedOperationException();
            }

            @Override
            public int available() throws IOException {
                // Reports the full size rather than the bytes currently buffered.
                return totalSize;
            }

            @Override
            public boolean markSupported() {
                return false;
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
            public void close() throws IOException {
                super.close();
                // Closing the wrapper also closes the source and deletes the cache file through
                // close2.
                DataCache.this.close2();
            }

            @Override
            public int read(byte[] buf, int off, int n) throws IOException {
                return read2(buf, off, n, speed);
            }
        };
    }

    public int getSize(){
        return totalSize;
    }

    public int getReadBytes(){
        return readBytes;
    }

    /**
     * Returns -1 once readBytes reaches totalSize, throws ClosedException after close, and
     * otherwise returns any bytes already in the file. When there are none, it throws on a
     * recorded error, or else waits once on the lock and tries a single read again.
     */
    public int read2(byte[] buf, int off, int n, float speedRate) throws IOException {
        synchronized (lock){
            if (isFull()){
                return -1;
            }
            if(closed){
                if(failure == null){
                    throw new ClosedException("closed");
                } else {
                    throw new ClosedException("closed", failure);
                }
            }
            int count = readFrom(buf, off, n);
            if(count>0){
                readBytes += count;
                return count;
            }
            if(errorCode != -1){
                throw buildError();
            }
            try {
                waiting = true;
                // The wait is the configured timeout scaled by speedRate, with a 50 ms floor: 1000
                // ms at 0.8 gives 800 ms, and 1000 ms at 0.01 gives 50 ms.
                int timeout = (int)Math.max(ProxyManager.getInstance().getConfig().getWaitTimeout()*speedRate,50);
                lock.wait(timeout);
            }catch (Throwable e){
                e.printStackTrace();
            }
            if(errorCode != -1){
                throw buildError();
            }
            // Still set means neither a write nor an error notified the reader before the wait ran
            // out.
            if(waiting){
                throw new TimeoutException("time out");
            }
            count = readFrom(buf, off, n);
            if(count>0){
                readBytes += count;
                return count;
            }

            // Woken, but the file still had nothing new, which is also reported as a timeout.
            throw new TimeoutException("time out");
        }
    }

    public boolean isFull(){
        return readBytes >= totalSize;
    }

    public void setSource(Closeable source){
        this.source = source;
    }

    /**
     * Accepts only a chunk starting exactly at writtenBytes. A gap or overlap, e.g. position 4096
     * when 2048 bytes are written, records ERROR_CHECK_FAIL instead of writing. Once any error is
     * set, later chunks are dropped silently.
     */
    public void write2(byte[] buf, int off, int n, int position) throws IOException {
        synchronized (lock){
            if(errorCode != -1){
                return;
            }
            if(position != writtenBytes){
                setError(ERROR_CHECK_FAIL);
                return;
            }
            openOutput().write(buf, off, n);
            writtenBytes += n;
            // Wakes a reader waiting for these bytes.
            wakeWaiters();
        }
    }

    public boolean isWritten(){
        return writtenBytes >= totalSize;
    }

    public static final int ERROR_CHECK_FAIL = 0x01;

    public static final int ERROR_RESPONSE_ERROR = 0x02;
}
