/*
 * Builds JSON status reports about this device and the current peer cache. buildReport produces a
 * full report on every call. buildDiffReport produces a smaller one and returns null when the
 * position and fingerprint match the last diff report it built. Both read cache, which updateCache
 * replaces.
 */
package app.rtc;

import app.network.NetworkInfo2;
import app.network.NetworkUtils;
import app.cache.key.TaggedKey;
import app.m3u8.proxy.PeerSource;
import app.proxy2.ProxyManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 构建上报用的设备信息与缓存指纹 JSON。
 */
public final class StateTracker {

    private final RoomSession host;

    PeerSource cache;

    /**
     * 当前缓存源的连接状态
     */
    boolean cacheFlag;

    /**
     * 上次构建的汇报信息，与新信息一致时不再生成。
     */
    private JSONObject lastReport;

    StateTracker(RoomSession host) {
        this.host = host;
        ProxyManager.getInstance().getContext();
    }

    private static void putDeviceInfo(JSONObject json) throws Throwable {
        json.put("device", "android");
        NetworkInfo2 info = NetworkUtils.getNetworkInfo(ProxyManager.getInstance().getContext());
        json.put("net_type", networkName(info.getType()));
        json.put("operator", info.getSimOperator());
    }

    /**
     * Requires cache to be set. channel, channelNo and turns come from the caller, and ing and lat
     * are always empty strings.
     */
    JSONObject buildReport(String channel, byte channelNo, int turns) throws Throwable {
        JSONObject json = new JSONObject();

        putDeviceInfo(json);

        json.put("channel", channel);
        json.put("cache_fingerprint", cache.getPeersJson(turns));
        json.put("pos", cache.getPeer(turns).peerId);
        json.put("ing", "");
        json.put("lat", "");
        json.put("channel_no", channelNo);
        json.put("scene", cache.getMaxPeers());
        json.put("cache", cache.getPeerCount());

        return json;
    }

    JSONObject buildDiffReport(int turns) throws Throwable {

        // 位置与指纹都未变化时返回 null

        PeerSource cache = this.cache;
        TaggedKey key = host.roomId;

        // Without a cache or a room id there is nothing to report, so null is returned.
        if (cache != null && key != null) {

            int pos = cache.getPeer(turns).peerId;
            JSONArray newJson = cache.getPeersJson(turns);

            // Only diff reports are kept in lastReport; buildReport neither reads nor changes it.
            if (lastReport != null && lastReport.getInt("pos") == pos &&
                    newJson.equals(lastReport.get("cache_fingerprint"))) {
                return null;
            }

            JSONObject json = new JSONObject();
            json.put("channel", key.getName());
            json.put("scene", key.getIndex());
            json.put("pos", pos);
            json.put("cache_fingerprint", newJson);

            lastReport = json;
            return json;
        }
        return null;
    }

    /**
     * Returns false only when an old cache exists and its connected state differs from the new
     * one. For example, an old connected cache and a new unconnected one give false, and the first
     * call gives true. cacheFlag takes the new state.
     */
    boolean updateCache(PeerSource newCache) {
        PeerSource oldCache = cache;
        if (oldCache == null) {
            oldCache = null;
        }
        cache = newCache;
        cacheFlag = newCache.isConnected();
        return oldCache == null || oldCache.isConnected() == newCache.isConnected();
    }

    /**
     * Codes 0 to 4 map to wifi through 5g, -1 maps to an empty string, and any other code maps to
     * "other".
     */
    private static String networkName(int net) {
        String typeName;
        switch (net) {
            case 4:
                typeName = "5g";
                break;
            case 3:
                typeName = "4g";
                break;
            case 2:
                typeName = "3g";
                break;
            case 1:
                typeName = "2g";
                break;
            case 0:
                typeName = "wifi";
                break;
            case -1:
                typeName = "";
                break;
            default:
                typeName = "other";
                break;
        }
        return typeName;
    }
}
