/*
 * Process-wide singleton that holds the proxy core's settings, named preference stores and request
 * headers, and maps media URLs to local proxy URLs. getInstance builds it lazily from the App
 * context with double-checked locking. Config reads a few values from the default MMKV store and
 * returns fixed values for the rest. Storage wraps SharedPreferences and keeps string sets as JSON
 * array strings written through Editor, so element order survives a round trip. getProxyUrl and
 * getLocalUrl route URLs that start with "http" through a ProxyServer from ProxyRegistry and
 * return every other URL unchanged.
 */
package app.proxy2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.cache.Cache;
import app.cache.CacheManager;
import app.common.DiskCache;
import app.proxy.ProxyRegistry;
import app.proxy.ProxyServer;
import app.stats.MemberStats;

import com.lanlatra.basic.app.App;
import com.lanlatra.video.download.server.RequestParamProvider;
import com.tencent.mmkv.MMKV;

import org.json.JSONArray;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import cn.dradera.pcdn.collection.StringListSet;

public final class ProxyManager {
    /**
     * volatile so the unlocked first read in getInstance sees a fully built instance.
     */
    private static volatile ProxyManager instance;
    private final Context context;
    private final Config config = new Config();
    private final Map<String, Storage> storages = new HashMap<>();
    /**
     * volatile so a provider set on one thread is seen by getHeaders on another; it starts as
     * RequestParamProvider.INSTANCE.
     */
    private volatile HeaderProvider headerProvider = RequestParamProvider.INSTANCE;

