/*
 * Feeds the medal pager one MedalDetailFragment per medal, taking both the count and each medal
 * from the activity's medalList.
 */
package com.lanlatra.video.modules.user.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanlatra.basic.adapter.FragmentTabAdapter
import com.lanlatra.video.modules.user.bean.MedalBean
import com.lanlatra.video.profile.tab.MedalDetailFragment

class MedalPagerAdapter(val activity: MedalDetailActivity, manager: FragmentManager) :
    FragmentTabAdapter(manager) {

    override fun getFragmentCount(): Int {
        // The page count is the list size, so the activity's intent must carry the list before the
        // pager queries this adapter.
        return activity.medalList!!.size
    }

    override fun createFragment(position: Int): Fragment {
        val medal: MedalBean = activity.medalList!![position]
        return MedalDetailFragment.create(medal)
    }
}
