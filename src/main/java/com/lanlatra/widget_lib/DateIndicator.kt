/*
 * Shows one month as a horizontal strip of day cells, seven to the indicator's width, each with
 * its weekday and two-digit day, with today marked by a ring and "今". updateCalendar reads year,
 * month, day count and weekday from a working Calendar, the adapter derives every cell's weekday
 * from those, and setYearMonth, setMonth and resetToToday move that Calendar and then rebind and
 * re-scroll the list. A ShadowContainer behind the list is laid out by hand over the selected
 * cell's frame, following list scrolls and, once a ViewPager is attached, sliding between cells as
 * pages scroll. Page index and day index are the same number, so page selection selects a day, and
 * a cell click moves the pager or, with no pager, selects directly. saveState and restoreState
 * round-trip the date, displayed month and selection through SavedState.
 */
package com.lanlatra.widget_lib

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import cn.dradera.skin2.SkinManager
import com.lanlatra.basic.drawable.CommonDrawable
import com.lanlatra.basic.util.ColorUtils as ColorUtil
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.getViewColor
import com.lanlatra.basic.util.isNightMode
import com.lanlatra.basic.util.viewDpToPx
import com.lanlatra.basic.util.viewDpToPxFloat
import com.lanlatra.basic.widget.ShadowContainer
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

/**
 *  日期指示器
 */
