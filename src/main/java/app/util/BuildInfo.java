package app.util;

import app.proxy2.ProxyManager;

/**
 * Default version info and convenient method to get version info.
 */
public class BuildInfo {

    private static long cachedVersionCode = -1;

    /**
     * Return Proxy version.
     */
    public static String getVersionName() {
        return "1.6";
    }


    public static String getFullVersionName(){
        return getVersionName() + ".20220519";
    }

    /**
     * Return current build date, last build time.
     *
     * @return last build time.
     */
    public static long getBuildTime() {
        return 1652956634180L;
    }


    /**
     * Return major version of proxy.
     *
     * @return major version, integer.
     */
    public static int getMajorVersion() {
        return 1;
    }

    /**
     * Return minor version of proxy.
     *
     * @return minor version, integer
     */
    public static int getMinorVersion() {
        return 1;
    }


    static {
        loadVersionCode();
    }


    private BuildInfo() {
    }

    public static String userAgent(String tag) {
        return "okhttp/p2p-" + getVersionName() + "/" + tag;
    }


    public static long loadVersionCode() {
        if (cachedVersionCode == -1) {
            ProxyManager.Storage storage = ProxyManager.getInstance().getStorage("p2p_config");
            synchronized (BuildInfo.class) {
                cachedVersionCode = storage.getLong("build_versioncode", 0);
            }
            long thisCode = BuildInfo.getBuildTime();
            if (cachedVersionCode != thisCode) {
                storage.edit().putLong("build_versioncode", thisCode).commit();
            }
        }
        return cachedVersionCode;
    }

}
