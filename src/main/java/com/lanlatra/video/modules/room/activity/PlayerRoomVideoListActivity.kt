/*
 * Shows a paged list of room videos and lets the user search it, with one RoomVideoAdapter serving
 * both the room list and search results. Pull-to-refresh and the retry button go through
 * notifyReady, which asks the presenter for a room-list page; load-more pages the active search. Typing sends a debounced
 * searchRooms request, and showRoomVideos fills the quick-search list. Picking a quick-search name
 * or pressing the keyboard search action runs a paged search. Because the adapter is shared, the
 * list shown before searching is saved in listBeforeSearch and restored on cancel. The flags
 * reloading and searchActive, with the counters listPage and searchPage, decide which page is
 * requested and whether results replace or append.
 */
package com.lanlatra.video.modules.room.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.view.lazy.binding.bindActivityView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as bindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as bindPresenterAt
import com.lanlatra.basic.util.KeyboardUtils
import com.lanlatra.basic.util.simpleLazy
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.api3.RoomActions
import com.lanlatra.video.api3.RoomPresenter
import com.lanlatra.video.api3.RoomView
import com.lanlatra.video.api3.VideoPresenter
import com.lanlatra.video.modules.room.bean.PlayerRoomVideoBean
import com.lanlatra.video.modules_player.R
import com.lanlatra.video.room.search.RoomQuickSearchAdapter
import com.lanlatra.video.room.search.RoomVideoAdapter
import com.lanlatra.widget_lib.bindRefreshLayout

/**
 * The activity implements RoomView to receive presenter callbacks, and handles clicks for both the
 * cancel text and the search box.
 */
@BindPresenter(RoomPresenter::class, VideoPresenter::class)
class PlayerRoomVideoListActivity : BaseActivity(R.layout.activity_player_room_video_list), RoomView, View.OnClickListener {

    private val refreshLayout: SwipeRefreshLayout by bindActivityView(this, R.id.srl)
    private val resultRecyclerView: BaseRecyclerView by bindActivityView(this, R.id.rv_list)
    private val quickSearchRecyclerView: BaseRecyclerView by bindActivityView(this, R.id.quickSearchRv)
    private val cancelView: TextView by bindActivityView(this, R.id.tv_cancel)

    private val presenter by bindPresenter<RoomActions>()

    init {
        bindPresenterAt<VideoPresenter>(1)
    }

    private val searchEditText: EditText by bindActivityView(this, R.id.et_search)

    private val searchAdapter = RoomVideoAdapter()
    private val quickSearchAdapter = RoomQuickSearchAdapter()
    /**
     * Built on first access by wrapping refreshLayout, so loading, empty, error and content states
     * are shown over the list area.
     */
    private val statusLayout: StatusLayout by simpleLazy { StatusLayout.createDefaultStatusLayout(refreshLayout) }

    /**
     * A single reusable debounce task, kept so that a later keystroke can remove the pending post
     * before posting it again.
     */
    private var searchRunnable: Runnable? = null


    override fun initViews(savedInstanceState: Bundle?) {
        setBackPressViewById(R.id.ib_back)

        // Retry reloads through notifyReady, which requests page 1 while reloading is set and
        // listPage otherwise.
        statusLayout.setRetryOnClickListener { it: View ->
            notifyReady()
        }
        // Pull-to-refresh drops any active search and reloads the room list from page 1.
        refreshLayout.bindRefreshLayout {//下拉刷新
            resetSearch()
        }

        // Load-more asks for the next search page while search results are shown, else a room-list page.
        searchAdapter.setLoadMoreListener {
            if (searchActive) loadSearchPage(searchEditText.text.toString().trim()) else notifyReady()
        }

        resultRecyclerView.setAdapter(searchAdapter)
        quickSearchRecyclerView.setAdapter(quickSearchAdapter)
        initSearchListeners()

        // 取消按钮进入点击事件
        cancelView.setOnClickListener(this)
        searchEditText.setOnClickListener(this)
    }

