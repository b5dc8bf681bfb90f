/*
 * Runs a search screen built on a presenter, switching between a suggestion area (history,
 * recommendations, new-video ranks, live keyword suggestions) and a result pager keyed by the
 * typed word. notifyShown wires the views and asks the presenter for data. The presenter answers
 * through the SearchView callbacks, and showClassTypes builds both the rank tabs and the result
 * tab list. Typing, an IME search action or tapping any suggestion funnels into doSearch, which
 * switches to the result pager and may save the word to the MMKV-backed history list of at most 10
 * entries. The history list is cached in historyList and read back from MMKV under
 * "search_history_list".
 */
package com.lanlatra.video.modules.search.activity

import android.content.Context
import android.graphics.Paint
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.view.lazy.binding.lazyFindViewById
import cn.dradera.skin2.SkinManager
import cn.dradera.skin2.applySkin
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.FragmentTabAdapter
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.KeyboardUtils
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.basic.util.ViewUtil.bindViewPager
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.dpToPxFloat
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.util.getList
import com.lanlatra.basic.util.getStringRes
import com.lanlatra.basic.util.putList
import com.lanlatra.basic.util.removeMatching
import com.lanlatra.basic.util.spToPxFloat
import com.lanlatra.basic.util.unsafeLazy
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.ColorTransitionPagerTitleViewWithTS as PagerTitleTextView
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.ClassType
import com.lanlatra.bean2.SearchRecommend
import com.lanlatra.video.search.adapter.NewVideoRankAdapter
import com.lanlatra.video.search.adapter.SearchKeywordAdapter
import com.lanlatra.video.search.adapter.SearchRankAdapter
import com.lanlatra.video.modules.search.bean.NewVideoBean
import com.lanlatra.video.modules.search.bean.SearchBean
import com.lanlatra.video.modules.search.bean.SearchHistory
import com.lanlatra.video.search.fragment.SearchFragment
import com.lanlatra.video.search.api.SearchPresenter
import com.lanlatra.video.search.api.SearchPresenterImpl
import com.lanlatra.video.search.api.SearchView
import com.lanlatra.video.modules_search.R
import com.tencent.mmkv.MMKV
import java.util.Collections
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 搜索
 */
