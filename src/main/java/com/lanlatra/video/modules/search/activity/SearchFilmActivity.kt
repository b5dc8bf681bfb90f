/*
 * Runs a film-list search screen: typing shows debounced keyword suggestions, and submitting a
 * keyword swaps the history/suggestion scroll area for a result fragment. Text edits go through
 * the TextWatcher to scheduleSearch and doSearch, which fill recommendAdapter through the
 * presenter; search() then shows results and may record the keyword. History is stored in MMKV
 * under KEY_HISTORY and mirrored in historyCache, which the load, save, clear and expand paths
 * share. notifyShown must run before anything touches mSl.
 */
package com.lanlatra.video.modules.search.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.CollectionUtils
import com.lanlatra.basic.util.KeyboardUtils
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.SpCacheUtils
import com.lanlatra.basic.util.getStringRes
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.search.adapter.SquareKeywordAdapter
import com.lanlatra.video.modules.search.bean.SearchHistory
import com.lanlatra.video.search.fragment.SearchFilmFragment
import com.lanlatra.video.search.api.SearchPresenter
import com.lanlatra.video.search.api.SearchPresenterImpl
import com.lanlatra.video.search.api.SearchView
import com.lanlatra.video.modules_search.R
import com.tencent.mmkv.MMKV
import app.view.lazy.binding.bindActivityView
import java.util.Collections

@BindPresenter(SearchPresenterImpl::class)
class SearchFilmActivity : BaseActivity(R.layout.activity_search_film), SearchView {

    private val nestedScrollLayout: NestedScrollView by bindActivityView(R.id.nsl_layout)
    private val searchLayout: LinearLayout by bindActivityView(R.id.ll_search)
    private val quickSearchRecycler: RecyclerView by bindActivityView(R.id.quickSearchRv)

    /**
     * Created in notifyShown; an onLoadError call before that would fail on the uninitialized
     * lateinit property.
     */
    private lateinit var mSl: StatusLayout
    /**
     * One reused debounce task: scheduleSearch cancels its pending post before reposting, so a
     * burst of keystrokes ends in a single lookup.
     */
    private var searchRunnable: Runnable? = null


    private val searchEditText: EditText by bindActivityView(R.id.et_search)
    private val resultContainer: RelativeLayout by bindActivityView(R.id.lly)

    private val recommendAdapter = SquareKeywordAdapter()

    private val presenter by lazy { PresenterProviders.of(this).getPresenter(0) as SearchPresenter }

    /**
     * Once true, showHistory stops cutting the list to six entries for the rest of this activity's
     * life.
     */
    private var historyExpanded = false
    /**
     * Stays null until loadSearchHistory reads a stored list; when storage has none, it stays null
     * and storage is read again on the next call.
     */
    private var historyCache: MutableList<SearchHistory>? = null


    private val historyRecycler: BaseRecyclerView by bindActivityView(R.id.rv_search_history)
    private val moreHistoryButton: TextView by bindActivityView(R.id.tv_more_search_history)
    private val historyLayout: View by bindActivityView(R.id.rl_history)
    private val hintTitle: String by LazyUtils.lazyString {
        "搜索片单"
    }

    private val historyAdapter = FilmHistoryAdapter()

    override fun onLoadError(e: Throwable?, params: Any?) {
        mSl.showError()
    }

    override fun notifyShown() {
        super.notifyShown()

        searchEditText.hint = hintTitle

        // The StatusLayout is built around searchLayout, and its status callback enables or
        // disables the edit text through onStatusChanged.
        mSl = StatusLayout.createDefaultStatusLayout(searchLayout)
        mSl.init()
        mSl.setRetryOnClickListener { onRetryClick(it) }
        mSl.setOnStatusChangedListener { status -> onStatusChanged(status) }
        setBackPressViewById(R.id.ib_back)
        quickSearchRecycler.adapter = recommendAdapter
        recommendAdapter.setOnItemClickListener(object : SquareKeywordAdapter.OnSquareKeywordClickListener {
            override fun onSquareKeywordClick(keyword: String) {
                searchEditText.setText(keyword)
                // A tapped suggestion fills the box and searches with save = true, so the keyword
                // goes into history.
                search(true)

            }

        })
        initSearchView()
        setClickListenerById(R.id.iv_delete) { showClearHistoryDialog(it) }
    }

