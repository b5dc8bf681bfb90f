/*
 * Exposes a night-mode query to page JavaScript by delegating to ActivityUtils with a context
 * captured at construction.
 */
package com.lanlatra.modules.webbrowser.ui.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.lanlatra.basic.util.ActivityUtils;

public class NightModeBridge {

    private final Context context;

    public NightModeBridge(Context context) {
        this.context = context;
    }

    /**
     * The annotation makes this method callable from script once the bridge is added to a WebView.
     */
    @JavascriptInterface
    public boolean isNightMode() {
        return ActivityUtils.isNightMode(context);
    }

}
