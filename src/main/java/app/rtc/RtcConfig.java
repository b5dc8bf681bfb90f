/*
 * Turns a server JSON config object into a fixed set of P2P tuning values. parse reads each key
 * through optInt or optString. When a key is missing or has the wrong type, these log the
 * exception and fall back to a default, so a partial object still yields a full config. Some
 * values are rescaled on the way in, and two getters clamp the private timing fields before
 * callers use them.
 */
package app.rtc;

import android.util.Log;

import androidx.annotation.Nullable;

import app.util.P2PLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RtcConfig {

    public final boolean p2pEnabled;
    public final int cacheReportInterval;
    public final int flowReportInterval;
    public final int section;
    private final int peerFreeTime;
    public final List<String> stunServers;
    public final String flowReportHost;
    public final float cacheRate;
    public final int sendCache;
    public final int maxChannel;
    public final int cdnSpeed;
    public final int downloadSpeed;
    public final int prepareNum;
    private final int overtimeNum;
    private final int prepareTimeout;

    private RtcConfig(
            int section,
            boolean p2pEnabled,
            int cacheReportInterval,
            int flowReportInterval,
            int overtimeNum,
            int peerFreeTime,
            List<String> stunServers,
            String flowReportHost,
            float cacheRate,
            int maxChannel,
            int sendCache,
            int cdnSpeed,
            int downloadSpeed,
            int prepareNum,
            int prepareTimeout) {
        this.section = section;
        this.p2pEnabled = p2pEnabled;
        this.cacheReportInterval = cacheReportInterval;
        this.flowReportInterval = flowReportInterval;
        this.overtimeNum = overtimeNum;
        this.peerFreeTime = peerFreeTime;
        this.stunServers = stunServers;
        this.flowReportHost = flowReportHost;
        this.cacheRate = cacheRate;
        this.maxChannel = maxChannel;
        this.sendCache = sendCache;
        this.cdnSpeed = cdnSpeed;
        this.downloadSpeed = downloadSpeed;
        this.prepareNum = prepareNum;
        this.prepareTimeout = prepareTimeout;
    }

    /**
     * Absent keys never make this fail. With parseStun false, or when stun_servers is absent,
     * stunServers is null. p2p counts as enabled only when its value equals "on" exactly; a
     * missing key yields null and therefore false.
     */
    public static RtcConfig parse(JSONObject json, boolean parseStun) throws Throwable {
        boolean p2pEnabled = "on".equals(optString(json, "p2p"));
        int section = optInt(json, "section", 5);
        int flowReportInterval = optInt(json, "flow_report_interval", 35);
        int cacheReportInterval = optInt(json, "cache_report_interval", 10);
        int overtimeNum = optInt(json, "overtime_num", 10);
        int peerFreeTime = optInt(json, "peer_free_time", 3);
        int prepareTimeout = optInt(json, "prepare_timeout", 5);
        // The config gives a percentage and the field stores a fraction, so the default 25 becomes
        // 0.25.
        float cacheRate = optInt(json, "cache_rate", 25) / 100f;
        int maxChannel = optInt(json, "max_channel", 5);
        List<String> stunServers = null;
        if (parseStun) {
            try {
                JSONArray array = json.getJSONArray("stun_servers");
                int length = array.length();
                stunServers = new ArrayList<>(length);
                // If an element cannot be read as a string, the loop stops and the list keeps only
                // the entries read before it.
                for (int i = 0; i < length; i++) {
                    stunServers.add(array.getString(i));
                }
            } catch (Throwable ignore) {
                // ignore
            }
        }
        String flowReportHost = optString(json, "flow_report_host");
        // Scaled by 1000, so the default 30 becomes 30000.
        int sendCache = optInt(json, "send_cache", 30) * 1000;
        int cdnSpeed = optInt(json, "cdn_speed", 1024);
        int downloadSpeed = optInt(json, "download_speed", 1024);
        int prepareNum = optInt(json, "prepare_num", 0);
        return new RtcConfig(section, p2pEnabled, cacheReportInterval, flowReportInterval, overtimeNum, peerFreeTime,
                stunServers, flowReportHost, cacheRate, maxChannel, sendCache, cdnSpeed, downloadSpeed, prepareNum, prepareTimeout);
    }

    /**
     * 超时次数上限，至少为 2
     */
    public int getOvertimeLimit() {
        return Math.max(overtimeNum, 2);
    }

    /**
     * 获取超时清除时间（秒）
     *
     * @param prepare true 时使用 prepare_timeout，否则使用 peer_free_time
     */
    public int getTimeoutSeconds(boolean prepare) {
        // The setting is treated as minutes and floored at 1. A setting of 0 or less gives 60
        // seconds, and the default peer_free_time of 3 gives 180.
        int minutes = Math.max(prepare ? prepareTimeout : peerFreeTime, 1);
        return minutes * 60;
    }

    @Nullable
    private static String optString(JSONObject config, String key) {
        return optStringOr(config, key, null);
    }

    /**
     * On a missing key or an unreadable value, the stack trace is logged and def is returned;
     * optString passes null as def, so flowReportHost can be null.
     */
    private static String optStringOr(JSONObject config, String key, String def) {
        try {
            return config.getString(key);
        } catch (Throwable e) {
            logError(e);
        }
        return def;
    }

    private static int optInt(JSONObject config, String key, int def) {
        try {
            return config.getInt(key);
        } catch (Throwable e) {
            logError(e);
        }
        return def;
    }

    private static void logError(Throwable t) {
        P2PLog.error(null, Log.getStackTraceString(t));
    }
}
