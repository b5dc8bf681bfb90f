/*
 * Builds the default status layout around the fragment's swipe-refresh view, for use as a lazy
 * initializer.
 */
package com.lanlatra.video.dailytask

import com.lanlatra.basic.widget.StatusLayout

class StatusLayoutProvider(
    private val fragment: DailyTaskFragment
) : () -> StatusLayout {

    override fun invoke(): StatusLayout {
        return StatusLayout.createDefaultStatusLayout(forwardGetSwipeRefresh(fragment))
    }
}
