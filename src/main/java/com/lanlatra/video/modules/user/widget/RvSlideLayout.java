/*
 * Lays out a content view and a menu view side by side inside a private scroll view, so that
 * scrolling by the menu's size shows or hides the menu, horizontally or vertically. Children added
 * to this layout go into an inner LinearContainer, which measures them and records the menu's
 * extent as scrollRange. The scroll view's own dispatch, intercept and touch methods route into
 * handleDispatch, handleIntercept and handleTouch, which reach the stock scrolling through the
 * ScrollDelegate *Super calls. On release the menu snaps fully open or fully closed at the halfway
 * point, and updateMenuVisibility keeps menuOpened and the menu's visibility in step with each
 * scroll change. A LockedTitleView shared by several layouts holds the one active layout, so a
 * press on one layout closes another layout's open menu. setCallback must be called before the
 * first layout or touch, because those paths throw without a callback outside edit mode.
 */
package com.lanlatra.video.modules.user.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.lanlatra.basic.util.ViewFinder;
import com.lanlatra.video.modules_user.R;

import java.util.ArrayList;

/**
 * 可滑动展示menu的ViewGroup
 */
public class RvSlideLayout extends ViewGroup implements ViewFinder {

    /**
     * 是否处理touch
     */
    private boolean touching = false;

    /**
     * Active layout seen at the last accepted press, kept so handleIntercept can tell whether that
     * press landed while another layout's menu was still open.
     */
    private RvSlideLayout previousActive;

    /**
     * 方向
     */
    private int direction = 0;

    /**
     * 方向
     */
    private int orientation = LinearLayout.HORIZONTAL;

    /**
     * 滑动范围
     */
    private int scrollRange;

    /**
     * Cleared when a quick tap closed the menu, so that handleTouch passes the following release
     * to the scroll view once instead of snapping by offset; handleTouch sets it back to true.
     */
    private boolean autoSettle = true;

    private ScrollDelegate scrollDelegate;

    /**
     * Time of the last animated open or close, or -1; a press within 250 ms of it is refused in
     * handleDispatch so it cannot fight the running animation.
     */
    private long lastSettleTime = -1;

    /**
     * Time of a press that landed on the visible content while the menu was open, or -1;
     * handleDispatch clears it once the finger moves past touchSlop on either axis, and a release
     * within the long-press timeout of it closes the menu.
     */
    private long pressTime = -1;

    /**
     * Shared coordinator set through setCallback; the touch and open/close paths read it through
     * requireCallback.
     */
    private LockedTitleView callback;

    /**
     * Starts from the menuOpened attribute, is recomputed from the scroll offset on each scroll
     * change, and is applied again without animation on every layout pass.
     */
    private boolean menuOpened;

    /**
     * Menu size as a fraction of the content's measured size along the scroll axis; -1 means
     * unset, and it is used only when fixedMenuSize is unset.
     */
    private float menuSizeRatio = -1f;

    /**
     * Menu size in pixels from the menuSize attribute; -1 means unset, and when set it takes
     * priority over menuSizeRatio.
     */
    private float fixedMenuSize = -1f;

    /**
     * Position of the last accepted press in the scroller's event coordinates, against which drag
     * slop is measured.
     */
    private float touchDownX, touchDownY;

    /**
     * Initialised after the superclass constructor has run, so getContext() is already available
     * here.
     */
    private final long touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    /**
     * Holds the two real children, content at index 0 and menu at index 1, and is the only child
     * of the scroller.
     */
    private final ViewGroup linearContainer;

    public RvSlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates the scroller on the first call only, choosing a HorizontalScrollView or ScrollView
     * from orientation, puts linearContainer inside it at full size, and adds it as this layout's
     * only direct child. super.addView is needed because this class's addView forwards to the
     * container; the null params go through generateLayoutParams, which turns null into a
     * SlideLayoutParams(0, 0).
     */
    private ScrollDelegate getScrollDelegate() {
        if (scrollDelegate == null) {
            if (orientation == LinearLayout.HORIZONTAL) {
                scrollDelegate = new HorizontalScroller();
            } else {
                scrollDelegate = new VerticalScroller();
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
            scrollDelegate.getView().addView(linearContainer, layoutParams);
            super.addView(scrollDelegate.getView(), -1, null);
        }
        return scrollDelegate;
    }

    public RvSlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before the scroller exists, because orientation decides which
        // scroller is built.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RvSlideLayout);
        orientation = ta.getInt(R.styleable.RvSlideLayout_android_orientation, orientation);
        direction = ta.getInt(R.styleable.RvSlideLayout_menuDirection, direction);
        fixedMenuSize = ta.getDimension(R.styleable.RvSlideLayout_menuSize, fixedMenuSize);
        menuSizeRatio = ta.getFloat(R.styleable.RvSlideLayout_menuSizeProportion, menuSizeRatio);
        menuOpened = ta.getBoolean(R.styleable.RvSlideLayout_menuOpened, false);
        ta.recycle();

        // Must exist before getScrollDelegate runs, because that call places it inside the
        // scroller.
        linearContainer = new LinearContainer();

        // Builds the scroller now, which fixes the orientation from here on; see setOrientation.
        getScrollDelegate();
    }

