// Stand-in for com.google.android.material.appbar.AppBarLayout: a vertical bar that is expanded or collapsed by its scroll range and tells its offset listeners.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;

public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final ArrayList<OnOffsetChangedListener> mListeners = new ArrayList<>();
    private final Behavior mOwnBehavior = new Behavior();
    private boolean mExpanded = true;
    private Integer mDispatchedOffset;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
        mListeners.remove(listener);
    }

    public int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Every visible child adds to the range here. The library counts only children that
            // carry the scroll flag, and it stops at the first child without one.
            range += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin - child.getMinimumHeight();
        }
        return Math.max(0, range);
    }

    public void setExpanded(boolean expanded) {
        setExpanded(expanded, true);
    }

    /**
     * The animate flag is ignored, so the offset jumps at once. The library animates the change
     * when the flag is true.
     */
    public void setExpanded(boolean expanded, boolean animate) {
        mExpanded = expanded;
        applyOffset();
        requestLayout();
    }

    private Behavior behavior() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof CoordinatorLayout.LayoutParams && ((CoordinatorLayout.LayoutParams) lp).getBehavior() instanceof Behavior) {
            return (Behavior) ((CoordinatorLayout.LayoutParams) lp).getBehavior();
        }
        return mOwnBehavior;
    }

    private void applyOffset() {
        int offset = mExpanded ? 0 : -getTotalScrollRange();
        behavior().setTopAndBottomOffset(offset);
        if (mDispatchedOffset != null && mDispatchedOffset == offset) return;
        mDispatchedOffset = offset;
        for (OnOffsetChangedListener l : new ArrayList<>(mListeners)) l.onOffsetChanged(this, offset);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyOffset();
    }

    public static class Behavior extends CoordinatorLayout.Behavior<AppBarLayout> {
        private int mOffset;

        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public int getTopAndBottomOffset() {
            return mOffset;
        }

        public boolean setTopAndBottomOffset(int offset) {
            if (mOffset == offset) return false;
            mOffset = offset;
            return true;
        }
    }
}