    private fun initSearchView() {
        historyRecycler.adapter = historyAdapter
        // Filling the adapter first lets updateHistoryVisibility decide from the adapter's items.
        showHistory(loadSearchHistory())
        updateHistoryVisibility()
        moreHistoryButton.setOnClickListener { onMoreHistoryClick(it) }
        // History taps search without saving, so the stored order stays the same.
        historyAdapter.itemClickListener = {
            searchEditText.setText(it.searchWord)
            search(false)
        }
        searchEditText.addTextChangedListener(object : TextWatcher {
            // Every edit, including the setText in search(), returns to the history/suggestion
            // view. Empty text shows history again; any other text clears old suggestions and
            // restarts the debounce.
            override fun afterTextChanged(s: Editable?) {
                resultContainer.visibility = View.GONE
                nestedScrollLayout.visibility = View.VISIBLE
                if (TextUtils.isEmpty(s.toString())) {
                    quickSearchRecycler.visibility = View.GONE
                    updateHistoryVisibility()
                } else {
                    recommendAdapter.clearItems()
                    quickSearchRecycler.visibility = View.VISIBLE
                    historyLayout.visibility = View.GONE
                    scheduleSearch()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Only the keyboard's search action is consumed, and it runs a saving search; other
        // actions return false and fall through.
        searchEditText.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    search(true)
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false

        }
    }

    private fun onRetryClick(void: View) {
    }

    /**
     * Status 0 enables input, and 1 and 3 disable it; any other status leaves it as it is.
     */
    private fun onStatusChanged(status: Int) {
        when (status) {
            0 -> searchEditText.isEnabled = true
            1 -> searchEditText.isEnabled = false
            3 -> searchEditText.isEnabled = false
        }
    }

    private fun showClearHistoryDialog(void: View) {
        val commonDialog = CommonDialog(this)
        commonDialog.setPositiveText(getStringRes(R.string.confirm))
        commonDialog.setNegativeText(getStringRes(R.string.cancel))
        commonDialog.setMessage(getStringRes(R.string.warning))
        commonDialog.setTitle(R.string.clean_history_tint)
        commonDialog.setPositiveListener { clearHistory(commonDialog, it) }
        commonDialog.setNegativeListener { cancelClearHistory(commonDialog, it) }
        commonDialog.show()
    }

    /**
     * Removing the key from the default MMKV instance, resetting the cache to an empty list and
     * clearing the adapter keep all three in step; the history area then hides.
     */
    private fun clearHistory(commonDialog: CommonDialog, it: View) {
        MMKV.defaultMMKV().remove(KEY_HISTORY)
        historyCache = Collections.emptyList()
        historyAdapter.clearItems()
        updateHistoryVisibility()
        commonDialog.dismiss()
    }

    private fun cancelClearHistory(commonDialog: CommonDialog, it: View) {
        commonDialog.dismiss()
    }

    /**
     * Trimmed input that is empty makes this do nothing. Writing the trimmed text back fires the
     * TextWatcher, which unhides the scroll area and schedules a suggestion lookup. The visibility
     * changes below must therefore come after setText, or the result container would not stay
     * shown.
     */
    private fun search(save: Boolean) {
        val keyword =
            searchEditText.text.toString().trim()
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        searchEditText.setText(keyword)
        // This places the cursor after the last character.
        searchEditText.setSelection(keyword.length)
        quickSearchRecycler.visibility = View.GONE
        resultContainer.visibility = View.VISIBLE
        nestedScrollLayout.visibility = View.GONE
        showResultFragment(keyword)
        if (save) saveSearchHistory(keyword)
    }

    private fun showResultFragment(keyword: String?) {
        KeyboardUtils.hideKeyboard(searchEditText)
        val filmFragment = SearchFilmFragment.newInstance(keyword ?: "")
        // Each search replaces the fragment in fl_film_result with a new instance.
        // commitAllowingStateLoss lets this run even after state is saved, but the transaction may
        // then be lost when the activity is restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_film_result, filmFragment).commitAllowingStateLoss()
    }

    private fun loadSearchHistory(): MutableList<SearchHistory> {
        // Loads lazily and reads storage only while the cache is null. A missing stored list gives
        // an immutable empty list, which is not cached.
        if (historyCache == null) {
            val mmkv = MMKV.defaultMMKV()
            historyCache = SpCacheUtils.getList<SearchHistory>(mmkv, KEY_HISTORY)?.toMutableList()
        }
        return historyCache ?: Collections.emptyList()
    }

    private fun saveSearchHistory(keyword: String) {
        var histories = loadSearchHistory()
        // The equality check matches any empty history, including the immutable one from
        // loadSearchHistory or clearHistory. Because that list cannot be changed, a fresh
        // ArrayList becomes the cache.
        if (histories == Collections.emptyList<SearchHistory>()) {
            histories = ArrayList()
            historyCache = histories
        } else {
            // This drops earlier entries with the same word, so the keyword appears only once, at
            // the top.
            CollectionUtils.removeAll(histories, HistoryNameFilter(keyword))
        }
        // History is capped at ten. With 10 entries the last (oldest) one is dropped and the new
        // word goes in at index 0, leaving 10; with 9 after deduplication nothing is dropped.
        if (histories.size >= 10) {
            histories.removeAt(histories.lastIndex)
        }
        histories.add(0, SearchHistory().also { it.searchWord = keyword })
        // The whole list is written back on every save and then shown again; the cache already
        // holds this same list object.
        SpCacheUtils.putList(MMKV.defaultMMKV(), KEY_HISTORY, histories, SearchHistory::class.java)
        showHistory(histories)
    }

    private fun scheduleSearch() {
        var runnable = searchRunnable
        if (runnable == null) {
            runnable = Runnable { doSearch() }
            searchRunnable = runnable
        } else {
            removeRunnable(runnable)
        }
        postRunnableDelayed(runnable, SEARCH_DELAY)
    }

    private fun doSearch() {
        val keyword = searchEditText.text.toString().trim()
        // Reads the text when the delay ends, not when the task was scheduled; the callback
        // replaces all suggestions with data.list.
        presenter.onSquareLoaded(1, 20, "2", keyword) { page, data -> recommendAdapter.setItems(data.list) }
    }

    private fun updateHistoryVisibility() {
        // Visibility follows the adapter's items, not the cache.
        historyLayout.isVisible = !historyAdapter.getItems().isNullOrEmpty()
    }

    private fun showHistory(histories: List<SearchHistory>) {
        // Example: with 8 entries and the list not expanded, the first 6 show along with the more
        // button; with 6 or fewer, or once expanded, all show and the button hides.
        if (histories.size > 6 && !historyExpanded) {
            moreHistoryButton.isVisible = true
            historyAdapter.setItems(histories.subList(0, 6))
        } else {
            moreHistoryButton.isVisible = false
            historyAdapter.setItems(histories)
        }
    }

    private fun onMoreHistoryClick(button: View) {
        historyExpanded = true
        button.isVisible = false
        val histories = loadSearchHistory()
        // Appends the entries from index 6 on, which follow the six that showHistory displayed
        // before expansion.
        val remain = histories.subList(6, histories.size)
        historyAdapter.addItems(remain)
    }

    companion object {
        /**
         * The MMKV key shared by load, save and clear; SEARCH_DELAY is the debounce delay passed
         * to postRunnableDelayed.
         */
        private const val KEY_HISTORY = "search_film_history_list"
        private const val SEARCH_DELAY = 200L
    }
}
