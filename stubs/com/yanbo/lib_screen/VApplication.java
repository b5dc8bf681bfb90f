// Stand-in for lib_screen's VApplication (DLNA cast library): keeps the application context.
package com.yanbo.lib_screen;

import android.content.Context;

public class VApplication {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
