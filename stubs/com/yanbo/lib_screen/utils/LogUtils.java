// Stand-in for lib_screen's LogUtils: logging setup (nothing to set up here).
package com.yanbo.lib_screen.utils;

import android.content.Context;

public class LogUtils {
    public static void init(Context context) {
    }
}
