/*
 * Delivers a response body to a consumer, reading peer-to-peer data from a DataCache and switching
 * to an HTTP fetch of the same url when peers are too slow or fail. Each read first checks whether
 * the time since the first read has passed a size-based threshold. Otherwise it reads the cache
 * and records how many bytes were read, so the fallback can resume at that byte. Once the fallback
 * reader exists, every later read goes straight to it. Flow statistics are recorded for both
 * sources.
 */
package app.net.stream;

import android.os.SystemClock;
import android.util.Log;

import app.flow.FlowReporter;
import app.m3u8.proxy.HttpReader;
import app.net.error.NetworkException;
import app.net.error.TimeoutException;
import app.proxy2.ProxyManager;
import app.rtc.RoomMember;
import app.stats.SizeUtil;
import app.util.P2PLog;

import java.io.FilterInputStream;
import java.io.IOException;

public class DataChannelInputStream extends FilterInputStream {
    private final String url;
    private final DataCache cache;
    /**
     * Milliseconds of elapsed reading allowed before falling back to CDN; computed in the
     * constructor.
     */
    private final int threshold;
    private final FlowReporter statistics;
    private final RoomMember request;
    private final boolean cdnEnabled;
    /**
     * Byte position in the body where a CDN read resumes; kept equal to the bytes already read
     * from the cache.
     */
    private int cdnOffset = 0;
    /**
     * Created once and rethrown on every read while CDN use is disabled.
     */
    private NetworkException cdnError;
    private HttpReader cdnReader;
    private final float speed;
    /**
     * Milliseconds from the first read to the end of the last cache read that returned.
     */
    private int waitTime = 0;
    private long startTime = -1;
    public boolean finished = false;
    private String failReason;
    /**
     * Static, so it is shared by all instances and recomputed by each constructor.
     */
    private static float speedFactor;

    /**
     * Faster playback shortens waits: speed 1 gives 1, 1.5 gives 0.8, and 2 gives 0.6.
     */
    private static float updateSpeedFactor(){
        final float speed = ProxyManager.getInstance().getSpeed();
        speedFactor = 1 - (speed - 1)*0.4f;
        return speedFactor;
    }

    public DataChannelInputStream(DataCache cache, RoomMember request, String url, int cdnOffset, boolean isCdnEnabled) throws IOException {
        // The factor is computed inside the super argument because the cache stream must exist
        // before any field is set.
        super(cache.getStream(updateSpeedFactor()));
        this.cache = cache;
        this.request = request;
        this.url = url;
        this.cdnEnabled = isCdnEnabled;
        this.statistics = FlowReporter.getInstance(request.getFlags());
        int plr = ProxyManager.getInstance().getResolutionCode();
        // This local shadows the field. It is half of size / (plr*1024), in ms; e.g. size
        // 2,048,000 with plr 1000 gives 0.5*2*1000 = 1000 ms.
        float waitTime = 0.5f*(cache.getSize()/((float)plr*1024))*1000;
        // Never below the configured wait timeout.
        waitTime = Math.max(waitTime, ProxyManager.getInstance().getConfig().getWaitTimeout());
        speed = speedFactor;
        waitTime *= speed;
        // The cdnOffset argument only lowers this threshold, and the field of that name starts at
        // 0. E.g. 1000 ms at speed 0.8 with argument 0 gives 800.
        threshold = (int)(waitTime - cdnOffset);
    }

    private long now() {
        return SystemClock.elapsedRealtime();
    }

    public boolean isSameCache(int id){
        return cache.length == id;
    }

