/*
 * Shows a grid of episodes, optionally in reversed order, highlights the selected one and shows
 * each episode's download status icon. Adapter positions and data indices are converted through
 * toDisplayPosition. The selection is stored as a data index and converted before it is compared
 * with a position. Each bind hands the holder to downloadHelper, whose factory builds a
 * DownloadStatusListener that updates that holder's status icon on task events. releaseDownloads
 * undoes these bindings.
 */
package com.lanlatra.video.detail.adapter

import android.view.View
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.bean2.IVideoDetail
import com.lanlatra.bean2.VideoEpisode
import com.lanlatra.video.download.DownloadManager2
import com.lanlatra.video.download.DownloadState
import com.lanlatra.video.download.Task
import com.lanlatra.video.modules.player.ext.DownloadTaskBinder
import com.lanlatra.video.modules_player.R
import com.lanlatra.widget_lib.AnthologyFrameLayout

@Suppress("UNUSED_PARAMETER")
class AnthologyAdapter2(detail: () -> IVideoDetail?) : BaseListAdapter<VideoEpisode>() {

    var type: Int = 0

    var reversed = false

    var itemClickListener: ((VideoEpisode) -> Unit)? = null

    /**
     * Data index of the selected episode, with -1 meaning none. Each assignment redraws the whole
     * list.
     */
    var selectedIndex: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val selectedDisplayIndex: Int
        get() {
            // Negative values are kept as they are, so "none" is never mapped onto a real
            // position. For example, with 10 items reversed, index 2 becomes display position 7.
            var index = selectedIndex
            if (index >= 0) {
                index = toDisplayPosition(index)
            }
            return index
        }

    // Maps between adapter positions and data indices when the list is shown reversed.
    fun toDisplayPosition(i: Int) = if (reversed) getDataSize() - i - 1 else i

    override fun getLayoutRes(position: Int) = R.layout.item_video_detail_anthology_grid

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        // The mapping is its own inverse (10 items reversed: 7 -> 2 -> 7), so the same function
        // turns a display position back into a data index.
        val item = getItem(toDisplayPosition(position))
        holder.setText2(R.id.tv_name, item.title)
        holder.itemView.isSelected = position == selectedDisplayIndex
        holder.setVisibility2(R.id.tv_name, View.VISIBLE)
        (holder.getView(R.id.fl_anthology) as AnthologyFrameLayout).type = type
        val frameLayout = holder.getView(R.id.fl_anthology) as AnthologyFrameLayout
        frameLayout.type = type

        // The click sends the item from this bind, so a recycled holder reports its newest
        // episode.
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(item)
        }

        // downloadHelper is set during construction, so it already exists when the first bind
        // happens.
        downloadHelper.bindTaskStatus(item, holder)
    }

    private val downloadHelper = DownloadTaskBinder {
        DownloadStatusListener()
    }

    fun releaseDownloads() {
        downloadHelper.unbindAll()
    }

    private class DownloadStatusListener :
        DownloadManager2.TaskEventListener,
        DownloadTaskBinder.TagBinder {

        /**
         * Set only through bindTag. Before that, onTaskEvent would throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var viewHolder: CommonViewHolder

        override fun onTaskEvent(task: Task?) {
            // Ignore events once the holder has been rebound to another listener.
            if (viewHolder.itemView.getTag(R.id.tag_download_task_map_holder) != this) {
                return
            }
            // A null task hides the icon. A non-null task shows it, marked selected only when the
            // download has completed.
            task?.apply {
                viewHolder.setVisibility2(R.id.iv_download_status,View.VISIBLE)
                viewHolder.setSelected2(R.id.iv_download_status,state is DownloadState.CompletedState)
            } ?:  viewHolder.setVisibility2(R.id.iv_download_status,View.GONE)
        }

        override fun bindTag(tag: Any) {
            this.viewHolder = tag as CommonViewHolder
        }
    }
}
