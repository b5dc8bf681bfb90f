/*
 * Supplies the main screen's ViewPager2 pages. It is four pages because hasExtraTab returns false:
 * home, SquareFragment, MessageFragment, then UserCenterFragment or MeFragment, chosen by
 * lastTabFlag. Each page is created lazily through lazyFragment with a position index, and
 * changing lastTabFlag rebuilds the pages so the last slot can switch.
 */
package com.lanlatra.video.modules.index.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter2
import androidx.viewpager2.adapter.lazyFragment
import com.lanlatra.video.modules.index.fragment.HomeFragment
import com.lanlatra.video.modules.index.fragment.KankanFragment
import com.lanlatra.video.modules.index.fragment.MeFragment
import com.lanlatra.video.modules.index.fragment.MessageFragment
import com.lanlatra.video.modules.index.fragment.SquareFragment
import com.lanlatra.video.modules.index.fragment.UserCenterFragment

class IndexPagerAdapter(
    fragmentActivity: FragmentActivity,
    lastTabFlag: Boolean
) : FragmentStateAdapter2(fragmentActivity) {

    val homeFragment by lazyFragment(0) { HomeFragment() }

    var lastTabFlag = lastTabFlag
        set(value) {
            // Only a real change triggers notifyDataSetChanged, which is what swaps the last page
            // between followFragment and videoFragment.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    private val recommendFragment by lazyFragment(1) { KankanFragment() }
    /**
     * The index passed to lazyFragment shifts down by one when the extra tab is absent, matching
     * the positions used in createFragment.
     */
    private val messageFragment by lazyFragment(if (hasExtraTab()) 2 else 1) { SquareFragment() }
    val momentsFragment by lazyFragment(if (hasExtraTab()) 3 else 2) { MessageFragment() }
    private val followFragment by lazyFragment(if (hasExtraTab()) 4 else 3) { UserCenterFragment() }
    private val videoFragment by lazyFragment(if (hasExtraTab()) 4 else 3) { MeFragment() }

    /**
     * Returns a constant false, so the five-page branch in createFragment and getItemCount is not
     * taken.
     */
    fun hasExtraTab(): Boolean {
        return false
    }

    override fun createFragment(position: Int): Fragment {
        if (hasExtraTab()) {
            return when (position) {
                0 -> homeFragment
                1 -> recommendFragment
                2 -> messageFragment
                3 -> momentsFragment
                else -> if(lastTabFlag) followFragment else videoFragment
            }
        }
        // Without the extra tab, positions run 0 home, 1 SquareFragment, 2 MessageFragment, and
        // any later position takes the flag-chosen last page.
        return when (position) {
            0 -> homeFragment
            1 -> messageFragment
            2 -> momentsFragment
            else -> if(lastTabFlag) followFragment else videoFragment
        }
    }

    override fun getItemCount(): Int {
        return if (hasExtraTab()) 5 else 4
    }
}
