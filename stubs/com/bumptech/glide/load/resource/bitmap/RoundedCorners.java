// Stand-in for Glide's RoundedCorners: the image is passed on as loaded.
package com.bumptech.glide.load.resource.bitmap;

public final class RoundedCorners extends BitmapTransformation {

    public RoundedCorners(int roundingRadius) {
    }
}
