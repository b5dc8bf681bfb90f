// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager: lays each item into the shortest span (or across all spans).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

/**
 * Places every adapter item in one pass on each layout, not only the items needed to fill the
 * visible area as the library does. Each item goes into the lane whose bottom (or right) edge is
 * lowest, and a full-span item starts past the end of every lane.
 */
public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int GAP_HANDLING_NONE = 0;
    public static final int GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS = 2;

    private int mSpanCount;
    private int mOrientation;
    private int mGapStrategy = GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS;
    private int mNextSpan;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        mSpanCount = Math.max(1, spanCount);
        mOrientation = orientation;
    }

    public StaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Properties p = getProperties(context, attrs, defStyleAttr, defStyleRes);
        mSpanCount = Math.max(1, p.spanCount);
        mOrientation = p.orientation;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setSpanCount(int spanCount) {
        mSpanCount = Math.max(1, spanCount);
        requestLayout();
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        requestLayout();
    }

    public int getGapStrategy() {
        return mGapStrategy;
    }

    /**
     * The strategy is only stored here: this stub's layout never reads it, while the library uses
     * it to move items between spans to close gaps.
     */
    public void setGapStrategy(int gapStrategy) {
        mGapStrategy = gapStrategy;
        requestLayout();
    }

    public void invalidateSpanAssignments() {
        requestLayout();
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return mOrientation == VERTICAL
                ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    void onPrepare(RecyclerView.LayoutParams lp) {
        ((LayoutParams) lp).mSpanIndex = mNextSpan;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        boolean vert = mOrientation == VERTICAL;
        int cross = vert ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
        if (cross < 0 || (vert ? getWidth() : getHeight()) <= 0) cross = 0;
        int lane = cross / mSpanCount;
        int[] ends = new int[mSpanCount];
        Arrays.fill(ends, vert ? getPaddingTop() : getPaddingLeft());
        for (int p = 0; p < state.getItemCount(); p++) {
            mNextSpan = 0;
            for (int i = 1; i < mSpanCount; i++) {
                if (ends[i] < ends[mNextSpan]) mNextSpan = i;
            }
            View child = obtain(recycler, p);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int start = ends[mNextSpan];
            int size = lane;
            int crossStart = mNextSpan * lane;
            if (lp.mFullSpan) {
                for (int end : ends) start = Math.max(start, end);
                size = cross;
                crossStart = 0;
            }
            if (vert) {
                measureIn(child, size, 0);
                place(child, getPaddingLeft() + crossStart, start);
            } else {
                measureIn(child, 0, size);
                place(child, start, getPaddingTop() + crossStart);
            }
            int end = child.getVisibility() == View.GONE ? start : start + (vert ? outerHeight(child) : outerWidth(child));
            if (lp.mFullSpan) {
                Arrays.fill(ends, end);
            } else {
                ends[mNextSpan] = end;
            }
        }
    }

    /**
     * An array shorter than the span count is filled as far as it goes here, where the library
     * throws instead.
     */
    public int[] findFirstCompletelyVisibleItemPositions(int[] into) {
        if (into == null) into = new int[mSpanCount];
        Arrays.fill(into, RecyclerView.NO_POSITION);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int position = lp.getViewAdapterPosition();
            if (position < 0 || !fullyVisible(child)) continue;
            for (int s = 0; s < into.length; s++) {
                if ((lp.mFullSpan || lp.mSpanIndex == s) && (into[s] == RecyclerView.NO_POSITION || position < into[s])) {
                    into[s] = position;
                }
            }
        }
        return into;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        int mSpanIndex;
        boolean mFullSpan;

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

        public void setFullSpan(boolean fullSpan) {
            mFullSpan = fullSpan;
        }

        public boolean isFullSpan() {
            return mFullSpan;
        }

        public final int getSpanIndex() {
            return mSpanIndex;
        }
    }
}
