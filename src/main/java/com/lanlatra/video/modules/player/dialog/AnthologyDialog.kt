/*
 * Lists the current video's episodes in a grid inside a side-slide dialog, then plays or caches
 * the episode the user taps. While the dialog is shown it is registered with the bottom controller
 * as a position listener, since it is a Function1<Int, Unit>, and each index passed to invoke
 * moves the highlight. The sort button flips a reversed flag that EpisodeAdapter maps back to data
 * indexes, so tags, highlights and clicks always use the episode's real index. In cache mode a tap
 * runs a points check before a download task starts, and a DownloadStatusListener bound to each
 * row drives that row's download icon.
 */
package com.lanlatra.video.modules.player.dialog

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.getActivityByContext
import com.lanlatra.bean2.VideoEpisode
import com.lanlatra.video.api3.VideoActionApi
import com.lanlatra.video.api3.VideoDetailView
import com.lanlatra.video.api3.VideoPresenter
import com.lanlatra.video.download.DownloadManager2
import com.lanlatra.video.download.DownloadState
import com.lanlatra.video.download.Task
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules.player.ext.DownloadTaskBinder
import com.lanlatra.video.modules.player.ext.createDownloadTask
import com.lanlatra.video.modules.player.ext.getAnthologyColumns
import com.lanlatra.video.modules.player.ext.startDownloadTask
import com.lanlatra.video.modules_player.R
import com.lanlatra.video.widget.HorizontalBottomController
import com.lanlatra.widget_lib.AnthologyFrameLayout
import com.tencent.mmkv.MMKV

