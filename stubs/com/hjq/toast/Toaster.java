// Stand-in for the hjq Toaster library: shows the text as a plain Toast with the given view and gravity.
package com.hjq.toast;

import android.app.Application;
import android.view.View;
import android.widget.Toast;

public final class Toaster {

    public interface Interceptor {
        boolean intercept(Toast toast, CharSequence text);
    }

    private static Application app;
    private static Interceptor interceptor;
    private static View view;
    private static int gravity, xOffset, yOffset;

    public static void init(Application application) {
        app = application;
    }

    public static void setInterceptor(Interceptor i) {
        interceptor = i;
    }

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
    }

    public static void setView(View v) {
        view = v;
    }

    public static void show(CharSequence text) {
        Toast toast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
        if (view != null) {
            toast.setView(view);
        }
        if (gravity != 0) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        if (interceptor != null && interceptor.intercept(toast, text)) {
            return;
        }
        toast.show();
    }
}
