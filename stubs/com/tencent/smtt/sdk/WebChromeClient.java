// Stand-in for Tencent X5's WebChromeClient: the system client's callbacks handed on under the X5 types.
package com.tencent.smtt.sdk;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

/**
 * This stub extends the system client and routes its callbacks to the X5-typed methods; X5's own
 * WebChromeClient does not extend the system one.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    @Override
    public final void onShowCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback callback) {
        IX5WebChromeClient.CustomViewCallback x5Callback = callback == null ? null : callback::onCustomViewHidden;
        onShowCustomView(view, x5Callback);
    }

    @Override
    public final void onProgressChanged(android.webkit.WebView view, int newProgress) {
        onProgressChanged((WebView) view, newProgress);
    }

    @Override
    public final void onReceivedTitle(android.webkit.WebView view, String title) {
        onReceivedTitle((WebView) view, title);
    }

    @Override
    public final boolean onConsoleMessage(android.webkit.ConsoleMessage m) {
        return onConsoleMessage(new ConsoleMessage(m.message(), m.sourceId(), m.lineNumber()));
    }
}
