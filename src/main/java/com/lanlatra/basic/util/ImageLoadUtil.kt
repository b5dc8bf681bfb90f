/*
 * Glide-based image loaders for ImageView. Models implementing SourceProvider are unwrapped and
 * String values are passed through UrlUtils.resolveUrl before a GlideApp request is built.
 * loadIntoUseFitWidthNormal instead loads a Bitmap and resizes the view so it fills the screen
 * width. loadMedal and loadPendant have the same shape and differ only in the p1 or o1 step.
 */
package com.lanlatra.basic.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.NonNull
import com.bumptech.glide.q.j.c
import com.lanlatra.basic.R
import com.lanlatra.basic.glide.GlideApp
import com.lanlatra.basic.glide.GlideRequest

/**
 * 加载到 ImageView
 */
inline fun ImageView.loadInto(
    model: Any?,
    transform: ((GlideRequest<Drawable>) -> GlideRequest<*>)? = null
) {
    val source = if (model is SourceProvider) model.getSource() else model

    // A String returned by a SourceProvider is resolved here too; a null model is still passed on
    // to the request.
    val tempUrl = if (source is String) UrlUtils.resolveUrl(source) else source

    GlideApp.with(this)
        .r(tempUrl)
        .run {
            // When transform is given, its request is used as it is and the default
            // B0(colorDefaultLine).o1() chain is skipped.
            transform?.invoke(this)?.e1(this@loadInto)
                ?: run {
                    B0(R.color.colorDefaultLine).o1().e1(this@loadInto)
                }
        }
}

/**
 * 按屏幕宽度等比例设置图片尺寸
 */
fun ImageView.loadIntoUseFitWidthNormal(url: String?, isLandscape: Boolean = false) {
    com.bumptech.glide.c.t(context)
        .c()
        .i1(url)
        .i(com.bumptech.glide.load.p.j_2.b)
        .b1(object : c<Bitmap>() {

            override fun g(@NonNull resource: Bitmap, transition: com.bumptech.glide.q.k.d<in Bitmap>?) {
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

            override fun f(drawable: Drawable?) {
                setImageDrawable(drawable)
            }

            override fun i(placeholder: Drawable?) {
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
        .r(source)
        .B0(R.color.colorTransparent)
        .p1()
        .e1(this)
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
        .r(source)
        .B0(R.color.colorTransparent)
        .o1()
        .e1(this)
}
