/*
 * Lists the lines of a VideoDetail in a RecyclerView and lets the user switch the current line.
 * The adapter draws each row with a Glide-loaded icon and a stroke that marks the current line.
 * Rows for other lines carry their position as the view tag and send clicks to the dialog. On a
 * click, the dialog checks that the chosen line has more episodes than the host activity's player
 * position. If so, it sets detail.currentLine and closes. Otherwise it shows a toast.
 */
package com.lanlatra.video.modules.player.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.basic.drawable.CommonDrawable
import com.lanlatra.basic.glide.GlideApp
import com.lanlatra.basic.util.ContextUtils
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.basic.util.UrlUtils
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.makeAndShowToast
import com.lanlatra.basic.util.scaleDrawable
import com.lanlatra.bean2.VideoDetail
import com.lanlatra.bean2.VideoLine
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules_player.R

/**
 * 切换线路
 */
class LineSelectorDialog(context: Context, private val detail: VideoDetail) :
    BaseDialog(context), View.OnClickListener {

    private val linesView: RecyclerView
    private val linesAdapter: LineAdapter

    /**
     * Given to the row of the line already selected, so tapping that row just closes the dialog.
     */
    private val dismissListener = View.OnClickListener { dismiss() }

    init {
        setContentView(R.layout.dialog_video_line_selector_check)
        setClickListenerById(R.id.tv_cancel, this)

        linesView = findViewById(R.id.rv_lines)
        linesAdapter = LineAdapter(context, this)
        linesAdapter.setItems(detail.lines)
        linesView.adapter = linesAdapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> dismiss()
            R.id.tv_line_name -> {
                // The position was stored as the plain view tag in onBindItem.
                val line = v.tag as Int
                val videoLine = ListUtils.getOrNull(detail.lines, line)
                // An index with no line yields null and counts as zero episodes.
                val lineEpisodeCount = videoLine?.episodeCount ?: 0
                val activity: VideoDetailActivity =
                    ContextUtils.getActivityByContext(context, VideoDetailActivity::class.java)
                // With 10 episodes, a player position of 9 passes, while a position of 10 shows a
                // toast naming the episode count.
                if (lineEpisodeCount > activity.getPlayerPosition()) {
                    detail.currentLine = line
                    dismiss()
                } else {
                    context.makeAndShowToast("该源更新至${lineEpisodeCount}集，无当前集数")
                }
            }
        }
    }

    /**
     * 线路适配器
     */
    private class LineAdapter(private val ctx: Context, private val dialog: LineSelectorDialog) :
        BaseListAdapter<VideoLine>() {

        /**
         * Icon edge in pixels for 21dp, used both as the Glide target size and as the drawable
         * bounds.
         */
        private val iconSize = ctx.dpToPx(21f)

        override fun getLayoutRes(itemViewType: Int): Int = R.layout.item_dialog_video_line_check

        override fun onBindItem(holder: CommonViewHolder, position: Int, item: VideoLine) {
            val lineNameView: TextView = holder.getView(R.id.tv_line_name)
            lineNameView.text = item.displayName

            // The target is kept under a keyed tag on the row view and reused, so loading into it
            // again replaces the earlier request when the row is rebound. The keyed tag does not
            // clash with the plain tag that holds the position.
            val target = lineNameView.getTag(R.id.tv_line_name) as? LineIconTarget
                ?: LineIconTarget(iconSize, lineNameView, ctx).also { lineNameView.setTag(R.id.tv_line_name, it) }
            GlideApp.with(lineNameView).load(UrlUtils.resolveUrl(item.icon))
                .placeholder(R.mipmap.ic_launcher)
                .centerCrop().into(target)

            // The row layout must give the name view a CommonDrawable background, or this cast
            // throws.
            val background = lineNameView.background as CommonDrawable
            if (position == dialog.detail.currentLine) {
                background.setStrokeColors(0xff2e6ee2.toInt())
                background.setStrokeWidth(ctx.dpToPx(1f))

                lineNameView.setOnClickListener(dialog.dismissListener)
            } else {
                background.setStrokeColors(0x1a000000)
                background.setStrokeWidth(ctx.dpToPx(1.5f))

                // Only rows that are not current get a position tag and the dialog as listener,
                // and onClick reads that tag back.
                lineNameView.tag = position
                lineNameView.setOnClickListener(dialog)
            }
        }

        /**
         * 线路名称 drawableStart
         */
        private class LineIconTarget(
            private val size: Int, private val view: TextView,
            private val ctx: Context
        )
            : CustomTarget<Drawable>(size, size) {
            private fun applyIcon(drawable: Drawable) {
                // The loaded icon is scaled by 0.6 through scaleDrawable and then given
                // size-by-size bounds, which setCompoundDrawables needs in order to draw it.
                val iconDrawable: Drawable = ctx.scaleDrawable(drawable, 0.6f)
                iconDrawable.setBounds(0, 0, size, size)
                view.setCompoundDrawables(iconDrawable, null, null, null)
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                resource.setBounds(0, 0, size, size)
                applyIcon(resource)
            }

            override fun onLoadCleared(drawable: Drawable?) {
                // A null drawable leaves the current icon in place.
                if (drawable != null) applyIcon(drawable)
            }

            override fun onLoadFailed(drawable: Drawable?) {
                if (drawable != null) applyIcon(drawable)
            }
        }
    }
}
