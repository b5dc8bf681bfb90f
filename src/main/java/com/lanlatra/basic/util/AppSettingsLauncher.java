/*
 * Opens this app's details page in system settings and delivers the result to a fragment, an
 * activity, or nowhere.
 */
package com.lanlatra.basic.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanlatra.basic.app.FragmentContext;

public final class AppSettingsLauncher {

    public static void openAppSettings(Context context, int requestCode) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        startIntentForResult(context, intent, requestCode);
    }


    private static void startIntentForResult(Context context, Intent intent, int requestCode) {
        // A FragmentContext sends the result to its fragment. Otherwise the nearest wrapped
        // Activity receives it. If no Activity is found, the intent is just started and
        // requestCode is unused; NEW_TASK is set then, as it starts from a non-activity context.
        if (context instanceof FragmentContext) {
            ((FragmentContext) context).getFragment().startActivityForResult(intent, requestCode);
        } else {
            Activity activity = ContextUtils.findActivity(context);
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