@BindPresenter(SearchPresenterImpl::class)
class SearchActivity : BaseActivity(R.layout.activity_search), SearchView, NewVideoRankAdapter.OnNewVideoClickListener,
    View.OnClickListener {

    private val scrollLayout: NestedScrollView by lazyFindViewById(R.id.nsl_layout)
    /**
     * Created in notifyShown around mLlSearch, so it must not be touched before that call;
     * onLoadError and showClassTypes use it.
     */
    private lateinit var mSl: StatusLayout
    private val mLlSearch: LinearLayout by lazyFindViewById(R.id.ll_search)
    private val quickSearchRecycler: RecyclerView by lazyFindViewById(R.id.quickSearchRv)
    private val searchEdit: EditText by lazyFindViewById(R.id.et_search)
    private val resultLayout: RelativeLayout by lazyFindViewById(R.id.lly)
    private val quickSearchAdapter = SearchKeywordAdapter()
    private val viewPager: ViewPager by lazyFindViewById(R.id.viewpager)
    private val indicator: MagicIndicator by lazyFindViewById(R.id.indicator)
    private val findCountText: SimpleTextView by lazyFindViewById(R.id.tv_find_video_count)
    private val presenter: SearchPresenter by lazy {
        PresenterProviders.of(this).get(0) as SearchPresenter
    }
    private val historyRecycler: BaseRecyclerView by lazyFindViewById(R.id.rv_search_history)
    private val moreHistoryView: TextView by lazyFindViewById(R.id.tv_more_search_history)
    private val historyLayout: View by lazyFindViewById(R.id.rl_history)
    private val recommendRecycler: BaseRecyclerView by lazyFindViewById(R.id.rv_search_recommend)
    private val changeLayout: View by lazyFindViewById(R.id.ll_change)
    private val recommendLayout: View by lazyFindViewById(R.id.rl_recommmend)
    private val newVideoRecycler: BaseRecyclerView by lazyFindViewById(R.id.rv_search_new_list)
    /**
     * Index into hotClassTypes passed to loadNewVideos; because showClassTypes puts its own entry
     * at position 0, index 1 is the first type the presenter delivered.
     */
    private val defaultTypeIndex = 1
    /**
     * Read once from the launching intent; it becomes the edit box hint, which doSearch uses as
     * the search word when the box is empty.
     */
    private val recommendVideoId: String? by unsafeLazy {
        intent.getStringExtra("index_home_search_recommend_video")
    }
    /**
     * Cache of the stored history; null until getHistoryList finds stored data, and replaced by an
     * empty list when the user clears history.
     */
    private var historyList: MutableList<SearchHistory>? = null
    private val historyAdapter = SearchHistoryAdapter()
    private val recommendAdapter = SearchRecommendAdapter()
    private val newVideoAdapter = SearchRankAdapter(this)
    /**
     * Full recommendation list kept so the change button can draw a fresh random six without a new
     * request.
     */
    private var recommendList: List<SearchRecommend>? = null
    /**
     * Once true, updateHistoryView no longer trims the history to six rows.
     */
    private var historyExpanded = false
    /**
     * Reused debounce task; its identity matters because scheduleQuickSearch removes this same
     * instance before reposting it.
     */
    private var quickSearchRunnable: Runnable? = null
    /**
     * Guards setupIndicator so the navigator is built only on the first showClassTypes call.
     */
    private var indicatorReady = false
    private var mHomeClassTypes: List<ClassType>? = null
    /**
     * Copy of the delivered class types led by a "热搜" entry with id -1, used for the new-video
     * rank list.
     */
    private var hotClassTypes: List<ClassType>? = null

    /**
     * Result pager whose pages mirror mHomeClassTypes; each page is a SearchFragment built from
     * the type id and the current keyword.
     */
    inner class SearchPagerAdapter(manager: FragmentManager) :
        FragmentTabAdapter(manager) {
        private var keyword: String? = null

        /**
         * Reads keyword when a fragment is created, so a keyword changed later only reaches
         * fragments created after the change; a null keyword becomes an empty string.
         */
        override fun createFragment(position: Int) =
            SearchFragment.newInstance(mHomeClassTypes!![position].id, keyword ?: "")

        override fun getPageTitle(position: Int) = mHomeClassTypes!![position].name

        /**
         * Zero pages until showClassTypes has set mHomeClassTypes.
         */
        override fun getFragmentCount() = mHomeClassTypes?.size ?: 0

        fun setKeyword(keyword: String?) {
            this.keyword = keyword
        }
    }

    /**
     * Asks for confirmation and, only on confirm, wipes both the stored and the in-memory history
     * and hides the history block.
     */
    private fun showClearHistoryDialog(v: View) {
        val confirmDialog = CommonDialog(this@SearchActivity)
        confirmDialog.apply {
            setConfirmText(getStringRes(R.string.confirm))
            setCancelText(getStringRes(R.string.cancel))
            setWarningText(getStringRes(R.string.warning))
            setTitle(R.string.clean_history_tint)
            setOnConfirmClickListener {
                MMKV.defaultMMKV().remove("search_history_list")
                // An empty list here makes saveSearchHistory start a fresh ArrayList, because it
                // checks for an empty list before adding to it.
                historyList = Collections.emptyList()
                historyAdapter.clearItems()
                updateHistoryEmptyState()
                confirmDialog.dismiss()
            }
            setOnCancelClickListener {
                confirmDialog.dismiss()
            }
            show()
        }
    }

    /**
     * Called when the screen is shown; sets the hint, builds the status layout in loading state,
     * wires every listener and adapter, and then asks the presenter for recommendations and data.
     */
    override fun notifyShown() {
        super.notifyShown()
        searchEdit.hint = recommendVideoId
        mSl = StatusLayout.createDefaultStatusLayout(mLlSearch)
        mSl.showLoading()
        mSl.setRetryOnClickListener {
           presenter.hideLoading()
            presenter.showLoading()
        }
        // Enables the edit box only for status 0 and disables it for 1 and 3; any other status
        // leaves it as it was.
        mSl.setOnStatusChangedListener {
            when (it) {
                0 -> {
                    searchEdit.isEnabled = true
                }
                1 -> {
                    searchEdit.isEnabled = false
                }
                3 -> {
                    searchEdit.isEnabled = false
                }
            }
        }
        presenter.hideLoading()
        setBackPressViewById(R.id.ib_back)
        quickSearchRecycler.adapter = quickSearchAdapter
        // Tapping a live suggestion puts it in the box and searches, saving it to history.
        quickSearchAdapter.setOnItemClickListener(object : SearchKeywordAdapter.OnKeywordClickListener {
            override fun onKeywordClick(name: String) {
                searchEdit.setText(name)
                doSearch()
            }
        })

        setupHistory()
        setupRecommend()

        newVideoRecycler.adapter = newVideoAdapter
        loadRecommend()
        presenter.showError()
        // The delete icon opens the clear-history confirmation; the clicked view is passed on but
        // not used there.
        setClickListenerById(R.id.iv_delete) {
            showClearHistoryDialog(it)
        }
        setClickListenerById(R.id.ll_search_tips, this)
    }

    /**
     * Any presenter load failure switches the whole search area to the error view, whatever the
     * arguments.
     */
    override fun onLoadError(throwable: Throwable?, args: Any?) {
        mSl.showErrorView()

    }

    /**
     * Shows the stored history, trimmed to six rows, and wires the edit box; the text watcher here
     * drives which panel is visible.
     */
    private fun setupHistory() {
        historyRecycler.adapter = historyAdapter
        updateHistoryView(getHistoryList())
        updateHistoryEmptyState()
        // Expands the history by appending everything after the first six rows; the button is only
        // visible when there are more than six, so subList(6, size) has a valid range.
        moreHistoryView.setOnClickListener {
            historyExpanded = true
            it.visibility = View.GONE
            val list = getHistoryList()
            val subList = list.subList(6, list.size)
            historyAdapter.addItems(subList)
        }
        // History taps search without saving, so the list order stays unchanged.
        historyAdapter.itemClickListener = {
            searchEdit.setText(it.searchWord)
            doSearch(false)
        }

        // Every edit returns to the suggestion panel; an empty box restores history (if the
        // adapter has rows), recommendations and ranks, while text hides them and shows live
        // suggestions.
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                resultLayout.visibility = View.GONE
                scrollLayout.visibility = View.VISIBLE
                if (TextUtils.isEmpty("$s")) {
                    quickSearchRecycler.visibility = View.GONE
                    updateHistoryEmptyState()
                    recommendLayout.visibility = View.VISIBLE
                    newVideoRecycler.visibility = View.VISIBLE
                } else {
                    // Old suggestions are cleared at once so stale matches for the previous text
                    // are not shown while the debounced query is pending.
                    quickSearchAdapter.clearItems()
                    quickSearchRecycler.visibility = View.VISIBLE
                    historyLayout.visibility = View.GONE
                    recommendLayout.visibility = View.GONE
                    newVideoRecycler.visibility = View.GONE
                    scheduleQuickSearch()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Only the IME search action is consumed; other actions return false so default handling
        // still runs.
        searchEdit.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    doSearch()
                    true
                }
                else -> false
            }
        }

    }

    /**
     * Binds the recommendation list and the change button, which redraws a random six from
     * recommendList.
     */
    private fun setupRecommend() {
        recommendRecycler.adapter = recommendAdapter
        changeLayout.setOnClickListener {
            // Nothing changes when no list has arrived yet or the random pick is empty, so the
            // current rows stay.
            val data = if (recommendList == null) null else ListUtils.randomSubList(recommendList!!, 6)
            if (data != null && data.isNotEmpty()) {
                recommendAdapter.setItems(data)
            }
        }
        // Tapping a recommendation searches its vodName and saves it to history.
        recommendAdapter.itemClickListener = {
            searchEdit.setText(it.vodName)
            doSearch()
        }
    }

    override fun showRecommend(searchRecommendList: BasePageBean<SearchRecommend>) {
        this.recommendList = searchRecommendList.list
        // Shows a random six right away and keeps the full list for later redraws.
        recommendAdapter.setItems(ListUtils.randomSubList(searchRecommendList.list, 6))
    }

    /**
     * The success flag is ignored; whatever list arrives replaces the suggestions.
     */
    override fun showSearchWords(success: Boolean, quickSearchListBean: List<SearchBean>) {
        this.quickSearchAdapter.setItems(quickSearchListBean)
    }

    /**
     * Builds the count line with the number alone drawn in colorAssist between two fixed text
     * pieces, then makes the line visible.
     */
    override fun showHotCount(count: Int) {
        val htmlText = SpannableStringBuilder("已累计帮助")
        val countText = SpannableString(count.toString())
        countText.setSpan(
            ForegroundColorSpan(context.getColorCompat(R.color.colorAssist)),
            0,
            countText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        htmlText.append(countText)
            .append("位观影者找到想看的视频")
        findCountText.text = htmlText
        findCountText.visibility = View.VISIBLE
    }

    /**
     * Makes two copies of the delivered types, each led by its own id -1 entry ("热搜" for ranks,
     * "全部" for result tabs), so the two lists can differ without sharing an instance.
     */
    override fun showClassTypes(types: List<ClassType>) {
        val dup = types.toMutableList()
        val hotDup = types.toMutableList()
        hotDup.add(0, ClassType().also {
            it.name = "热搜"
            it.id = -1
        })
        hotClassTypes = hotDup
        // Runs before mHomeClassTypes is set; it only needs hotClassTypes.
        loadClassTabs()

        dup.apply {
            add(
                0,
                ClassType().apply {
                    this.name = "全部"
                    this.id = -1
                })
            mHomeClassTypes = this
        }

        // setupIndicator reads mHomeClassTypes, so it must run after the assignment above.
        setupIndicator()
        mSl.showContentView()
        // Posted so the keyboard request runs after the content view switch has been handled.
        searchEdit.post {
            showKeyboard()
        }
    }

    private fun showKeyboard() {
        KeyboardUtils.showSoftInput(searchEdit)
    }

    /**
     * Builds the tab strip for the result pager from mHomeClassTypes and binds it to viewPager;
     * later calls return at once.
     */
    private fun setupIndicator() {
        if (indicatorReady) return
        indicatorReady = true
        context.dpToPx(10f)
        // With seven or fewer tabs, titles get text-width weights in getTitleWeight; with more,
        // the navigator's default weight is used.
        val types = if (mHomeClassTypes!!.size <= 7)  {
            true
        } else {
            false
        }

        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            // Paint created on first use and reused for every title measurement.
            private var tempTextPaint: Paint? = null
            // Width of the first measured title; -1 means nothing measured yet.
            private var firstTextWidth = -1f

            override fun getCount(): Int {
                return mHomeClassTypes?.size ?: 0
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = context.dpToPxFloat(2f)
                indicator.lineWidth = context.dpToPxFloat(14f)
                indicator.roundRadius = context.dpToPxFloat(1f)
                // Indicator line colour comes from colour 1 of the current skin, matching the
                // selected title colour.
                val hlSkin = SkinManager.getInstance().currentSkin
                indicator.setColors(hlSkin.getColor(1))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = PagerTitleTextView(context)
                commonPagerTitleView.normalTextSize = context.spToPxFloat(18f)
                commonPagerTitleView.selectedTextSize = context.spToPxFloat(18f)
                val hlSkin = SkinManager.getInstance().currentSkin
                commonPagerTitleView.selectedColor = hlSkin.getColor(1)
                commonPagerTitleView.normalColor = context.getColorCompat(R.color.colorDefaultText)
                commonPagerTitleView.isSelectedBold = true
                commonPagerTitleView.text = mHomeClassTypes!![index].name
                // Tapping a title jumps the pager to that tab.
                commonPagerTitleView.setOnClickListener {
                    viewPager.currentItem = index
                }
                return commonPagerTitleView
            }

            // Weight is the title width pulled halfway toward the first title's width, evening out
            // tab sizes; for example, first width 100 and a title of 140 gives 140 - (140 - 100) *
            // 0.5 = 120, while one of 60 gives 80.
            override fun getTitleWeight(context: Context?, index: Int): Float {
                if (types) {
                    val tempPaint = tempTextPaint ?: TextPaint().also {
                        it.textSize = this@SearchActivity.spToPxFloat(18f)
                        this.tempTextPaint = it
                    }
                    val text = mHomeClassTypes!![index].name
                    return if (firstTextWidth == -1f) {
                        tempPaint.measureText(text).also { firstTextWidth = it }
                    } else {
                        tempPaint.measureText(text).let {
                            it - (it - firstTextWidth) * 0.5f
                        }
                    }
                }
                return super.getTitleWeight(context, index)
            }
        }
        // Skin is applied before the navigator is attached to the indicator and the pager.
        navigator.applySkin()
        indicator.navigator = navigator
        bindViewPager(indicator, viewPager)
    }

    /**
     * Searches the trimmed box text, or the hint when the box is empty; with both empty nothing
     * happens. save is false only for history taps.
     */
    private fun doSearch(save: Boolean = true) {
        var text = searchEdit.text.toString().trim()
        val hint = searchEdit.hint?.toString()?.trim() ?: ""
        if (TextUtils.isEmpty(text)) {
            text = hint
        }
        if (!TextUtils.isEmpty(text)) {
            // setText fires the text watcher, which switches back to the suggestion panel and
            // schedules a suggestion query, so the visibility changes below must come after it.
            searchEdit.setText(text)
            searchEdit.setSelection(text.length)
            // Hides suggestions and shows the result pager over the scroll area.
            quickSearchRecycler.visibility = View.GONE
            resultLayout.visibility = View.VISIBLE
            scrollLayout.visibility = View.GONE
            showSearchResult(text)
            if (save) {
                saveSearchHistory(text)
            }
        }
    }

    /**
     * Hides the keyboard and either creates the pager adapter with the keyword or retargets the
     * existing one.
     */
    private fun showSearchResult(keyword: String) {
        KeyboardUtils.hideSoftInput(searchEdit)
        // Until class types have arrived there are no tabs, so the presenter's hideLoading is
        // called and no pager is built.
        if (mHomeClassTypes == null) {
            presenter.hideLoading()
            return
        }
        val pagerAdapter = viewPager.adapter as? SearchPagerAdapter
        if (pagerAdapter == null) {
            val adapter = SearchPagerAdapter(supportFragmentManager)
            adapter.setKeyword(keyword)
            viewPager.adapter = adapter
        } else {
            pagerAdapter.setKeyword(keyword)
            // The existing adapter gets the new keyword first, then detachAll is called; fragments
            // created after this read the new keyword in createFragment.
            pagerAdapter.detachAll()
        }
    }

    /**
     * More than six entries while not expanded shows only the first six and the expand button; for
     * example 8 entries shows rows 0-5 and the button.
     */
    private fun updateHistoryView(historyList: List<SearchHistory>) {
        if (historyList.size > 6 && !historyExpanded) {
            moreHistoryView.visibility = View.VISIBLE
            historyAdapter.setItems(historyList.subList(0, 6))
        } else {
            moreHistoryView.visibility = View.GONE
            historyAdapter.setItems(historyList)
        }
    }

    private fun loadClassTabs() {
        val hotClassTypes = this.hotClassTypes
        if (hotClassTypes != null && hotClassTypes.isNotEmpty()) {
            newVideoAdapter.setClassTypes(hotClassTypes)
        }
        // Same condition as the check above; the presenter loads the first delivered type's ranks
        // through index 1.
        if (!(hotClassTypes == null || hotClassTypes.isEmpty())) {
            presenter.loadNewVideos(hotClassTypes, defaultTypeIndex)
        }
    }

    /**
     * Moves the word to the front of history, dropping earlier matching entries and keeping at
     * most 10.
     */
    private fun saveSearchHistory(searchWords: String) {
        val list = getHistoryList().let {
            // getHistoryList can return the immutable empty list; any empty list compares equal
            // here, so a new ArrayList is used and cached instead.
            if (it == Collections.emptyList<SearchHistory>()) {
                ArrayList<SearchHistory>().also { newList -> historyList = newList }
            } else {
                // Otherwise the cached list is edited in place, which also updates historyList.
                it.removeMatching(HistoryNameMatcher(searchWords))
                it
            }
        }
        // A full list of 10 loses its last, oldest entry before the insert, so the size stays at
        // 10; if a match was already removed, the list is 9 and nothing more is dropped.
        if (list.size >= 10) {
            list.removeAt(list.size - 1)
        }

        list.add(0, SearchHistory().apply {
            this.searchWord = searchWords
        })
        val mmkv = MMKV.defaultMMKV()
        // The whole list is written back under the same key that getHistoryList and the clear
        // dialog use.
        mmkv.putList("search_history_list", list, SearchHistory::class.java)
        updateHistoryView(list)
    }

    /**
     * Returns the cached list or loads it from MMKV into the cache; when nothing is stored the
     * cache stays null, so each call reads MMKV again.
     */
    private fun getHistoryList(): MutableList<SearchHistory> {
        val historyList = this.historyList ?: run {
            MMKV.defaultMMKV().getList<SearchHistory>("search_history_list")?.toMutableList().also {
                this.historyList = it
            }

        }
        // The fallback is an immutable empty list; callers that add items must replace it, as
        // saveSearchHistory does.
        return historyList ?: Collections.emptyList()
    }

    /**
     * With recommendations already cached, shows a random six from them; otherwise calls the
     * presenter's showLoading.
     */
    private fun loadRecommend() {
        val data = recommendList
        if (data == null || data.isEmpty()) {
            presenter.showLoading()
        } else {
            val list = ListUtils.randomSubList(data, 6)
            recommendAdapter.clearItems()
            recommendAdapter.addItems(list)
        }
    }

    /**
     * Debounces suggestion queries: each edit cancels the pending task and reposts it with a delay
     * of 200, so only the last edit in a quick burst queries.
     */
    private fun scheduleQuickSearch() {
        var runnable = quickSearchRunnable
        if (runnable == null) {
            runnable = Runnable {
                quickSearch()
            }
            quickSearchRunnable = runnable
        } else {
            removeRunnable(runnable)
        }
        postRunnableDelayed(runnable, 200)
    }

    /**
     * Sends the current trimmed text with 10 as the second argument to onKeywordSearched.
     */
    private fun quickSearch() {
        presenter.onKeywordSearched(searchEdit.text.toString().trim(), 10)
    }

    /**
     * Visibility follows the adapter's rows, not the stored list, so trimmed or cleared rows
     * decide it.
     */
    private fun updateHistoryEmptyState() {
        val history = historyAdapter.getItems()
        historyLayout.visibility = if (!history.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * A new-video rank click searches that title and saves it to history.
     */
    override fun onNewVideoClick(vodName: String) {
        searchEdit.setText(vodName)
        doSearch()
    }

    /**
     * Replaces all rank pages with the presenter's list.
     */
    override fun showNewVideos(list: List<BasePageBean<NewVideoBean>>) {
        this.newVideoAdapter.setItems(list)
    }

    /**
     * Only the search tips row is handled; it navigates to the "/common/find_video" route.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.ll_search_tips -> {
                ARouter.getInstance().build("/common/find_video").navigation()
            }
        }
        
    }
}
