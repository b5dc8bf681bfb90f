/*
 * Reads facts about the running app: its label, its version name and code from its own
 * PackageInfo, a device id, the debuggable flag, and the current process name, which is used to
 * recognise the main process.
 */
package com.lanlatra.basic.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import com.lanlatra.basic.app.App;

import java.util.List;

/**
 * 应用信息
 */
public class Apps {

    private Apps() {
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package is rethrown as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getDevicesId(Context context) {
        return DeviceIdUtils.getDeviceId(context);
    }

    public static String getDevicesId() {
        // Uses the App singleton as the context.
        return getDevicesId(App.getInstance());
    }

    public static boolean isDebug() {
        // Tests FLAG_DEBUGGABLE on the App singleton's ApplicationInfo.
        return (App.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches the app's own pid against the running processes first. A missing service or list
        // skips to the API 28 fallback, and below API 28 the result is null.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    public static boolean isMainProcess(Context context) {
        // The default process carries the package name; a null process name gives false.
        return context.getPackageName().equals(getProcessName(context));
    }
}
