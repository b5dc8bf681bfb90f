/*
 * Holds a height/width ratio for a view, read from the app-namespace scale attribute or set in
 * code, and turns the view's measured width into a matching height for that view's own onMeasure.
 */
package com.lanlatra.basic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 按宽高比（app:scale = 高 / 宽）测量控件
 */
public class ScaleHelper<T extends View> {

    private static final String NS_APP = "http://schemas.android.com/apk/res-auto";

    private final T view;
    private float scale;

    private ScaleHelper(T view) {
        this.view = view;
    }

    public static <T extends View> ScaleHelper<T> create(T view) {
        return new ScaleHelper<>(view);
    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            // A missing attribute gives 0, which means scaling is off.
            scale = attrs.getAttributeFloatValue(NS_APP, "scale", 0f);
        }
    }

    /** Sets the height / width ratio and measures the view again. */
    public void setRatio(float ratio) {
        // Only a changed ratio triggers requestLayout, which avoids needless layout passes.
        if (scale != ratio) {
            scale = ratio;
            view.requestLayout();
        }
    }

    public boolean isScaleEnabled() {
        return scale > 0f;
    }

    public int getScaledWidth() {
        return view.getMeasuredWidth();
    }

    public int getScaledHeight() {
        // Rounded to the nearest pixel; for example, width 333 with ratio 0.5 gives 166.5, which
        // rounds to 167.
        return Math.round(view.getMeasuredWidth() * scale);
    }
}
