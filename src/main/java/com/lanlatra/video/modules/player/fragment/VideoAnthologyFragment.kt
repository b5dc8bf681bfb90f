/*
 * Shows the episode grid for the video held by the hosting VideoDetailActivity, with an optional
 * header and a sort toggle. In download mode it also shows free storage and an entry to the
 * download manager. onViewCreated reads the arguments and the detail, sizes the grid from
 * getAnthologyColumns, and fills the adapter from the first selected line, refilling it each time
 * the detail reports ready. The activity pushes selected episodes through episodeSelectListener,
 * which highlights and scrolls to them, and onDestroy unregisters that listener and releases the
 * adapter's downloads.
 */
package com.lanlatra.video.modules.player.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.video.ext.getPlayStatusLabel as getEpisodeTitle
import app.view.lazy.binding.bindFragmentView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.util.ContextUtils
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.StorageUtil
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.bean2.IVideoDetail
import com.lanlatra.video.detail.adapter.AnthologyAdapter
import com.lanlatra.video.modules.player.activity.VideoDetailActivity
import com.lanlatra.video.modules.player.ext.bindDestroyListener
import com.lanlatra.video.modules.player.ext.bindTaskSetChanged
import com.lanlatra.video.modules.player.ext.getAnthologyColumns
import com.lanlatra.video.modules_player.R

class VideoAnthologyFragment : Fragment(R.layout.fragment_video_anthology), View.OnClickListener {

    private var videoName: String? = null

    private var isDownload: Boolean = false

    private var videoCover: String? = null

    private var videoDetail: IVideoDetail? = null

    private val anthologyContainer: ViewGroup by bindFragmentView(R.id.cl_anthologoy)
    private val setGridView: RecyclerView by bindFragmentView(R.id.rv_set_grid)
    private val titleView: TextView by bindFragmentView(R.id.tv_title)
    private val sortView: TextView by bindFragmentView(R.id.tv_sort)

    /**
     * The lambdas read the fields only when called, so values assigned later in onViewCreated
     * still reach the adapter even though it is built with the fragment. The last argument closes
     * the screen by popping the back stack.
     */
    private val anthologyAdapter = AnthologyAdapter(
        { videoName ?: "" },
        { videoCover ?: "" },
        { isDownload },
        { videoDetail },
        View.OnClickListener { navController.popBackStack() }
    )

    /**
     * Lazy because anthologyContainer exists only once the view has been created.
     */
    private val navController by LazyUtils.create {
        Navigation.findNavController(
            anthologyContainer
        )
    }

    private val lookCacheLayout: View by bindFragmentView(R.id.bg_look_cache)
    private val cacheRemainingView: SimpleTextView by bindFragmentView(R.id.tv_cache_remaining)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()

        videoName = arguments.getString("video_name")
        isDownload = arguments.getBoolean("is_download", false)
        videoCover = arguments.getString("video_cover")

        val videoDetailActivity = ContextUtils.getActivityByContext(requireContext(), VideoDetailActivity::class.java)
        videoDetail = (videoDetailActivity as VideoDetailActivity).videoDetail

        titleView.text = videoDetail?.detail?.getEpisodeTitle()

        // The trimmed typeName matched here hides the header. Any other type shows it only when
        // vodUpdateTip is non-empty and isFinished is not true, with null counting as not
        // finished.
        val showHead = when(videoDetail?.detail?.typeName?.trim()){
            "电影" -> false
            else -> videoDetail?.detail?.vodUpdateTip.isNullOrEmpty().not() && (videoDetail?.detail?.isFinished != true)
        }

        anthologyAdapter.setHasHeader(showHead)

