/*
 * Static helpers that find an Activity from a Context, read night mode from a context's
 * configuration, wrap a context in a theme named by an attribute, and open the login route through
 * ARouter.
 */
package com.lanlatra.basic.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Activity 相关：查找宿主、夜间模式、去登录
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    public static Activity getActivity(Context context) {
        return ContextUtils.findActivity(context);
    }

    public static boolean isNightMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static Context resolveThemedContext(Context context, int themeAttr) {
        TypedValue value = new TypedValue();
        // Wraps only when the attribute resolves, following references, to a non-zero resource id;
        // otherwise the original context is returned.
        if (context.getTheme().resolveAttribute(themeAttr, value, true) && value.resourceId != 0) {
            return new ContextThemeWrapper(context, value.resourceId);
        }
        return context;
    }

    public static void startLogin(Context context) {
        ARouter.getInstance().build("/user/login").navigation(context);
    }
}
