/*
 * Episode grid for caching: it shows the first selected line's episodes, lets the user flip their
 * order and starts a download when an episode is tapped. onRootViewReady wires everything once the
 * root view exists: the span count from the detail's column type, a span lookup that gives
 * line-name headers a full row, the activity's episode listener and the item click that leads to
 * downloadEpisode. The listener registered there is removed again in onDestroy. downloadEpisode
 * uses a per-user, per-episode MMKV flag, a config switch and the video's cacheScore to decide
 * whether to download at once or first ask to spend points.
 */
package com.lanlatra.video.modules.player.fragment

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindBaseView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as createPresenter
import com.lanlatra.basic.util.ContextUtils
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.StorageUtil
import com.lanlatra.basic.util.getItem
import com.lanlatra.basic.util.makeAndShowToast
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.bean2.IVideoDetail
import com.lanlatra.bean2.VideoEpisode
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.api3.VideoActionApi
import com.lanlatra.video.api3.VideoDetailView
import com.lanlatra.video.api3.VideoPresenter
import com.lanlatra.video.detail.adapter.AnthologyAdapter2
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules.player.ext.bindDestroyListener
import com.lanlatra.video.modules.player.ext.bindTaskSetChanged
import com.lanlatra.video.modules.player.ext.createDownloadTask
import com.lanlatra.video.modules.player.ext.getAnthologyColumns
import com.lanlatra.video.modules.player.ext.startDownloadTask
import com.lanlatra.video.modules_player.R
import com.tencent.mmkv.MMKV

/** 选集列表. */
@BindPresenter(VideoPresenter::class)
class VideoDownloadAnthologyFragment : BaseFragment(R.layout.fragment_video_download_anthology), VideoDetailView {

    private val recyclerView: RecyclerView by bindBaseView(R.id.rv_set_grid)
    private val lookCacheView: View by bindBaseView(R.id.bg_look_cache)
    private val remainingStorageView: SimpleTextView by bindBaseView(R.id.tv_cache_remaining)
    private val sortView: TextView by bindBaseView(R.id.tv_download_sort)
    private val downloadPresenter: VideoActionApi by createPresenter()

    /**
     * Read from the host activity on every access; it throws if the host is not
     * VideoDetailActivity or its detail is still null.
     */
    private val videoDetail: IVideoDetail
        get() = (activity as VideoDetailActivity).videoDetail!!

    /**
     * Bound property reference, so every read the adapter makes goes through the getter above at
     * that moment.
     */
    private val episodeAdapter = AnthologyAdapter2(this::videoDetail)

    /**
     * Resolved lazily from recyclerView, so it is only usable once the views are bound.
     */
    private val navController: NavController by LazyUtils.createLazy { Navigation.findNavController(recyclerView) }

