/*
 * Supplies a stable device id, preferring a 32-character value stored in a hidden file at the
 * external storage root and otherwise building one by hashing build properties and the Android id.
 * getDeviceId resolves the id once under the class lock, caches it in cachedDeviceId, then calls
 * persistDeviceId so the file gets written. fileWritten stops further writes after the first
 * successful write, or once a valid file was read.
 */
package com.lanlatra.basic.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * 获取设备id
 *
 */

public class DeviceIdUtils {


    /**
     * Marks that the file is known to hold the id; while it is false, each getDeviceId call tries
     * the write again.
     */
    private static volatile boolean fileWritten;

    /**
     * cachedFallbackId holds the hashed build-based id and is reused once computed.
     */
    private static volatile String cachedDeviceId, cachedFallbackId;

    private static void persistDeviceId() {
        if (fileWritten) {
            return;
        }

        OutputStreamWriter osw = null;
        File file = getDeviceIdFile();
        try {
            synchronized (DeviceIdUtils.class) {
                if (file.exists()) {
                    // A directory at the file's path is removed so a file can be created there; if
                    // removal fails, the open below throws and the error is only printed.
                    if (file.isDirectory()) {
                        file.delete();
                    }
                }
                osw = new OutputStreamWriter(new FileOutputStream(file));
                osw.write(cachedDeviceId);
                // Set only after the write call returns, so a failed open or write leaves the flag
                // false and a later call retries.
                fileWritten = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (osw != null) {
                try {
                    osw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressLint("HardwareIds")
    private static String buildDeviceId(Context context) {
        if (cachedFallbackId == null) {
            String androidId = "";
            try {
                // Lookup failures are ignored and leave androidId empty, so the hash then depends
                // on the build fields alone.
                androidId = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            } catch (Throwable ignore) {
            }
            StringBuilder sb = new StringBuilder()
                    .append("aq-novel")
                    .append(Build.BOARD)
                    .append(Build.BRAND)
                    .append(Build.CPU_ABI)
                    .append(Build.DEVICE)
                    .append(Build.DISPLAY)
                    .append(Build.HOST)
                    .append(Build.ID)
                    .append(Build.MANUFACTURER)
                    .append(Build.MODEL)
                    .append(Build.PRODUCT)
                    .append(Build.TAGS)
                    .append(Build.TYPE)
                    .append(Build.USER)
                    .append(androidId);
            cachedFallbackId = Md5Utils.md5(sb.toString());
        }
        return cachedFallbackId;
    }

    /**
     * 存储设备id的文件
     */
    private static File getDeviceIdFile() {
        // The name comes from a fixed string, so every call points at the same hidden file.
        String hash = Md5Utils.md5("aiquxiaoshuo_device");
        return new File(Environment.getExternalStorageDirectory(), "." + hash + ".dat");
    }

    /**
     * 获取设备id
     * <p>
     * 请保证已经存储卡权限
     */
    static String getDeviceId(Context context) {
        if (cachedDeviceId == null) {
            synchronized (DeviceIdUtils.class) {
                if (cachedDeviceId == null) {
                    File file = getDeviceIdFile();
                    if (file.exists() && file.isFile()) {
                        InputStreamReader isr = null;
                        int bufferLength = 32;
                        char[] buffer = new char[bufferLength];
                        String deviceId = null;
                        try {
                            isr = new InputStreamReader(new FileInputStream(file));
                            // A stored id counts only when one read fills all 32 chars. A shorter
                            // file or a partial read falls through to rebuilding, and any
                            // characters past 32 are ignored.
                            if (isr.read(buffer) == bufferLength) {
                                deviceId = new String(buffer);
                            }
                        } catch (FileNotFoundException e) {
                            // When the file can't be opened, the built id is returned without
                            // being cached or written.
                            return buildDeviceId(context);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        } finally {
                            if (isr != null) {
                                try {
                                    isr.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (deviceId != null) {
                            // The id came from the file, so nothing needs to be written back.
                            fileWritten = true;
                            return cachedDeviceId = deviceId;
                        }
                    }
                    cachedDeviceId = buildDeviceId(context);
                }
                persistDeviceId();
            }
        } else {
            // Already cached, so this only retries the write if an earlier attempt failed.
            persistDeviceId();
        }
        return cachedDeviceId;
    }
}
