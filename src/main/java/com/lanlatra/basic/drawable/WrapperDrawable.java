/*
 * Wraps another drawable so it can be drawn at its own alpha without keeping that alpha. draw sets
 * the wrapper's alpha on the wrapped drawable, draws it, then restores the previous value. Bounds,
 * intrinsic sizes and the color filter are passed through, while opacity is always reported as
 * TRANSPARENT.
 */
package com.lanlatra.basic.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WrapperDrawable extends Drawable {

    private int alpha = 0xFF;

    private final Drawable drawable;

    public WrapperDrawable(Drawable drawable) {
        this.drawable = drawable;
        // super is used so only the wrapper takes the wrapped drawable's bounds, without setting
        // them back onto it.
        super.setBounds(drawable.getBounds());
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Drawable.getAlpha exists only from KitKat; on earlier versions the wrapped drawable is
        // restored to 255.
        int oldAlpha = 255;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            oldAlpha = drawable.getAlpha();
        }
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
        drawable.setAlpha(oldAlpha);
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Only stored here; the value reaches the wrapped drawable during draw, and no invalidate
        // is issued.
        this.alpha = alpha;
    }

    @Override
    public void setBounds(@NonNull Rect bounds) {
        super.setBounds(bounds);
        drawable.setBounds(bounds);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        drawable.setBounds(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }
}
