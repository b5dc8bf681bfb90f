/*
 * Tab adapter for a two-page invite pager: getFragmentCount reports two pages, and createFragment
 * builds a new record fragment for position 0 and a new rule fragment for any other position.
 */
package com.lanlatra.video.modules.index

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanlatra.basic.adapter.FragmentTabAdapter
import com.lanlatra.video.modules.index.fragment.InviteRecordFragment
import com.lanlatra.video.modules.index.fragment.InviteRuleFragment

class InviteTabAdapter(fm: FragmentManager) : FragmentTabAdapter(fm) {

    override fun getFragmentCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) InviteRecordFragment() else InviteRuleFragment()
    }
}
