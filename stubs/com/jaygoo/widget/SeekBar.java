// Stand-in for JayGoo RangeSeekBar's SeekBar: one thumb of a RangeSeekBar.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SeekBar {
    private final RangeSeekBar rangeSeekBar;
    Drawable thumbDrawable;

    SeekBar(RangeSeekBar rangeSeekBar) {
        this.rangeSeekBar = rangeSeekBar;
    }

    public Context getContext() {
        return rangeSeekBar.getContext();
    }

    public void setThumbDrawable(Drawable drawable) {
        thumbDrawable = drawable;
        rangeSeekBar.invalidate();
    }
}
