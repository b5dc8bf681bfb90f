// Stand-in for Glide's CenterCrop: the image is passed on as loaded.
package com.bumptech.glide.load.resource.bitmap;

public class CenterCrop extends BitmapTransformation {
}
