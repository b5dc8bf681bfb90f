/*
 * A Switch that keeps its checked-change listener so the NoEvent setters can detach it, change the
 * state and reattach it, letting code update the switch without firing the callback.
 */
package com.lanlatra.basic.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * 开关，可不触发监听地设置状态
 */
public class SwitchButton extends Switch {

    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public Drawable getBackDrawable() {
        return getTrackDrawable();
    }

    public void performToggle() {
        setChecked(!isChecked());
    }

    public void setCheckedImmediately(boolean checked) {
        setChecked(checked);
    }

    public void setCheckedNoEvent(boolean checked) {
        // Passing null to super directly leaves the stored field intact, so the reattach step can
        // restore it.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }

    public void setCheckedImmediatelyNoEvent(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setCheckedImmediately(checked);
        super.setOnCheckedChangeListener(listener);
    }
}
