// Stand-in for the Banner library's Banner: shows the adapter's current item and moves to the next every few seconds.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.Indicator;

/**
 * Unlike the library's Banner, there is no ViewPager2 and no swiping: one page view is shown at a
 * time, rebuilt by a fresh create and bind on every change, and smoothScroll is ignored.
 */
public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends FrameLayout {
    private static final long LOOP_TIME = 3000;
    private BA mAdapter;
    private Indicator mIndicator;
    private int mCurrentItem;
    private View mPageView;
    private boolean mStarted;
    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getRealCount();
            if (!mStarted || count <= 1) return;
            setCurrentItem((mCurrentItem + 1) % count, true);
            postDelayed(this, LOOP_TIME);
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BA getAdapter() {
        return mAdapter;
    }

    public Banner<T, BA> setAdapter(BA adapter) {
        mAdapter = adapter;
        mCurrentItem = 0;
        showPage();
        return this;
    }

    public Banner<T, BA> setDatas(List<T> datas) {
        if (mAdapter == null) return this;
        mAdapter.setDatas(datas);
        mAdapter.notifyDataSetChanged();
        mCurrentItem = 0;
        showPage();
        start();
        return this;
    }

    public Banner<T, BA> setIndicator(Indicator indicator, boolean attachToBanner) {
        if (mIndicator != null && mIndicator.getIndicatorView().getParent() == this) {
            removeView(mIndicator.getIndicatorView());
        }
        mIndicator = indicator;
        if (attachToBanner) addView(indicator.getIndicatorView());
        if (mAdapter != null) indicator.onPageChanged(mAdapter.getRealCount(), mCurrentItem);
        return this;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public Banner<T, BA> setCurrentItem(int position, boolean smoothScroll) {
        mCurrentItem = position;
        showPage();
        if (mIndicator != null) mIndicator.onPageSelected(position);
        return this;
    }

    public Banner<T, BA> start() {
        stop();
        mStarted = true;
        postDelayed(mLoopTask, LOOP_TIME);
        return this;
    }

    public Banner<T, BA> stop() {
        mStarted = false;
        removeCallbacks(mLoopTask);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void showPage() {
        if (mPageView != null) removeView(mPageView);
        mPageView = null;
        if (mAdapter == null || mAdapter.getRealCount() == 0) return;
        if (mCurrentItem >= mAdapter.getRealCount()) mCurrentItem = 0;
        RecyclerView.Adapter adapter = mAdapter;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(this, adapter.getItemViewType(mCurrentItem));
        adapter.bindViewHolder(holder, mCurrentItem);
        mPageView = holder.itemView;
        addView(mPageView, 0);
        if (mIndicator != null) mIndicator.onPageChanged(mAdapter.getRealCount(), mCurrentItem);
    }
}
