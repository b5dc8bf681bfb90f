/*
 * Glide-based image loaders for ImageView. Models implementing SourceProvider are unwrapped and
 * String values are passed through UrlUtils.resolveUrl before a GlideApp request is built.
 * loadIntoUseFitWidthNormal instead loads a Bitmap and resizes the view so it fills the screen
 * width. loadMedal and loadPendant have the same shape and differ only in the centerInside or
 * centerCrop step.
 */
package com.lanlatra.basic.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.NonNull
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lanlatra.basic.R
import com.lanlatra.basic.glide.GlideApp
import com.lanlatra.basic.glide.GlideRequest

/**
 * 加载到 ImageView
 */
inline fun ImageView.loadInto(
    model: Any?,
    noinline transform: (GlideRequest<Drawable>.() -> GlideRequest<*>)? = null
) {
    val source = if (model is SourceProvider) model.getSource() else model

    // A String returned by a SourceProvider is resolved here too; a null model is still passed on
    // to the request.
    val tempUrl = if (source is String) UrlUtils.resolveUrl(source) else source

    GlideApp.with(this)
        .load(tempUrl)
        .run {
            // When transform is given, its request is used as it is and the default
            // placeholder(colorDefaultLine).centerCrop() chain is skipped.
            transform?.invoke(this)?.into(this@loadInto)
                ?: run {
                    placeholder(R.color.colorDefaultLine).centerCrop().into(this@loadInto)
                }
        }
}

/**
 * 按屏幕宽度等比例设置图片尺寸
 */
fun ImageView.loadIntoUseFitWidthNormal(url: String?, isLandscape: Boolean = false) {
    Glide.with(context)
        .asBitmap()
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(object : CustomTarget<Bitmap>() {

            override fun onResourceReady(@NonNull resource: Bitmap, transition: Transition<in Bitmap>?) {
                try {
                    // The bitmap is set first, so an exception while resizing, such as missing
                    // layoutParams, still leaves the image shown.
                    setImageBitmap(resource)
                    //1.获取View的layoutParams
                    val params = layoutParams
                    val screenWidth = ScreenUtils.getScreenWidth(context).toFloat()

                    //横屏时宽度加上状态栏的高度
                    val statusBarHeight = if (isLandscape) ScreenUtils.getStatusBarHeight(
                        ActivityUtils.getActivity(
                            context
                        )
                    ) else 0
                    // Example: with a screen width of 1080 and a 540x300 bitmap, fitWidth is 2.0
                    // and the height is 600; the width is 1080, plus the status bar height only in
                    // landscape.
                    val fitWidth = screenWidth / resource.getWidth()
                    val fitHeight = fitWidth * resource.getHeight()
                    params.width = (resource.getWidth() * fitWidth).toInt() + statusBarHeight
                    params.height = fitHeight.toInt()
                    //4.重新设置LayoutParams
                    layoutParams = params
                } catch (ignored: Exception) {
                }
            }

            override fun onLoadFailed(drawable: Drawable?) {
                setImageDrawable(drawable)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                setImageDrawable(placeholder)
            }
        })
}

fun ImageView.loadMedal(model: Any?) {
    var source = model

    if (model is SourceProvider) {
        source = model.getSource()
    } else if (model is String) {
        // Only a String model is resolved directly; a String from a SourceProvider is used
        // unchanged, and a null source skips loading and leaves the current image.
        source = UrlUtils.resolveUrl(model)
    }

    if (source == null) {
        return
    }

    GlideApp.with(this)
        .load(source)
        .placeholder(R.color.colorTransparent)
        .centerInside()
        .into(this)
}

fun ImageView.loadPendant(model: Any?) {
    var source = model

    if (model is SourceProvider) {
        source = model.getSource()
    } else if (model is String) {
        source = UrlUtils.resolveUrl(model)
    }

    if (source == null) {
        return
    }

    GlideApp.with(this)
        .load(source)
        .placeholder(R.color.colorTransparent)
        .centerCrop()
        .into(this)
}

object ImageLoadUtil {
    @JvmStatic
    @JvmOverloads
    fun loadImage(
        view: ImageView,
        model: Any?,
        transform: (GlideRequest<Drawable>.() -> GlideRequest<*>)? = null
    ) = view.loadInto(model, transform)

    @JvmStatic
    @JvmOverloads
    fun load(
        view: ImageView,
        model: Any?,
        transform: (GlideRequest<Drawable>.() -> GlideRequest<*>)? = null
    ) = view.loadInto(model, transform)

    @JvmStatic
    fun loadInto(view: ImageView, model: Any?) = view.loadInto(model)

    @JvmStatic
    fun loadUrl(view: ImageView, url: String?) = view.loadInto(url)

    @JvmStatic
    fun loadDrawable(view: ImageView, model: Any?) = view.loadMedal(model)
}
