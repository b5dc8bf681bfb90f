/*
 * An image view whose measured size can be overridden by a ScaleHelper that is configured from the
 * XML attributes. It measures normally first; when the helper reports scaling enabled, the
 * helper's width and height replace that result.
 */
package com.lanlatra.basic.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ScaleImageView extends AppCompatImageView {

    protected final ScaleHelper<ScaleImageView> scaleHelper = ScaleHelper.create(this);

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleHelper.init(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal measure runs first, so a size is always set even when scaling is off.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (scaleHelper.isScaleEnabled()) {
            setMeasuredDimension(scaleHelper.getScaledWidth(), scaleHelper.getScaledHeight());
        }
    }
}
