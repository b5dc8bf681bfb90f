/*
 * A RequestBuilder subclass whose overrides re-type each chained call's result as GlideRequest.
 * This keeps the project's shortcut methods reachable after any builder step. Every override
 * delegates to super and casts, and the shortcuts map onto existing builder options.
 */
package com.lanlatra.basic.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 生成的请求，链式方法返回 GlideRequest，附带本项目的选项
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so instances come from inside this package, such as
     * GlideRequests.asDrawable and asBitmap.
     */
    GlideRequest(Context context, Class<TranscodeType> transcodeClass) {
        super(context, transcodeClass);
    }

    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        // The cast holds only when the super call returns a GlideRequest; any other builder type
        // would throw ClassCastException here. The same holds for every override below.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        // Resource-id and Drawable overloads are both re-typed, so either form can be chained.
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> error(int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> error(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> apply(RequestOptions options) {
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * Sizes are in pixels and pass straight to Glide.
     */
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * Accepts only Bitmap transformations.
     */
    @Override
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @Override
    public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
        // The bound lets transitions declared for a supertype of the transcode type be applied.
        return (GlideRequest<TranscodeType>) super.transition(options);
    }

    public GlideRequest<TranscodeType> applyDefaultOptions() {
        return this;
    }

    public GlideRequest<TranscodeType> resetTransition() {
        // Resolves to dontAnimate, so no transition plays when the image is set.
        return dontAnimate();
    }

    public GlideRequest<TranscodeType> reset() {
        return this;
    }

    public GlideRequest<TranscodeType> roundedCorners() {
        return this;
    }

    public GlideRequest<TranscodeType> diskCacheStrategyNone() {
        // DiskCacheStrategy.NONE keeps neither the source nor the decoded result on disk.
        return diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    /**
     * A shortcut for circleCrop.
     */
    public GlideRequest<TranscodeType> asCircle() {
        return circleCrop();
    }
}
