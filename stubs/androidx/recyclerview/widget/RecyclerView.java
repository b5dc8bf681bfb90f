// Stand-in for androidx.recyclerview.widget.RecyclerView: creates, binds, lays out (all items) and recycles adapter items; scrolls its content.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    Adapter mAdapter;
    LayoutManager mLayout;
    final Recycler mRecycler = new Recycler();
    final State mState = new State();
    final ArrayList<ViewHolder> mAttached = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    final ArrayList<ItemDecoration> mDecorations = new ArrayList<>();
    final ArrayList<OnItemTouchListener> mTouchListeners = new ArrayList<>();
    private OnItemTouchListener mActiveTouchListener;
    private ItemAnimator mItemAnimator = new DefaultItemAnimator();
    private final DataObserver mObserver = new DataObserver();
    private int mScrollState = SCROLL_STATE_IDLE;
    int mPassWidth, mPassHeight, mContentRight, mContentBottom;
    private int mPendingPosition = NO_POSITION, mPendingOffset, mLaidFirst = NO_POSITION, mLaidLast = NO_POSITION;
    private Runnable mPendingSmooth;
    private float mLastX, mLastY, mDownX, mDownY;
    private final int mTouchSlop;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        setClipToPadding(true);
        String name = LayoutManager.attr(attrs, "layoutManager");
        if (name != null && !name.isEmpty()) {
            if (name.startsWith(".")) {
                name = context.getPackageName() + name;
            } else if (!name.contains(".")) {
                name = RecyclerView.class.getPackage().getName() + "." + name;
            }
            try {
                // Only the (Context, AttributeSet, int, int) constructor is tried, so a layout
                // manager without one fails with IllegalStateException. The library falls back to
                // a no-argument constructor in that case.
                setLayoutManager((LayoutManager) Class.forName(name).getConstructor(Context.class, AttributeSet.class, int.class, int.class)
                        .newInstance(context, attrs, defStyleAttr, 0));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to create layout manager " + name, e);
            }
        }
    }


    public void setAdapter(Adapter adapter) {
        if (mAdapter == adapter) return;
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        recycleAll();
        mRecycler.mPool.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        scrollTo(0, 0);
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout == layout) return;
        if (mLayout != null) {
            if (isAttachedToWindow()) mLayout.onDetachedFromWindow(this, mRecycler);
            mLayout.mRecyclerView = null;
        }
        recycleAll();
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
            if (isAttachedToWindow()) layout.onAttachedToWindow(this);
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mDecorations.add(decor);
        requestLayout();
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mDecorations.remove(decor);
        requestLayout();
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mTouchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        mTouchListeners.remove(listener);
        if (mActiveTouchListener == listener) mActiveTouchListener = null;
    }


    public ViewHolder getChildViewHolder(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getAdapterPosition() : NO_POSITION;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        for (ViewHolder holder : mAttached) {
            if (holder.mPosition == position && !holder.mRemoved) return holder;
        }
        return null;
    }

    void recycleAll() {
        for (ViewHolder holder : new ArrayList<>(mAttached)) recycleHolder(holder);
    }

    void recycleHolder(ViewHolder holder) {
        mAttached.remove(holder);
        if (holder.itemView.getParent() == this) {
            removeViewInLayout(holder.itemView);
            if (mAdapter != null) mAdapter.onViewDetachedFromWindow(holder);
        }
        if (mAdapter != null) mAdapter.onViewRecycled(holder);
        holder.mPosition = NO_POSITION;
        holder.mBound = false;
        holder.mRemoved = false;
        mRecycler.mPool.add(holder);
    }

    void addHolderView(ViewHolder holder, LayoutManager lm) {
        View view = holder.itemView;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = lm.generateDefaultLayoutParams();
        } else if (!lm.checkLayoutParams(lp)) {
            lp = lm.generateLayoutParams(lp);
        }
        ((LayoutParams) lp).mViewHolder = holder;
        lm.onPrepare((LayoutParams) lp);
        if (view.getParent() == this) {
            view.setLayoutParams(lp);
            return;
        }
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        addViewInLayout(view, -1, lp, true);
        if (mAdapter != null) mAdapter.onViewAttachedToWindow(holder);
    }


    void layoutPass(int width, int height) {
        mPassWidth = width;
        mPassHeight = height;
        mContentRight = getPaddingLeft();
        mContentBottom = getPaddingTop();
        if (mLayout == null || mAdapter == null) {
            recycleAll();
            return;
        }
        mState.mItemCount = mAdapter.getItemCount();
        mRecycler.mUsed.clear();
        for (ViewHolder holder : new ArrayList<>(mAttached)) {
            if (holder.mRemoved || holder.mPosition < 0 || holder.mPosition >= mState.mItemCount) recycleHolder(holder);
        }
        mLayout.onLayoutChildren(mRecycler, mState);
        for (ViewHolder holder : new ArrayList<>(mAttached)) {
            if (!mRecycler.mUsed.contains(holder)) recycleHolder(holder);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            mContentRight = Math.max(mContentRight, child.getRight() + lp.rightMargin + lp.mDecorInsets.right);
            mContentBottom = Math.max(mContentBottom, child.getBottom() + lp.bottomMargin + lp.mDecorInsets.bottom);
        }
    }

    private static int fit(int spec, int content) {
        int size = MeasureSpec.getSize(spec);
        switch (MeasureSpec.getMode(spec)) {
            case MeasureSpec.EXACTLY: return size;
            case MeasureSpec.AT_MOST: return Math.min(size, content);
            default: return content;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(heightMeasureSpec);
        layoutPass(w, h);
        setMeasuredDimension(
                Math.max(getSuggestedMinimumWidth(), fit(widthMeasureSpec, mContentRight + getPaddingRight())),
                Math.max(getSuggestedMinimumHeight(), fit(heightMeasureSpec, mContentBottom + getPaddingBottom())));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mPassWidth != r - l || mPassHeight != b - t) layoutPass(r - l, b - t);
        if (mPendingPosition != NO_POSITION) {
            int position = mPendingPosition;
            mPendingPosition = NO_POSITION;
            View child = mLayout == null ? null : mLayout.findViewByPosition(position);
            if (child != null) {
                boolean vert = mLayout.canScrollVertically();
                int start = vert ? mLayout.getDecoratedTop(child) - getPaddingTop() : mLayout.getDecoratedLeft(child) - getPaddingLeft();
                int target = start - mPendingOffset;
                scrollTo(vert ? 0 : clampX(target), vert ? clampY(target) : 0);
            }
        } else {
            scrollTo(clampX(getScrollX()), clampY(getScrollY()));
        }
        int first = Integer.MAX_VALUE, last = NO_POSITION;
        for (ViewHolder holder : mAttached) {
            first = Math.min(first, holder.mPosition);
            last = Math.max(last, holder.mPosition);
        }
        if (first != mLaidFirst || last != mLaidLast) {
            mLaidFirst = first;
            mLaidLast = last;
            dispatchOnScrolled(0, 0);
        }
    }

    public View findChildViewUnder(float x, float y) {
        float cx = x + getScrollX(), cy = y + getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX(), ty = child.getTranslationY();
            if (cx >= child.getLeft() + tx && cx <= child.getRight() + tx && cy >= child.getTop() + ty && cy <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return mLayout != null ? mLayout.generateLayoutParams(getContext(), attrs) : new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return mLayout != null ? mLayout.generateDefaultLayoutParams() : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return mLayout != null ? mLayout.generateLayoutParams(p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLayout != null) mLayout.onAttachedToWindow(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
        if (mLayout != null) mLayout.onDetachedFromWindow(this, mRecycler);
    }


    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mDecorations) decor.onDraw(c, this, mState);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration decor : mDecorations) decor.onDrawOver(c, this, mState);
    }


    /**
     * Scrolling here moves the whole view with View.scrollTo over children laid out once in
     * content coordinates, clamped to 0..maxX and 0..maxY. The library's RecyclerView ignores
     * scrollTo and instead offsets or re-lays its children.
     */
    private int maxX() {
        return Math.max(0, mContentRight + getPaddingRight() - getWidth());
    }

    private int maxY() {
        return Math.max(0, mContentBottom + getPaddingBottom() - getHeight());
    }

    private int clampX(int x) {
        return Math.max(0, Math.min(x, maxX()));
    }

    private int clampY(int y) {
        return Math.max(0, Math.min(y, maxY()));
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null) return;
        int nx = mLayout.canScrollHorizontally() ? clampX(getScrollX() + x) : getScrollX();
        int ny = mLayout.canScrollVertically() ? clampY(getScrollY() + y) : getScrollY();
        int dx = nx - getScrollX(), dy = ny - getScrollY();
        if (dx == 0 && dy == 0) return;
        scrollTo(nx, ny);
        dispatchOnScrolled(dx, dy);
    }

    /**
     * In the next onLayout the item is put at the start edge, less the offset, as far as clamping
     * allows. The library's LinearLayoutManager instead scrolls only as far as needed to make the
     * item visible.
     */
    public void scrollToPosition(int position) {
        scrollToPositionWithOffset(position, 0);
    }

    void scrollToPositionWithOffset(int position, int offset) {
        stopScroll();
        mPendingPosition = position;
        mPendingOffset = offset;
        requestLayout();
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout != null) mLayout.smoothScrollToPosition(this, mState, position);
    }

    /**
     * The whole scroll runs as one posted step: the state goes to SETTLING, one scrollBy happens,
     * and the state returns to IDLE. The library steps the scroll over many frames.
     */
    void startSmoothScroll(SmoothScroller scroller) {
        setScrollState(SCROLL_STATE_SETTLING);
        scheduleSmooth(() -> {
            View target = mLayout.findViewByPosition(scroller.getTargetPosition());
            int dt;
            boolean vert = mLayout.canScrollVertically();
            if (target != null) {
                int start = vert ? mLayout.getDecoratedTop(target) - getScrollY() : mLayout.getDecoratedLeft(target) - getScrollX();
                int end = vert ? mLayout.getDecoratedBottom(target) - getScrollY() : mLayout.getDecoratedRight(target) - getScrollX();
                dt = -scroller.dtToFit(start, end, vert ? getPaddingTop() : getPaddingLeft(),
                        vert ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight());
            } else {
                dt = scroller.getTargetPosition() <= 0 ? -Integer.MAX_VALUE / 2 : Integer.MAX_VALUE / 2;
            }
            scroller.timeFor(Math.abs(dt));
            scrollBy(vert ? 0 : dt, vert ? dt : 0);
        });
    }

    private void scheduleSmooth(Runnable scroll) {
        if (mPendingSmooth != null) removeCallbacks(mPendingSmooth);
        mPendingSmooth = () -> {
            mPendingSmooth = null;
            scroll.run();
            setScrollState(SCROLL_STATE_IDLE);
        };
        post(mPendingSmooth);
    }

    public void stopScroll() {
        if (mPendingSmooth != null) {
            removeCallbacks(mPendingSmooth);
            mPendingSmooth = null;
        }
        setScrollState(SCROLL_STATE_IDLE);
    }

    void setScrollState(int state) {
        if (state == mScrollState) return;
        mScrollState = state;
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrollStateChanged(this, state);
    }

    void dispatchOnScrolled(int dx, int dy) {
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrolled(this, dx, dy);
    }

    /**
     * The scrollbar values come straight from the scroll offset and the exact content bounds of
     * the last pass. The library asks its LayoutManager for them, and linear layouts may only
     * estimate them.
     */
    @Override
    public int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    public int computeVerticalScrollRange() {
        return mContentBottom + getPaddingBottom();
    }

    @Override
    public int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return getScrollX();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return mContentRight + getPaddingRight();
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (dispatchItemTouch(e, true)) return true;
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = e.getX();
            mDownY = mLastY = e.getY();
            if (mScrollState == SCROLL_STATE_SETTLING) stopScroll();
        } else if (action == MotionEvent.ACTION_MOVE && mLayout != null) {
            float d = mLayout.canScrollVertically() ? e.getY() - mDownY : e.getX() - mDownX;
            if (Math.abs(d) > mTouchSlop) {
                getParent().requestDisallowInterceptTouchEvent(true);
                setScrollState(SCROLL_STATE_DRAGGING);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (dispatchItemTouch(e, false)) return true;
        if (mLayout == null) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = mLastY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    float d = mLayout.canScrollVertically() ? e.getY() - mDownY : e.getX() - mDownX;
                    if (Math.abs(d) <= mTouchSlop) return true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                scrollBy((int) (mLastX - e.getX()), (int) (mLastY - e.getY()));
                mLastX = e.getX();
                mLastY = e.getY();
                return true;
            // Nothing flings here: lifting the finger only returns the state to idle, whereas the
            // library flings with the release velocity.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                return true;
        }
        return true;
    }

    private boolean dispatchItemTouch(MotionEvent e, boolean intercept) {
        if (mActiveTouchListener != null) {
            if (!intercept) mActiveTouchListener.onTouchEvent(this, e);
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) mActiveTouchListener = null;
            return true;
        }
        for (OnItemTouchListener l : mTouchListeners) {
            if (l.onInterceptTouchEvent(this, e)) {
                mActiveTouchListener = l;
                return true;
            }
        }
        return false;
    }


    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            for (ViewHolder holder : mAttached) holder.mBound = false;
            requestLayout();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (ViewHolder holder : mAttached) {
                if (holder.mPosition >= positionStart && holder.mPosition < positionStart + itemCount) holder.mBound = false;
            }
            requestLayout();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            for (ViewHolder holder : mAttached) {
                if (holder.mPosition >= positionStart) holder.mPosition += itemCount;
            }
            requestLayout();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            for (ViewHolder holder : mAttached) {
                if (holder.mPosition >= positionStart + itemCount) {
                    holder.mPosition -= itemCount;
                } else if (holder.mPosition >= positionStart) {
                    holder.mPosition = NO_POSITION;
                    holder.mRemoved = true;
                }
            }
            requestLayout();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            for (ViewHolder holder : mAttached) {
                int p = holder.mPosition;
                if (p == fromPosition) {
                    holder.mPosition = toPosition;
                } else if (fromPosition < toPosition && p > fromPosition && p <= toPosition) {
                    holder.mPosition--;
                } else if (fromPosition > toPosition && p >= toPosition && p < fromPosition) {
                    holder.mPosition++;
                }
            }
            requestLayout();
        }
    }


    public abstract static class Adapter<VH extends ViewHolder> {
        private final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            holder.mBound = true;
            // Payloads are dropped, because binding always passes an empty list, so a
            // partial-change notification leads to a full bind. The library hands the payloads to
            // onBindViewHolder.
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        /**
         * Duplicate registrations are allowed here, and removing an observer that is not
         * registered does nothing. The library's observable throws IllegalStateException in both
         * cases.
         */
        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : mObservable.list()) o.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (AdapterDataObserver o : mObservable.list()) o.onItemRangeChanged(positionStart, itemCount, payload);
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver o : mObservable.list()) o.onItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver o : mObservable.list()) o.onItemRangeRemoved(positionStart, itemCount);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (AdapterDataObserver o : mObservable.list()) o.onItemRangeMoved(fromPosition, toPosition, 1);
        }
    }

    static class AdapterDataObservable {
        final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        List<AdapterDataObserver> list() {
            return new ArrayList<>(mObservers);
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = INVALID_TYPE;
        boolean mBound, mRemoved;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }

        public final int getBindingAdapterPosition() {
            return mPosition;
        }

        /**
         * Positions are rewritten as soon as the adapter notifies, so the adapter, binding and
         * layout positions are always the same here. In the library the layout position keeps its
         * old value until the next layout pass.
         */
        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();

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

        public LayoutParams(LayoutParams source) {
            super((ViewGroup.MarginLayoutParams) source);
        }

        public int getViewAdapterPosition() {
            return mViewHolder == null ? NO_POSITION : mViewHolder.getAdapterPosition();
        }
    }

    public final class Recycler {
        /**
         * The pool has no size limit and is searched linearly by view type. The library's
         * RecycledViewPool keeps at most five holders per view type by default.
         */
        final ArrayList<ViewHolder> mPool = new ArrayList<>();
        final ArrayList<ViewHolder> mUsed = new ArrayList<>();

        ViewHolder getHolderForPosition(int position) {
            int type = mAdapter.getItemViewType(position);
            ViewHolder holder = null;
            for (ViewHolder h : mAttached) {
                if (h.mPosition == position && !h.mRemoved && !mUsed.contains(h)) {
                    holder = h;
                    break;
                }
            }
            if (holder != null && holder.mItemViewType != type) {
                recycleHolder(holder);
                holder = null;
            }
            if (holder == null) {
                for (int i = mPool.size() - 1; i >= 0; i--) {
                    if (mPool.get(i).mItemViewType == type) {
                        holder = mPool.remove(i);
                        break;
                    }
                }
                if (holder == null) holder = mAdapter.createViewHolder(RecyclerView.this, type);
                if (holder.itemView.getParent() == RecyclerView.this) {
                    mAttached.remove(holder);
                    removeViewInLayout(holder.itemView);
                }
                mAttached.add(holder);
            }
            if (!holder.mBound || holder.mPosition != position) {
                mAdapter.bindViewHolder(holder, position);
            }
            mUsed.add(holder);
            return holder;
        }

        public View getViewForPosition(int position) {
            return getHolderForPosition(position).itemView;
        }
    }

    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        /**
         * Nothing in this stub ever calls this, because requestDisallowInterceptTouchEvent is not
         * overridden. The library forwards that call to each item touch listener.
         */
        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * Only a change duration is kept, and nothing here animates changes, additions, removals or
     * moves, while the library's default animator does.
     */
    public abstract static class ItemAnimator {
        private long mChangeDuration = 250;

        public long getChangeDuration() {
            return mChangeDuration;
        }

        public void setChangeDuration(long changeDuration) {
            mChangeDuration = changeDuration;
        }
    }

    public abstract static class SmoothScroller {
        private int mTargetPosition = NO_POSITION;

        public void setTargetPosition(int targetPosition) {
            mTargetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return mTargetPosition;
        }

        abstract int dtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd);

        abstract void timeFor(int distance);
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public abstract LayoutParams generateDefaultLayoutParams();

        public LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
            return new LayoutParams(c, attrs);
        }

        public LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            if (lp instanceof LayoutParams) return new LayoutParams((LayoutParams) lp);
            if (lp instanceof ViewGroup.MarginLayoutParams) return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
            return new LayoutParams(lp);
        }

        public boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
            return lp instanceof LayoutParams;
        }

        public void onLayoutChildren(Recycler recycler, State state) {
        }

        void onPrepare(LayoutParams lp) {
        }

        public static class Properties {
            public int orientation = VERTICAL;
            public int spanCount = 1;
            public boolean reverseLayout;
            public boolean stackFromEnd;
        }

        static String attr(AttributeSet attrs, String name) {
            if (attrs == null) return null;
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (name.equals(attrs.getAttributeName(i))) return attrs.getAttributeValue(i);
            }
            return null;
        }

        /**
         * Attributes are matched here by raw name and string value, so defStyleAttr, defStyleRes
         * and theme styles are ignored, unlike the library, which reads styled attributes. A
         * spanCount given as a resource reference makes Integer.decode throw NumberFormatException
         * instead of being resolved.
         */
        public static Properties getProperties(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            Properties p = new Properties();
            String v = attr(attrs, "orientation");
            if (v != null) p.orientation = v.equals("horizontal") || v.equals("0") ? HORIZONTAL : VERTICAL;
            v = attr(attrs, "spanCount");
            if (v != null) p.spanCount = Integer.decode(v);
            p.reverseLayout = "true".equals(attr(attrs, "reverseLayout"));
            p.stackFromEnd = "true".equals(attr(attrs, "stackFromEnd"));
            return p;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public void onAttachedToWindow(RecyclerView view) {
        }

        public void onDetachedFromWindow(RecyclerView view, Recycler recycler) {
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (mRecyclerView != null) mRecyclerView.startSmoothScroll(smoothScroller);
        }

        public void requestLayout() {
            if (mRecyclerView != null) mRecyclerView.requestLayout();
        }

        public int getWidth() {
            return mRecyclerView == null ? 0 : mRecyclerView.mPassWidth;
        }

        public int getHeight() {
            return mRecyclerView == null ? 0 : mRecyclerView.mPassHeight;
        }

        public int getPaddingLeft() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingLeft();
        }

        public int getPaddingTop() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingTop();
        }

        public int getPaddingRight() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingRight();
        }

        public int getPaddingBottom() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingBottom();
        }

        public int getItemCount() {
            Adapter a = mRecyclerView == null ? null : mRecyclerView.mAdapter;
            return a == null ? 0 : a.getItemCount();
        }

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public int getPosition(View view) {
            return ((LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        }

        public View findViewByPosition(int position) {
            if (mRecyclerView == null) return null;
            ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }

        public void addView(View child) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            ViewHolder holder = lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
            for (int i = 0; holder == null && i < mRecyclerView.mAttached.size(); i++) if (mRecyclerView.mAttached.get(i).itemView == child) holder = mRecyclerView.mAttached.get(i);
            if (holder != null) mRecyclerView.addHolderView(holder, this);
        }
        View obtain(Recycler recycler, int position) {
            ViewHolder holder = recycler.getHolderForPosition(position);
            mRecyclerView.addHolderView(holder, this);
            return holder.itemView;
        }

        void updateInsets(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.mDecorInsets.set(0, 0, 0, 0);
            Rect tmp = new Rect();
            for (ItemDecoration decor : mRecyclerView.mDecorations) {
                tmp.set(0, 0, 0, 0);
                decor.getItemOffsets(tmp, child, mRecyclerView, mRecyclerView.mState);
                lp.mDecorInsets.left += tmp.left;
                lp.mDecorInsets.top += tmp.top;
                lp.mDecorInsets.right += tmp.right;
                lp.mDecorInsets.bottom += tmp.bottom;
            }
        }

        static int childSpec(int available, int childDimension, boolean scrolling) {
            if (childDimension >= 0) return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
            if (scrolling && (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT || available <= 0)) {
                return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            if (available <= 0) return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            return MeasureSpec.makeMeasureSpec(available,
                    childDimension == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        void measureIn(View child, int slotWidth, int slotHeight) {
            updateInsets(child);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int h = lp.leftMargin + lp.rightMargin + lp.mDecorInsets.left + lp.mDecorInsets.right;
            int v = lp.topMargin + lp.bottomMargin + lp.mDecorInsets.top + lp.mDecorInsets.bottom;
            child.measure(childSpec(slotWidth <= 0 ? 0 : Math.max(0, slotWidth - h), lp.width, canScrollHorizontally()),
                    childSpec(slotHeight <= 0 ? 0 : Math.max(0, slotHeight - v), lp.height, canScrollVertically()));
        }

        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            measureIn(child, getWidth() - getPaddingLeft() - getPaddingRight() - widthUsed,
                    getHeight() - getPaddingTop() - getPaddingBottom() - heightUsed);
        }

        public int getDecoratedMeasuredWidth(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            return child.getMeasuredWidth() + lp.mDecorInsets.left + lp.mDecorInsets.right;
        }

        public int getDecoratedMeasuredHeight(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            return child.getMeasuredHeight() + lp.mDecorInsets.top + lp.mDecorInsets.bottom;
        }

        int outerWidth(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
        }

        int outerHeight(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
        }

        public void layoutDecorated(View child, int left, int top, int right, int bottom) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            child.layout(left + insets.left, top + insets.top, right - insets.right, bottom - insets.bottom);
        }

        public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            layoutDecorated(child, left + lp.leftMargin, top + lp.topMargin, right - lp.rightMargin, bottom - lp.bottomMargin);
        }
        void place(View child, int left, int top) {
            layoutDecoratedWithMargins(child, left, top, left + outerWidth(child), top + outerHeight(child));
        }

        public int getDecoratedLeft(View child) {
            return child.getLeft() - ((LayoutParams) child.getLayoutParams()).mDecorInsets.left;
        }

        public int getDecoratedTop(View child) {
            return child.getTop() - ((LayoutParams) child.getLayoutParams()).mDecorInsets.top;
        }

        public int getDecoratedRight(View child) {
            return child.getRight() + ((LayoutParams) child.getLayoutParams()).mDecorInsets.right;
        }

        public int getDecoratedBottom(View child) {
            return child.getBottom() + ((LayoutParams) child.getLayoutParams()).mDecorInsets.bottom;
        }
        boolean fullyVisible(View child) {
            RecyclerView rv = mRecyclerView;
            int top = rv.getScrollY() + rv.getPaddingTop(), bottom = rv.getScrollY() + rv.getHeight() - rv.getPaddingBottom();
            int left = rv.getScrollX() + rv.getPaddingLeft(), right = rv.getScrollX() + rv.getWidth() - rv.getPaddingRight();
            return canScrollVertically() ? child.getTop() >= top && child.getBottom() <= bottom
                    : child.getLeft() >= left && child.getRight() <= right;
        }

        static DisplayMetrics metrics(Context c) {
            return c.getResources().getDisplayMetrics();
        }
    }
}
