// Stand-in for androidx.recyclerview.widget.LinearSmoothScroller: brings the target item into view.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.DisplayMetrics;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {

    public static final int SNAP_TO_START = -1;
    public static final int SNAP_TO_END = 1;
    public static final int SNAP_TO_ANY = 0;

    private final float mSpeedPerPixel;

    public LinearSmoothScroller(Context context) {
        mSpeedPerPixel = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
    }

    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }

    protected int calculateTimeForScrolling(int dx) {
        return (int) Math.ceil(Math.abs(dx) * mSpeedPerPixel);
    }

    protected int getVerticalSnapPreference() {
        return SNAP_TO_ANY;
    }

    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        if (snapPreference == SNAP_TO_START) return boxStart - viewStart;
        if (snapPreference == SNAP_TO_END) return boxEnd - viewEnd;
        if (viewStart < boxStart) return boxStart - viewStart;
        if (viewEnd > boxEnd) return Math.max(boxEnd - viewEnd, boxStart - viewStart);
        return 0;
    }

    @Override
    int dtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd) {
        return calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, getVerticalSnapPreference());
    }

    /**
     * The time is computed and then discarded, so the scroll is a single jump. The library spreads
     * the scroll over that time.
     */
    @Override
    void timeFor(int distance) {
        calculateTimeForScrolling(distance);
    }
}
