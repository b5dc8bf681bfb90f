/*
 * Serves ViewPager pages by creating fragments on demand through createFragment and caching them
 * in an array sized to getFragmentCount. detachAll removes every cached fragment, remembers each
 * by position and notifies the pager. getItemPosition then reports those fragments as
 * POSITION_NONE, so the pager calls getItem again. There a new fragment of the same BaseFragment
 * class at that position takes over the old root view. saveState and restoreState carry the cache
 * across recreation as fragment tags, which are looked up again in the same FragmentManager.
 */
package com.lanlatra.basic.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.lanlatra.basic.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主页Fragment加载PageAdapter
 *
 */
public abstract class FragmentTabAdapter extends FragmentPagerAdapter {

    /**
     * When true, pager positions are mirrored before lookup: with 4 pages, position 0 maps to
     * index 3 and 3 maps to 0.
     */
    private boolean reversed;

    private Fragment primaryFragment;

    private Fragment[] fragments;

    private FragmentManager fragmentManager;

    private Fragment pendingPrimary = null;

    /**
     * Fragments taken out by detachAll, indexed by their old position; an entry is set to null
     * once a replacement has reused its view.
     */
    private List<Fragment> removedFragments = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    public FragmentTabAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    public void detachAll() {
        if (fragments != null) {
            FragmentTransaction t = fragmentManager.beginTransaction();
            removedFragments.clear();
            for (int i = 0; i < fragments.length; i++) {
                Fragment f = fragments[i];
                fragments[i] = null;
                removedFragments.add(f);
                if (f != null) {
                    t.remove(f);
                }
            }
            // Committed at once so the removals are finished before notifyDataSetChanged makes the
            // pager query item positions.
            t.commitNowAllowingStateLoss();
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the cached fragments like detachAll, but does not record them for view reuse and
     * does not notify the pager.
     */
    public void removeAll() {
        if (fragments != null) {
            FragmentTransaction t = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                Fragment f = fragments[i];
                fragments[i] = null;
                if (f != null) {
                    t.remove(f);
                }
            }
            t.commitNowAllowingStateLoss();
        }
    }

    /**
     * 当前显示的fragment
     */
    public Fragment getPrimaryFragment() {
        return primaryFragment;
    }

    public abstract Fragment createFragment(int position);

    public abstract int getFragmentCount();

    /**
     * 这里不允许进行覆写 fragment对应的页面个数
     */
    @Override
    public final int getCount() {
        return getFragmentCount();
    }

    /**
     * 这里不允许进行覆写
     */
    @Override
    public final Fragment getItem(int position1) {
        int position = reversed ? getCount() - position1 - 1 : position1;

        Fragment fragment = null;
        if (this.fragments != null) {
            // A count change discards the whole cache and the removed list, so no view is reused
            // across a resize; going from 3 to 4 pages creates every page again as it is
            // requested.
            if (this.fragments.length != getCount()) {
                this.fragments = new Fragment[getCount()];
                removedFragments.clear();
            } else if (position < this.fragments.length) {
                fragment = this.fragments[position];
            } else {
                this.fragments = Arrays.copyOf(this.fragments, getCount());
            }
        } else {
            this.fragments = new Fragment[getCount()];
        }

        if (fragment == null) {
            fragment = createFragment(position);

            // set returns the old entry and leaves null behind, so each removed fragment lends its
            // view to at most one new fragment.
            Fragment removedFragment = removedFragments.size() > position ? removedFragments.set(position, null) : null;
            if (fragment instanceof BaseFragment && removedFragment instanceof BaseFragment &&
                    fragment.getClass() == removedFragment.getClass()) {
                ((BaseFragment) fragment).reuseRootViewFrom(((BaseFragment) removedFragment));
            }
            this.fragments[position] = fragment;
        }
        return fragment;

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting POSITION_NONE makes the pager destroy this item and request that position
        // again through getItem.
        if (removedFragments.contains((Fragment) object)) {
            /// 之前被移动的fragment，不处理
            return POSITION_NONE;
        }

        if (pendingPrimary == null) {
            return POSITION_UNCHANGED;
        }
        // A match is answered with POSITION_NONE once and then cleared, so later queries for the
        // same object return POSITION_UNCHANGED.
        boolean primaryCanceled = pendingPrimary == object;
        if (primaryCanceled) {
            pendingPrimary = null;
        }
        return !primaryCanceled ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            String[] tags = bundle.getStringArray("fragment_tags");
            if (tags != null && tags.length > 0) {
                // A slot whose fragment is not found by its tag stays null and is created again by
                // getItem.
                fragments = new Fragment[tags.length];
                for (int i = 0; i < tags.length; i++) {
                    fragments[i] = fragmentManager.findFragmentByTag(tags[i]);
                }
            }
        }
    }

    @Override
    public Parcelable saveState() {
        if (fragments != null) {
            String[] tags = new String[fragments.length];
            for (int i = 0; i < tags.length; i++) {
                Fragment f = fragments[i];
                if (f != null) {
                    // Empty slots are saved as null tags.
                    tags[i] = f.getTag();
                }
            }
            Bundle bundle = new Bundle();
            bundle.putStringArray("fragment_tags", tags);
            return bundle;
        }
        // With nothing cached there is no state to save.
        return null;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof Fragment) {
            this.primaryFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
