/*
 * Lists a video's play lines with two rows per line: a title row handled by TitleHolder and a
 * horizontal episode list handled by a nested EpisodeAdapter. A single selectedIndex, an episode
 * index, is shared by every nested list, so each list highlights that position and scrolls it into
 * view. scrollPosition remembers the episode last tapped in a nested list, so a rebind caused by
 * that tap only scrolls as far as needed instead of re-centering. Download status icons come from
 * one shared DownloadTaskBinder, and setLines releases its bindings before the new data is drawn.
 */
package com.lanlatra.video.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.glide.GlideApp
import com.lanlatra.basic.util.getScreenWidth
import com.lanlatra.bean2.VideoDetail
import com.lanlatra.bean2.VideoEpisode
import com.lanlatra.bean2.VideoLine
import com.lanlatra.video.download.DownloadManager2
import com.lanlatra.video.download.DownloadState
import com.lanlatra.video.download.Task
import com.lanlatra.video.modules.player.ext.DownloadTaskBinder
import com.lanlatra.video.modules.player.ext.bindEpisodeItem
import com.lanlatra.video.modules.player.ext.isDetailActivityShowing
import com.lanlatra.video.modules_player.R
import com.lanlatra.widget_lib.AnthologyFrameLayout
import app.video.ext.getPlayStatusLabel as getEpisodeTitle
import app.video.ext.getInfoLine as getVideoLabel