    /**
     * When CDN use is disabled, throws the same stored exception each time. Otherwise the HTTP
     * reader is created once, starting at cdnOffset, and each positive read counts CDN flow and
     * advances the offset. Any failure closes the reader and surfaces as a NetworkException,
     * wrapping other errors.
     */
    private int readFromCdn(byte[] buffer, int offset, int length, String reason) throws IOException {
        if (!cdnEnabled){
            if (cdnError == null) {
                cdnError = new NetworkException("can't read cdn");
            }
            throw cdnError;
        }
        try {
            if (cdnReader == null) {
                cdnReader = new HttpReader(url, cache.getSize(), null, cdnOffset, request.getCount()==1);
            }

            int result = cdnReader.readWithRetry(buffer, offset, length, reason);
            if (result > 0) {
                statistics.recordFlow(SizeUtil.cdnFlow(result));
                setCdnOffset(cdnOffset+result);
            }
            return result;
        } catch (Throwable e) {
            closeCdn();
            if (e instanceof NetworkException) {
                throw (NetworkException) e;
            } else {
                throw new NetworkException(e);
            }
        }
    }

    /**
     * Pauses the member. Code 1 comes from the threshold path and 2 from a timeout inside the
     * cache.
     */
    private void reportTimeout(final int code) {
        request.setPaused(true);
        if (code == 1) {
            P2PLog.error("DCInputStream", "timeout used:"+waitTime);
        } else {
            P2PLog.error("DCInputStream", "timeout("+code+")");
        }
    }

    private void closeCdn(){
        if (cdnReader != null) {
            try {
                cdnReader.close();
            } catch (Throwable ignore) {
            }
        }
    }

    private void setCdnOffset(final int offset) {
        this.cdnOffset = offset;
    }

    @Override
    public void close() throws IOException {
        super.close();
        closeCdn();
    }

    /**
     * False once finished is set or when the cache length is 0.
     */
    public boolean canUseCdn() {
        return !finished && 0 != cache.length;
    }

    @Override
    public int read() throws IOException {
        final byte[] buf = new byte[1];
        final int n = read(buf, 0, 1);
        return n != -1 ? buf[0] & 0xFF : -1;
    }

    @Override
    public int read(byte b[]) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // After a fallback, all reads stay on CDN.
        if (cdnReader != null) {
            return readFromCdn(buffer, offset, length, failReason);
        }
        try {
            // The clock starts at the first read, not at construction.
            if (startTime == -1) {
                startTime = now();
            }
            // Past the threshold, playback mode can delay the fallback further.
            if (waitTime >= threshold) {
                boolean flushP2P;
                int timeout = ProxyManager.getInstance().getPlaybackMode();
                if (timeout > 0) {
                    // The extra grace is 30% of the mode value scaled by speed, never below 10 s.
                    // E.g. mode 20000 at speed 1 gives 6000, so 10000 ms is added to the
                    // threshold.
                    float wt = timeout*0.3f*speed;
                    if (wt > 10000) {
                        P2PLog.info("DCInputStream", "timeout long too more:"+wt);
                    }
                    flushP2P = waitTime >= (threshold + Math.max(wt, 10000));
                } else {
                    // Without a positive mode, the threshold alone triggers the fallback.
                    flushP2P = true;
                }
                if (flushP2P){
                    reportTimeout(1);
                    // Closing the wrapped stream also closes and deletes the cache, so no later
                    // read returns to P2P.
                    super.close();
                    this.failReason = "timeout";
                    return readFromCdn(buffer, offset, length,"timeout");
                }
            }
            int result = super.read(buffer, offset, length);
            if (result > 0) {
                statistics.recordFlow(SizeUtil.p2pFlow(false,result));
            }
            // Keeps the CDN start position at the first byte not yet delivered.
            setCdnOffset(cache.getReadBytes());
            // Updated only after a cache read returns, so one long wait is judged on the next
            // call.
            waitTime = (int)(now()-startTime);
            return result;
        } catch (Throwable e) {
            // Cache timeouts count as "timeout". Any other failure, including a recorded error
            // code, counts as packet loss.
            if (e instanceof TimeoutException){
                reportTimeout(2);
                this.failReason = "timeout";
            }else {
                P2PLog.error("DCInputStream", Log.getStackTraceString(e));
                this.failReason = "packetLoss";
            }
            setCdnOffset(cache.getReadBytes());
            // Abandons the cache and serves this same read from CDN, starting after the bytes
            // already read.
            super.close();
            return readFromCdn(buffer, offset, length, failReason);
        }
    }
}
