/*
 * Static entry points that make a GlideRequests from a Context, or from the context of a Fragment
 * or View. Only the context is passed on.
 */
package com.lanlatra.basic.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Glide 生成的入口：按 Context / Fragment / View 取得 GlideRequests
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return new GlideRequests(context);
    }

    public static GlideRequests with(Fragment fragment) {
        // getContext() is null while the fragment is not attached.
        return new GlideRequests(fragment.getContext());
    }

    public static GlideRequests with(View view) {
        return new GlideRequests(view.getContext());
    }
}
