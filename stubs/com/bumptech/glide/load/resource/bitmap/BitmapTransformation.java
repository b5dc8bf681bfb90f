// Stand-in for Glide's BitmapTransformation.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * Holds no transform method; subclasses here leave images unchanged.
 */
public abstract class BitmapTransformation implements Transformation<Bitmap> {
}
