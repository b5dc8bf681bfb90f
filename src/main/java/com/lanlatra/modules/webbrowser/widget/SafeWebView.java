/*
 * Builds a WebView subclass on the imported SDK WebView that adjusts the context on some API
 * levels, clears a static callback in the platform WebView on teardown, and follows a lifecycle
 * owner. Every constructor delegates down to the five-argument one, which calls super and makes
 * the view focusable. bindLifecycle routes resume, pause and destroy events to the view's own
 * methods. destroy chains the SDK teardown, the reflective cleanup and the removal of child views.
 */
package com.lanlatra.modules.webbrowser.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lanlatra.basic.util.Apps;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Field;
import java.util.Map;

public class SafeWebView extends WebView {

    public SafeWebView(Context context, AttributeSet attrs) {
        // Each constructor passes the context through createCompatContext again before delegating.
        this(createCompatContext(context), attrs, 0);
    }

    public SafeWebView(Context context) {
        this(createCompatContext(context), null);
    }

    /**
     * Only on API 21 and 22 is the context replaced by one made from a fresh empty Configuration;
     * other levels get the caller's context back.
     */
    private static Context createCompatContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    @SuppressLint("ObsoleteSdkInt")
    private void clearConfigCallback() {
        if (Build.VERSION.SDK_INT < 16) {
            // Android SDK 4.1 版本之前，移除由网页视图引入的内存泄露。
            try {
                // Below API 16 the BrowserFrame type is reached through the declared types of
                // mWebViewCore and then mBrowserFrame.
                Class<?> webViewCoreClass = android.webkit.WebView.class.getDeclaredField("mWebViewCore").getType();
                Class<?> browserFrameClass = webViewCoreClass.getDeclaredField("mBrowserFrame").getType();
                Field configCallback = browserFrameClass.getDeclaredField("sConfigCallback");
                configCallback.setAccessible(true);
                // The field is static, so the target object is null and the value set is null.
                configCallback.set(null, null);
            } catch (NoSuchFieldException e) {
                // A missing field or denied access only prints a stack trace in debug builds;
                // destroy continues either way.
                if (Apps.isDebug()) {
                    e.printStackTrace();
                }
            } catch (IllegalAccessException e) {
                if (Apps.isDebug()) {
                    e.printStackTrace();
                }
            }
        } else if (Build.VERSION.SDK_INT < 19) {
            // 4.1 至 4.4 之前清理内存泄露
            try {
                // From API 16 to 18 the class is loaded by name instead of through WebView's
                // fields.
                final Class<?> browserFrameClass = Class.forName("android.webkit.BrowserFrame");
                final Field sConfigCallback = browserFrameClass.getDeclaredField("sConfigCallback");
                sConfigCallback.setAccessible(true);
                sConfigCallback.set(null, null);
            } catch (NoSuchFieldException e) {
                if (Apps.isDebug()) {
                    e.printStackTrace();
                }
            } catch (ClassNotFoundException e) {
                if (Apps.isDebug()) {
                    e.printStackTrace();
                }
            } catch (IllegalAccessException e) {
                if (Apps.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void destroy() {
        // The SDK teardown runs first, then the reflective cleanup, then child views are dropped
        // from the layout.
        super.destroy();
        clearConfigCallback();
        removeAllViewsInLayout();
    }

    public void bindLifecycle(LifecycleOwner owner) {
        // Each call adds another observer, so binding twice makes every event call the matching
        // method twice.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                onResume();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                onPause();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                // Tying destroy to ON_DESTROY means owners using this binding need not call
                // destroy themselves.
                destroy();
            }
        });
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Defaults privateBrowsing to false.
        this(createCompatContext(context), attrs, defStyleAttr, false);
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        // Passes no JavaScript interface map.
        this(createCompatContext(context), attrs, defStyleAttr, null, privateBrowsing);
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> javaScriptInterfaces, boolean privateBrowsing) {
        super(createCompatContext(context), attrs, defStyleAttr, javaScriptInterfaces, privateBrowsing);
        // Makes the view focusable by keys and by touch.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

}
