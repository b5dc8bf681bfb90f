/*
 * Application entry point. In every process it sets up native code, crash handling, crash
 * reporting and MMKV. In the main process it also sets up the global store, activity tracking and
 * the libraries and init tasks. Lifecycle callbacks keep a list of created activities and a weak
 * reference to the resumed one. The static helpers read these through the singleton assigned in
 * onCreate.
 */
package com.lanlatra.basic.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import cn.dradera.anative.Native;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanlatra.basic.component.ServiceLocator;
import com.lanlatra.basic.lifecycle.AnalyticsHelper;
import com.lanlatra.basic.net.NetworkMonitor;
import com.lanlatra.basic.global.GlobalStore;
import com.lanlatra.basic.util.Apps;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class App extends Application {

    /**
     * Assigned at the start of onCreate, so getInstance returns null before then.
     */
    public static App instance;

    private final ArrayList<Activity> activities = new ArrayList<>();

    /**
     * Weak so the tracked activity can still be garbage collected; get may then return null.
     */
    private WeakReference<Activity> resumedActivity;

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleAdapter() {

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            // Cleared only when the paused activity is the one recorded, so a different activity
            // resumed meanwhile stays tracked.
            if (resumedActivity != null && resumedActivity.get() == activity) {
                resumedActivity = null;
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            resumedActivity = new WeakReference<>(activity);
        }
    };

    public static boolean hasLiveActivity(Class<?> clz) {
        // Iterates an array copy, so callbacks that add or remove activities during the loop
        // cannot break it; outside the main process the list stays empty and this returns false.
        for (Object activity : getInstance().activities.toArray()) {
            if (activity.getClass() == clz &&
                    !((Activity) activity).isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public static Activity getResumedActivity() {
        WeakReference<Activity> resumedActivity = getInstance().resumedActivity;
        if (resumedActivity != null) {
            return resumedActivity.get();
        }
        return null;
    }

    public static App getInstance() {
        return instance;
    }

    private void initLibraries() {
        NetworkMonitor.install(this);
        ARouter.init(this);
        // Runs the discovered init tasks and waits for the asynchronous ones before ServiceLocator
        // starts.
        AppInitRunner.runInitServices(this);
        ServiceLocator.init();
    }

    private void setWebViewDirectorySuffix() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Apps.getProcessName(this);
            // Since Android P, WebView cannot share its data directory across processes, so each
            // non-main process gets its own suffix named after the process.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here so secondary dex files are loaded before onCreate runs any library code.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        Native.init(this);

        CrashHandler.install(this);

        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, new CrashStrategy(this));

        boolean mainProcess = Apps.isMainProcess(this);
        // Initialized before GlobalStore and the init tasks, which run only in the main process.
        MMKV.initialize(this);
        if (mainProcess) {
            GlobalStore.init(this);
            registerActivityLifecycleCallbacks(lifecycleCallbacks);
            initLibraries();
        }
        setWebViewDirectorySuffix();
        AppInitializer.init(this);
        AnalyticsHelper.INSTANCE.register(this);
    }
}
