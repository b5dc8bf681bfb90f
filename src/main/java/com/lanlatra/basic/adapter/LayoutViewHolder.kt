/*
 * A plain ViewHolder that can inflate its own layout from a parent, with an overridable
 * bind(position) hook.
 */
package com.lanlatra.basic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.util.ViewFinder

open class LayoutViewHolder : RecyclerView.ViewHolder, ViewFinder {

    /**
     * Inflates without attaching, so the parent's layout params apply while RecyclerView adds the
     * view itself.
     */
    constructor(parent: ViewGroup, @LayoutRes layoutRes: Int) : super(
        LayoutInflater.from(parent.context)
            .inflate(layoutRes, parent, false)
    )


    constructor(itemView: View) : super(itemView)


    override fun <T : View> findViewById(id: Int): T? {
        return itemView.findViewById(id)
    }


    protected val context: Context get() = this.itemView.context

    /**
     * 可重写
     */
    open fun bind(position: Int) {

    }


}
