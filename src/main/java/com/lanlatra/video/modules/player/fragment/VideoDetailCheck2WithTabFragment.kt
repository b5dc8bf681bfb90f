/*
 * Chooses the page fragments: index 0 gets VideoDetailFragment2, and every other index gets
 * CommentListFragment.
 */
package com.lanlatra.video.modules.player.fragment

import androidx.fragment.app.Fragment

open class VideoDetailCheck2WithTabFragment : VideoDetailWithTabFragment() {

    override fun createPageFragment(index: Int): Fragment {
        return if (index == 0){
            VideoDetailFragment2()
        } else {
            CommentListFragment()
        }
    }
}
