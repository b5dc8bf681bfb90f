/*
 * Creates the task list adapter with an ItemActionListener that sends item clicks back to the
 * given fragment.
 */
package com.lanlatra.video.dailytask

import com.lanlatra.video.adapter.DailyTaskAdapter

class TaskAdapterFactory(
    private val fragment: DailyTaskFragment
) : () -> DailyTaskAdapter {

    override fun invoke(): DailyTaskAdapter {
        return DailyTaskAdapter(listener = ItemActionListener(fragment))
    }
}
