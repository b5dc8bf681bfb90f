// Stand-in for Glide's RequestOptions (disk caching and transformations are not applied here).
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    @SafeVarargs
    public final RequestOptions transform(Transformation<Bitmap>... transformations) {
        return this;
    }
}
