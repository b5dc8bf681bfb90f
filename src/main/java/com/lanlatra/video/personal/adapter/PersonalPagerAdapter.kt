/*
 * Supplies one tab fragment per entry of types, and the count is fixed to types.size so every
 * position maps to an entry. The fragment class follows the entry's a(): 0 interaction, 1 like, 2
 * collect, 3 film, each built for userId.
 */
package com.lanlatra.video.personal.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanlatra.basic.adapter.FragmentTabAdapter
import com.lanlatra.video.modules.user.bean.PersonalPageSubTitleBean
import com.lanlatra.video.profile.tab.CollectFragment
import com.lanlatra.video.profile.tab.PersonalFilmFragment
import com.lanlatra.video.profile.tab.PersonalInteractionFragment
import com.lanlatra.video.profile.tab.PersonalLikeFragment

class PersonalPagerAdapter(
    fm: FragmentManager,
    private val types: List<PersonalPageSubTitleBean>,
    private val userId: Int
) : FragmentTabAdapter(fm) {


    override fun createFragment(position: Int): Fragment? {
        // Any a() outside 0 to 3 yields null for that tab.
        return when (types[position].index) {
            0 -> PersonalInteractionFragment.newInstance(userId)
            1 -> PersonalLikeFragment.newInstance(userId)
            2 -> CollectFragment.create(userId)
            3 -> PersonalFilmFragment.newInstance(userId)
            else -> null
        }
    }

    override fun getFragmentCount(): Int {
        return types.size
    }

    fun refresh() = detachAll()
}
