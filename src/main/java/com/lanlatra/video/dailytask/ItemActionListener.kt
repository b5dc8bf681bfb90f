/*
 * Routes adapter item callbacks to the fragment: type 2 goes to the task-click handler and every
 * other type to the item-click handler.
 */
package com.lanlatra.video.dailytask

class ItemActionListener(
    private val fragment: DailyTaskFragment
) : (Any, Int) -> Unit {

    override fun invoke(data: Any, type: Int) {
        onItemAction(data, type)
    }

    fun onItemAction(data: Any, type: Int) {
        if (type == 2) {
            forwardOnTaskClicked(fragment, data)
        } else {
            forwardOnItemClicked(fragment, data)
        }
    }
}
