/*
 * Fills an episode grid for a video, with an optional single header row that shows the update tip
 * and info line. Each adapter position is turned into an episode index by toEpisodeIndex, which
 * subtracts the header and can reverse the order. The selected episode is kept as an adapter
 * position (episode index plus header count); its row is highlighted and, outside the detail
 * activity, shows a play animation instead of the title. In download mode a tap queues a download
 * of that episode; otherwise rows get the episode click listener. A DownloadTaskBinder gives each
 * row an AnthologyDownloadListener that drives its download status icon, and releaseDownloads
 * unbinds them all.
 */
package com.lanlatra.video.detail.adapter

import android.view.View
import android.widget.ImageView
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.glide.GlideApp
import com.lanlatra.bean2.IVideoDetail
import com.lanlatra.bean2.VideoEpisode
import com.lanlatra.video.download.DownloadManager2
import com.lanlatra.video.download.DownloadState
import com.lanlatra.video.download.Task
import com.lanlatra.video.modules.player.ext.DownloadTaskBinder
import com.lanlatra.video.modules.player.ext.bindEpisodeItem
import com.lanlatra.video.modules.player.ext.createDownloadTask
import com.lanlatra.video.modules.player.ext.isDetailActivityShowing
import com.lanlatra.video.modules.player.ext.startDownloadTask
import com.lanlatra.video.modules_player.R
import com.lanlatra.widget_lib.AnthologyFrameLayout
import app.video.ext.getInfoLine

/**
 *Describe:选集适配器
 *
 */

