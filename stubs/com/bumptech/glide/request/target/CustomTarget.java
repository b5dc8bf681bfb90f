// Stand-in for Glide's CustomTarget.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public abstract class CustomTarget<T> implements Target<T> {
    public CustomTarget() {
    }

    /**
     * Width and height are ignored here.
     */
    public CustomTarget(int width, int height) {
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }
}
