// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior: the bottom sheet's settings (hideable, peek height, state).
package com.google.android.material.bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    private boolean mHideable;
    private int mPeekHeight;

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!(lp instanceof CoordinatorLayout.LayoutParams)) throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) lp).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        return (BottomSheetBehavior<V>) behavior;
    }

    public boolean isHideable() {
        return mHideable;
    }

    public void setHideable(boolean hideable) {
        mHideable = hideable;
    }

    public int getPeekHeight() {
        return mPeekHeight;
    }

    public void setPeekHeight(int peekHeight) {
        mPeekHeight = peekHeight;
    }
}
