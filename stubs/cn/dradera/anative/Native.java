// Stand-in for the app's native library (libnative, JNI), which can't be had: its keys come from a
// setting (MMKV "native_key", "native_public_key", "native_app_sign"); request signing adds a time
// stamp and an MD5 of the URL and that time. Nothing hidden is decoded.
package cn.dradera.anative;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Native {

    private Native() {
    }

    public static void init(Context context) {
    }

    /** Re-initialises the signing state (nothing to do without the native library). */
    public static void f() {
    }

    /** Signing parameters for a request URL. */
    public static Map<String, String> b(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        String time = String.valueOf(system_currentTimeSeconds());
        params.put("t", time);
        params.put("s", md5(url + time));
        return params;
    }

    /** Signing headers for a proxied media URL. */
    public static Map<String, String> c(String url) {
        return url == null || url.isEmpty() ? new LinkedHashMap<>() : b(url);
    }

    public static String d() {
        return setting("native_key");
    }

    public static String e() {
        return setting("native_app_sign");
    }

    public static String gpk() {
        return setting("native_public_key");
    }

    public static long system_currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    private static String setting(String key) {
        return MMKV.defaultMMKV().decodeString(key, "");
    }

    private static String md5(String s) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