@BindPresenter(VideoPresenter::class)
class AnthologyDialog(
    private val bottomVideoControllerView: HorizontalBottomController,
    private val showCacheTitle: Boolean = false,
    onSelected: ((Int) -> Unit)? = null
) : BottomSlideDialog(bottomVideoControllerView.context), LifecycleOwner,
    Function1<Int, Unit>, VideoDetailView {

    /**
     * This must stay above the findViewById properties. Kotlin runs property initializers and init
     * blocks in textual order, so the views can be looked up only after this call.
     */
    init {
        setContentView(R.layout.dialog_antholog)
    }

    private val rvSet: RecyclerView = findViewById(R.id.rv_set)
    private val tvTitle: TextView = findViewById(R.id.tv_title)
    private val tvSort: TextView = findViewById(R.id.tv_sort)
    private val videoType = bottomVideoControllerView.detail().detail.getAnthologyColumns()
    private val lifecycle = PresenterFactory.createLifecycle(this)
    override fun getLifecycle(): Lifecycle = lifecycle
    private val presenter by PresenterFactory.lazyPresenter<VideoActionApi>(this)
    /**
     * Supplies DownloadStatusListener instances through the factory lambda. Every row bind passes
     * through bindTaskStatus with this object.
     */
    private val downloadStatusListenerCreator = DownloadTaskBinder { DownloadStatusListener() }

    /**
     * Data index of the highlighted episode. It starts at 0 and changes only through invoke.
     */
    private var selectedIndex = 0

    /**
     * When true, adapter position p shows the episode at data index size - p - 1.
     */
    var reversed = false

    private lateinit var setAdapter: EpisodeAdapter

    /**
     * Columns by video type: type 2 gives 2 columns, 3 gives 4, 4 gives 3, and any other value
     * gives 5.
     */
    init {
        (rvSet.layoutManager as GridLayoutManager).spanCount = when (videoType) {
            2 -> 2
            3 -> 4
            4 -> 3
            else -> 5
        }
        if (showCacheTitle) {
            tvTitle.text = "\u7f13\u5b58"
        }
        reversed = false
        updateSortText()
        // Each toggle reorders every row without touching the data, then jumps to the top so the
        // new first episode is visible.
        tvSort.setOnClickListener {
            reversed = !reversed
            updateSortText()
            setAdapter.notifyDataSetChanged()
            rvSet.scrollToPosition(0)
        }

        // Assigned after the sort listener is registered. That lambda reads it only on a click,
        // and by then it is set.
        setAdapter = EpisodeAdapter(onSelected, this)

        // Episodes are taken from the first entry of lines only.
        setAdapter.setItems(bottomVideoControllerView.detail().lines[0].episodes)
        // Here reversed is false, so an adapter position equals a data index and playerPos can be
        // scrolled to directly, offset by a third of the screen width.
        rvSet.adapter = setAdapter
        (rvSet.layoutManager as GridLayoutManager).scrollToPositionWithOffset(
            bottomVideoControllerView.playerPos,
            ScreenUtils.getScreenWidth(context) / 3
        )
        // Sorting only matters with two or more episodes, so the button is hidden when there are
        // zero or one.
        if ((setAdapter.getItems().size ?: 0) > 1) {
            tvSort.visibility = View.VISIBLE
        } else {
            tvSort.visibility = View.GONE
        }
    }

    override fun dismiss() {
        bottomVideoControllerView.removePositionListener(this)
        lifecycle.destroy()
        super.dismiss()
    }

    /**
     * Every show adds this listener and every dismiss removes it, so each registration is paired
     * with one removal.
     */
    override fun show() {
        bottomVideoControllerView.addPositionListener(this)
        super.show()
    }

    private fun updateSortText() {
        tvSort.text = if (reversed) "\u6b63\u5e8f" else "\u5012\u5e8f"
    }

    /**
     * Implements the Function1 role passed to addPositionListener and forwards the index to the
     * highlight update.
     */
    override fun invoke(index: Int) {
        setSelectedIndex(index)
    }

    @JvmName("onSelectedIndexChanged")
    private fun setSelectedIndex(index: Int) {
        // Skips a full rebind when the index has not changed.
        if (selectedIndex != index) {
            selectedIndex = index
            setAdapter.notifyDataSetChanged()
        }
    }


    private class EpisodeAdapter(
        private val onItemClick: ((Int) -> Unit)?,
        private val owner: AnthologyDialog
    ) : BaseListAdapter<VideoEpisode>() {
        override fun getLayoutRes(viewType: Int) = R.layout.item_video_detail_player_set

        /**
         * The tag holds the data index set in onBindViewHolder. A non-null callback returns Unit,
         * so the elvis reaches the activity's playEpisode only when onItemClick is null. Either
         * way the anthology dialog then closes.
         */
        private val itemClickListener = View.OnClickListener {
            val realPos = it.tag as Int
            onItemClick?.invoke(realPos) ?: (context.getActivityByContext<VideoDetailActivity>()
                .playEpisode(realPos))
            owner.dismiss()
        }

        /**
         * Self-inverse mapping. For example, with 10 items and reversed on, position 0 shows index
         * 9 and position 9 shows index 0.
         */
        fun toDisplayPosition(position: Int) =
            if (owner.reversed) getDataSize() - position - 1 else position

        override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
            val realPos = toDisplayPosition(position)
            val currEpisode = getItem(realPos)
            holder.setText2(R.id.tv_set, currEpisode.title)
            holder.setTag2(R.id.tv_set, realPos)
            // Compares the data index, so the highlight follows the episode in either order.
            holder.setSelected2(R.id.tv_set, realPos == owner.selectedIndex)
            holder.getView<AnthologyFrameLayout>(R.id.fl_anthology).type = owner.videoType
            // In cache mode the whole row starts a download and then rebinds all rows to refresh
            // their status icons. Otherwise only the title view reacts, by playing.
            if (owner.showCacheTitle) {
                holder.itemView.setOnClickListener {
                    startDownload(currEpisode)
                    notifyDataSetChanged()
                }
            } else {
                holder.setOnClickListener2(R.id.tv_set, itemClickListener)
            }
            owner.downloadStatusListenerCreator.bindTaskStatus(currEpisode, holder)
        }

        private fun startDownload(episode: VideoEpisode) {
            // Returns without doing anything when the activity has no detail loaded.
            val detail = context.getActivityByContext<VideoDetailActivity>().videoDetail ?: return
            val cacheScore = detail.detail.cacheScore
            // 1 means the points for this episode have already been paid
            val firstDownload = MMKV.defaultMMKV().decodeInt(
                "SpNames.SP_KEY_DOWNLOAD_VIDEO_${User.getCurrent().id}_${detail.detail.videoId}_${episode.index}",
                0
            )
            // The flag is already stored for this user, video and episode. A toast is shown and
            // the task starts with no cost prompt.
            if (firstDownload == 1) {
                ToastUtils.makeAndShowToast(
                    context,
                    "\u4f60\u5df2\u7ecf\u7f13\u5b58\u8fc7\u8be5\u89c6\u9891\uff0c\u672c\u6b21\u7f13\u5b58\u4e0d\u4f1a\u6d88\u8017\u79ef\u5206"
                )
                startDownloadTask(
                    (episode.createDownloadTask(
                        detail.videoName, detail.detail.vodPic, detail.currentLine
                    ))
                )
            } else {
                // When there is a positive cost, the user confirms first. The paid flag is written
                // only inside the downloadVideo callback, just before the task starts.
                if (cacheScore > 0) {
                    CommonDialog(context).apply {
                        // Shows the cost and the episode number as index + 1, so index 0 appears
                        // as 1.
                        setTitle("\u662f\u5426\u4f7f\u7528${cacheScore}\u79ef\u5206\u7f13\u5b58\u7b2c${episode.index + 1}\u96c6\u89c6\u9891")
                        setPositiveText("\u662f")
                        setNegativeText("\u5426")
                        setPositiveClickListener {
                            owner.presenter.downloadVideo(
                                99,
                                detail.detail.videoId
                            ) {
                                MMKV.defaultMMKV().encode(
                                    "SpNames.SP_KEY_DOWNLOAD_VIDEO_${User.getCurrent().id}_${detail.detail.videoId}_${episode.index}",
                                    1
                                )
                                startDownloadTask(
                                    episode.createDownloadTask(
                                        detail.videoName, detail.detail.vodPic, detail.currentLine
                                    )
                                )
                            }
                            // Here dismiss belongs to the CommonDialog, the receiver of apply. It
                            // closes right after the request is sent, without waiting for the
                            // callback.
                            dismiss()
                        }
                        setNegativeClickListener { dismiss() }
                        show()
                    }
                } else {
                    // When the cost is zero or negative, the task starts at once and this path
                    // leaves the MMKV key unset.
                    startDownloadTask(
                        (episode.createDownloadTask(
                            detail.videoName,
                            detail.detail.vodPic,
                            detail.currentLine
                        ))
                    )
                }
            }

        }
    }

    /**
     * Updates one row's download icon from task events, and only while that row is still bound to
     * this listener.
     */
    private class DownloadStatusListener : DownloadManager2.TaskEventListener,
        DownloadTaskBinder.TagBinder {

        private lateinit var viewHolder: CommonViewHolder

        override fun onTaskEvent(task: Task?) {
            // A reused holder keeps, under this tag, the listener from its latest bind. Events
            // reaching an older listener are dropped so they cannot overwrite the current row's
            // icon.
            if (viewHolder.itemView.getTag(R.id.tag_download_task_map_holder) != this) {
                // the holder has since been bound to another listener
                return
            }
            // For a non-null task the icon is shown, and it is selected only in CompletedState.
            // For a null task the icon is hidden.
            if (task != null) {
                viewHolder.setVisibility2(R.id.iv_download_status, View.VISIBLE)
                viewHolder.setSelected2(R.id.iv_download_status, task.state is DownloadState.CompletedState)
            } else {
                viewHolder.setVisibility2(R.id.iv_download_status, View.GONE)
            }
        }

        /**
         * Must run before the first onTaskEvent, because viewHolder is lateinit.
         */
        override fun bindTag(tag: Any) {
            viewHolder = tag as CommonViewHolder
        }
    }

}
