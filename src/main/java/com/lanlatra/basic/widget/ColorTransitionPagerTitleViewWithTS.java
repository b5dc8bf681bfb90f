/*
 * A pager indicator title that adds to its parent's color transition by switching between a normal
 * and a selected text size in pixels, and optionally a bold face when selected. onSelected and
 * onDeselected run the parent's work first and then apply the stored size and typeface.
 */
package com.lanlatra.basic.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 颜色渐变的指示器标题，选中与未选中可用不同字号（px）、粗细
 */
public class ColorTransitionPagerTitleViewWithTS extends ColorTransitionPagerTitleView {

    /**
     * Both sizes default to 0, which setTextSizePx ignores, so an unset size keeps whatever size
     * the text already has.
     */
    private float selectedTextSize;
    private float normalTextSize;
    public boolean selectedBold;

    public ColorTransitionPagerTitleViewWithTS(Context context) {
        super(context);
    }

    public float getSelectedTextSize() {
        return selectedTextSize;
    }

    public void setSelectedTextSize(float selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
    }

    public float getNormalTextSize() {
        return normalTextSize;
    }

    public void setNormalTextSize(float normalTextSize) {
        this.normalTextSize = normalTextSize;
        // Applied at once so the title shows the normal size before any selection callback; the
        // selected size waits for onSelected.
        setTextSizePx(normalTextSize);
    }

    public boolean isSelectedBold() {
        return selectedBold;
    }

    public void setSelectedBold(boolean selectedBold) {
        this.selectedBold = selectedBold;
    }

    /**
     * Sets the size in sp without touching normalTextSize or selectedTextSize, so the next
     * onSelected or onDeselected replaces it if those are positive.
     */
    public void setTextSizeSp(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    private void setTextSizePx(float size) {
        if (size > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSizePx(selectedTextSize);
        if (selectedBold) {
            setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextSizePx(normalTextSize);
        // Guarded by the same flag as onSelected, so a title that never had a bold face keeps its
        // typeface untouched.
        if (selectedBold) {
            setTypeface(Typeface.DEFAULT);
        }
    }
}
