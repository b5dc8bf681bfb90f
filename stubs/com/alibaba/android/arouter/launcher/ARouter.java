// Stand-in for ARouter (com.alibaba:arouter-api): routes paths through the app's route tables.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.service.InterceptorService;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static volatile ARouter instance;
    private static Context mContext;
    private static InterceptorService interceptorService;

    private ARouter() {
    }

    /**
     * Reruns on every call and sets no init flag; ARouter skips repeat calls, and its getInstance
     * throws until init has run.
     */
    public static synchronized void init(Application application) {
        mContext = application;
        LogisticsCenter.init(application);
        interceptorService = (InterceptorService) getInstance().build("/arouter/service/interceptor").navigation();
    }

    public static ARouter getInstance() {
        if (instance == null) {
            synchronized (ARouter.class) {
                if (instance == null) {
                    instance = new ARouter();
                }
            }
        }
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(path, path.substring(1, path.indexOf('/', 1)));
    }

    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        // Tries only the full class name and lets a NoRouteFoundException escape; ARouter also
        // tries the simple name and returns null.
        Postcard postcard = LogisticsCenter.buildProvider(service.getName());
        if (postcard == null) {
            return null;
        }
        LogisticsCenter.completion(postcard);
        return (T) postcard.getProvider();
    }

    public Object navigation(final Context context, final Postcard postcard, final int requestCode,
                             final NavigationCallback callback) {
        try {
            LogisticsCenter.completion(postcard);
        } catch (NoRouteFoundException ex) {
            Log.w(TAG, ex.getMessage());
            // With no callback a lost route is only logged; ARouter would hand it to a
            // DegradeService.
            if (callback != null) {
                callback.onLost(postcard);
            }
            return null;
        }
        if (callback != null) {
            callback.onFound(postcard);
        }
        if (!postcard.isGreenChannel()) {
            interceptorService.doInterceptions(postcard, new InterceptorCallback() {
                @Override
                public void onContinue(Postcard postcard) {
                    _navigation(context, postcard, requestCode, callback);
                }

                @Override
                public void onInterrupt(Throwable exception) {
                    if (callback != null) {
                        callback.onInterrupt(postcard);
                    }
                }
            });
            return null;
        }
        return _navigation(context, postcard, requestCode, callback);
    }

    private Object _navigation(Context context, final Postcard postcard, final int requestCode,
                               final NavigationCallback callback) {
        final Context currentContext = context == null ? mContext : context;
        switch (postcard.getType()) {
            case ACTIVITY:
                final Intent intent = new Intent(currentContext, postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                if (postcard.getFlags() != 0) {
                    intent.setFlags(postcard.getFlags());
                }
                if (!(currentContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                Runnable start = new Runnable() {
                    @Override
                    public void run() {
                        startActivity(requestCode, currentContext, intent, postcard, callback);
                    }
                };
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    start.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(start);
                }
                return null;
            case PROVIDER:
                return postcard.getProvider();
            case FRAGMENT:
            case BOARDCAST:
            case CONTENT_PROVIDER:
                try {
                    Object instance = postcard.getDestination().getConstructor().newInstance();
                    if (instance instanceof Fragment) {
                        ((Fragment) instance).setArguments(postcard.getExtras());
                    }
                    return instance;
                } catch (Exception ex) {
                    Log.e(TAG, "Fetch fragment instance error", ex);
                    return null;
                }
            default:
                return null;
        }
    }

    private void startActivity(int requestCode, Context currentContext, Intent intent, Postcard postcard,
                               NavigationCallback callback) {
        Bundle options = postcard.getOptionsBundle();
        // A request code with a non-Activity context still starts the activity here, without a
        // result; ARouter only logs a warning.
        if (requestCode >= 0 && postcard.getFragment() != null) {
            postcard.getFragment().startActivityForResult(intent, requestCode);
        } else if (requestCode >= 0 && currentContext instanceof Activity) {
            ((Activity) currentContext).startActivityForResult(intent, requestCode, options);
        } else {
            currentContext.startActivity(intent, options);
        }
        if (postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1 && currentContext instanceof Activity) {
            ((Activity) currentContext).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
        }
        if (callback != null) {
            callback.onArrival(postcard);
        }
    }
}