class DateIndicator(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {


    /**
     * Snapshot made by saveState and read by restoreState; a time of -1 marks an empty snapshot,
     * which restoreState ignores. The constructor reads fields in the same order writeToParcel
     * writes them: time, year, month, selected.
     */
    class SavedState() : Parcelable {
        var time: Long = -1
        var year: Int = 0
        var month: Int = 0
        var selected: Int = 0

        constructor(parcel: Parcel) : this() {
            time = parcel.readLong()
            year = parcel.readInt()
            month = parcel.readInt()
            selected = parcel.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeLong(time)
                writeInt(year)
                writeInt(month)
                writeInt(selected)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so the Parcelable machinery finds it as the class's static CREATOR field.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Added before the RecyclerView, so the FrameLayout draws it beneath the cells; its position
     * is set only by layoutIndicator.
     */
    private val selectorView: ShadowContainer
    private val recyclerView: RecyclerView
    private val layoutManager = ScrollLayoutManager(context)

    /**
     * One cell per day of the displayed month; position is the zero-based day of month.
     */
    private val adapter = object : RecyclerView.Adapter<DayViewHolder>() {

        override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
            // Counts from the known weekday of dayIndex; Kotlin's % keeps the sign, so results of
            // zero or below are wrapped. With dayIndex 9 on a Wednesday (offset 3), position 0
            // gives (0 + 3 - 9) % 7 = -6, then 7 - 6 = 1, Monday, and position 11 gives 5, Friday.
            val weekDay = ((position + weekdayOffset - dayIndex) % 7).let {
                if (it <= 0) {
                    7 - kotlin.math.abs(it)
                } else it
            }
            holder.dayItemView.run {
                // Today is marked only while the displayed year and month match the current ones.
                val isToday = currentYear == year && currentMonth == month && position == todayIndex
                val isSelected = selected == position
                bind(weekDay, position, isToday, isSelected)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
            return DayViewHolder()
        }

        override fun getItemCount(): Int = maxDays
    }

    /**
     * 当前年
     */
    var currentYear: Int = 0
        private set

    /**
     * 当前月
     */
    var currentMonth: Int = 0
        private set

    /**
     * 当前正在显示的年
     */
    var year: Int = 0
        private set

    /**
     * 当前正在显示的月
     */
    var month: Int = 0
        private set

    /**
     * 最大天数
     */
    val maxDayOfMonth: Int
        get() = maxDays

    /**
     * Number of days in the displayed month, which is also the item count.
     */
    private var maxDays: Int = 0

    /**
     * Zero-based day of month of the Calendar's date; it is 0 after setYearMonth or setMonth,
     * which move the Calendar to the 1st.
     */
    private var dayIndex: Int = 0

    /**
     * Weekday of the dayIndex day, 1 for Monday through 7 for Sunday once updateCalendar has
     * shifted it.
     */
    private var weekdayOffset: Int = 0

    /**
     * The same instance is registered with a pager and later unregistered, so it must be kept.
     */
    private val `pageListener`: PageChangeListener

    /**
     * Either a ViewPager or a ViewPager2; the weak reference lets the pager be collected without
     * detaching.
     */
    private var pagerRef: WeakReference<View>? = null

    /**
     * Set to -1 in init; while it stays -1 layoutIndicator follows selected instead of page scroll
     * values.
     */
    private var pageIndex: Int = 0

    private var pageOffset: Float = 0F

    /**
     * Both colour lists are built once in initColors and only when still null.
     */
    private var bgColor: ColorStateList? = null

    private var `shadowColor`: ColorStateList? = null

    /**
     * 选中的是第几天
     */
    var selected: Int = 0
        private set

    /**
     * Zero-based index of today in the current month, set only when updateCalendar runs with
     * isFirst true.
     */
    private var todayIndex: Int = 0

    private var todayTextRef: WeakReference<TextView>? = null

    /**
     * Sets the selection, rebinds every cell so the selected and plain styles move, then
     * smooth-scrolls the list toward the new day.
     */
    private fun selectDay(day: Int) {
        syncPager(day)
        selected = day
        recyclerView.adapter?.let {
            it.notifyDataSetChanged()
            scrollToSelected(false)
        }
    }

    /**
     * 同步View Pager状态
     */
    private fun syncPager(position: Int) : Boolean {
        when (val pager = pagerRef?.get()) {
            is ViewPager -> {
                if (pager.currentItem != position) {
                    pager.currentItem = position
                }
                return true
            }
            is ViewPager2 -> {
                if (pager.currentItem != position) {
                    pager.currentItem = position
                }
                return true
            }
        }
        return false
    }

    /**
     * Unregisters the shared listener from whichever pager type is held, then drops the reference.
     */
    private fun detachPager() {
        when (val pager = pagerRef?.get()) {
            is ViewPager -> {
                pager.removeOnPageChangeListener(pageListener)
            }
            is ViewPager2 -> {
                pager.unregisterOnPageChangeCallback(pageListener)
            }
        }
        pagerRef = null
    }

    /**
     * In the selected state the background is the skin's primary colour and the shadow a fixed
     * colour or that skin colour at alpha 100; every other state is transparent. In night mode the
     * shadow list is all zero, and in edit mode resource colours replace skin lookups.
     */
    private fun initColors() {
        if (bgColor == null) {
            val colorPrimary: Int = if (isInEditMode) {
                context.getColorCompat(R.color.colorMainForeground)
            } else SkinManager.getInstance().currentSkin.getColor(1)

            bgColor = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(colorPrimary, Color.TRANSPARENT)
            )
        }
        if (shadowColor == null) {
            shadowColor = if (context.isNightMode()) ColorStateList.valueOf(0) else {
                ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                        intArrayOf(
                                if (isInEditMode || SkinManager.getInstance().currentSkin.isDefault())
                                    0xffbdd4ff.toInt() else ColorUtil.withAlpha(SkinManager.getInstance().currentSkin.getColor(1), 100), Color.TRANSPARENT))
            }
        }
    }

    /**
     * The moment used as today; resetToToday goes back to it and restoreState overwrites it.
     */
    private var date: Date

    private val calendar: Calendar

    /**
     * With isFirst true the values read here also become the current year, month, today index and
     * selection; otherwise only the displayed month changes.
     */
    private fun updateCalendar(isFirst: Boolean) {
        year = calendar[Calendar.YEAR]
        month = calendar[Calendar.MONTH]
        maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Calendar counts Sunday as 1 through Saturday as 7; the shift below makes Monday 1
        // through Sunday 7, e.g. Sunday 1 → 0 → 7 and Wednesday 4 → 3, matching the
        // CHINESE_WEEKDAYS keys.
        weekdayOffset = calendar[Calendar.DAY_OF_WEEK]
        dayIndex = calendar[Calendar.DAY_OF_MONTH] - 1
        if (isFirst) {
            currentYear = year
            currentMonth = month
            todayIndex = dayIndex
            selected = dayIndex
        }

        // 周日
        weekdayOffset--
        if (weekdayOffset == 0) {
            weekdayOffset = 7
        }
    }

    /**
     * Stays false until the first onLayout, so scroll callbacks before that leave the selector
     * alone.
     */
    private var layoutDone = false

    /**
     * Width from the latest measure spec, -1 until then; each cell takes a seventh of it.
     */
    private var measuredWidth: Int = 0

    /**
     * Order matters: colours must exist before the selector reads them with !!, the Calendar must
     * be set before updateCalendar, and the layout manager must be set before scrollToSelected.
     */
    init {
        initColors()
        selectorView = LayoutInflater.from(context).inflate(R.layout.layout_date_indicator_selector, this, false) as ShadowContainer
        selectorView.apply {
            this.isSelected = true
            bgColor = this@DateIndicator.bgColor!!
            shadowColor = this@DateIndicator.shadowColor!!
        }
        addView(selectorView)
        recyclerView = RecyclerView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Keeps the selector over its cell while the list scrolls.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    layoutIndicator(false)
                }
            })
        }
        addView(recyclerView)
        calendar = Calendar.getInstance()
        date = Date()
        calendar.time = date
        updateCalendar(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        scrollToSelected(true)
        pageListener = PageChangeListener()
        // Marks that no page scroll has been reported yet.
        pageIndex = -1
        measuredWidth = -1
    }

    @SuppressLint("SetTextI18n")
    private inner class DayViewHolder : RecyclerView.ViewHolder(DayItemView(this@DateIndicator)) {

        val dayItemView: DayItemView get() = itemView as DayItemView

    }


    /**
     * A cell whose click goes through the pager when one is attached, so onPageSelected then calls
     * selectDay; without a pager it calls selectDay itself.
     */
    private class DayItemView(private val dateIndicator: DateIndicator) : LinearLayout(dateIndicator.context) {
        private var dayValue = 0
        private var shadowEnabled = false
        private val weekText: TextView
        private val dayText: TextView
        private val cellFrame: FrameLayout
        private val roundBackground: CommonDrawable

        init {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            LayoutInflater.from(context).inflate(R.layout.item_date_indicator, this, true)
            weekText = findViewById(R.id.tv_week)
            dayText = findViewById(R.id.tv_day)
            cellFrame = findViewById(R.id.fl)
            roundBackground = CommonDrawable().apply {
                setRadius(viewDpToPxFloat(15f))
                setStrokeWidth(viewDpToPx(0.5f))
            }
            setOnClickListener {
                if (!dateIndicator.syncPager(dayValue)) {
                    dateIndicator.selectDay(dayValue)
                }
            }
        }

        /**
         * Turns the zero-based day into a two-digit 1-based label: 0 gives "01", 9 gives "10".
         */
        private fun formatDay(day: Int): String {
            val d = (day + 1).let {
                if (it < 10) "0$it" else it.toString()
            }
            return d
        }

        @SuppressLint("SetTextI18n")
        fun bind(weekDay: Int, dayValue: Int, isToday: Boolean, isSelected: Boolean) {
            this.dayValue = dayValue
            cellFrame.isSelected = isSelected
            // weekDay is 1 to 7, matching the map keys.
            weekText.text = CHINESE_WEEKDAYS[weekDay]
            if (isSelected) {
                if (!context.isNightMode() && !shadowEnabled) {
                    shadowEnabled = true
                    dayText.setShadowLayer(1f, 0f, 0f, getViewColor(R.color.colorBlackText))
                }
                dayText.setTextColor(Color.WHITE)
                dayText.background = null
                dayText.text = formatDay(dayValue)
                dateIndicator.todayTextRef = WeakReference(dayText)
            } else if (!isToday) {
                if (shadowEnabled) {
                    shadowEnabled = false
                    dayText.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
                }
                dayText.setTextColor(getViewColor(R.color.colorDefaultText))
                dayText.background = null
                dayText.text = formatDay(dayValue)
            }

            if (isToday) {
                val textColorPrimary = if (isInEditMode) {
                    getViewColor(R.color.colorMainForeground)
                } else {
                    SkinManager.getInstance().currentSkin.getColor(1)
                }
                roundBackground.setStrokeColors(textColorPrimary)
                dayText.text = "今"
                dayText.background = roundBackground
                if (!isSelected) {
                    if (shadowEnabled) {
                        shadowEnabled = false
                        dayText.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
                    }
                    dayText.setTextColor(textColorPrimary)
                }
            }
        }


        /**
         * Forces an exact width of a seventh of the indicator, e.g. 1080 / 7 = 154 px; before the
         * indicator has been measured the given spec is used.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = dateIndicator.measuredWidth
            if (width > 0) {
                super.onMeasure(
                    View.MeasureSpec.makeMeasureSpec(width / 7, View.MeasureSpec.EXACTLY),
                    heightMeasureSpec
                )
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }

        }

        companion object {
            private val CHINESE_WEEKDAYS: HashMap<Int, String> = hashMapOf(
                    1 to "一",
                    2 to "二",
                    3 to "三",
                    4 to "四",
                    5 to "五",
                    6 to "六",
                    7 to "日"
            )
        }
    }

    /**
     * After children are placed, enables layoutIndicator and puts the selector over its cell.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        layoutIndicator(true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Stored before super.onMeasure because the cells read it while the list is measured.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Uses the selected day until a page scroll arrives, then the scrolled page and its fraction
     * toward the next page. With a fraction above 0 the selector moves that part of the way to the
     * next cell's frame: frames at 100 and 254 with 0.5 give offsetX 77 and a left edge of 177. If
     * the cell is not laid out, the selector is hidden.
     */
    private fun layoutIndicator(isOnLayout: Boolean) {
        if (isOnLayout || layoutDone) {
            layoutDone = true
            val position: Int
            val offset: Float
            if (pageIndex == -1) {
                position = selected
                offset = 0F
            } else {
                position = pageIndex
                offset = pageOffset
            }
            val view: View? = recyclerView.findViewHolderForAdapterPosition(position)?.itemView
            var prevView: View? = null
            if (offset > 0F) {
                // Despite its name this is the frame of the following cell, the one the pager is
                // scrolling toward.
                prevView = recyclerView.findViewHolderForAdapterPosition(position + 1)?.itemView?.findViewById(R.id.fl)
            }
            val selectView = view?.findViewById<View>(R.id.fl)
            val selectRect: Rect? = (selectView)?.let { ViewUtil.getRelativeRect(it, this) }
            if (selectRect != null) {
                selectorView.visibility = VISIBLE
                if (prevView != null) {
                    val intrinsicRect = ViewUtil.getRelativeRect(prevView, this)
                    val offsetX = ((intrinsicRect.left - selectRect.left) * offset).toInt()
                    selectorView.layout(
                            offsetX + selectRect.left,
                            selectRect.top,
                            selectRect.right + offsetX,
                            selectRect.bottom)
                } else {
                    selectorView.layout(selectRect.left, selectRect.top, selectRect.right, selectRect.bottom)
                }
            } else {
                selectorView.visibility = GONE
            }
        }
    }

    /**
     * Aims at three cells before the selection, clamped at 0, so with the start-aligned scroll the
     * selected day lands in the fourth of seven columns, e.g. selected 14 puts 11 at the left
     * edge. isInit jumps without animation; otherwise the list scrolls through
     * CenterSmoothScroller.
     */
    private fun scrollToSelected(isInit: Boolean) {

        if (isInit) {
            layoutManager.scrollToPositionWithOffset(((selected - 3).coerceAtLeast(0)), 0)
        } else recyclerView.smoothScrollToPosition(((selected - 3).coerceAtLeast(0)))
    }

    /**
     * Implements both pager interfaces, so one object can be registered with either pager type.
     */
    private inner class PageChangeListener :
        ViewPager2.OnPageChangeCallback(), ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            pageIndex = position
            pageOffset = positionOffset
            layoutIndicator(false)
        }

        override fun onPageSelected(position: Int) {
            selectDay(position)
            layoutIndicator(false)
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    /**
     * 跳转至[year]年[month]月
     * [month] 0-11
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setYearMonth(year: Int, month: Int) {
        if (this.year == year && this.month == month) {
            return
        }
        if (year == currentYear && month == currentMonth) {
            resetToToday()
            return
        }

        // Day 1 makes dayIndex 0 and weekdayOffset the weekday of the 1st.
        calendar.set(year, month, 1)
        updateCalendar(false)
        adapter.notifyDataSetChanged()
        selected = 0
        scrollToSelected(true)
    }

    /**
     * 跳转至[month]月
     * [month] 0-11
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setMonth(month: Int) {
        if (this.month == month) {
            return
        }
        if (this.year == currentYear && month == currentMonth) {
            resetToToday()
            return
        }

        calendar.set(this.year, month, 1)
        updateCalendar(false)
        adapter.notifyDataSetChanged()
        selected = 0
        scrollToSelected(true)
    }

    /**
     * 跳转至当前日期
     */
    @SuppressLint("NotifyDataSetChanged")
    fun resetToToday() {
        calendar.time = date
        updateCalendar(false)
        adapter.notifyDataSetChanged()
        selected = todayIndex
        scrollToSelected(true)
    }

    /**
     * 绑定ViewPager
     */
    fun attachPager(viewPager: ViewPager) {
        if (viewPager == pagerRef?.get()) {
            return
        }
        detachPager()
        pagerRef = WeakReference(viewPager)
        viewPager.addOnPageChangeListener(pageListener)
        scrollToSelected(true)
        if (viewPager.currentItem != selected) {
            viewPager.setCurrentItem(selected, false)
        }
    }

    /**
     * Anything that is not a SavedState, null included, makes the cast throw. The saved time
     * becomes today first, then the saved month is displayed and the saved selection replaces the
     * one updateCalendar set.
     */
    fun restoreState(bundle: Parcelable?) {
        bundle as SavedState
        if (bundle.time != -1L) {
            // Changes the same Date that resetToToday later goes back to.
            date.time = bundle.time
            calendar.time = date
            updateCalendar(true)
            year = bundle.year
            month = bundle.month
            if (year != currentYear || month != currentMonth) {
                calendar.set(year, month, 1)
                updateCalendar(false)
            }
            selected = bundle.selected
        }
    }

    /**
     * Captures today's moment, the displayed month and the selection for restoreState.
     */
    fun saveState(): Parcelable {
        val bundle = SavedState()
        bundle.time = date.time
        bundle.year = year
        bundle.month = month
        bundle.selected = selected
        return bundle
    }

}
