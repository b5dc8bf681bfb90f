/*
 * A dialog listing every line of the activity, with the current one marked. Picking another line
 * sets the activity's currentLine, which reloads the page, but only if that line has enough
 * episodes to hold the current episode index; otherwise it shows a toast and stays open.
 * Dismissing it, by any route, lets EpisodeSelectDialog rebind.
 */
package com.lanlatra.modules.webbrowser.ui.selector

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.basic.glide.GlideApp
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.resolveUrl
import com.lanlatra.basic.util.scaleDrawable
import com.lanlatra.basic.util.toast
import com.lanlatra.bean2.VideoLine
import com.lanlatra.modules.webbrowser.ui.VideoWebBrowserActivity
import com.lanlatra.modules_webbrowser.R

/** 剧集网页选择线路 */
class LineSelectDialog(private val activity: VideoWebBrowserActivity) : BaseDialog(activity),
    View.OnClickListener {

    /**
     * This must come first, because the findViewById initializer below depends on the content
     * view.
     */
    init {
        setContentView(R.layout.dialog_video_line_selecteor_web)
    }

    /**
     * Used for the already-selected row, so tapping it just closes the dialog.
     */
    private val clickListener = View.OnClickListener {
        dismiss()
    }
    private val lineList: RecyclerView = findViewById(R.id.rv_line)
    private val lineAdapter = LineAdapter(this)

    init {
        setClickListenerById(R.id.tv_cancel, this)
        lineList.adapter = lineAdapter
        lineAdapter.setItems(activity.lines)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.fl_line -> {
                // The position stored through itemTag in onBindItem.
                val pos = v.tag as Int
                val line = ListUtils.getOrNull(activity.lines, pos)

                // A missing line counts as 0 episodes. For example, with currentPlayPos 12, a line
                // of 12 episodes fails the check (12 > 12 is false) and triggers the toast, while
                // a line of 13 switches.
                val episodeCount = line?.episodeCount ?: 0
                if (episodeCount > activity.currentPlayPos) {
                    activity.currentLine = pos
                    dismiss()
                } else {
                    // The toast reports how many episodes the line has and that the current
                    // episode is not among them.
                    context.toast("该源更新至${episodeCount}集，无当前集数")
                }
            }
        }
    }

    private class LineAdapter(private val lineSelect: LineSelectDialog) :
        BaseListAdapter<VideoLine>() {
        /**
         * Computed once per adapter and shared by every row's icon target.
         */
        private val iconSize = dpToPx(lineSelect.activity, 21f)

        override fun getLayoutRes(position: Int): Int = R.layout.item_video_line_web

        override fun onBindItem(holder: CommonViewHolder, position: Int, item: VideoLine) {
            val view = holder.getView<TextView>(R.id.tv_line)
            view.text = item.displayName
            // Each row's TextView keeps one target, so a new load replaces the row's earlier one.
            val target = view.getTag(R.id.tv_line) as? LineIconTarget
                ?: LineIconTarget(iconSize, view, this).also { view.setTag(R.id.tv_line, it) }
            GlideApp.with(view).load(item.icon.resolveUrl())
                .centerCrop().placeholder(R.mipmap.ic_launcher).into(target)
            val selected = position == lineSelect.activity.currentLine

            holder.itemView.isSelected = selected
            holder.setVisibility2(R.id.iv_selected, if (selected) View.VISIBLE else View.GONE)
            // The selected row dismisses the dialog; other rows store their position and route
            // clicks to the dialog's onClick.
            if (selected) {
                holder.itemView.setOnClickListener(lineSelect.clickListener)
            } else {
                holder.setItemTag(position)
                holder.setItemClickListener(lineSelect)
            }
        }

        /**
         * Unlike EpisodeIconTarget, this sets only a left drawable and clears the others on the
         * row's TextView.
         */
        private class LineIconTarget(private val size: Int, private val view: TextView,
                                     private val adapter: LineAdapter) :
            CustomTarget<Drawable>(
                size, size
            ) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                resource.setBounds(0, 0, size, size)
                applyIcon(resource)
            }

            override fun onLoadCleared(drawable: Drawable?) {
                drawable?.let { applyIcon(it) }
            }

            override fun onLoadFailed(drawable: Drawable?) {
                drawable?.let { applyIcon(it) }
            }

            /**
             * Scales the drawable by 0.6, then bounds it to size so every row's icon has the same
             * dimensions.
             */
            private fun applyIcon(drawable: Drawable) {
                view.setCompoundDrawables(
                    adapter.context.scaleDrawable(drawable, 0.6f).apply {
                        setBounds(0, 0, size, size)
                    }, null, null, null
                )
            }
        }
    }
}
