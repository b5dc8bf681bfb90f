/*
 * Collects what the P2P core reports. record adds each size to a running byte total under the
 * object's lock, log passes lines to Android's Log at the given priority, and the two setters
 * store their values in volatile fields.
 */
package app.common;

import android.util.Log;

import app.rtc.RtcConfig;
import app.stats.SizeUtil;

// Sink of the P2P core's statistics and log lines.
public final class DiskCache {
    private volatile String uuid;
    private volatile RtcConfig config;
    private long recorded;

    public void record(SizeUtil size) {
        synchronized (this) {
            recorded += size.getSize();
        }
    }

    public void log(int level, String tag, String msg) {
        Log.println(level, tag, msg);
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void applyConfig(RtcConfig config) {
        this.config = config;
    }
}
