/*
 * A ViewHolder with id-based helpers that set text, images, clicks, visibility, selection and tags
 * on child views. Each helper goes through getView. getView returns itemView when the id is the
 * root's own. Otherwise it caches found children in a SparseArrayCompat, so repeated binds of the
 * same holder search the tree once per id.
 */
package com.lanlatra.basic.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.glide.GlideRequest
import com.lanlatra.basic.util.ImageLoadUtil
import com.lanlatra.basic.util.StateTracker
import com.lanlatra.basic.util.ViewFinder

@Suppress("KDocUnresolvedReference")
open class CommonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ViewFinder {

    /**
     * Keyed by view id; filled only by getView.
     */
    private val views = SparseArrayCompat<View>()

    override fun <T : View> findViewById(id: Int): T? {
        // Uncached lookup, unlike getView.
        return itemView.findViewById(id)
    }

    protected val context: Context get() = itemView.context

    /**
     * @see [ImageLoadUtil.load]
     */
    fun loadImage(
        @IdRes id: Int,
        model: Any?,
        l: (GlideRequest<Drawable>.() -> GlideRequest<*>)? = null
    ) {
        // The target view is resolved through the cache; l may adjust the Glide request before it
        // is used.
        ImageLoadUtil.load(getView(id), model, l)
    }

    fun setChecked2(@IdRes id: Int, checked: Boolean) {
        getView<CompoundButton>(id).isChecked = checked
    }

    fun setImageResource2(@IdRes id: Int, @DrawableRes resId: Int) {
        getView<ImageView>(id).setImageResource(resId)
    }


    fun setOnClickListener2(@IdRes id: Int, listener: View.OnClickListener?) {
        getView<View>(id).setOnClickListener(listener)
    }

    fun setOnViewClickListener(id: Int, onClickListener: (View) -> Unit) {
        val view = getView<View>(id)
        view.setOnClickListener {
            onClickListener(it)
        }
    }

    /**
     * 设置itemView点击事件
     */
    fun setItemClickListener(listener: View.OnClickListener?) {
        itemView.setOnClickListener(listener)
    }

    /**
     * 设置整个itemView的点击事件(会覆盖)
     */
    fun setItemViewClickListener(onClickListener: (View) -> Unit) {
        // Replaces any listener set earlier on itemView, including one from setItemClickListener.
        itemView.setOnClickListener { onClickListener(it) }
    }

    fun setItemTag(o: Any?) {
        itemView.tag = o
    }

    fun setSelected2(@IdRes id: Int, selected: Boolean) {
        getView<View>(id).isSelected = selected
    }

    fun setTag2(@IdRes id: Int, o: Any?) {
        getView<View>(id).tag = o
    }

    fun setText2(@IdRes id: Int, sequence: CharSequence?): CommonViewHolder {
        getView<View>(id).let {
            // StateTracker is checked first, so a view that is both gets StateTracker.setText; any
            // other view type is left unchanged.
            when (it) {
                is StateTracker -> it.setText(sequence)
                is TextView -> it.text = sequence
            }
        }
        return this
    }

    fun setVisibility2(@IdRes id: Int, visibility: Int) {
        getView<View>(id).visibility = visibility
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(@IdRes id: Int): T {
        // Lets callers address the root by its own id without a search.
        if (id == itemView.id) {
            return itemView as T
        }
        // A cached entry is returned directly; otherwise the tree lookup result is stored under
        // the id.
        val view: View? = views[id] ?: itemView.findViewById<T>(id).apply {
            views.put(id, this)
        }
        return view as T
    }
}
