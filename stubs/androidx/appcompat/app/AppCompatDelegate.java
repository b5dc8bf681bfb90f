// Stand-in for androidx.appcompat.app.AppCompatDelegate: the activity's content/inflation delegate and the app-wide night mode.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public abstract class AppCompatDelegate {

    public static final int MODE_NIGHT_AUTO_TIME = 0;
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;
    public static final int MODE_NIGHT_AUTO_BATTERY = 3;
    public static final int MODE_NIGHT_UNSPECIFIED = -100;

    private static int sDefaultNightMode = MODE_NIGHT_UNSPECIFIED;

    public static AppCompatDelegate create(Activity activity, AppCompatCallback callback) {
        return new AppCompatDelegateImpl(activity, callback);
    }

    /**
     * Just stores the mode; AppCompat also checks that it is a known value and applies it to
     * running activities.
     */
    public static void setDefaultNightMode(int mode) {
        sDefaultNightMode = mode;
    }

    public static int getDefaultNightMode() {
        return sDefaultNightMode;
    }

    /** The uiMode night bits the default mode asks for, or 0 to follow the system. */
    static int nightModeFlags() {
        // Auto-time and auto-battery modes give 0 here, unlike AppCompat, which derives night from
        // time of day or power saving.
        switch (sDefaultNightMode) {
            case MODE_NIGHT_YES:
                return Configuration.UI_MODE_NIGHT_YES;
            case MODE_NIGHT_NO:
                return Configuration.UI_MODE_NIGHT_NO;
            default:
                return 0;
        }
    }

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onPostCreate(Bundle savedInstanceState);

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void installViewFactory();

    public abstract void setContentView(int resId);

    public abstract void setContentView(View v);

    public abstract void setContentView(View v, ViewGroup.LayoutParams lp);

    public abstract void addContentView(View v, ViewGroup.LayoutParams lp);

    public abstract <T extends View> T findViewById(int id);

    public abstract View createView(View parent, String name, Context context, AttributeSet attrs);
}
