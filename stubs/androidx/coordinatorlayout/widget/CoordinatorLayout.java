// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: a FrameLayout whose full-height children sit below an AppBarLayout child, moved by its offset.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private AppBarLayout appBar() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AppBarLayout) return (AppBarLayout) getChildAt(i);
        }
        return null;
    }

    /**
     * A child counts as below the bar by child order and MATCH_PARENT height alone; androidx
     * places content below the bar only when it has a scrolling view behavior.
     */
    private boolean belowBar(View child, AppBarLayout bar) {
        return child != bar && indexOfChild(child) > indexOfChild(bar) && child.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private int barBottom(AppBarLayout bar) {
        return getPaddingTop() + bar.getMeasuredHeight() + ((LayoutParams) bar.getLayoutParams()).topAndBottomOffset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        AppBarLayout bar = appBar();
        if (bar == null || bar.getVisibility() == GONE) return;
        int h = Math.max(0, getMeasuredHeight() - getPaddingBottom() - barBottom(bar));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || !belowBar(child, bar)) continue;
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        AppBarLayout bar = appBar();
        if (bar == null || bar.getVisibility() == GONE) return;
        bar.offsetTopAndBottom(getPaddingTop() + ((LayoutParams) bar.getLayoutParams()).topAndBottomOffset() - bar.getTop());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && belowBar(child, bar)) child.offsetTopAndBottom(barBottom(bar) - child.getTop());
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (child instanceof AppBarLayout && lp.getBehavior() == null) lp.setBehavior(new AppBarLayout.Behavior());
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        return new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * This Behavior has no callbacks, so no layout, measure, touch or nested-scroll events reach
     * it, unlike androidx.
     */
    public abstract static class Behavior<V extends View> {
        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
        }
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        private Behavior mBehavior;

        /**
         * A layout_behavior attribute is not read here; androidx CoordinatorLayout instantiates
         * the Behavior class it names.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public Behavior getBehavior() {
            return mBehavior;
        }

        public void setBehavior(Behavior behavior) {
            mBehavior = behavior;
        }

        int topAndBottomOffset() {
            return mBehavior instanceof AppBarLayout.Behavior ? ((AppBarLayout.Behavior) mBehavior).getTopAndBottomOffset() : 0;
        }
    }
}
