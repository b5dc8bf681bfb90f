// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter: one fragment per page, added to its page container through the FragmentManager; only the current page's fragment is resumed.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {

    final FragmentManager mFragmentManager;
    final Lifecycle mLifecycle;
    final HashMap<Long, Fragment> mFragments = new HashMap<>();
    private ViewPager2 mViewPager;
    private final ViewPager2.OnPageChangeCallback mPageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            updateMaxLifecycle();
        }
    };
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            removeStale();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            removeStale();
        }
    };

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        this(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
    }

    public FragmentStateAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager(), fragment.getLifecycle());
    }

    /**
     * The library constructor also turns on stable IDs and forbids turning them off; this stub
     * never sets them.
     */
    public FragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        mFragmentManager = fragmentManager;
        mLifecycle = lifecycle;
        registerAdapterDataObserver(mDataObserver);
    }

    public abstract Fragment createFragment(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean containsItem(long itemId) {
        return itemId >= 0 && itemId < getItemCount();
    }

    @Override
    public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FragmentViewHolder.create(parent);
    }

    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        removeStale();
        long itemId = getItemId(position);
        if (!mFragments.containsKey(itemId)) mFragments.put(itemId, createFragment(position));
        holder.mBoundItemId = itemId;
        if (holder.itemView.getParent() != null) placeFragment(holder);
    }

    @Override
    public final void onViewAttachedToWindow(FragmentViewHolder holder) {
        placeFragment(holder);
    }

    /**
     * Here the fragment stays in mFragments until its ID falls out of range. The library removes
     * it on recycle and keeps its saved state so it can be recreated.
     */
    @Override
    public final void onViewRecycled(FragmentViewHolder holder) {
        holder.mBoundItemId = null;
        removeStale();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getParent() instanceof ViewPager2) {
            mViewPager = (ViewPager2) recyclerView.getParent();
            mViewPager.registerOnPageChangeCallback(mPageCallback);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (mViewPager != null) mViewPager.unregisterOnPageChangeCallback(mPageCallback);
        mViewPager = null;
    }

    private Lifecycle.State maxStateFor(long itemId) {
        boolean current = mViewPager == null || (mViewPager.getCurrentItem() < getItemCount() && getItemId(mViewPager.getCurrentItem()) == itemId);
        return current ? Lifecycle.State.RESUMED : Lifecycle.State.STARTED;
    }

    private void placeFragment(FragmentViewHolder holder) {
        if (holder.mBoundItemId == null) return;
        long itemId = holder.mBoundItemId;
        Fragment fragment = mFragments.get(itemId);
        if (fragment == null || mFragmentManager.isDestroyed()) return;
        ViewGroup container = holder.getContainer();
        if (!fragment.isAdded()) {
            // This commits at once even after the FragmentManager has saved its state. In that
            // case the library waits for the lifecycle to start again before adding.
            mFragmentManager.beginTransaction()
                    .add(container.getId(), fragment, "f" + itemId)
                    .setMaxLifecycle(fragment, maxStateFor(itemId))
                    .commitNowAllowingStateLoss();
        }
        View view = fragment.getView();
        if (view != null && view.getParent() != container) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            container.removeAllViews();
            container.addView(view);
        }
    }

    void updateMaxLifecycle() {
        if (mFragmentManager.isDestroyed()) return;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        boolean any = false;
        for (Map.Entry<Long, Fragment> e : mFragments.entrySet()) {
            if (!e.getValue().isAdded()) continue;
            transaction.setMaxLifecycle(e.getValue(), maxStateFor(e.getKey()));
            any = true;
        }
        if (any) transaction.commitNowAllowingStateLoss();
    }

    private void removeStale() {
        ArrayList<Long> stale = new ArrayList<>();
        for (Long itemId : mFragments.keySet()) {
            if (!containsItem(itemId)) stale.add(itemId);
        }
        if (stale.isEmpty() || mFragmentManager.isDestroyed()) return;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Long itemId : stale) {
            Fragment fragment = mFragments.remove(itemId);
            if (fragment.isAdded()) transaction.remove(fragment);
        }
        transaction.commitNowAllowingStateLoss();
    }
}
