/*
 * Helpers that set or clear a single-colour tint on a drawable, ignoring null, and read one child
 * of a state list drawable.
 */
package cn.dradera.skin2;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static void tint(Drawable drawable, int color) {
        if (drawable != null) {
            // mutate first so the tint stays on this drawable rather than on others sharing its
            // constant state.
            drawable.mutate().setTintList(ColorStateList.valueOf(color));
        }
    }

    public static void clearTint(Drawable drawable) {
        if (drawable != null) {
            drawable.mutate().setTintList(null);
        }
    }

    public static Drawable getStateDrawable(StateListDrawable drawable, int index) {
        return drawable.getStateDrawable(index);
    }
}
