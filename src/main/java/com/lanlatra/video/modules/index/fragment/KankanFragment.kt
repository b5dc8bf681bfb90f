/*
 * Fragment with its own layout that asks for a non-light status bar and loads nothing lazily.
 */
package com.lanlatra.video.modules.index.fragment

import com.lanlatra.video.modules_index.R

class KankanFragment : BaseStatusBarFragment(R.layout.fragment_kankan) {

    override fun isLightStatusBar(): Boolean {
        return false
    }
    override fun onLazyLoad() {
    }
}