class LineListAdapter(
    private val detailProvider: () -> VideoDetail,
    private val navCallback: (VideoLine, Boolean) -> Unit
) : RecyclerView.Adapter<CommonViewHolder>() {
    /**
     * Null or empty means the list shows no rows.
     */
    private var lines: List<VideoLine>? = null
    /**
     * Episode index applied to every line's list; -1 means none, which also skips the scrolling on
     * bind.
     */
    private var selectedIndex = -1
    /**
     * Set by the episode click callback in EpisodeAdapter and reset to -1 once the outer bind has
     * used it.
     */
    private var scrollPosition = -1
    /**
     * Copied to each episode view's AnthologyFrameLayout on bind.
     */
    var type = 0
    private val downloadBinder = DownloadTaskBinder { LineDownloadListener() }

    fun releaseDownloads() = downloadBinder.unbindAll()

    /**
     * Bindings from the old lines are released before the redraw, so their listeners no longer
     * update rows.
     */
    fun setLines(lines: List<VideoLine>?) {
        this.lines = lines
        releaseDownloads()
        notifyDataSetChanged()
    }

    fun setSelectedIndex(index: Int) {
        if (selectedIndex != index) {
            selectedIndex = index
            notifyDataSetChanged()
        }
    }

    // 每条线路占两项：标题和选集列表
    override fun getItemCount(): Int {
        // Example: 3 lines give 6 rows, even positions are titles and odd positions are episode
        // lists, both for line position / 2.
        return if (lines.isNullOrEmpty()) 0 else lines!!.size * 2
    }

    override fun getItemViewType(position: Int): Int {
        return if (position % 2 == 0) R.layout.item_video_line_title_with_more else R.layout.item_video_detail_anthology_recylcerview
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        // lines is non-null here because getItemCount returns 0 when it is null or empty.
        val line = lines!![position / 2]

        if (holder.itemViewType == R.layout.item_video_line_title_with_more) {
            (holder as TitleHolder).bind(line)
        } else {
            val rvList = holder.getView<RecyclerView>(R.id.rv_list)
            // A recycled episode list keeps its EpisodeAdapter; a new one is created only on the
            // first bind of that RecyclerView.
            val adapter = rvList.adapter as? EpisodeAdapter ?: EpisodeAdapter(line).also {
                rvList.adapter = it
            }
            if (selectedIndex != -1) {
                // A selection that did not come from a tap in the list is scrolled to with an
                // offset of 38% of the screen width, e.g. 1080 px gives 410 px from the left edge.
                // A selection matching the last tapped item clears scrollPosition and scrolls only
                // enough to make it visible.
                if (selectedIndex != scrollPosition) {
                    (rvList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        selectedIndex,
                        (holder.itemView.context.getScreenWidth() * 0.38).toInt()
                    )
                } else {
                    scrollPosition = -1
                    rvList.scrollToPosition(selectedIndex)
                }
            }

            adapter.setLine(line)
            // When the items already equal the line's list, a notify refreshes the selection
            // highlight; otherwise the new list is set.
            if (adapter.getItems() == line.list) {
                adapter.notifyDataSetChanged()
            } else {
                adapter.setItems(line.list)
            }
        }
    }

    /**
     * The view type is the layout id, so it is inflated directly; title rows get a TitleHolder,
     * which onBindViewHolder casts to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false).let {
                if (viewType == R.layout.item_video_line_title_with_more) {
                    TitleHolder(it)
                } else {
                    CommonViewHolder(it)
                }
            }
    }

    class LineDownloadListener : DownloadManager2.TaskEventListener, DownloadTaskBinder.TagBinder {

        private lateinit var viewHolder: CommonViewHolder

        override fun onTaskEvent(task: Task?) {
            // Returns unless the row's view still carries this listener under the holder tag, so
            // events for a row whose view now belongs to another listener leave it alone.
            if (viewHolder.itemView.getTag(R.id.tag_download_task_map_holder) != this) {
                return
            }
            // A null task hides the icon; otherwise the icon shows and is marked selected once the
            // task has completed.
            if (task != null) {
                viewHolder.setVisibility2(R.id.iv_download_status, View.VISIBLE)
                viewHolder.setSelected2(R.id.iv_download_status, task.state is DownloadState.CompletedState)
            } else {
                viewHolder.setVisibility2(R.id.iv_download_status, View.GONE)
            }
        }

        override fun bindTag(tag: Any) {
            viewHolder = tag as CommonViewHolder
        }
    }

    private inner class EpisodeAdapter(videoLine: VideoLine) : BaseListAdapter<VideoEpisode>() {
        override fun getLayoutRes(position: Int) = R.layout.item_video_detail_anthology
        override fun onBindItem(holder: CommonViewHolder, position: Int, item: VideoEpisode) {
            holder.setText2(R.id.tv_name, item.title)
            // selectedIndex is shared by all lines, so the same position is highlighted in every
            // line's list.
            holder.itemView.isSelected = position == selectedIndex

            if (!context.isDetailActivityShowing()) {
                val ivAnim = holder.getView<ImageView>(R.id.iv_anim)
                if (position == selectedIndex) {
                    ivAnim.visibility = View.VISIBLE
                    GlideApp.with(ivAnim).asGif().load(R.drawable.ic_video_play_anim).into(ivAnim)
                    holder.setVisibility2(R.id.tv_name, View.GONE)
                } else {
                    ivAnim.visibility = View.GONE
                    holder.setVisibility2(R.id.tv_name, View.VISIBLE)
                }
            }
            val frameLayout = holder.getView<AnthologyFrameLayout>(R.id.fl_anthology)
            frameLayout.type = type
            // The callback saves this position in scrollPosition, which the outer bind compares
            // with selectedIndex to choose how to scroll.
            holder.itemView.bindEpisodeItem(item) {
                scrollPosition = position
            }
            downloadBinder.bindTaskStatus(item, holder)
        }

        fun setLine(line: VideoLine) {}
    }

    inner class TitleHolder(itemView: View) : CommonViewHolder(itemView) {

        private var currentLine: VideoLine? = null

        fun bind(videoLine: VideoLine) {
            if (currentLine == videoLine) {
                return
            }
            detailProvider().getLines()
            setText2(R.id.tv_title, detailProvider().getEpisodeTitle())
            // The count text gets the update tip in front only when a tip exists and the video
            // isn't finished; otherwise it shows the label alone.
            if (detailProvider().vodUpdateTip.isNullOrEmpty().not() && !detailProvider().isFinished) {
                setText2(R.id.tv_anthology_count, "${detailProvider().vodUpdateTip}，${detailProvider().getVideoLabel()}")
            } else {
                setText2(R.id.tv_anthology_count, detailProvider().getVideoLabel())
            }
            // The download button calls navCallback with true and the count text with false, both
            // for this row's line.
            setOnViewClickListener(R.id.ib_download) {
                navCallback(videoLine, true)
            }

            setOnViewClickListener(R.id.tv_anthology_count) {
                navCallback(videoLine, false)
            }

        }
    }


}