    /**
     * Runs as the scroller's dispatchTouchEvent. A first press, and in horizontal mode an extra
     * pointer, goes through the checks after the switch; every other action goes straight to the
     * stock dispatch after the release bookkeeping.
     */
    private boolean handleDispatch(MotionEvent event) {
        final int action = event.getActionMasked();
        ScrollDelegate scrollDelegate = getScrollDelegate();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // In vertical mode a second finger is refused; in horizontal mode it falls through
                // to the same checks as a first press.
                if (orientation == LinearLayout.VERTICAL) {
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Moving more than touchSlop on either axis turns a possible tap into a drag, so
                // the release will not close the menu.
                if (pressTime != -1 && (Math.abs(event.getX() - touchDownX) > touchSlop || Math.abs(event.getY() - touchDownY) > touchSlop)) {
                    pressTime = -1;
                }
                return scrollDelegate.dispatchSuper(event);
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                touching = false;
                // A release within the long-press timeout of a tap on the content closes the menu
                // with animation; autoSettle=false then makes handleTouch skip its halfway snap,
                // which could otherwise reopen the menu while the close has barely started.
                if (pressTime != -1 && SystemClock.elapsedRealtime() - pressTime <= ViewConfiguration.getLongPressTimeout()) {
                    closeMenu();
                    autoSettle = false;
                }
                pressTime = -1;
                return scrollDelegate.dispatchSuper(event);
            }
            default: {
                return scrollDelegate.dispatchSuper(event);
            }
        }

        // Example: a close animated 100 ms ago gives 100 < 250, so this press is refused.
        if (lastSettleTime != -1 && SystemClock.elapsedRealtime() - lastSettleTime < 250) {
            // 正在 状态变化，先忽略此次的touch
            return false;
        }

        // Once a press passes, the settle timestamp is spent, so later presses skip this check.
        lastSettleTime = -1;

        touchDownX = event.getX();
        touchDownY = event.getY();

        LockedTitleView callback = requireCallback();
        RvSlideLayout activeLayout = callback.getActiveLayout();
        previousActive = activeLayout;

