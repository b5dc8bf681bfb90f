// Stand-in for androidx.recyclerview.widget.GridLayoutManager: lays all items out in rows (or columns) of spans.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GridLayoutManager extends LinearLayoutManager {

    int mSpanCount;
    SpanSizeLookup mSpanSizeLookup = new DefaultSpanSizeLookup();

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // A span count below one is raised to one here and in setSpanCount. The library throws
        // IllegalArgumentException instead.
        mSpanCount = Math.max(1, spanCount);
    }

    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mSpanCount = Math.max(1, getProperties(context, attrs, defStyleAttr, defStyleRes).spanCount);
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setSpanCount(int spanCount) {
        mSpanCount = Math.max(1, spanCount);
        requestLayout();
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup != null ? spanSizeLookup : new DefaultSpanSizeLookup();
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        boolean vert = mOrientation == VERTICAL;
        int cross = vert ? availWidth() : availHeight();
        int cell = cross / mSpanCount;
        int line = vert ? getPaddingTop() : getPaddingLeft();
        int span = 0, lineSize = 0;
        for (int p = 0; p < state.getItemCount(); p++) {
            // Span sizes are clamped into 1..mSpanCount. The library instead throws when an item
            // asks for more spans than the grid has.
            int size = Math.min(mSpanCount, Math.max(1, mSpanSizeLookup.getSpanSize(p)));
            if (span + size > mSpanCount) {
                line += lineSize;
                span = 0;
                lineSize = 0;
            }
            View child = obtain(recycler, p);
            if (vert) {
                measureIn(child, cell * size, 0);
                place(child, getPaddingLeft() + span * cell, line);
                lineSize = Math.max(lineSize, outerHeight(child));
            } else {
                measureIn(child, 0, cell * size);
                place(child, line, getPaddingTop() + span * cell);
                lineSize = Math.max(lineSize, outerWidth(child));
            }
            span += size;
        }
    }

    public abstract static class SpanSizeLookup {
        private boolean mCacheEnabled;

        public abstract int getSpanSize(int position);

        public void setSpanIndexCacheEnabled(boolean cacheSpanIndices) {
            // The flag is only stored, so getSpanIndex and getSpanGroupIndex rescan from position
            // 0 on every call. The library caches these results when the flag is set.
            mCacheEnabled = cacheSpanIndices;
        }

        public int getSpanIndex(int position, int spanCount) {
            int span = 0;
            for (int i = 0; i <= position; i++) {
                int size = Math.min(spanCount, getSpanSize(i));
                if (span + size > spanCount) span = 0;
                if (i == position) return span;
                span += size;
            }
            return 0;
        }

        public int getSpanGroupIndex(int position, int spanCount) {
            int span = 0, group = 0;
            for (int i = 0; i <= position; i++) {
                int size = Math.min(spanCount, getSpanSize(i));
                if (span + size > spanCount) {
                    span = 0;
                    group++;
                }
                span += size;
            }
            return group;
        }
    }

    public static final class DefaultSpanSizeLookup extends SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    }
}
