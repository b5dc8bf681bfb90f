// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: stacks all items vertically or horizontally.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int mOrientation;
    boolean mReverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // The orientation is stored without a check. The library throws IllegalArgumentException
        // for any value other than HORIZONTAL or VERTICAL.
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Properties p = getProperties(context, attrs, defStyleAttr, defStyleRes);
        mOrientation = p.orientation;
        mReverseLayout = p.reverseLayout;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        requestLayout();
    }

    public boolean getReverseLayout() {
        return mReverseLayout;
    }

    public void setReverseLayout(boolean reverseLayout) {
        mReverseLayout = reverseLayout;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    int availWidth() {
        return getWidth() <= 0 ? 0 : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    int availHeight() {
        return getHeight() <= 0 ? 0 : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        boolean vert = mOrientation == VERTICAL;
        int offset = vert ? getPaddingTop() : getPaddingLeft();
        for (int p = 0; p < state.getItemCount(); p++) {
            View child = obtain(recycler, p);
            measureIn(child, availWidth(), availHeight());
            if (vert) {
                place(child, getPaddingLeft(), offset);
            } else {
                place(child, offset, getPaddingTop());
            }
            if (child.getVisibility() != View.GONE) offset += vert ? outerHeight(child) : outerWidth(child);
        }
    }

    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, 0);
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView != null) mRecyclerView.scrollToPositionWithOffset(position, offset);
    }
}