        // No layout is active, or this one already is: claim the active slot and set touching,
        // which makes other layouts refuse presses until this one is released.
        if (activeLayout == null || activeLayout == this) {
            // 当前处于正常状态的 or 打开菜单的就是当前项
            // 重写active
            callback.setActiveLayout(this);
            touching = true;
            return scrollDelegate.dispatchSuper(event);
        }
        // Another layout is still mid-gesture, so this press is refused and only one menu moves at
        // a time.
        if (activeLayout.touching) {
            // 另外一个菜单正在touch
            return false;
        }
        // 关闭另外一个菜单
        activeLayout.closeMenu();
        // The other layout's menu was just asked to close with animation; its offset stays above
        // zero for a while, which handleIntercept uses to swallow this press.
        callback.setActiveLayout(this);
        touching = true;
        return scrollDelegate.dispatchSuper(event);
    }

    /**
     * Runs as the scroller's onInterceptTouchEvent. Returning true on a press keeps the content's
     * children from seeing it, while interceptSuper is still called first so the scroll view
     * records the press and can track the drag that follows.
     */
    private boolean handleIntercept(MotionEvent event) {
        LockedTitleView callback = requireCallback();
        ScrollDelegate scrollDelegate = getScrollDelegate();
        // When the callback forbids sliding, nothing is intercepted and the scroll view's own
        // intercept logic is skipped.
        if (!callback.canSlide()) {
            return false;
        }

        do {
            // getAction is unmasked, so this matches only a first press and never
            // ACTION_POINTER_DOWN.
            if (!(event.getAction() == MotionEvent.ACTION_DOWN)) {
                break;
            }

            int offset = scrollDelegate.getOffset();
            // Menu at least partly shown: a press on the still-visible content is taken as a tap
            // that may close the menu.
            if (offset > 0) {
                // 当前打开了
                if (direction == 0) {
                    // With the menu after the content, it covers the last offset pixels, so
                    // content lies before getWidth() - offset. Example: width 300 and offset 80
                    // make x = 150 a content press and x = 250 a menu press.
                    boolean handled = orientation == LinearLayout.HORIZONTAL
                            && event.getX() < getWidth() - offset
                            || orientation == LinearLayout.VERTICAL
                            && event.getY() < getHeight() - offset;
                    if (handled) {
                        // 点击的此item，
                        pressTime = SystemClock.elapsedRealtime();
                        scrollDelegate.interceptSuper(event);
                        return true;
                    }
                } else {
                    // With the menu before the content, it covers the first offset pixels, so a
                    // content press lies past offset.
                    boolean handled = orientation == LinearLayout.HORIZONTAL
                            && event.getX() > offset
                            || orientation == LinearLayout.VERTICAL
                            && event.getY() > offset;
                    if (handled) {
                        // 点击的此item
                        pressTime = SystemClock.elapsedRealtime();
                        scrollDelegate.interceptSuper(event);
                        return true;
                    }
                }
            }

            // Another layout's menu was open at this press and its gesture has ended;
            // handleDispatch already started closing it, so this press is taken from the children
            // and does not also reach this layout's content. pressTime stays unset, so the release
            // snaps this layout by its offset.
            if (previousActive != null && previousActive != this) {
                // 不是此menu，
                ScrollDelegate activeDelegate = previousActive.scrollDelegate;
                if (activeDelegate.getOffset() > 0 && !previousActive.touching) {
                    // 另外一个菜单已打开，并且touch事件已经分发完
                    scrollDelegate.interceptSuper(event);
                    return true;
                }
            }
        } while (false);

        return scrollDelegate.interceptSuper(event);
    }

    /**
     * Runs as the scroller's onTouchEvent. Every event except a release goes to the stock scroll
     * handling. A release normally settles the menu fully open or closed instead of reaching the
     * scroll view, so no fling follows it.
     */
    private boolean handleTouch(MotionEvent event) {
        ScrollDelegate scrollDelegate = getScrollDelegate();
        LockedTitleView callback = requireCallback();
        final int action = event.getAction();
        if (!(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            return scrollDelegate.touchSuper(event);
        }

        // 自己处理touch
        if (!autoSettle) {
            // Reset first, so only this one release is passed through.
            autoSettle = true;
            // 可能是点击
            return scrollDelegate.touchSuper(event);
        }

        int offset = scrollDelegate.getOffset();
        // Integer halving: with scrollRange 120, an offset of 61 opens and 60 closes. For whole
        // offsets this agrees with the float test in updateMenuVisibility.
        if (offset > scrollRange / 2) {
            openMenu();
            // Reported after every release that settles open, even when the menu was already open.
            callback.onMenuOpened();
        } else {
            closeMenu();
        }
        return false;
    }

    /**
     * Keeps every child's params a SlideLayoutParams; null, as passed when the scroller is added,
     * becomes a zero-size SlideLayoutParams.
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof SlideLayoutParams ?
                p : p == null ? new SlideLayoutParams(0, 0) : new SlideLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new SlideLayoutParams(0, 0);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new SlideLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof SlideLayoutParams;
    }

    /**
     * This layout never intercepts. All gesture handling sits in the scroller's overrides, which
     * get every event through normal dispatch.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Every child added to this layout, inflated ones included, is forwarded to the inner
     * container, and a third child throws. Content is whichever child ends at index 0 and the menu
     * is at index 1, so an explicit index can swap them.
     */
    @Override
    public void addView(View child, int index, LayoutParams params) {
        if (linearContainer.getChildCount() >= 2) {
            throw new RuntimeException("必须要两个child");
        }
        linearContainer.addView(child, index, params);
    }

    public LockedTitleView getCallback() {
        return callback;
    }

    /**
     * Null until a first child has been added.
     */
    public View getContentView() {
        return linearContainer.getChildAt(0);
    }

    public int getDirection() {
        return direction;
    }

    public ViewGroup getLinearContainer() {
        return linearContainer;
    }

    /**
     * Null until both children have been added.
     */
    public View getMenuView() {
        return linearContainer.getChildAt(1);
    }

    public void closeMenu() {
        closeMenu(true);
    }

    /**
     * Shrinks an EXACTLY or AT_MOST spec by the padding and clamps it at 0; for example, EXACTLY
     * 300 with padding 16 gives EXACTLY 284. UNSPECIFIED specs and zero padding pass through
     * unchanged.
     */
    private static int adjustMeasureSpec(int spec, int padding) {
        if (padding == 0) {
            return spec;
        }
        int new_size = MeasureSpec.getSize(spec);
        int new_mode = MeasureSpec.getMode(spec);
        if (new_mode == MeasureSpec.AT_MOST || new_mode == MeasureSpec.EXACTLY) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, new_size - padding), new_mode);
        }
        return spec;
    }

    /**
     * Called on each scroll change of the scroller, and does nothing until a measure pass has set
     * scrollRange. The menu is hidden at offset 0 and shown as soon as any part of it scrolls into
     * view.
     */
    private void updateMenuVisibility() {
        ScrollDelegate scrollDelegate = getScrollDelegate();
        if (scrollRange > 0) {
            int offset = scrollDelegate.getOffset();
            // menuOpened follows the nearer end: with scrollRange 120, offset 61 sets it and 60
            // clears it. onLayout restores this state on the next layout.
            menuOpened = offset > scrollRange / 2f;

            View menu = getMenuView();
            if (offset > 0) {
                if (menu.getVisibility() != View.VISIBLE) {
                    menu.setVisibility(View.VISIBLE);
                }
            } else {
                if (menu.getVisibility() != View.INVISIBLE) {
                    menu.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Outside edit mode a missing callback throws. In the layout editor a new SimpleCallback is
     * returned on each call, so no active layout is remembered between calls.
     */
    private LockedTitleView requireCallback() {
        LockedTitleView callback = this.callback;
        if (callback == null) {
            if (!isInEditMode()) {
                throw new RuntimeException("请执行setCallback");
            }
            callback = new SimpleCallback() {
            };
        }
        return callback;
    }

    /**
     * Matches this layout's own id first, then searches only the container and its descendants.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        if (id == getId()) {
            return (T) this;
        }
        return linearContainer.findViewById(id);
    }

    /**
     * Places the scroller in local coordinates: l - getLeft() is zero in a normal layout pass, so
     * the scroller spans from the left padding to the width minus the right padding. Example:
     * width 300 with 8 px padding on each side gives 8..292.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ScrollDelegate scrollDelegate = getScrollDelegate();
        int thisLeft = getLeft();
        int thisTop = getTop();

        int scrollChildLeft = getPaddingLeft() - thisLeft;
        int scrollChildTop = getPaddingTop() - thisTop;
        int scrollChildRight = -getPaddingRight() - thisLeft;
        int scrollChildBottom = -getPaddingBottom() - thisTop;

        View scrollView = scrollDelegate.getView();
        scrollView.layout(l + scrollChildLeft, t + scrollChildTop, r + scrollChildRight, b + scrollChildBottom);

        // Snaps the menu without animation to the state last derived from the offset or given by
        // the attribute. Through openMenu and closeMenu this also claims or releases the active
        // slot, so a callback must be set before the first layout.
        if (menuOpened) {
            openMenu(false);
        } else {
            closeMenu(false);
        }
    }

    /**
     * Measures the scroller inside the padding, then adds the padding back, never going below the
     * suggested minimum.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View scrollView = getScrollDelegate().getView();
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();

        scrollView.measure(adjustMeasureSpec(widthMeasureSpec, paddingH),
                adjustMeasureSpec(heightMeasureSpec, paddingV));

        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), scrollView.getMeasuredWidth() + paddingH),
                Math.max(getSuggestedMinimumHeight(), scrollView.getMeasuredHeight() + paddingV));
    }

    /**
     * Acts only when part of the menu shows. Without animation it jumps to the closed end, and the
     * following animateToState targets the same spot. With animation it stamps lastSettleTime,
     * which blocks new presses for 250 ms. The active slot is cleared only when it points to this
     * layout.
     */
    public void closeMenu(boolean smooth) {
        ScrollDelegate scrollDelegate = getScrollDelegate();
        if (scrollDelegate.getOffset() > 0) {
            if (!smooth) {
                scrollDelegate.snapToState(true);
            } else {
                lastSettleTime = SystemClock.elapsedRealtime();
            }
            scrollDelegate.animateToState(true);
        }
        LockedTitleView callback = requireCallback();
        if (callback.getActiveLayout() == this) {
            callback.setActiveLayout(null);
        }
    }

    /**
     * 打开关闭的菜单
     */
    public void openMenu() {
        openMenu(true);
    }

    /**
     * Acts only when the offset is below scrollRange. It then makes this the active layout even if
     * nothing moved, replacing any other active layout without closing that layout's menu.
     */
    public void openMenu(boolean smooth) {
        ScrollDelegate scrollDelegate = getScrollDelegate();
        if (scrollDelegate.getOffset() < scrollRange) {
            if (!smooth) {
                scrollDelegate.snapToState(false);
            } else {
                lastSettleTime = SystemClock.elapsedRealtime();
            }
            scrollDelegate.animateToState(false);
        }

        LockedTitleView callback = requireCallback();
        if (callback.getActiveLayout() != this) {
            callback.setActiveLayout(this);
        }
    }

    /**
     * Layouts given the same callback share one active slot, which handleDispatch uses to close
     * another layout's open menu when this one is pressed.
     */
    public void setCallback(LockedTitleView callback) {
        this.callback = callback;
    }

    /**
     * 0 puts the menu after the content (right or bottom), and any other value puts it before.
     * Only the container is asked to relayout.
     */
    public void setDirection(int direction) {
        if (this.direction != direction) {
            this.direction = direction;
            linearContainer.requestLayout();
        }
    }

    /**
     * Clicks are not supported on this layout; setting any listener throws.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        throw new UnsupportedOperationException();
    }

    /**
     * The constructor already builds the scroller, so setting a different value reaches the
     * exception; the same value returns early.
     */
    public void setOrientation(int orientation) {
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        if (scrollDelegate != null) {
            throw new RuntimeException("layout already complete");
        }
    }

    /**
     * Shared interface of the two scrollers. Each scroller overrides its touch methods to call the
     * outer handlers, so the *Super methods are the only way to reach the stock ScrollView or
     * HorizontalScrollView behaviour without recursing.
     */
    private interface ScrollDelegate {
        /**
         * {@link View#onTouchEvent(MotionEvent)}
         */
        boolean touchSuper(MotionEvent event);

        /**
         * How far the menu is shown, from 0 when closed to scrollRange when fully open, whatever
         * the direction.
         */
        int getOffset();

        /**
         * Smoothly scrolls to the closed end (true) or the open end (false).
         */
        void animateToState(boolean closeMenu);

        /**
         * {@link View#dispatchTouchEvent(MotionEvent)}
         */
        boolean dispatchSuper(MotionEvent event);

        /**
         * Jumps without animation to the closed end (true) or the open end (false).
         */
        void snapToState(boolean closeMenu);

        /**
         * {@link ViewGroup#onInterceptTouchEvent(MotionEvent)}
         */
        boolean interceptSuper(MotionEvent event);

        /**
         * The scroller itself, which is the only direct child of this layout.
         */
        ViewGroup getView();
    }

    /**
     * Plain width and height params, with nothing added to the base class.
     */
    @SuppressWarnings("NullableProblems")
    public static class SlideLayoutParams extends ViewGroup.LayoutParams {

        public SlideLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public SlideLayoutParams(int width, int height) {
            super(width, height);
        }

        public SlideLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * scrollX runs from 0 to scrollRange, and which end counts as closed depends on direction.
     */
    private final class HorizontalScroller extends HorizontalScrollView
            implements ScrollDelegate {

        HorizontalScroller() {
            super(RvSlideLayout.this.getContext());

            // Overscroll effects and the scrollbar are off, so the slide shows only the content
            // and menu moving.
            setOverScrollMode(OVER_SCROLL_NEVER);

            setHorizontalScrollBarEnabled(false);
        }

        @Override
        public boolean touchSuper(MotionEvent event) {
            return super.onTouchEvent(event);
        }

        @Override
        public int getOffset() {
            // Example with scrollRange 120: direction 0 and scrollX 30 give offset 30; any other
            // direction and scrollX 30 give 90, because there the closed position is scrollX 120.
            return direction == 0 ? getScrollX() : scrollRange - getScrollX();
        }

        @Override
        public void animateToState(boolean closeMenu) {
            // With direction 0 the menu lies after the content, so closed is scrollX 0; otherwise
            // the menu comes first and closed is scrollX scrollRange.
            if (direction == 0) {
                if (closeMenu) {
                    smoothScrollTo(0, 0);
                } else {
                    smoothScrollTo(scrollRange, 0);
                }
            } else {
                if (closeMenu) {
                    smoothScrollTo(scrollRange, 0);
                } else {
                    smoothScrollTo(0, 0);
                }
            }
        }

        @Override
        public boolean dispatchSuper(MotionEvent event) {
            return super.dispatchTouchEvent(event);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            return handleDispatch(ev);
        }

        @Override
        public void snapToState(boolean closeMenu) {
            if (closeMenu) {
                if (direction == 0) {
                    scrollTo(0, 0);
                } else {
                    scrollTo(scrollRange, 0);
                }
            } else {
                if (direction == 0) {
                    scrollTo(scrollRange, 0);
                } else {
                    scrollTo(0, 0);
                }
            }
        }

        @Override
        public boolean interceptSuper(MotionEvent event) {
            return super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return handleIntercept(ev);
        }

        /**
         * The viewport is as wide as the content alone, so the menu starts outside it and can be
         * reached only by scrolling; the container itself is as wide as content plus menu.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Before the container and its children exist, the stock measuring is used.
            if (getChildCount() == 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            LinearContainer container = (LinearContainer) getChildAt(0);
            if (container.getChildCount() == 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            // The container gets this scroller's own specs unchanged, so the content is measured
            // at the spec's width.
            container.measure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(container.getChildAt(0).getMeasuredWidth(), container.getMeasuredHeight());
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);

            // Runs after each scroll step, including every frame of a smooth scroll.
            updateMenuVisibility();
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouchEvent(MotionEvent ev) {
            return handleTouch(ev);
        }

        @Override
        public ViewGroup getView() {
            return this;
        }
    }

    /**
     * Vertical version of the scroller: scrollY runs from 0 to scrollRange. Unlike
     * HorizontalScroller, it keeps ScrollView's own measuring.
     */
    private final class VerticalScroller extends ScrollView
            implements ScrollDelegate {

        VerticalScroller() {
            super(RvSlideLayout.this.getContext());
            setOverScrollMode(OVER_SCROLL_NEVER);

            setVerticalScrollBarEnabled(false);
        }

        @Override
        public boolean touchSuper(MotionEvent event) {
            return super.onTouchEvent(event);
        }

        @Override
        public int getOffset() {
            // Example with scrollRange 80: direction 0 and scrollY 20 give offset 20; any other
            // direction gives 60.
            return direction == 0 ? getScrollY() : scrollRange - getScrollY();
        }

        @Override
        public void animateToState(boolean closeMenu) {
            if (direction == 0) {
                if (closeMenu) {
                    smoothScrollTo(0, 0);
                } else {
                    smoothScrollTo(0, scrollRange);
                }
            } else {
                if (closeMenu) {
                    smoothScrollTo(0, scrollRange);
                } else {
                    smoothScrollTo(0, 0);
                }
            }
        }

        @Override
        public boolean dispatchSuper(MotionEvent event) {
            return super.dispatchTouchEvent(event);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            return handleDispatch(ev);
        }

        @Override
        public void snapToState(boolean closeMenu) {
            if (closeMenu) {
                if (direction == 0) {
                    scrollTo(0, 0);
                } else {
                    scrollTo(0, scrollRange);
                }
            } else {
                if (direction == 0) {
                    scrollTo(0, scrollRange);
                } else {
                    scrollTo(0, 0);
                }
            }
        }

        @Override
        public boolean interceptSuper(MotionEvent event) {
            return super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return handleIntercept(ev);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);

            updateMenuVisibility();
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouchEvent(MotionEvent ev) {
            return handleTouch(ev);
        }

        @Override
        public ViewGroup getView() {
            return this;
        }
    }

    /**
     * Measures and places the two children along the orientation, content at index 0 and menu at
     * index 1, and publishes the menu's extent as scrollRange. Both measuring and layout expect
     * both children to be present.
     */
    private class LinearContainer extends ViewGroup {

        /**
         * Children whose cross-axis size is MATCH_PARENT while the spec is not EXACTLY; once both
         * children are measured, these are measured again at the larger cross-axis size. The list
         * is cleared at the start and end of each measure pass.
         */
        private final ArrayList<View> fillChildren = new ArrayList<>(2);

        LinearContainer() {
            super(RvSlideLayout.this.getContext());
        }

        /**
         * Builds the cross-axis spec for one child; in horizontal mode parentWidth and childWidth
         * actually carry heights. MATCH_PARENT keeps the parent spec and, unless the spec is
         * EXACTLY, queues the child for the fill pass. WRAP_CONTENT is capped at the parent size
         * as AT_MOST, or stays UNSPECIFIED. A fixed size becomes EXACTLY, with negative values
         * clamped to 0.
         */
        private int getChildSpec(View child, int parentWidth, int childWidth) {
            final int mode = MeasureSpec.getMode(parentWidth);
            int outWidth = MeasureSpec.getSize(parentWidth);

            if (childWidth == LayoutParams.MATCH_PARENT) {
                if (mode == MeasureSpec.EXACTLY) {
                    return parentWidth;
                } else if (mode == MeasureSpec.AT_MOST) {
                    fillChildren.add(child);
                    return parentWidth;
                } else {
                    fillChildren.add(child);
                    return parentWidth;
                }
            } else if (childWidth == LayoutParams.WRAP_CONTENT) {
                if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST) {
                    return MeasureSpec.makeMeasureSpec(outWidth, MeasureSpec.AT_MOST);
                } else {
                    return parentWidth;
                }
            } else {
                return MeasureSpec.makeMeasureSpec(Math.max(childWidth, 0), MeasureSpec.EXACTLY);
            }
        }

        /**
         * @param parentSize 一般是 content 大小
         * @param menuSize   菜单容器大小
         */
        private int getMenuSpec(int menuSize, float parentSize) {
            // fixedMenuSize wins, then menuSizeRatio; for example, a ratio of 0.25 with content
            // 400 px wide gives EXACTLY 100. -1 marks both as unset, so a configured value of
            // exactly -1 also counts as unset.
            if (fixedMenuSize != -1f) {
                return MeasureSpec.makeMeasureSpec((int) fixedMenuSize, MeasureSpec.EXACTLY);
            } else if (menuSizeRatio != -1f) {
                return MeasureSpec.makeMeasureSpec((int) (parentSize * menuSizeRatio), MeasureSpec.EXACTLY);
            }

            // Without either attribute, the menu's own layout size applies: MATCH_PARENT (-1) is
            // capped at the content size, WRAP_CONTENT (-2) is unbounded, and a fixed size is
            // exact.
            if (menuSize == -1) {
                return MeasureSpec.makeMeasureSpec((int) parentSize, MeasureSpec.AT_MOST);
            } else if (menuSize == -2) {
                return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                return MeasureSpec.makeMeasureSpec(Math.max(0, menuSize), MeasureSpec.EXACTLY);
            }
        }

        /**
         * Places the children in the container's own coordinates, where l and getLeft() are
         * normally 0 inside the scroller. Each child is centred on the cross axis, and the second
         * child placed reaches to the container's far edge rather than to its measured size.
         * Example, horizontal with direction 0: content 360 wide and menu 120 wide put content at
         * 0..360 and menu at 360..480.
         */
        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            View contentView = getChildAt(0);
            View menuView = getChildAt(1);

            final int mLeft = l + getLeft();
            final int mTop = t + getTop();

            final int mRight = r + getLeft();

            if (orientation == LinearLayout.HORIZONTAL) {
                final int parentHeight = b - t;
                // Centring: with a height of 100 and a child 60 tall, the child starts at 20.
                int contentTop = (parentHeight - contentView.getMeasuredHeight()) / 2;
                int menuTop = (parentHeight - menuView.getMeasuredHeight()) / 2;
                if (direction == 0) {
                    // menu放右边
                    int contentRight = contentView.getMeasuredWidth() + mLeft;
                    contentView.layout(mLeft, mTop + contentTop,
                            contentRight, mTop + contentTop + contentView.getMeasuredHeight());
                    menuView.layout(contentRight, mTop + menuTop, mRight, mTop + menuTop + menuView.getMeasuredHeight());
                } else {
                    int menuRight = menuView.getMeasuredWidth() + mLeft;
                    menuView.layout(mLeft, mTop + menuTop,
                            menuRight, mTop + menuTop + menuView.getMeasuredHeight());
                    contentView.layout(menuRight, mTop + contentTop, mRight, mTop + contentTop + contentView.getMeasuredHeight());
                }
            } else {
                final int parentWidth = r - l;
                int contentLeft = (parentWidth - contentView.getMeasuredWidth()) / 2;
                int menuLeft = (parentWidth - menuView.getMeasuredWidth()) / 2;

                if (direction == 0) {
                    // menu放下方
                    int contentBottom = contentView.getMeasuredHeight() + mTop;
                    contentView.layout(mLeft + contentLeft, mTop,
                            mLeft + contentLeft + contentView.getMeasuredWidth(), contentBottom);
                    menuView.layout(mLeft + menuLeft, contentBottom, mLeft + menuLeft + menuView.getMeasuredWidth(), getTop() + b);
                } else {
                    int menuBottom = menuView.getMeasuredHeight() + mTop;
                    menuView.layout(mLeft + menuLeft, mTop,
                            mLeft + menuLeft + menuView.getMeasuredWidth(), menuBottom);
                    contentView.layout(mLeft + contentLeft, menuBottom, mLeft + contentLeft + contentView.getMeasuredWidth(), b + getTop());
                }
            }
        }

        /**
         * Measures the content first, because the menu's size can depend on it through
         * menuSizeRatio or a MATCH_PARENT menu. In horizontal mode the content takes the full
         * width of the spec, the menu width comes from getMenuSpec, and the container is as wide
         * as the two together. Vertical mode does the same with heights.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View contentView = getChildAt(0);
            View menuView = getChildAt(1);
            fillChildren.clear();
            if (orientation == LinearLayout.HORIZONTAL) {
                contentView.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                        getChildSpec(contentView, heightMeasureSpec, contentView.getLayoutParams().height));
                menuView.measure(getMenuSpec(menuView.getLayoutParams().width, contentView.getMeasuredWidth()),
                        getChildSpec(menuView, heightMeasureSpec, menuView.getLayoutParams().height));

                // Example: content 80 tall and a MATCH_PARENT menu measured 40 under AT_MOST; the
                // menu is measured again at exactly 80, keeping its width.
                final int maxHeight = Math.max(contentView.getMeasuredHeight(), menuView.getMeasuredHeight());
                if (!fillChildren.isEmpty()) {
                    for (View child : fillChildren) {
                        if (child.getMeasuredHeight() != maxHeight) {
                            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
                        }
                    }
                    fillChildren.clear();
                }

                setMeasuredDimension(contentView.getMeasuredWidth() + menuView.getMeasuredWidth(), maxHeight);
                // Set on every measure pass; getOffset, snapping, animation and the halfway test
                // all read it.
                scrollRange = menuView.getMeasuredWidth();
            } else {
                // The content height is made exact at whatever size the incoming spec carries,
                // whatever its mode.
                final int parentSpec = MeasureSpec.getSize(heightMeasureSpec);
                contentView.measure(getChildSpec(contentView, widthMeasureSpec, contentView.getLayoutParams().width),
                        MeasureSpec.makeMeasureSpec(parentSpec, MeasureSpec.EXACTLY));
                menuView.measure(getChildSpec(menuView, widthMeasureSpec, menuView.getLayoutParams().width),
                        getMenuSpec(menuView.getLayoutParams().height, contentView.getMeasuredHeight()));

                final int maxWidth = Math.max(contentView.getMeasuredWidth(), menuView.getMeasuredWidth());

                if (!fillChildren.isEmpty()) {
                    for (View child : fillChildren) {
                        if (child.getMeasuredWidth() != maxWidth) {
                            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                                    MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
                        }
                    }
                    fillChildren.clear();
                }
                setMeasuredDimension(maxWidth, contentView.getMeasuredHeight() + menuView.getMeasuredHeight());
                scrollRange = menuView.getMeasuredHeight();
            }
        }
    }

    /**
     * Minimal callback that keeps the single active layout. It is declared abstract with nothing
     * left to implement, so an empty anonymous subclass is enough, as requireCallback uses.
     */
    public static abstract class SimpleCallback implements LockedTitleView {

        private RvSlideLayout activeLayout;

        @Override
        public void setActiveLayout(RvSlideLayout view) {
            activeLayout = view;
        }

        @Override
        public RvSlideLayout getActiveLayout() {
            return activeLayout;
        }

        /**
         * Closes whichever menu is active and empties the slot; closeMenu also clears the slot
         * when the slot points to that layout.
         */
        public void close(boolean smooth) {
            if (activeLayout != null) {
                activeLayout.closeMenu(smooth);
            }
            activeLayout = null;
        }

        @Override
        public void onMenuOpened() {
            // noop
        }

        /**
         * Only a closed state acts, closing the active menu with animation; an open state does
         * nothing.
         */
        public void onSlideStateChanged(boolean isOpen) {
            if (!isOpen) {
                close(true);
            }
        }

        @Override
        public boolean canSlide() {
            return true;
        }
    }

    /**
     * Shared by the layouts that should keep at most one menu open at a time.
     */
    public interface LockedTitleView {

        /**
         * Set by a layout when it takes a press or opens, and cleared by closeMenu when that
         * layout was the active one.
         */
        void setActiveLayout(RvSlideLayout view);

        RvSlideLayout getActiveLayout();

        /**
         * Called by handleTouch when a release settles the menu open.
         */
        void onMenuOpened();

        /**
         * Checked by handleIntercept on every event; false makes it intercept nothing.
         */
        boolean canSlide();
    }
}