    /**
     * The runnable is created once and reposted with a 200 ms delay on each call after the pending
     * post is removed. Typing "abc" quickly therefore sends only searchRooms("abc", 10), 200 ms
     * after the last key. The query is read when the runnable runs, not when it is posted.
     */
    private fun debounceSearch() {
        var runnable = searchRunnable
        if (runnable == null) {
            runnable = Runnable {
                presenter.searchRooms(searchEditText.text.toString().trim(), 10)
            }
            searchRunnable = runnable
        } else {
            removeRunnable(runnable)
        }
        postRunnableDelayed(runnable, 200)
    }

    private fun initSearchListeners() {
        //快速搜索
        quickSearchAdapter.setOnItemClickListener(object : RoomQuickSearchAdapter.OnNameClickListener {
            override fun onNameClick(name: String) {
                // Focus is cleared before setText, so afterTextChanged, which needs focus, does
                // not start another quick search for the chosen name.
                searchEditText.clearFocus()
                searchEditText.setText(name)
                performSearch()
            }
        })

        //搜索框
        searchEditText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // This only shows cancel; hiding it is left to clearSearchState and the cancel
                // click.
                cancelView.visibility = View.VISIBLE
            }
        }
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                val search = p0.toString()
                // Runs only for non-empty text while the box has focus, so setText calls made
                // after clearFocus, and clearing to empty, never trigger a quick search.
                if (!TextUtils.isEmpty(search) && searchEditText.hasFocus()) {
                    quickSearchAdapter.clearItems()
                    debounceSearch()
                }
            }

        })

        //回车搜索
        searchEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                true
            } else {
                false
            }
        }
    }

    /**
     * A snapshot of the room list taken when a search starts, restored by cancel and set to null
     * by a reset.
     */
    private var listBeforeSearch: List<PlayerRoomVideoBean>? = null
    private var listPage = 1;//当前页
    private var searchPage = 1;
    /**
     * While true, notifyReady requests page 1 and showRoomPage replaces the items instead of
     * appending them.
     */
    private var reloading = false

    //重置
    private fun resetSearch() {
        // The flag is set before notifyReady, so the request is for page 1 and the reply replaces
        // the old list.
        reloading = true
        listPage = 1
        refreshLayout.isRefreshing = false
        clearSearchState()
        listBeforeSearch = null
        notifyReady()
    }

    private var searchActive = false
    /**
     * Adapter items are cleared as well, because the room list and search results share
     * searchAdapter.
     */
    private fun clearSearchState() {
        cancelView.visibility = View.GONE
        quickSearchRecyclerView.visibility = View.GONE
        searchEditText.setText("")
        searchEditText.clearFocus()
        quickSearchAdapter.clearItems()
        searchAdapter.clearItems()
        searchAdapter.getLoadMoreViewHolder().reset()
        searchActive = false
        searchPage = 1
    }

    // 搜索结果
    fun performSearch() {
        searchRunnable?.let { removeRunnable(it) }
        searchEditText.clearFocus()
        quickSearchRecyclerView.visibility = View.GONE
        val query = searchEditText.text.toString().trim()
        // An empty query keeps whatever list is shown and only leaves the loading state.
        if (query.isEmpty()) {
            statusLayout.showContent()
            return
        }
        statusLayout.showLoading()
        // The snapshot is taken only on the first search, so a second search does not save earlier
        // search results as the pre-search list.
        if (!searchActive) {
            listBeforeSearch = searchAdapter.getItems()
        }
        searchActive = true
        searchEditText.setSelection(query.length)

        // 搜索结果分页
        searchAdapter.getLoadMoreViewHolder().reset()
        searchAdapter.clearItems()
        searchPage = 1
        loadSearchPage(query)
    }

    //分页
    private fun loadSearchPage(query: String) {
        // Hides the keyboard from whichever view holds focus, if one does.
        window.currentFocus?.let { KeyboardUtils.hideSoftInput(it) }
        presenter.searchRoomsPage(searchPage, 0, query, 20)
    }

    override fun onLoadError(throwable: Throwable?, arg: Any?) {
        refreshLayout.isRefreshing = false
        // With nothing listed, the full error screen appears, whose retry calls notifyReady;
        // otherwise only the footer shows the error.
        if (searchAdapter.isItemsEmpty()) statusLayout.showError() else searchAdapter.getLoadMoreViewHolder().showError()
    }

    override fun showSearchPage(success: Boolean, searchListBean: BasePageBean<PlayerRoomVideoBean>) {
        quickSearchRecyclerView.visibility = View.GONE
        if (success) {
            val list = searchListBean.list
            searchAdapter.addItems(list)
            statusLayout.showContent()
            if (searchListBean.isLastPage()) {
                if (searchAdapter.isItemsEmpty())
                    statusLayout.showEmpty()
                else
                    searchAdapter.getLoadMoreViewHolder().showNormal()
            } else {
                searchAdapter.getLoadMoreViewHolder().showLoadingIdle()
                searchPage++
            }
        } else {
            // On failure the current results stay, and the footer error appears only if there are
            // items.
            statusLayout.showContent()
            if (!searchAdapter.isItemsEmpty()) {
                searchAdapter.getLoadMoreViewHolder().showError()
            }
        }
    }

    //初始化数据
    override fun notifyReady() {
        // With reloading set, this asks for page 1 whatever listPage holds.
        val p = if (reloading) 1 else listPage
        presenter.loadRoomVideos(p)
    }

    // 快速搜索结果
    override fun showRoomVideos(success: Boolean, quickSearchListBean: List<PlayerRoomVideoBean>) {
        // The quick-search list is visible only after a successful reply and is hidden on failure.
        if (success) {
            quickSearchRecyclerView.visibility = View.VISIBLE
            quickSearchAdapter.setItems(quickSearchListBean)
        } else {
            quickSearchRecyclerView.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.et_search) {
            searchEditText.requestFocus()
        } else if (id == R.id.tv_cancel) {
            searchRunnable?.let { removeRunnable(it) }
            // During a search, cancel wipes the search state and puts back the pre-search list.
            // Otherwise it only closes the quick-search UI and leaves the list untouched.
            if (searchActive) { //重置置空
                clearSearchState()
                // If the snapshot is null or empty, the list stays as clearSearchState left it,
                // with no items.
                if (!listBeforeSearch.isNullOrEmpty()) {
                    searchAdapter.setItems(listBeforeSearch!!)
                }
            } else {
                cancelView.visibility = View.GONE
                quickSearchRecyclerView.visibility = View.GONE
                // Clearing the text to empty while focused is skipped by afterTextChanged, so no
                // quick search is sent.
                searchEditText.setText(null)
                searchEditText.clearFocus()
            }
        }
    }

    // 分页
    override fun showRoomPage(list: BasePageBean<PlayerRoomVideoBean>) {
        // The first page after a reset replaces the items and clears reloading, so later pages are
        // appended.
        if (reloading) {
            searchAdapter.getLoadMoreViewHolder().reset()
            reloading = false
            listPage = 1
            searchAdapter.setItems(list.list)
        } else {
            searchAdapter.addItems(list.list)
        }
        statusLayout.showContent()
        if (list.isLastPage()) {
            if (searchAdapter.isItemsEmpty()) {
                statusLayout.showEmpty()
            } else {
                searchAdapter.getLoadMoreViewHolder().showNormal()
            }
        } else {
            searchAdapter.getLoadMoreViewHolder().showLoadingIdle()
            listPage++
        }
        // The refresh spinner is stopped after every room page, whichever branch ran.
        refreshLayout.isRefreshing = false
    }

}
