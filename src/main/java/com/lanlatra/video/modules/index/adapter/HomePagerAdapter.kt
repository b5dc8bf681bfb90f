/*
 * Supplies one fragment per ClassType from the types lambda, read on every call so the count
 * follows the current list. Page 0 is always the recommend fragment, and every other page is a
 * HomeChildFragment built from that type's id.
 */
package com.lanlatra.video.modules.index.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanlatra.basic.adapter.FragmentTabAdapter
import com.lanlatra.bean2.ClassType
import com.lanlatra.video.modules.index.fragment.HomeChildFragment
import com.lanlatra.video.modules.index.fragment.HomeRecommendChildFragment

class HomePagerAdapter(fragmentManager: FragmentManager, private val types: () -> List<ClassType>)
    : FragmentTabAdapter(fragmentManager) {

    override fun getFragmentCount(): Int {
        return types().size
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) HomeRecommendChildFragment() else HomeChildFragment.newInstance(types()[position].id)
    }
}
