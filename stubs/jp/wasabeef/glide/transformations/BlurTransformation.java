// Stand-in for glide-transformations' BlurTransformation: the image is passed on as loaded.
package jp.wasabeef.glide.transformations;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {

    public BlurTransformation(int radius, int sampling) {
    }
}
