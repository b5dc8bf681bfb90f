/*
 * Returns App.getInstance() as a Context, so adapter code can reach the application context.
 */
package com.lanlatra.basic.widget.adapter;

import android.content.Context;

import com.lanlatra.basic.app.App;

/**
 * 应用 Context
 */
public class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getAppContext() {
        return App.getInstance();
    }
}
