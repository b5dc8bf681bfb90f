/*
 * Walks Context wrappers to find an Activity, or returns the Application.
 */
package com.lanlatra.basic.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

public class ContextUtils {

    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }

        // Follows getBaseContext through each ContextWrapper. The chain ends at a non-wrapper,
        // which gives null, for example for an Application or a service context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context);
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static <A extends Activity> A findActivityOf(Context context, Class<A> targetClass) {
        Activity activity = findActivity(context);
        // A null Activity passes through as null; an Activity of another class throws
        // ClassCastException.
        return targetClass.cast(activity);
    }

    public static Activity getActivity(Context context) {
        return findActivity(context);
    }

    public static Activity getActivityByContext(Context context) {
        return findActivity(context);
    }

    public static <A extends Activity> A getActivityByContext(Context context, Class<A> targetClass) {
        return findActivityOf(context, targetClass);
    }

    public static Context toApplicationContext(Context context) {
        if (context instanceof Application) {
            return context;
        }
        return context.getApplicationContext();
    }
}
