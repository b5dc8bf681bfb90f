/*
 * Shows DynamicFragment inside the activity's container once the activity reports it is shown.
 */
package com.lanlatra.video.modules.index

import android.os.Bundle
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.video.modules.index.fragment.DynamicFragment
import com.lanlatra.video.modules_index.R

/**
 * 动态
 */
class DynamicActivity : BaseActivity(R.layout.activitiy_dynamic) {

    override fun notifyShown() {
        // Uses replace rather than add, so a repeated call swaps in a new fragment instead of
        // stacking one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, DynamicFragment().also {
                it.arguments = Bundle().apply {
                    // The fragment can read this "from" argument to tell how it was opened.
                    putString("from", "activity")
                }
            }).commit()
    }
}
