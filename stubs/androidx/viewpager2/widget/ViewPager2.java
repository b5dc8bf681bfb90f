// Stand-in for androidx.viewpager2.widget.ViewPager2: shows its adapter's pages side by side in a RecyclerView, one page at a time, and swipes between them.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Unlike the library ViewPager2, this stub saves no instance state, so the current item is not
 * restored after recreation. It has no orientation, page transformer or fake drag.
 */
public final class ViewPager2 extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

    private final RecyclerView mRecyclerView;
    private final ArrayList<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private int mCurrentItem;
    private int mSelectedDispatched = RecyclerView.NO_POSITION;
    private boolean mUserInputEnabled = true;
    private int mOffscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mDragging;
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            clampCurrent();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            clampCurrent();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (isLaidOut()) dispatchSelected();
        }
    };

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This RecyclerView ignores all touch, so this class drives scrolling itself. The library
        // lets the RecyclerView scroll and snaps pages with a PagerSnapHelper.
        mRecyclerView = new RecyclerView(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                return false;
            }
        };
        mRecyclerView.setId(View.generateViewId());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mRecyclerView);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecyclerView.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(mObserver);
        mSelectedDispatched = RecyclerView.NO_POSITION;
        mRecyclerView.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(mObserver);
        clampCurrent();
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView.getAdapter();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) return;
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == mCurrentItem && mSelectedDispatched == item) return;
        mCurrentItem = item;
        // The jump is not animated; SETTLING and IDLE are sent at once. The library smooth-scrolls
        // and reports IDLE when it settles.
        if (smoothScroll) dispatchState(SCROLL_STATE_SETTLING);
        mRecyclerView.scrollToPosition(item);
        if (isLaidOut()) dispatchSelected();
        if (smoothScroll) dispatchState(SCROLL_STATE_IDLE);
    }

    private void clampCurrent() {
        RecyclerView.Adapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count > 0 && mCurrentItem >= count) mCurrentItem = count - 1;
        mRecyclerView.scrollToPosition(mCurrentItem);
        if (isLaidOut()) dispatchSelected();
    }

    private void dispatchSelected() {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0 || mSelectedDispatched == mCurrentItem) return;
        mSelectedDispatched = mCurrentItem;
        for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) {
            c.onPageSelected(mCurrentItem);
            c.onPageScrolled(mCurrentItem, 0f, 0);
        }
    }

    private void dispatchState(int state) {
        for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageScrollStateChanged(state);
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.remove(callback);
    }

    public boolean isUserInputEnabled() {
        return mUserInputEnabled;
    }

    public void setUserInputEnabled(boolean enabled) {
        mUserInputEnabled = enabled;
    }

    public int getOffscreenPageLimit() {
        return mOffscreenPageLimit;
    }

    /**
     * The value is stored unchecked and does not change how many pages are kept. The library
     * throws IllegalArgumentException for values below 1 other than OFFSCREEN_PAGE_LIMIT_DEFAULT.
     */
    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = limit;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mRecyclerView, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(
                resolveSize(mRecyclerView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mRecyclerView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mRecyclerView.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
        if (!mDragging) dispatchSelected();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mUserInputEnabled) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float d = ev.getX() - mDownX;
            if (Math.abs(d) > mTouchSlop && Math.abs(d) > Math.abs(ev.getY() - mDownY)) {
                startDrag();
                return true;
            }
        }
        return false;
    }

    private void startDrag() {
        mDragging = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        dispatchState(SCROLL_STATE_DRAGGING);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        RecyclerView.Adapter adapter = getAdapter();
        if (!mUserInputEnabled || adapter == null || adapter.getItemCount() == 0) return false;
        int page = Math.max(1, mRecyclerView.getWidth());
        float d = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!mDragging) {
                    if (Math.abs(d) <= mTouchSlop) return true;
                    startDrag();
                }
                int pos = Math.max(0, Math.min((int) (mCurrentItem * page - d), (adapter.getItemCount() - 1) * page));
                mRecyclerView.scrollTo(pos, 0);
                for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageScrolled(pos / page, (pos % page) / (float) page, pos % page);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!mDragging) return true;
                mDragging = false;
                int target = mCurrentItem;
                // Only drag distance decides, one page at most: with a 1080 px page, a 400 px drag
                // left passes 360 and advances. Fling velocity, which the library uses, is
                // ignored.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(d) > page / 3f) target += d < 0 ? 1 : -1;
                dispatchState(SCROLL_STATE_SETTLING);
                setCurrentItem(target, false);
                mRecyclerView.scrollToPosition(mCurrentItem);
                dispatchState(SCROLL_STATE_IDLE);
                return true;
            }
        }
        return true;
    }

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }
}