        val layoutManager = setGridView.layoutManager as GridLayoutManager
        // Null when videoDetail or its detail is null, which falls into the else branch below.
        val columns = videoDetail?.detail?.getAnthologyColumns()
        // Maps the column code to a span count: 0 or 1 gives 6 per row, 3 gives 4, and 2, 4 or
        // null give 3. Example: all-numeric titles give code 0, so six episodes fit per row.
        when (columns) {
            1, 0 -> layoutManager.spanCount = 6
            3 -> layoutManager.spanCount = 4
            else -> layoutManager.spanCount = 3
        }

        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The header spans the full row, and every episode takes one span.
                return if (anthologyAdapter.getItemViewType(position) == R.layout.item_video_detail_anthology_grid_head) {
                    layoutManager.spanCount
                } else 1
            }
        }
        // A null column code reaches the adapter as 0, even though the span count was set to 3.
        anthologyAdapter.type = columns ?: 0
        setGridView.adapter = anthologyAdapter

        setupDownloadViews()

        view.findViewById<View>(R.id.iv_antholog_close).setOnClickListener(this)

        videoDetail?.let {
            showAnthologyLine(it)
            // Refreshes the grid whenever the detail reports ready, until this fragment is
            // destroyed.
            it.bindDestroyListener(this) {
                showAnthologyLine(it)
            }
        }

        (ContextUtils.getActivityByContext(requireContext(), VideoDetailActivity::class.java) as VideoDetailActivity)
            .setEpisodeListener(episodeSelectListener)

        updateSortText()
        // Flips the order, refreshes every row and returns to the top, since the old positions no
        // longer hold the same episodes.
        sortView.setOnClickListener {
            anthologyAdapter.reversed = !anthologyAdapter.reversed
            updateSortText()
            anthologyAdapter.notifyDataSetChanged()
            setGridView.scrollToPosition(0)

        }
    }

    private fun setupDownloadViews() {
        // Runs in both modes, so finished downloads refresh the grid even outside download mode.
        setGridView.bindTaskSetChanged(this)
        if (isDownload) {
            updateRemainingStorage()
            lookCacheLayout.visibility = View.VISIBLE
            cacheRemainingView.visibility = View.VISIBLE
            (view?.findViewById<View>(R.id.tv_look_cache) as View).visibility = View.VISIBLE
            lookCacheLayout.setOnClickListener {
                ARouter.getInstance().build("/common/download_manager").navigation(context)
            }
        }
    }

    /**
     * Kept as one field so onDestroy removes the same instance that onViewCreated registered.
     */
    private val episodeSelectListener: (Int) -> Unit = {
        anthologyAdapter.setSelectedIndex(it)
        scrollToEpisode(it)
    }

    override fun onDestroy() {
        super.onDestroy()
        val videoDetailActivity = ContextUtils.getActivityByContext(requireContext(), VideoDetailActivity::class.java)
        (videoDetailActivity as VideoDetailActivity).removeEpisodeListener(episodeSelectListener)
        anthologyAdapter.releaseDownloads()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so returning from the download manager shows the current free
        // space.
        updateRemainingStorage()
    }

    private fun updateRemainingStorage() {
        if (isDownload) {
            cacheRemainingView.text = requireActivity().getString(R.string.remaining_storage, StorageUtil.remainingSize())
        }
    }

    private fun scrollToEpisode(index: Int) {
        // The index passes through toEpisodeIndex first. The offset is a third of the screen width
        // in pixels, which is 360 on a 1080-pixel-wide screen.
        val layoutManager = setGridView.layoutManager as GridLayoutManager
        //偏移量为屏幕宽度的三分之一
        layoutManager.scrollToPositionWithOffset(anthologyAdapter.toEpisodeIndex(index), ScreenUtils.screenWidth(context) / 3)
    }

    private fun updateSortText() {
        if (anthologyAdapter.reversed) {
            sortView.text = "正序"
        } else {
            sortView.text = "倒序"
        }
    }

    private fun showAnthologyLine(videoDetail: IVideoDetail) {
        // With no selected line, the grid keeps its previous items.
        val videoLine = ListUtils.getOrNull(videoDetail.selectedLines, 0) ?: return
        anthologyAdapter.setItems(videoLine.list)
        // In download mode the sort toggle keeps its layout visibility. Otherwise it shows only
        // when there is more than one episode.
        if (!isDownload) {
            sortView.visibility =
                if ((videoLine.list?.size ?: 0) > 1) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_antholog_close) {
            navController.popBackStack()
        }
    }
}
