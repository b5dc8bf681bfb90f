// Stand-in for androidx.recyclerview.widget.ItemTouchHelper: long-press drag that moves an item over the others through its Callback.
package androidx.recyclerview.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Only long-press drag works here: swipe flags are never acted on and onSwiped is never called.
 * There is also no public startDrag(ViewHolder), whereas the library supports swiping and starting
 * a drag on request.
 */
public class ItemTouchHelper {

    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;

    private final Callback mCallback;
    private RecyclerView mRecyclerView;
    private RecyclerView.ViewHolder mSelected;
    private float mDownX, mDownY;
    private int mStartLeft, mStartTop;
    private final Runnable mLongPress = this::startDrag;

    private final RecyclerView.OnItemTouchListener mListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = e.getX();
                    mDownY = e.getY();
                    rv.removeCallbacks(mLongPress);
                    if (mCallback.isLongPressDragEnabled()) rv.postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mSelected == null && Math.hypot(e.getX() - mDownX, e.getY() - mDownY) > ViewConfiguration.get(rv.getContext()).getScaledTouchSlop()) {
                        rv.removeCallbacks(mLongPress);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    rv.removeCallbacks(mLongPress);
                    break;
            }
            return mSelected != null;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (mSelected == null) return;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    moveTo(e.getX(), e.getY());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    endDrag();
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    // Without stable ids an adapter reset detaches every item view, and a detached dragged view ends the drag.
    private final RecyclerView.AdapterDataObserver mReset = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (mSelected != null) endDrag();
        }
    };

    public ItemTouchHelper(Callback callback) {
        mCallback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) return;
        if (mRecyclerView != null) mRecyclerView.removeOnItemTouchListener(mListener);
        mRecyclerView = recyclerView;
        if (recyclerView != null) recyclerView.addOnItemTouchListener(mListener);
    }

    private void select(RecyclerView.ViewHolder viewHolder) {
        if (mRecyclerView == null || viewHolder.itemView.getParent() != mRecyclerView) return;
        if ((mCallback.getMovementFlags(mRecyclerView, viewHolder) >> (ACTION_STATE_DRAG * 8) & 0xff) == 0) return;
        mSelected = viewHolder;
        mStartLeft = viewHolder.itemView.getLeft();
        mStartTop = viewHolder.itemView.getTop();
        mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        mRecyclerView.getAdapter().registerAdapterDataObserver(mReset);
        mCallback.onSelectedChanged(viewHolder, ACTION_STATE_DRAG);
    }

    private void endDrag() {
        RecyclerView.ViewHolder holder = mSelected;
        mSelected = null;
        mRecyclerView.getAdapter().unregisterAdapterDataObserver(mReset);
        holder.itemView.setTranslationX(0);
        holder.itemView.setTranslationY(0);
        mCallback.onSelectedChanged(null, ACTION_STATE_IDLE);
        mCallback.clearView(mRecyclerView, holder);
    }

    private void startDrag() {
        if (mSelected != null) return;
        View child = mRecyclerView.findChildViewUnder(mDownX, mDownY);
        if (child != null) select(mRecyclerView.getChildViewHolder(child));
    }

    /**
     * A swap is tried as soon as the centre of the dragged view lies inside another child, and the
     * list never scrolls during a drag. The library picks targets by an overlap threshold through
     * chooseDropTarget and auto-scrolls near the edges.
     */
    private void moveTo(float x, float y) {
        View view = mSelected.itemView;
        int flags = mCallback.getMovementFlags(mRecyclerView, mSelected) >> (ACTION_STATE_DRAG * 8) & 0xff;
        view.setTranslationX((flags & (LEFT | RIGHT)) != 0 ? x - mDownX - (view.getLeft() - mStartLeft) : 0);
        view.setTranslationY((flags & (UP | DOWN)) != 0 ? y - mDownY - (view.getTop() - mStartTop) : 0);
        float cx = view.getLeft() + view.getTranslationX() + view.getWidth() / 2f - mRecyclerView.getScrollX();
        float cy = view.getTop() + view.getTranslationY() + view.getHeight() / 2f - mRecyclerView.getScrollY();
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View other = mRecyclerView.getChildAt(i);
            if (other == view) continue;
            float ox = cx + mRecyclerView.getScrollX(), oy = cy + mRecyclerView.getScrollY();
            if (ox >= other.getLeft() && ox < other.getRight() && oy >= other.getTop() && oy < other.getBottom()) {
                RecyclerView.ViewHolder target = mRecyclerView.getChildViewHolder(other);
                int from = mSelected.getAdapterPosition();
                if (target != null && mCallback.onMove(mRecyclerView, mSelected, target)) {
                    mRecyclerView.layoutPass(mRecyclerView.getWidth(), mRecyclerView.getHeight());
                    // a move the adapter did not make waits for the next touch event
                    if (mSelected.getAdapterPosition() != from) moveTo(x, y);
                }
                return;
            }
        }
    }

    public abstract static class Callback {

        public static int makeFlag(int actionState, int directions) {
            return directions << (actionState * 8);
        }

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return makeFlag(ACTION_STATE_IDLE, swipeFlags | dragFlags) | makeFlag(ACTION_STATE_SWIPE, swipeFlags)
                    | makeFlag(ACTION_STATE_DRAG, dragFlags);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0);
            viewHolder.itemView.setTranslationY(0);
        }
    }
}
