/*
 * Defers binding: postBind schedules at most one task per holder on the RecyclerView's message
 * queue. When a task runs, it binds the holder at its current adapter position through ItemBinder,
 * then drops the holder's entry.
 */
package com.lanlatra.basic.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * 延迟绑定
 */
open class DelayedBindHelper<VH : RecyclerView.ViewHolder>(
    private val delayMillis: Long,
    private val recyclerView: RecyclerView,
    private val binder: ItemBinder<VH>?
) {

    private var pendingTasks: MutableMap<VH, DelayedBindTask>? = null

    fun postBind(holder: VH) {
        val pendingTasks = pendingTasks
        // The map is created on first use; a holder already waiting is not posted again.
        val notHasBindTask = if (pendingTasks == null) {
            this.pendingTasks = HashMap()
            true
        } else !pendingTasks.containsKey(holder)

        if (notHasBindTask) {
            val task = DelayedBindTask(holder).also { this.pendingTasks!![holder] = it }
            recyclerView.postDelayed(task, delayMillis)
        }
    }

    protected open fun bind(holder: VH, position: Int) {
        binder?.bindItem(holder, position)
    }

    interface ItemBinder<VH : RecyclerView.ViewHolder> {
        fun bindItem(holder: VH, position: Int)
    }

    private inner class DelayedBindTask(private val holder: VH) : Runnable {
        override fun run() {
            val position = holder.adapterPosition
            // Skips holders no longer tied to an adapter position, e.g. removed rows.
            if (position != RecyclerView.NO_POSITION) {
                bind(holder, position)
            }
            pendingTasks?.remove(holder)
        }
    }
}
