/*
 * Checks runtime permission state, both before and after a request.
 */
package com.lanlatra.basic.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            // Only PERMISSION_DENIED fails the check.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }

        return true;
    }

    public static boolean allGranted(int[] grantResults) {
        // An empty result array counts as not granted, whereas hasAllPermissions returns true for
        // an empty array.
        if (grantResults.length == 0) {
            return false;
        }

        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }

        return true;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        return hasAllPermissions(context, permissions);
    }

    public static boolean isAllGranted(int[] grantResults) {
        return allGranted(grantResults);
    }
}
