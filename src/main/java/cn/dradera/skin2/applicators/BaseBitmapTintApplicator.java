/*
 * Tints the drawable a subclass picks with palette colour 1, or clears the tint under a default
 * skin, night variant included.
 */
package cn.dradera.skin2.applicators;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import cn.dradera.skin2.DrawableUtils;
import cn.dradera.skin2.Skin;
import cn.dradera.skin2.SkinView;

// Tints one drawable of the view with the skin's accent colour; the default skin clears it.
public abstract class BaseBitmapTintApplicator<T extends View> extends BaseSkinApplicator<T> {

    /**
     * This constructor shape lets makeApplicator build subclasses named in a layout's
     * skinApplicator attribute.
     */
    public BaseBitmapTintApplicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract Drawable getDrawable(T view);

    @Override
    public void apply(SkinView target, T view, Skin skin) {
        Drawable drawable = getDrawable(view);
        if (skin.isDefault()) {
            DrawableUtils.clearTint(drawable);
        } else {
            // Needs a palette of at least two colours.
            DrawableUtils.tint(drawable, skin.getColor(1));
        }
    }
}
