/*
 * A RequestManager subclass whose factory methods hand out GlideRequest, so loads started here can
 * use the project's shortcuts. load goes through asDrawable.
 */
package com.lanlatra.basic.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

/**
 * Glide 生成的 RequestManager，返回 GlideRequest
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(Context context) {
        super(context);
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        // context is the field inherited from RequestManager.
        return new GlideRequest<>(context, Drawable.class);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return new GlideRequest<>(context, Bitmap.class);
    }

    @Override
    public GlideRequest<Drawable> asGif() {
        // Delegates to asDrawable, so a GIF request here is typed as Drawable.
        return asDrawable();
    }

    @Override
    public GlideRequest<Drawable> load(Object model) {
        // Builds a Drawable request first, then sets the model on it.
        return asDrawable().load(model);
    }
}
