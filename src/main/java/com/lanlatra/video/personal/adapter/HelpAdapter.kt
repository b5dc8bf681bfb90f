/*
 * Shows help content as one flat list of group headers, each followed by its entries; an entry
 * either opens a detail view through the constructor callback or expands and collapses its body
 * text inline. Each HelpItem carries its own state: expansionStatus (0 collapsed, 1 animating, 2
 * expanded), the measured foldHeight, and references to the body and arrow views, which
 * onBindViewHolder refreshes on every bind. A click starts a height animation together with a
 * matching arrow rotation, and the listener on the height animation sets the final status.
 * Vertical scrolling of the host list is switched off while each animation runs and switched back
 * on when it ends.
 */
package com.lanlatra.video.personal.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.util.heightProperty
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.video.modules.user.bean.HelpGroup
import com.lanlatra.video.modules.user.bean.HelpItem
import com.lanlatra.video.modules.user.widget.HelpContentTextView
import com.lanlatra.video.modules_user.R

class HelpAdapter(showDetailListener: (HelpItem) -> Unit) : RecyclerView.Adapter<CommonViewHolder>() {

    /**
     * Holds HelpGroup and HelpItem objects in display order; null means there is nothing to show.
     */
    private var items: List<Any>? = null

    private val clickListener = View.OnClickListener { view ->
        val item = view.tag as HelpItem
        when (item.handleType) {
            1 -> showDetailListener(item)
            else -> {
                when(item.expansionStatus) {
                    0 -> {
                        // 未展开
                        item.foldView.visibility = View.VISIBLE
                        // A foldHeight of -1 means the body has never been measured, so the read
                        // is posted to run after the visibility change, and contentHeight is then
                        // cached on the item for later clicks.
                        if (item.foldHeight == -1) {
                            // 需要测量高度
                            item.foldView.post {
                                item.foldHeight = item.foldView.contentHeight
                                expandItem(item)
                            }
                        } else {
                            // 已测量完毕
                            expandItem(item)
                        }
                    }
                    // Clicks during an animation are ignored, so a second tap cannot start a
                    // competing animation.
                    1 -> {
                        // 正在执行动画
                    }
                    2 -> {
                        item.foldView.visibility = View.VISIBLE
                        collapseItem(item)
                    }
                }
            }
        }
    }
    private var recyclerView: RecyclerView? = null

    /**
     * 折叠动画执行完毕
     */
    private class CollapseAnimatorListener(private val item: HelpItem, private val adapter: HelpAdapter,
                                           private val animator: ObjectAnimator): AnimatorListenerAdapter() {
        /**
         * This runs when the height animation finishes. Android also calls onAnimationEnd after
         * onAnimationCancel, so a cancelled collapse still ends in the collapsed state with
         * scrolling re-enabled.
         */
        override fun onAnimationEnd(animation: Animator?) {
            item.foldView.visibility = View.GONE
            item.expansionStatus = 0
            item.animator = null
            adapter.setScrollEnabled(true)
        }

        override fun onAnimationCancel(animation: Animator?) {
            animator.cancel()
        }
    }

    /**
     * 展开动画执行完毕
     */
    private class ExpandAnimatorListener(private val item: HelpItem, private val adapter: HelpAdapter,
                                         private val animator: ObjectAnimator): AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            item.animator = null
            item.expansionStatus = 2
            adapter.setScrollEnabled(true)
        }

        override fun onAnimationCancel(animation: Animator?) {
            animator.cancel()
        }
    }

    private fun collapseItem(item: HelpItem) {
        // Status 1 is set before the animators start, so clicks that arrive mid-animation fall
        // into the ignored branch.
        setScrollEnabled(false)
        item.expansionStatus = 1
        item.foldView.expansion = false

        val animator = ObjectAnimator.ofFloat(item.arrowView, View.ROTATION, 180f, 0f)
        animator.start()

        // Shrinks the body from the cached foldHeight to zero while the arrow turns from 180 back
        // to 0 degrees.
        item.animator = ObjectAnimator.ofInt(item.foldView, heightProperty(),
            item.foldHeight, 0)
            .apply {
                addListener(CollapseAnimatorListener(item, this@HelpAdapter, animator))
                start()
            }
    }

    private fun expandItem(item: HelpItem) {
        setScrollEnabled(false)
        item.expansionStatus = 1
        item.foldView.expansion = true

        val animator = ObjectAnimator.ofFloat(item.arrowView, View.ROTATION, 0f, 180f)
        animator.start()

        item.animator = ObjectAnimator.ofInt(item.foldView, heightProperty(),
            0, item.foldHeight)
            .apply {
                addListener(ExpandAnimatorListener(item, this@HelpAdapter, animator))
                start()
            }
    }

    /**
     * Has no effect when no list is attached or when the attached list is not a BaseRecyclerView.
     */
    private fun setScrollEnabled(enable: Boolean) {
        (recyclerView as? BaseRecyclerView)?.setScrollVerticallyEnabled(enable)
    }

    override fun getItemCount(): Int {
        return items?.size?: 0
    }

    /**
     * The layout resource id doubles as the view type, which lets onCreateViewHolder inflate
     * viewType directly.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items?.get(position) is HelpGroup) {
            R.layout.item_help_group
        } else {
            R.layout.item_help_child
        }
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        when (val item = items?.get(position)) {
            is HelpGroup -> {
                holder.setText2(R.id.tv_title, item.title)
            }
            is HelpItem -> {
                holder.setText2(R.id.tv_title, item.title)

                // An item that is still animating is drawn as expanded, matching its body being
                // visible during the animation.
                val expanded = item.expansionStatus == 2 || item.expansionStatus == 1
                //初始化折叠对象
                item.foldView = (holder.getView(R.id.tv_content) as HelpContentTextView).also {
                    it.expansion = expanded
                    it.visibility = if(expanded) View.VISIBLE else View.GONE
                    it.setText(item.getDisplayContent(holder.itemView.context))
                }
                //初始化箭头View
                item.arrowView = holder.getView(R.id.spv_arrow)
                // Entries with handleType 1 open a detail view instead of expanding, so they show
                // a link icon and no arrow.
                if (item.handleType == 1) {
                    item.arrowView.visibility = View.GONE
                    holder.setVisibility2(R.id.iv_link, View.VISIBLE)
                } else {
                    item.arrowView.visibility = View.VISIBLE
                    item.arrowView.rotation = if(expanded) 180f else 0f
                    holder.setVisibility2(R.id.iv_link, View.GONE)
                }
                holder.setTag2(R.id.ll_title, item)
                holder.setOnClickListener2(R.id.ll_title, clickListener)
                holder.setVisibility2(R.id.view_line, if (item.last) View.GONE else View.VISIBLE)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        return CommonViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
        )
    }

    fun setGroups(list: List<HelpGroup>?) {
        items = if (list == null) {
            null
        }else {
            // Example: groups A with two entries, B with none and C with one give [A, a1, a2, C,
            // c1]. B is dropped along with its header, and a2 and c1 get last set so their divider
            // line is hidden.
            buildList {
                list.forEach { group ->
                    if (!group.items.isNullOrEmpty()) {
                        this += group
                        group.items.last().last = true
                        addAll(group.items)
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }
}
