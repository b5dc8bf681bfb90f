/*
 * Shows one month's schedule as a ViewPager with one page per day, driven by an attached
 * DateIndicator. A bottom menu lets the user switch between the previous, current and next month.
 * Class types, the selected class, the view type and the indicator state are restored in initViews
 * and saved in onSaveInstanceState. notifyShown wraps the pager in a status layout, installs the
 * first day adapter and wires the calendar button. The view callbacks then switch that layout
 * between empty, content and error, and a month change rebuilds the adapter through
 * updateSchedule.
 */
package com.lanlatra.video.modules.index.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.view.lazy.binding.bindActivityView
import cn.dradera.skin2.SkinManager
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.FragmentTabAdapter
import com.lanlatra.basic.dialog.CommentMenuDialog
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.setPagerAdapter
import com.lanlatra.basic.util.toArrayListOrNull
import com.lanlatra.basic.widget.DefaultTitleBar
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.ClassType
import com.lanlatra.video.modules.index.fragment.VideoScheduleFragment
import com.lanlatra.video.modules.index.presenter.IndexContract
import com.lanlatra.video.modules.index.presenter.IndexHomePresenterImpl
import com.lanlatra.video.modules.index.presenter.IndexHomeView
import com.lanlatra.video.modules_index.R
import com.lanlatra.widget_lib.DateIndicator

@BindPresenter(IndexHomePresenterImpl::class)
class VideoScheduleActivity : BaseActivity(R.layout.activity_video_schedule), IndexHomeView, View.OnClickListener {

    private val dateIndicator: DateIndicator by bindActivityView(R.id.date_indicator)

    private val titleBar: DefaultTitleBar by bindActivityView(R.id.title_bar)

    private val viewPager: ViewPager by bindActivityView(R.id.viewpager)

    private val presenter: IndexContract by lazyPresenter()

    /**
     * Created only in notifyShown, so onLoadError, notifyReady or showClassTypes running before it
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var statusLayout: StatusLayout

    var classTypes: List<ClassType>? = null

    var classSelected: Int = 0

    var viewTypes: Int = 0

    override fun initViews(savedInstanceState: Bundle?) {
        // Null on a fresh launch, so nothing is restored; getInt returns 0 for a missing key.
        savedInstanceState?.apply {
            @Suppress("UNCHECKED_CAST")
            classTypes = getParcelableArray("class_types")?.let { listOf(*it) } as List<ClassType>?
            classSelected = getInt("class_selected")
            viewTypes = getInt("rv_view_types")
            dateIndicator.restoreState(getParcelable("date_indicator"))
        }
    }

    override fun onLoadError(throwable: Throwable?, it: Any?) {
        statusLayout.showError()
    }

    override fun notifyReady() {
        // Without class types it asks the presenter for the "else" channel and shows the empty
        // state. The retry listener also lands here, so a retry after an error repeats this check.
        if (classTypes == null) {
            presenter.onChannelSelected("else")
            statusLayout.showEmpty()
        } else {
            statusLayout.showContent()
        }
    }

    override fun showClassTypes(types: List<ClassType>) {
        // 在分类列表最前面插入“综合”
        classTypes = types.toArrayListOrNull()?.apply {
            // The synthetic entry takes index 0 with id 0, so every real type shifts one position
            // later.
            add(0, ClassType().apply {
                setName("综合")
                setId(0)
            })
        }
        // 已建好的日期页此时还没有分类，重建各页
        (viewPager.adapter as? FragmentTabAdapter)?.detachAll()
        statusLayout.showContent()
    }

    override fun notifyShown() {
        statusLayout = StatusLayout.createDefaultStatusLayout(viewPager)
        statusLayout.setRetryOnClickListener {
            notifyReady()
        }
        // Passing true skips setCurrentItem, so the first adapter opens on the pager's default
        // page.
        updateSchedule(true)
        setClickListenerById(R.id.tv_calender, this)
        // Attached after the adapter is set, so the indicator sees a pager that already has pages.
        dateIndicator.attachPager(viewPager)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null list is stored as a null array, which the ?.let in initViews turns back into
        // null.
        val types = classTypes?.toTypedArray()
        outState.putParcelableArray("class_types", types)
        outState.putInt("class_selected", classSelected)
        outState.putInt("rv_view_types", viewTypes)
        outState.putParcelable("date_indicator", dateIndicator.saveState())
    }

    override fun onClick(v: View) {
        if (v.id != R.id.tv_calender) return

        var prevMonth: Int
        var nextMonth: Int
        val calendarView = CommentMenuDialog(context, 0, R.layout.dialog_video_schedule_bootom_menu)
        // The menu is centred on currentMonth/currentYear, while highlighting and the no-op check
        // use dateIndicator.month.
        val curMonth = dateIndicator.currentMonth
        val curYear = dateIndicator.currentYear
        // Months are zero-based, 0 to 11. For curMonth 0 in year Y, prevMonth is 11 in Y-1 and
        // nextMonth is 1 in Y. For curMonth 11, nextMonth wraps to 0 in Y+1.
        prevMonth = if (curMonth == 0) 11 else curMonth - 1
        nextMonth = if (curMonth == 11) 0 else curMonth + 1

        addMonthItem(calendarView, prevMonth, if (prevMonth == 11) curYear - 1 else curYear)
        addMonthItem(calendarView, curMonth, curYear)
        addMonthItem(calendarView, nextMonth, if (nextMonth == 0) curYear + 1 else curYear)
        calendarView.show()
    }

    private fun addMonthItem(menu: CommentMenuDialog, month: Int, year: Int) {
        val item = CommentMenuDialog.MenuItem()
        // Month is shown one-based, so 0 becomes "1月".
        item.setTitle("${month + 1}月")
        // The month currently shown is drawn in skin colour 1, and the others in the default text
        // colour.
        item.setTextColor(
            if (month == dateIndicator.month) SkinManager.getInstance().currentSkin.getColor(1)
            else getColorCompat(R.color.colorDefaultText)
        )
        item.setOnClickListener {
            // Picking the month already shown only closes the menu. Any other month resets the
            // indicator and rebuilds the pages, then jumps to dateIndicator.selected.
            if (month != dateIndicator.month) {
                dateIndicator.setYearMonth(year, month)
                updateSchedule(false)
            }

            menu.dismiss()
        }
        menu.addItem(item)
    }

    private fun updateSchedule(init: Boolean) {
        titleBar.setTitle("${dateIndicator.month + 1}月排期表")
        viewPager.setPagerAdapter(DayPagerAdapter())
        if (!init) {
            viewPager.setCurrentItem(dateIndicator.selected, false)
        }
    }

    /**
     * Page count is the number of days in the indicator's month. Each position, from 0 to
     * maxDayOfMonth - 1, is passed with the year and month to build that day's fragment.
     */
    private inner class DayPagerAdapter : FragmentTabAdapter(supportFragmentManager) {

        override fun getFragmentCount(): Int {
            return dateIndicator.maxDayOfMonth
        }

        override fun createFragment(position: Int): Fragment {
            return VideoScheduleFragment.newInstance(
                dateIndicator.year,
                dateIndicator.month,
                position
            )
        }
    }
}