class AnthologyAdapter constructor(
    private val nameProvider: () -> String,
    private val coverProvider: () -> String,
    private val downloadProvider: () -> Boolean,
    private val detailProvider: () -> IVideoDetail?,
    private val clickListener: View.OnClickListener
) : BaseListAdapter<VideoEpisode>() {

    /**
     * Copied to each row's AnthologyFrameLayout on every bind.
     */
    var type = 0

    /**
     * 播放列表是否是逆序(控制开始集数的选中)
     */
    var reversed = false

    /**
     * Only changed through setHasHeader, which redraws the list only when the value actually
     * changes.
     */
    private var hasHeader = false

    /**
     * 含个${getHeaderCount}
     */
    private var selectedIndex = -1

    /**
     * Converts the stored adapter position back to the row offset used in comparisons; a negative
     * value (nothing selected) passes through unchanged. Example with 10 episodes, a header and
     * reversed order: setSelectedIndex(2) stores 3, this gives 10+1-3-1 = 7, row 8 matches (8-1 =
     * 7), and toEpisodeIndex(8) = 10+1-8-1 = 2, so episode 2 is the one highlighted.
     */
    private val selectedPosition: Int
        get() {
            return if (this.selectedIndex < 0) {
                this.selectedIndex
            } else toEpisodeIndex(this.selectedIndex)
        }

    /**
     * Reversed order maps the first episode row to the last episode. With 10 episodes and a
     * header, position 1 gives 9 and position 10 gives 0. Without reversal it is simply position
     * minus the header count.
     */
    fun toEpisodeIndex(position: Int): Int {
        return if (reversed) {
            getDataSize() + getHeaderCount() - position - 1
        } else position - getHeaderCount()
    }

    /**
     * Takes an episode index and stores it shifted by the current header count, so it depends on
     * hasHeader being set first; it always triggers a full redraw.
     */
    fun setSelectedIndex(value: Int) {
        this.selectedIndex = value + getHeaderCount()
        notifyDataSetChanged()
    }

    fun setHasHeader(value: Boolean) {
        if (this.hasHeader != value) {
            this.hasHeader = value
            notifyDataSetChanged()
        }
    }

    override fun getHeaderCount(): Int {
        return if (hasHeader) 1 else 0
    }

    /**
     * View types are layout resource ids, and onBindViewHolder matches on the same ids to tell the
     * header from episode rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasHeader && position == 0) {
            R.layout.item_video_detail_anthology_grid_head
        } else R.layout.item_video_detail_anthology_grid
    }

    /**
     * Creates one AnthologyDownloadListener per bound row to receive that row's download task
     * events.
     */
    private val downloadBinder = DownloadTaskBinder {
        AnthologyDownloadListener()
    }

    override fun getDisplayItemCount(): Int {
        return getHeaderCount() + getDataSize()
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        when (holder.itemViewType) {
            // The header text joins the update tip and the info line of the current detail with a
            // full-width comma.
            R.layout.item_video_detail_anthology_grid_head -> holder.setText2(
                R.id.tv_anthology_count, "${detailProvider()?.detail?.vodUpdateTip}，${detailProvider()?.detail?.getInfoLine()}"
            )
            else -> {
                val newPosition = toEpisodeIndex(position)
                val item = getItem(newPosition)
                holder.setText2(R.id.tv_name, item.title)
                holder.itemView.isSelected = position - getHeaderCount() == selectedPosition
                // The play animation and title swap happen only when the detail activity isn't
                // showing.
                if (!context.isDetailActivityShowing()) {
                    val ivAnim = holder.getView<ImageView>(R.id.iv_anim)
                    if (position - getHeaderCount() == selectedPosition) {
                        ivAnim.visibility = View.VISIBLE
                        GlideApp.with(ivAnim).asGif().load(R.drawable.ic_video_play_anim).into(ivAnim)
                        holder.setVisibility2(R.id.tv_name, View.GONE)
                    } else {
                        ivAnim.visibility = View.GONE
                        holder.setVisibility2(R.id.tv_name, View.VISIBLE)
                    }
                }

                // Hooks the row's download status icon to this episode's task events.
                downloadBinder.bindTaskStatus(item, holder)

                val frameLayout = holder.getView<AnthologyFrameLayout>(R.id.fl_anthology)
                frameLayout.type = type
                // In download mode a tap builds a task from the name and cover providers and the
                // detail's current line; detailProvider must be non-null at tap time or the !!
                // throws.
                if (downloadProvider()) {
                    holder.itemView.setOnClickListener {
                        startDownloadTask(
                            item.createDownloadTask(
                                nameProvider(),
                                coverProvider(),
                                detailProvider()!!.currentLine
                            )
                        )
                    }
                } else {
                    // The selected row is bound without clickListener, so tapping the episode
                    // already selected does not pass through it again.
                    if (position - getHeaderCount() == selectedPosition) {
                        holder.itemView.bindEpisodeItem(item)
                    } else {
                        holder.itemView.bindEpisodeItem(item, clickListener)
                    }
                }
            }
        }
    }

    fun releaseDownloads() {
        downloadBinder.unbindAll()
    }

    class AnthologyDownloadListener : DownloadManager2.TaskEventListener, DownloadTaskBinder.TagBinder {

        private lateinit var viewHolder: CommonViewHolder

        override fun onTaskEvent(task: Task?) {
            // Returns unless the row's view still carries this listener under the holder tag, so
            // events that reach a listener whose view now belongs to another listener leave the
            // view alone.
            if (viewHolder.itemView.getTag(R.id.tag_download_task_map_holder) != this) {

                return
            }
            // A null task hides the icon; otherwise the icon shows and is marked selected only
            // once the task has completed.
            if (task != null) {
                viewHolder.setVisibility2(R.id.iv_download_status, View.VISIBLE)
                viewHolder.setSelected2(R.id.iv_download_status, task.state is DownloadState.CompletedState)
            } else {
                viewHolder.setVisibility2(R.id.iv_download_status, View.GONE)
            }

        }

        /**
         * Receives the row's view holder, cast to CommonViewHolder, so onTaskEvent can update it.
         */
        override fun bindTag(tag: Any) {
            viewHolder = tag as CommonViewHolder
        }
    }
}
