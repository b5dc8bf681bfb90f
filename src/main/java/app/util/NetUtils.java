/*
 * String helpers for networking: adding per-URL parameters from ProxyManager to a playlist URL, a
 * hex MD5 of a string, and finding the package name of the innermost base context.
 */
package app.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import app.proxy2.ProxyManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public final class NetUtils {


    /**
     * 追加动态参数
     */
    public static String appendQueryParams(String m3u8) {
        // Each entry in the map returned for this URL becomes a query parameter.
        Map<String, String> headers = ProxyManager.getInstance().getHeaders(m3u8);
        if (headers == null || headers.size() == 0) {
            return m3u8;
        }

        StringBuilder dynamicParams = new StringBuilder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            dynamicParams.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // Removes the trailing "&". For example, {a=1, b=2} gives "a=1&b=2" (in the map's order),
        // so "u?x=1" becomes "u?x=1&a=1&b=2" and "u" becomes "u?a=1&b=2". Values are not
        // URL-encoded.
        dynamicParams.deleteCharAt(dynamicParams.length() - 1);

        String dynamicParamsStr = dynamicParams.toString();
        if (m3u8.contains("?")) {
            if (m3u8.endsWith("&")) {
                m3u8 = m3u8 + dynamicParamsStr;
            } else {
                m3u8 = m3u8 + "&" + dynamicParamsStr;
            }
        } else {
            m3u8 = m3u8 + "?" + dynamicParamsStr;
        }
        return m3u8;
    }

    public static String md5(String str) {
        StringBuilder md5 = new StringBuilder();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            byte[] bytes = messageDigest.digest(str.getBytes());
            // Signum 1 keeps the number positive. toString(16) drops leading zeros, so the loop
            // pads the result back to 32 hex characters. If the algorithm is missing, "" is
            // returned.
            BigInteger no = new BigInteger(1, bytes);
            md5 = new StringBuilder(no.toString(16));
            while (md5.length() < 32) {
                md5.insert(0, "0");
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("MD5", "md5" + e.getMessage());
        }
        return md5.toString();
    }

    public static String getPackageName(Context ctx) {
        // Unwraps every ContextWrapper layer down to the base context before asking for the
        // package name.
        while (ctx instanceof ContextWrapper) {
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return ctx.getPackageName();
    }
}