    override fun onRootViewReady() {
        setupViews()
        recyclerView.bindTaskSetChanged(this)
        setClickListenerById(R.id.iv_antholog_close, this::onCloseClick)

        // Column count by anthology type: 0 or 1 gives 6, 3 gives 4 and any other value keeps 3.
        // When no detail is loaded, the type falls back to 0 and the grid gets 6 columns.
        var spanCount = 3
        val type = (activity as VideoDetailActivity).videoDetail?.detail?.getAnthologyColumns() ?: 0

        // 每行显示的列数.
        when (type) {
            0, 1 -> spanCount = 6
            3 -> spanCount = 4
        }

        (recyclerView.layoutManager as GridLayoutManager).spanCount = spanCount

        episodeAdapter.type = type
        recyclerView.adapter = episodeAdapter

        // Captured as a val so the lookup below keeps the span count chosen here.
        val s = spanCount
        // 默认为1个跨度.
        (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {

                override fun getSpanSize(position: Int): Int {
                    val viewType = episodeAdapter.getItemViewType(position)
                    // Line-name rows span the whole row, so with 6 columns a header takes all 6
                    // cells and episodes sit six to a row beneath it.
                    return if (viewType == R.layout.item_video_detail_linename) {
                        s
                    } else {
                        1
                    }
                }
            }

        // 接收选集改变事件.
        ContextUtils.getActivityByContext(requireContext(), VideoDetailActivity::class.java).setEpisodeListener(episodeSelectListener)

        // Rows are bound only when a detail is already loaded, and the callback given to
        // bindDestroyListener runs bindLines again for the same detail object.
        val videoDetail = (activity as VideoDetailActivity).videoDetail
        if (videoDetail != null) {
            bindLines(videoDetail)
            videoDetail.bindDestroyListener(this) { bindLines(videoDetail) }
        }
        // 缓存.
        episodeAdapter.itemClickListener = { episode ->
            downloadEpisode(episode)
        }
    }

    /**
     * Unregisters the episode listener added in onRootViewReady, then calls the adapter's
     * releaseDownloads.
     */
    override fun onDestroy() {
        super.onDestroy()
        ContextUtils.getActivityByContext(requireContext(), VideoDetailActivity::class.java).removeEpisodeListener(episodeSelectListener)
        episodeAdapter.releaseDownloads()
    }

    private fun setupViews() {
        showRemainingStorage()

        lookCacheView.visibility = View.VISIBLE
        remainingStorageView.visibility = View.VISIBLE
        findView<View>(R.id.tv_look_cache).visibility = View.VISIBLE
        (findView<View>(R.id.tv_look_cache) as TextView).visibility = View.VISIBLE
        lookCacheView.setOnClickListener(this::onDownloadManagerClick)
        updateSortText()
        sortView.setOnClickListener(this::onSortClick)
    }

    private fun onDownloadManagerClick(v: View) {
        ARouter.getInstance().build("/common/download_manager").navigation(context)
    }

    /**
     * Flipping the order moves every item, which is why the whole list is refreshed and scrolled
     * back to the top.
     */
    private fun onSortClick(v: View) {
        this.episodeAdapter.reversed = !this.episodeAdapter.reversed
        updateSortText()
        this.episodeAdapter.notifyDataSetChanged()
        recyclerView.scrollToPosition(0)
    }

    private fun onCloseClick(v: View) {
        navController.popBackStack()
    }

    /**
     * The activity calls this when the selected episode changes, and the index is converted with
     * toDisplayPosition before scrolling.
     */
    private val episodeSelectListener: (Int) -> Unit = { episodeIndex ->
        this.episodeAdapter.selectedIndex = episodeIndex
        scrollToEpisode(episodeIndex)
    }

    private fun scrollToEpisode(episodeIndex: Int) {
        recyclerView.scrollToPosition(episodeAdapter.toDisplayPosition(episodeIndex))
    }

    /**
     * The label names the order a click switches to: a reversed list shows 正序 and a normal one
     * shows 倒序.
     */
    private fun updateSortText() {
        if (episodeAdapter.reversed) {
            sortView.text = "正序"
        } else {
            sortView.text = "倒序"
        }
    }

    /**
     * Only the first selected line is shown, and if there is none the adapter and the sort button
     * are left as they were. Sorting is hidden for lists of zero or one episode, where reversing
     * changes nothing.
     */
    private fun bindLines(detail: IVideoDetail) {
        detail.selectedLines.getItem(0)?.let { tvList ->
            episodeAdapter.setItems(tvList.list)
            if (tvList.list.isNullOrEmpty() || tvList.list.size <= 1) {
                sortView.isVisible = false
            } else {
                sortView.isVisible = true
            }
        }
    }

    // 缓存下载.
    private fun downloadEpisode(episode: VideoEpisode) {
        val detail = videoDetail
        val value = detail.detail.cacheScore
        // Example key: user 7, video 42 and episode index 0 give
        // SpNames.SP_KEY_DOWNLOAD_VIDEO_7_42_0. A value of 1 means points were already paid for
        // this episode, and the default is 0.
        val old = MMKV.defaultMMKV().decodeInt("SpNames.SP_KEY_DOWNLOAD_VIDEO_${User.getInstance().id}_${detail.detail.videoId}_${episode.index}", 0)
        // Paths: if the flag is 1, show a toast and download free. If isDefaultEnabled is false,
        // download without asking. If cacheScore is above 0, confirm first. If cacheScore is 0 or
        // below, download directly.
        if (old != 1) {
            if (!ConfigBean.getInstance().isDefaultEnabled) {
                episode.createDownloadTask(detail.videoName, detail.detail.vodPic, detail.currentLine).startDownloadTask()
            } else {
                if (value > 0) {
                    val dialog = CommonDialog(context)
                    // The index is zero-based, so index 0 is shown as episode 1.
                    dialog.setTitle("是否使用${value}积分缓存第${episode.index + 1}集视频")
                    dialog.setPositiveText("是")
                    dialog.setNegativeText("否")
                    dialog.setOnPositiveClickListener {
                        // The flag write and the download start both live in the callback given to
                        // downloadVideo, so neither happens unless the presenter invokes it. The
                        // dialog closes right away without waiting for that callback.
                        this.downloadPresenter.downloadVideo(99, detail.detail.videoId) {
                            MMKV.defaultMMKV().encode("SpNames.SP_KEY_DOWNLOAD_VIDEO_${User.getInstance().id}_${detail.detail.videoId}_${episode.index}", 1)
                            episode.createDownloadTask(detail.videoName, detail.detail.vodPic, detail.currentLine).startDownloadTask()
                        }
                        dialog.dismiss()
                    }
                    dialog.setOnNegativeClickListener {
                        dialog.dismiss()
                    }
                    dialog.show()
                } else {
                    episode.createDownloadTask(detail.videoName, detail.detail.vodPic, detail.currentLine).startDownloadTask()
                }
            }
        } else {
            context.makeAndShowToast("你已经缓存过该视频，本次缓存不会消耗积分")
            episode.createDownloadTask(detail.videoName, detail.detail.vodPic, detail.currentLine).startDownloadTask()
        }
    }

    /**
     * Called only from setupViews, so the figure is computed once when the views are set up.
     */
    private fun showRemainingStorage() {
        remainingStorageView.text = requireActivity().getString(R.string.remaining_storage, StorageUtil.remainingSize())
    }

}
