/*
 * Shows the schedule videos for one date and one category. The category list, selected index and
 * layout mode are shared state owned by the host VideoScheduleActivity, and the fragment casts its
 * activity to that type. It keeps local copies in selectedIndex and layoutMode and compares them
 * when it becomes visible, so changes made on sibling pages are applied again. onRootViewReady
 * builds the date, reads the selection and applies the layout, onLazyLoad sends the first request,
 * and showSchedules replaces the list with the result.
 */
package com.lanlatra.video.modules.index.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.view.lazy.binding.bindFragmentView
import cn.dradera.skin2.SkinManager
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.dialog.CommentMenuDialog
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.basic.util.simpleLazy
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.ClassType
import com.lanlatra.video.modules.index.activity.VideoScheduleActivity
import com.lanlatra.video.modules.index.adapter.ScheduleVideoAdapter
import com.lanlatra.video.modules.index.bean2.ScheduleVideo
import com.lanlatra.video.modules.index.dynamic.ScheduleReporter
import com.lanlatra.video.modules.index.dynamic.ScheduleView
import com.lanlatra.video.modules.index.presenter.SchedulePresenter
import com.lanlatra.video.modules_index.R

@BindPresenter(SchedulePresenter::class)
class VideoScheduleFragment :
    BaseFragment(R.layout.fragment_video_schedule),
    View.OnClickListener,
    ScheduleView {

    private val recyclerView: BaseRecyclerView by bindFragmentView(R.id.rv_list)
    private val statusLayout: StatusLayout by simpleLazy {
        StatusLayout.createDefaultStatusLayout(recyclerView)
    }

    private val orderView: TextView by bindFragmentView(R.id.tv_order)

    private val layoutModeView: TextView by bindFragmentView(R.id.tv_layout_mode)

    private var pageNumber = 1

    /**
     * With pageNumber never changing from 1, this very large size fetches the whole schedule for
     * the date in one request.
     */
    private val pageSize = 100000

    private val presenter by PresenterFactory.lazyPresenter<ScheduleReporter>(this)

    private val adapter: ScheduleVideoAdapter = ScheduleVideoAdapter()

    /**
     * Null when the host has no category at the selected index; requestVideos then sends nothing.
     */
    private var classType: ClassType? = null

    private var selectedIndex = 0

    private var dateText: String? = null

    /**
     * 0 means a three-column grid; any other value means a single-column list.
     */
    private var layoutMode = 0

    companion object {

        fun newInstance(year: Int, month: Int, day: Int): VideoScheduleFragment {
            val args = Bundle()
            args.putInt("year", year)
            args.putInt("month", month)
            args.putInt("day", day)
            val fragment = VideoScheduleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reads the mode from the host, so a change made on another page or by the toggle takes effect
     * here.
     */
    private fun applyLayoutMode() {
        layoutMode = (activity as VideoScheduleActivity).viewTypes
        if (layoutMode == 0) {
            showGrid()
        } else {
            showList()
        }
    }

    /**
     * When no category is found, the error state is shown. A request is sent only when
     * isDataLoaded is true, so the call from onRootViewReady leaves the first request to
     * onLazyLoad.
     */
    private fun refreshSelection() {
        val host = activity as VideoScheduleActivity
        selectedIndex = host.classSelected
        classType = ListUtils.safeGet(host.classTypes, host.classSelected)
        if (classType == null) {
            statusLayout.showError()
        } else {
            orderView.text = classType!!.name
            orderView.setOnClickListener(this)
            statusLayout.showLoading()
        }
        if (isDataLoaded) requestVideos()
    }

    /**
     * The toggle is unselected in grid mode, and the adapter type follows layoutMode. The value is
     * written back to the host unchanged.
     */
    private fun showGrid() {
        layoutModeView.isSelected = false
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        adapter.setType(layoutMode)
        (activity as VideoScheduleActivity).viewTypes =
            layoutMode
    }

    private fun showList() {
        // The toggle shows as selected in list mode.
        layoutModeView.isSelected = true
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.setType(layoutMode)
        (activity as VideoScheduleActivity).viewTypes =
            layoutMode
    }

    /**
     * Lists the host's categories and colours the current one with skin colour 1. Choosing a
     * different one updates the host and reloads this page; the dialog closes in either case.
     */
    private fun showOrderMenu() {
        val commentMenuDialog = CommentMenuDialog(
            context,
            0,
            R.layout.dialog_video_schedule_bootom_menu
        )
        val host = activity as VideoScheduleActivity
        host.classTypes?.forEachIndexed { index, classType ->
            val menuItem = CommentMenuDialog.MenuItem()
            menuItem.setText(classType.name)
            if (index == host.classSelected) {
                menuItem.setTextColor(SkinManager.getInstance().currentSkin.getColor(1))
            } else {
                menuItem.setTextColorRes(R.color.colorDefaultText)
            }
            menuItem.setOnClickListener {
                if (index != host.classSelected) {
                    host.classSelected = index
                    refreshSelection()
                }
                commentMenuDialog.dismiss()
            }
            commentMenuDialog.addMenuItem(menuItem)
        }
        commentMenuDialog.show()
    }

    private fun requestVideos() {
        // Returns without a request until both a category and a date are known.
        val typeId = classType?.id ?: return
        val date = dateText ?: return
        presenter.reportSchedule(date, typeId, pageNumber, pageSize)
    }

    /**
     * Single-digit month and day values get a leading zero, giving the year-MM-DD form sent to the
     * presenter.
     */
    private fun formatDate(year: Int, month: Int, day: Int): String {
        val mm = if (month < 10) "0$month" else month.toString()
        val dd = if (day < 10) "0$day" else day.toString()
        return "$year-$mm-$dd"
    }

    override fun showSchedules(videos: BasePageBean<ScheduleVideo>) {
        // Content is shown first; the empty state replaces it only when this is the last page and
        // no items are held.
        statusLayout.showContent()
        adapter.setItems(videos.list)
        if (videos.isLastPage && adapter.isItemsEmpty()) {
            statusLayout.showEmpty()
        }
    }

    override fun onRootViewReady() {
        // Requires arguments from newInstance. The stored month and day are each increased by one
        // before formatting.
        dateText = arguments!!.let {
            val year = it.getInt("year")
            val month = it.getInt("month") + 1
            val day = it.getInt("day") + 1
            formatDate(year, month, day)
        }
        refreshSelection()
        applyLayoutMode()
        recyclerView.adapter = adapter
        layoutModeView.setOnClickListener(this)
    }

    override fun onLazyLoad() {
        requestVideos()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_order -> {
                showOrderMenu()
            }

            // Flips the host's mode between 0 and 1 and applies it here. Other pages pick up the
            // change when they become visible.
            R.id.tv_layout_mode -> {
                val host = activity as VideoScheduleActivity
                host.viewTypes = if (host.viewTypes == 0) 1 else 0
                applyLayoutMode()
            }
        }
    }

    /**
     * Only after the first load, a page becoming visible again applies any category or layout
     * change the host received while the page was hidden.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (isDataLoaded && selectedIndex != (activity as VideoScheduleActivity).classSelected) {
                refreshSelection()
            }
            if (isDataLoaded && layoutMode != (activity as VideoScheduleActivity).viewTypes) {
                applyLayoutMode()
            }
        }
    }
}
