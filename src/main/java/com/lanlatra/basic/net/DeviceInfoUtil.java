/*
 * Checks a runtime permission through whichever ContextCompat class is on the classpath, looked up
 * by reflection so that either the support library or AndroidX works without a compile-time
 * dependency on it.
 */
package com.lanlatra.basic.net;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @anno: 设备信息
 */
public class DeviceInfoUtil {

    static {
        new HashMap<String, String>() {
            {
                // 移动
                put("46000", "中国移动");
                put("46002", "中国移动");
                put("46007", "中国移动");
                put("46008", "中国移动");

                // 联通
                put("46001", "中国联通");
                put("46006", "中国联通");
                put("46009", "中国联通");

                // 电信
                put("46003", "中国电信");
                put("46005", "中国电信");
                put("46011", "中国电信");

                // 卫通
                put("46004", "中国卫通");

                // 铁通
                put("46020", "中国铁通");
            }
        };
        new ArrayList<String>() {
            {
                // 华为
                add("HUAWEI");
                // OPPO
                add("OPPO");
                // vivo
                add("vivo");
            }
        };
    }

    public static boolean hasPermission(Context c, String permission) {
        Class<?> clsContextCompat = null;
        boolean hasPermission = true;
        try {
            // The support library is tried first, then AndroidX; when neither loads, the
            // permission is reported as granted.
            clsContextCompat = Class.forName("android.support.v4.content.ContextCompat");
        } catch (Exception e) {

            clsContextCompat = null;
        }

        if (clsContextCompat == null) {
            try {
                clsContextCompat = Class.forName("androidx.core.content.ContextCompat");
            } catch (Exception e) {
                clsContextCompat = null;
            }
        }
        if (clsContextCompat == null) {
            return hasPermission;
        }


        try {


            Method invokeMethod = clsContextCompat.getMethod("checkSelfPermission", Context.class, String.class);
            // checkSelfPermission is static, hence the null receiver; 0 is
            // PackageManager.PERMISSION_GRANTED, so any denial value yields false.
            Integer invokeResult = (Integer) invokeMethod.invoke(null, c, permission);
            return invokeResult == 0;
        } catch (Exception e) {

            // Reflection or invocation failures are logged and treated as granted, the same as a
            // missing class.
            Log.e("DeviceInfoUtil", e.toString());
            return hasPermission;
        }

    }

}
