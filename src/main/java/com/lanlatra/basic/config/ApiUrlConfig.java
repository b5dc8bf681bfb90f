/*
 * Holds the API and static-resource base URLs, resolved once in the static block from built-in
 * defaults and optional MMKV overrides stored under "oss_api_url" and "oss_static_url". The
 * getActive methods choose on each call between the backup domain, the built-in default and the
 * resolved URL, according to the public flags. The values are fixed at class load, so later MMKV
 * writes take effect only in a new process. MMKV must be initialized, as App.onCreate does, before
 * this class is first used.
 */
package com.lanlatra.basic.config;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public final class ApiUrlConfig {
    public static String defaultStaticUrl;
    public static String defaultApiUrl;
    public static boolean useDefaultStatic;
    public static boolean useDefaultApi;
    private static final String apiUrl;


    private static final String staticUrl;

    private static final String backupApiUrl;

    private static final String backupStaticUrl;

    public static boolean useBackupDomain;

    static {
        String url3;
        if (TextUtils.isEmpty("https://api.alpha.example")) {
            url3 = "https://api.beta.example";
        } else {
            url3 = "https://api.alpha.example";
        }
        String String3 = "http://static.beta.example";
        TextUtils.isEmpty("http://static.beta.example");
        MMKV kv = MMKV.defaultMMKV();
        String string = kv.decodeString("oss_api_url");
        // A stored URL that is non-empty and differs from the built-in one wins, and the built-in
        // one is kept in defaultApiUrl; otherwise defaultApiUrl stays null.
        if (!(TextUtils.isEmpty(string) || string.equals(url3))) {
            defaultApiUrl = url3;
            url3 = string;
        } else {
            defaultApiUrl = null;
        }
        string = kv.decodeString("oss_static_url");
        if (!(TextUtils.isEmpty(string) || string.equals("http://static.beta.example"))) {
            defaultStaticUrl = "http://static.beta.example";
            String3 = string;
        } else {
            defaultStaticUrl = null;
        }
        TextUtils.isEmpty("https://api.gamma.example");
        TextUtils.isEmpty("http://static.gamma.example");

        apiUrl = url3;
        staticUrl = String3;
        backupApiUrl = "https://api.gamma.example";
        backupStaticUrl = "http://static.gamma.example";
    }


    public static String getActiveApiUrl() {
        // The backup flag takes precedence; with useDefaultApi set and no stored override, this
        // returns null.
        if (useBackupDomain) {
            return backupApiUrl;
        }
        if (useDefaultApi) {
            return defaultApiUrl;
        }
        return getApiUrl();
    }

    public static String getApiUrl() {
        return apiUrl;
    }

    public static String getStaticUrl() {
        return staticUrl;
    }

    public static String getActiveStaticUrl() {
        if (useBackupDomain) {
            return backupStaticUrl;
        }
        if (useDefaultStatic) {
            return defaultStaticUrl;
        }
        return staticUrl;
    }

    public static void setUseBackupDomain(boolean b) {
        useBackupDomain = b;
    }

}
