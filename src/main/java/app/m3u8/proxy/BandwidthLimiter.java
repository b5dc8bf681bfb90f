/*
 * Throttles a byte flow to a rate given in KiB per second by making callers of consume block.
 * consume adds bytes to a counter shared by all callers and, for each whole MiB above it, sleeps
 * until one interval has passed since the previous MiB. setMaxRate derives that interval, and a
 * rate of 0 turns waiting off.
 */
package app.m3u8.proxy;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class BandwidthLimiter {
    final AtomicInteger requested = new AtomicInteger(0);
    private int pendingBytes = 0;
    private long lastTime = System.nanoTime();
    private long intervalNanos;
    private final static Long KILO = 1024L;
    private final static Long MEGA = KILO * KILO;
    private int maxRate = KILO.intValue();

    public BandwidthLimiter(int kBytes) {
        setMaxRate(kBytes);
    }

    public synchronized void consume(int bytes) {
        pendingBytes += bytes;
        // Each pass charges exactly one MiB; a remainder of up to one MiB stays pending for later
        // calls.
        while (pendingBytes > MEGA) {
            long now = System.nanoTime();
            long diff = now - lastTime;
            long delta = intervalNanos - diff;
            if (delta > 0) {
                try {
                    Thread.sleep(delta / 1000000, (int) (delta % 1000000));
                } catch (InterruptedException e) {
                    Log.e("BandwidthLimiter", Log.getStackTraceString(e));
                    // Restores the interrupt flag and returns without charging this MiB, so those
                    // bytes are still pending on the next call.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            pendingBytes -= MEGA;
            // After a wait this equals the previous lastTime plus intervalNanos; when already
            // behind schedule it resets to now, so idle time is not banked as burst credit.
            lastTime = now + (delta > 0 ? delta : 0);
        }
    }

    public void setMaxRate(int maxRate) {
        if (maxRate < 0) {
            throw new IllegalArgumentException("maxRate can not less than 0");
        }
        this.maxRate = maxRate;
        if (maxRate == 0) {
            this.intervalNanos = 0;
        } else {
            // Nanoseconds per MiB at maxRate KiB/s: for 1024 this is 1e9 * 1048576 / 1048576 = 1e9
            // ns, one second per MiB.
            this.intervalNanos = 1000 * 1000000L * MEGA / (this.maxRate * KILO);
        }
    }

}
