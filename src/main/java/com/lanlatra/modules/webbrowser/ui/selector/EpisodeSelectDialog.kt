/*
 * A dialog for picking an episode on the activity's current line. It shows one grid cell per
 * episode, labelled by number or by title depending on anthologyType. Picking an episode sets the
 * activity's currentPlayPos, which reloads the page. Tapping the line label hides this dialog and
 * opens LineSelectDialog; when that closes, this dialog rebinds to whatever line is now current
 * and shows itself again.
 */
package com.lanlatra.modules.webbrowser.ui.selector

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.video.formatTwoDigits
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.basic.dialog.DialogManager
import com.lanlatra.basic.glide.GlideApp
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.resolveUrl
import com.lanlatra.basic.util.scaleDrawable
import com.lanlatra.bean2.VideoEpisode
import com.lanlatra.modules.webbrowser.ui.VideoWebBrowserActivity
import com.lanlatra.modules_webbrowser.R
import com.lanlatra.widget_lib.AnthologyFrameLayout

/** 剧集网页选择集数 */
class EpisodeSelectDialog(private val activity: VideoWebBrowserActivity) : BaseDialog(activity),
    View.OnClickListener {

    /**
     * This must stay before the property initializers below, because they call findViewById and
     * Kotlin runs initializers and init blocks in declaration order.
     */
    init {
        setContentView(R.layout.dialog_video_episode_selecteor_web)
    }

    /**
     * Attached to the already-selected cell, so tapping it only closes the dialog.
     */
    private val dismissListener = View.OnClickListener {
        dismiss()
    }
    private val episodeList: RecyclerView = findViewById(R.id.rv_episode)
    private val episodeAdapter = object : BaseListAdapter<VideoEpisode>() {
        override fun getLayoutRes(position: Int): Int = R.layout.item_video_episode_web

        // Rows are rebound on every bind, so each one resets its selection state and click
        // listener rather than keeping a previous row's.
        override fun onBindItem(holder: CommonViewHolder, position: Int, item: VideoEpisode) {
            val type = activity.anthologyType
            (holder.itemView as AnthologyFrameLayout).type = type
            // Type 0 labels cells with position + 1 through formatTwoDigits, so the first cell is
            // numbered from 1; other types show the episode title.
            if (type == 0) {
                holder.setText2(R.id.tv_name, (position + 1).formatTwoDigits())
            } else {
                holder.setText2(R.id.tv_name, item.title)
            }
            val selected = position == activity.currentPlayPos
            holder.itemView.isSelected = selected
            if (selected) {
                holder.itemView.setOnClickListener(dismissListener)
            } else {
                // onClick reads this tag as the chosen episode index.
                holder.itemView.tag = position
                holder.itemView.setOnClickListener(this@EpisodeSelectDialog)
            }
        }
    }

    private val lineTextView = findViewById<TextView>(R.id.tv_line)

    init {
        findViewById<TextView>(R.id.tv_title).text = activity.videoTitle
        episodeList.adapter = episodeAdapter
        // Types 0 and 1 get 5 columns and all others 3, since numbered cells are narrow.
        val columnCount = when (activity.anthologyType) {
            0, 1 -> 5
            else -> 3
        }
        (episodeList.layoutManager as GridLayoutManager).spanCount = columnCount
        // The list height is 60% of the screen width; for example, 1080 px gives 648 px.
        episodeList.layoutParams.height = (ScreenUtils.getScreenWidth(context) * 0.6f).toInt()
        lineTextView.setOnClickListener(this)
        setClickListenerById(R.id.tv_cancel, this)
        bindLine()
    }

    private fun bindLine() {
        // Indexes lines directly, so currentLine must be a valid index here.
        val line = activity.lines[activity.currentLine]
        lineTextView.text = line.displayName
        episodeAdapter.setItems(line.list)
        (episodeList.layoutManager as LinearLayoutManager).scrollToPosition(activity.currentPlayPos)
        val iconSize = dpToPx(context, 21f)
        // Loads the line icon into the label's left drawable, using the launcher icon as the
        // fallback resource.
        GlideApp.with(lineTextView).load(line.icon.resolveUrl())
            .centerCrop().placeholder(R.mipmap.ic_launcher).into(EpisodeIconTarget(iconSize, this))
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.fl_anthology -> {
                // This setter in the activity reloads the page with the new episode.
                activity.currentPlayPos = v.tag as Int
                dismiss()
            }
            R.id.tv_line -> {
                // hide keeps this dialog alive so it can be shown again. LineSelectDialog's
                // dismiss listener fires on cancel as well as on a switch, so the rebind always
                // happens.
                hide()
                val dialog = LineSelectDialog(activity)
                dialog.setOnDismissListener {
                    bindLine()
                    show()
                }
                DialogManager.show(dialog)
            }
            else -> {
                //ignore
            }
        }
    }

    /**
     * A size-by-size Glide target; all three callbacks hand any non-null drawable to applyIcon.
     */
    private class EpisodeIconTarget(
        private val size: Int,
        private val episodeSelect: EpisodeSelectDialog
    ) : CustomTarget<Drawable>(size, size) {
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
         * Replaces only the left drawable: it is scaled by 0.6 and bounded to size, while the
         * existing right drawable (index 2) is kept.
         */
        private fun applyIcon(drawable: Drawable) {
            episodeSelect.lineTextView.setCompoundDrawables(
                episodeSelect.context.scaleDrawable(drawable, 0.6f).apply {
                    setBounds(0, 0, size, size)
                }, null, episodeSelect.lineTextView.compoundDrawables[2], null
            )
        }
    }
}
