// Stand-in for AppUpdate's ScreenUtil: the screen width.
package com.azhon.appupdate.utils;

import android.content.Context;

public class ScreenUtil {
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
