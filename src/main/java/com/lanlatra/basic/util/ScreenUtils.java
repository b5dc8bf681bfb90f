/*
 * Reports screen metrics in pixels: display size, status and navigation bar heights, whether a
 * navigation bar is showing, and whether the aspect ratio is tall. The status bar height and the
 * tall-screen flag are worked out on the first call and kept in static fields for the process. All
 * other results are recomputed on each call.
 */
package com.lanlatra.basic.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 用于操作屏幕
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class ScreenUtils {
    // -1 means not yet computed; any other value, including 0, is returned as it is.
    private static int statusBarHeight = -1;
    /**
     * 是否是瘦高屏幕
     */
    private static volatile Boolean cachedIsTallScreen;

    public static int getNavigationBarHeight(Context context) {
        try {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            // When the system dimen is absent, getIdentifier gives 0, the size lookup throws, and
            // 0 is returned. The value is the configured height, not proof that a bar is shown.
            return resources.getDimensionPixelSize(resourceId);
        } catch (Throwable ignore) {
        }
        return 0;
    }

    /**
     * @param context 上下文
     * @return 屏幕的高度（像素）
     */
    public static int getScreenHeight(Context context) {
        return getScreenSize(context).y;
    }

    /**
     * 获取屏幕尺寸
     */
    public static Point getScreenSize(Context context) {
        // getSize gives the area available to apps, which can be smaller than the getRealSize
        // result used elsewhere in this class.
        Point pt = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getSize(pt);
        return pt;
    }

    /**
     * @param context 上下文
     * @return 屏幕的宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return getScreenSize(context).x;
    }

    /**
     * @param context 上下文
     * @return 状态栏高度
     */
    @SuppressLint("PrivateApi")
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight == -1) {
            //方法1：Activity中存在该方法
            int height;
            Activity activity = ContextUtils.findActivity(context);
            if (activity != null) {
                Rect frame = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                // The window's visible frame starts below the status bar, so its top is the bar
                // height. Before the window is laid out this can be 0, which falls through to the
                // resource lookups.
                height = frame.top;
            } else {
                height = 0;
            }
            if (height <= 0) {
                //方法2
                try {
                    int resourceId;
                    // Skipped when the dimen is not found, which leaves height at 0.
                    if ((resourceId = Resources.getSystem().getIdentifier("status_bar_height",
                            "dimen", "android")) != 0) {
                        height = context.getResources().getDimensionPixelSize(resourceId);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (height <= 0) {
                //方法3
                int statusHeight = 0;
                try {
                    Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                    // The reflected static field holds a resource id, which is then sized the same
                    // way as in method 2.
                    Object object = clazz.getField("status_bar_height").get(null);
                    if (object instanceof Integer) {
                        statusHeight = (int) object;
                    } else if (object != null) {
                        statusHeight = Integer.parseInt(object.toString());
                    }
                    if (statusHeight != 0) {
                        height = context.getResources().getDimensionPixelSize(statusHeight);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Stored even when every method gave 0, so a failed lookup is cached and never
            // retried.
            statusBarHeight = height;
        }
        return statusBarHeight;
    }

    /**
     * 是否是瘦高屏幕
     */
    public static boolean isTallScreen(Context context) {
        if (cachedIsTallScreen != null) {
            return cachedIsTallScreen;
        }
        // Cached as false before the checks, so old platforms and a null WindowManager also stay
        // false on later calls.
        cachedIsTallScreen = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            int width = point.x, height = point.y;
            float min = Math.min(width, height);
            float max = Math.max(width, height);
            // Orientation does not matter, since the long side is divided by the short one.
            // 1080x2160 gives 2.0 and counts as tall, while 1080x1920 gives about 1.78 and does
            // not.
            if (max / min >= 1.97F) {
                cachedIsTallScreen = true;
            }
        }
        return cachedIsTallScreen;
    }

    public static boolean hasNavigationBar(Activity activity) {
        View navigationBarView = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            navigationBarView = activity.getWindow().getDecorView().findViewById(android.R.id.navigationBarBackground);
        }

        // A visible navigation bar background view settles the answer without measuring.
        if (navigationBarView != null && navigationBarView.getVisibility() != View.GONE) {
            return true;
        }
        Point withoutNavigationBarPoint = new Point();
        Point originalPoint = new Point();

        activity.getWindowManager().getDefaultDisplay().getSize(withoutNavigationBarPoint);
        if (Build.VERSION.SDK_INT >= 17) {
            activity.getWindowManager().getDefaultDisplay().getRealSize(originalPoint);
        } else {
            Display display = activity.getWindowManager().getDefaultDisplay();

            Method getRawHeightMethod = null, getRawWidthMethod = null;
            try {
                getRawWidthMethod = Display.class.getMethod("getRawWidth");
                getRawHeightMethod = Display.class.getMethod("getRawHeight");
            } catch (Throwable e) {
                e.printStackTrace();
            }

            int realWidth = 0, realHeight = 0;
            try {
                // If either method lookup failed it is null and invoke throws. The error is caught
                // and the real size stays 0x0, which makes the final check return false.
                realWidth = (Integer) getRawWidthMethod.invoke(display);
                realHeight = (Integer) getRawHeightMethod.invoke(display);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            originalPoint.set(realWidth, realHeight);
        }

        // Equal usable and real sizes mean no space is taken up by system bars.
        if (originalPoint.equals(withoutNavigationBarPoint)) {
            return false;
        } else {
            // True when the missing height can hold a full navigation bar. A real height of 2340
            // against a usable 2214 plus a 126 bar gives 2340, so the result is true. A bar on the
            // side shrinks only the width, so this check fails.
            withoutNavigationBarPoint.y += getNavigationBarHeight(activity);
            return originalPoint.y >= withoutNavigationBarPoint.y;
        }
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static boolean isWideScreen(Context context) {
        return isTallScreen(context);
    }
}