    private ProxyManager(Context context) {
        // Keeps the application context when there is one, so the singleton doesn't hold on to an
        // Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ProxyManager getInstance() {
        if (instance == null) {
            synchronized (ProxyManager.class) {
                if (instance == null) {
                    // The first caller fixes the context for the rest of the process, so
                    // App.getInstance() must already return the application.
                    instance = new ProxyManager(App.getInstance());
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public Config getConfig() {
        return config;
    }

    public void setHeaderProvider(HeaderProvider provider) {
        this.headerProvider = provider;
    }

    /**
     * synchronized so concurrent callers asking for one name share a single Storage; each name is
     * a private SharedPreferences file, cached here after first use.
     */
    public synchronized Storage getStorage(String name) {
        Storage storage = storages.get(name);
        if (storage == null) {
            storage = new Storage(context.getSharedPreferences(name, Context.MODE_PRIVATE));
            storages.put(name, storage);
        }
        return storage;
    }

    public Map<String, String> getHeaders(String url) {
        HeaderProvider provider = headerProvider;
        // With the provider set to null, callers get an immutable empty map instead of null.
        return provider == null ? Collections.emptyMap() : provider.getHeaders(url);
    }

    // playback speed of the player
    public float getSpeed() {
        // Fixed values follow; nothing here reads player state.
        return 1f;
    }

    // expected media rate in KB/s
    public int getResolutionCode() {
        return 300;
    }

    // buffered play time in ms; 0 when unknown
    public int getPlaybackMode() {
        return 0;
    }

    public long getTime() {
        return System.currentTimeMillis();
    }

    /**
     * Logs the full stack trace under the ProxyManager tag and always returns false.
     */
    public boolean handleError(Throwable t) {
        Log.e("ProxyManager", Log.getStackTraceString(t));
        return false;
    }

    public boolean isEnabled2() {
        // Both switches read as true until their MMKV key is written.
        return config.getBoolean("p2p_predownload", true);
    }

    public boolean isPreloadEnabled() {
        return config.getBoolean("p2p_preload", true);
    }

    public String getProxyUrl(String url) {
        // the proxy reads network origins; a local file (a finished download) plays as it is
        ProxyServer server = url != null && url.startsWith("http") ? ProxyRegistry.getInstance().getServerForUrl(url) : null;
        if (server == null) {
            return url;
        }
        // Passes false as the last flag, where getLocalUrl passes true; both use GET.
        return server.getProxyUrl(url, "GET", false);
    }

    public String getLocalUrl(String url) {
        ProxyServer server = url != null && url.startsWith("http") ? ProxyRegistry.getInstance().getServerForUrl(url) : null;
        if (server == null) {
            return url;
        }
        return server.getProxyUrl(url, "GET", true);
    }

    /**
     * Supplies extra request headers per URL; getHeaders hands back whatever the provider returns.
     */
    public interface HeaderProvider {
        Map<String, String> getHeaders(String url);
    }

    public interface RoomListener {
        void onRoomReleased(MemberStats stats);

        void onRoomUpdated(MemberStats stats);

        void onStatsChanged(MemberStats stats);
    }

    // The settings of the P2P core; the signalling address and app id come from MMKV settings.
    public static final class Config {
        private final DiskCache diskCache = new DiskCache();
        /**
         * Shared no-op listener, so room events passed to it are dropped.
         */
        private final RoomListener roomListener = new RoomListener() {
            @Override
            public void onRoomReleased(MemberStats stats) {
            }

            @Override
            public void onRoomUpdated(MemberStats stats) {
            }

            @Override
            public void onStatsChanged(MemberStats stats) {
            }
        };

        private String getString(String key, String def) {
            String value = MMKV.defaultMMKV().decodeString(key);
            // An empty stored string counts as unset: a key stored as "" returns def.
            return value == null || value.isEmpty() ? def : value;
        }

        boolean getBoolean(String key, boolean def) {
            return MMKV.defaultMMKV().decodeBool(key, def);
        }

        public String getUrl() {
            // A non-empty MMKV value overrides the built-in default.
            return getString("p2p_signaling_url", "ws://203.0.113.10:9999");
        }

        public String getKey() {
            return getString("p2p_token", "<P2P_TOKEN>");
        }

        public boolean isPreload() {
            return false;
        }

        public boolean isDebug() {
            return false;
        }

        public boolean isLogEnabled() {
            return true;
        }

        public int getWaitTimeout() {
            return 3000;
        }

        public int getQueryTimeout() {
            return 1000;
        }

        public int getAckTimeout() {
            return 5000;
        }

        public int getBufferSize() {
            // 64 * 1024 = 65,536 bytes.
            return 64 * 1024;
        }

        public String getCacheDir() {
            return "p2p_cache";
        }

        public long getCacheSize() {
            // 512 * 1024 * 1024 = 536,870,912 bytes.
            return 512L * 1024 * 1024;
        }

        public String getDirPrefix() {
            return "p2p";
        }

        public String getCachePrefix() {
            return "p2p";
        }

        public Cache getFileCache() {
            // Returns the CacheManager singleton on each call.
            return CacheManager.getInstance();
        }

        public DiskCache getDiskCache() {
            // The same DiskCache instance for the life of this Config.
            return diskCache;
        }

        public RoomListener getRoomListener() {
            return roomListener;
        }
    }

    // A named key-value store; string sets keep their order.
    public static final class Storage {
        private final SharedPreferences prefs;

        Storage(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public int getInt(String key, int def) {
            return prefs.getInt(key, def);
        }

        public long getLong(String key, long def) {
            return prefs.getLong(key, def);
        }

        public String getString(String key, String def) {
            // Reads through getAll, so a key stored with another type yields def, where
            // SharedPreferences.getString would throw ClassCastException.
            Object value = prefs.getAll().get(key);
            return value instanceof String ? (String) value : def;
        }

        public Set<String> getStringSet(String key) {
            // Sets are stored as JSON array strings by Editor.putStringSet; an absent key returns
            // null.
            String text = getString(key, null);
            if (text == null) {
                return null;
            }
            StringListSet set = new StringListSet();
            try {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    set.add(array.getString(i));
                }
            } catch (Throwable ignored) {
            }
            return set;
        }

        public void putStringSet(String key, Set<String> set) {
            // Writes synchronously with commit, as a JSON string, not as a native
            // SharedPreferences string set.
            edit().putStringSet(key, set).commit();
        }

        public Set<String> keys() {
            // A copy, so later writes don't change the returned set and callers may modify it.
            return new HashSet<>(prefs.getAll().keySet());
        }

        public Editor edit() {
            // Each call starts a fresh editor whose changes land only on commit or apply.
            return new Editor(prefs.edit());
        }
    }

    public static final class Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        public Editor putInt(String key, int value) {
            editor.putInt(key, value);
            return this;
        }

        public Editor putLong(String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        public Editor putStringSet(String key, Set<String> set) {
            // new JSONArray(set) walks the set, so the stored order is its iteration order.
            editor.putString(key, new JSONArray(set).toString());
            return this;
        }

        public Editor remove(String key) {
            editor.remove(key);
            return this;
        }

        public boolean commit() {
            // commit blocks and reports success; apply below writes in the background with no
            // result.
            return editor.commit();
        }

        public void apply() {
            editor.apply();
        }
    }
}
