/*
 * Lets the user pick videos from their liked-video list or from keyword search results, and hands
 * the chosen LikeVideoBean items to a callback when the count button is tapped. Both modes share
 * one RecyclerView and its FollowListAdapter. The searching flag and lastKeyword decide whether
 * load-more asks for the next liked page or the next search page, and each mode keeps its own page
 * counter. Typing schedules a 200 ms debounced suggestion query into a second list, while the IME
 * search action or a suggestion tap runs a full search. Presenter results arrive through the
 * UserPageView callbacks, and the dialog drives its own LifecycleRegistry from onCreate, show and
 * dismiss.
 */
package com.lanlatra.video.user.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import app.share.dialog.LikeVideoDialogs.LikeVideoDialog
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.util.KeyboardUtils
import com.lanlatra.basic.util.LifeHandler
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.unsafeLazy
import com.lanlatra.basic.widget.CommonSimpleTextView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.FocusFansStatusBean
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.bean2.VideoRecommendListBean
import com.lanlatra.video.personal.adapter.FilmSearchAdapter
import com.lanlatra.video.personal.adapter.FollowListAdapter
import com.lanlatra.video.modules.user.bean.FocusFansListBean
import com.lanlatra.video.modules.user.bean.MemberPageBean
import com.lanlatra.video.modules.user.bean.PersonalPageTopBean
import com.lanlatra.video.film.api.UserAction
import com.lanlatra.video.film.api.UserPageView
import com.lanlatra.video.film.api.UserPresenter
import com.lanlatra.video.modules_user.R
import kotlin.math.roundToInt

/**
 * 添加影片清单弹框
 */
@BindPresenter(UserPresenter::class)
class AddFilmListVideoDialog(
    context: Context, title: String, singleChoice: Boolean
) : BaseDialog(context), UserPageView, LifecycleOwner, View.OnClickListener,
    LikeVideoDialog {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the content view
     * is set here before any of the lazy view lookups below are first touched; later init blocks
     * depend on this. For example, a 2400 px screen gives a 1800 px container after roundToInt.
     */
    init {
        val attributes = window.attributes
        window.attributes = attributes
        setContentView(R.layout.dialog_add_film_list_video)
        // 高度为屏幕高度的 75%
        ViewUtil.setHeight(
            findViewById(R.id.ll_container),
            (ScreenUtils.getScreenHeight(context) * 0.75f).roundToInt()
        )
    }

    /**
     * The dialog is not a lifecycle owner by default, so it moves this registry itself from
     * onCreate, show and dismiss.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle = lifecycleRegistry
    /**
     * Created on first use as the first presenter PresenterProviders holds for this dialog, cast
     * to UserAction; the first use is loadFollowList in the init block.
     */
    private val presenter by unsafeLazy {
        PresenterProviders.of(this).get(0) as UserAction
    }

    /**
     * Read once on first use and reused for every liked-video page.
     */
    private val userId by unsafeLazy { User.getInstance().id }
    private val rvList by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    private val countView by lazy { findViewById<CommonSimpleTextView>(R.id.tv_count) }
    private val closeIcon by lazy { findViewById<ImageView>(R.id.iv_close_dialog) }


    private val searchInput by lazy { findViewById<EditText>(R.id.et_search) }
    private val cancelSearchView by lazy { findViewById<TextView>(R.id.tv_cancel_search) }
    private val followContainer by lazy { findViewById<LinearLayout>(R.id.ll_follow_container) }
    private val searchContainer by lazy { findViewById<LinearLayout>(R.id.ll_search_container) }
    private val followTitleView by lazy { findViewById<TextView>(R.id.tv_follow_title) }
    private val rvSearch by lazy { findViewById<RecyclerView>(R.id.rv_search) }

    private val titleView by lazy { findViewById<TextView>(R.id.tv_dialog_title) }

    /**
     * Next page to request for the liked list and for search results; each starts at 1 and is set
     * back to 1 when its mode restarts.
     */
    private var followPage = 1
    private var searchPage = 1

    /**
     * The dialog opens in liked-list mode with the search panel hidden.
     */
    init {
        followContainer.visibility = View.VISIBLE
        searchContainer.visibility = View.GONE

        titleView.setText(title)
    }

    /**
     * Wraps rvList, which is first looked up here, after the content view has been set.
     */
    private val statusLayout: StatusLayout =
        StatusLayout.createDefaultStatusLayout(rvList)


    private var selectedCount = 0
    private val selectedAdapter = FollowListAdapter()
    private val searchAdapter = FilmSearchAdapter()
    /**
     * Set through setSelectionCallback and invoked only from the count button.
     */
    private var onSelectionConfirmed: ((List<LikeVideoBean>) -> Unit)? = null
    fun setSelectionCallback(callback: ((List<LikeVideoBean>) -> Unit)?) {
        this.onSelectionConfirmed = callback
    }

    /**
     * The same selectedAdapter in rvList shows either liked videos or full search results.
     * Load-more picks its source from searching, and in search mode it repeats lastKeyword with
     * the current searchPage. If no keyword has been searched yet, load-more in search mode sends
     * nothing.
     */
    init {
        selectedAdapter.isEditable = true
        selectedAdapter.isSingleChoice = singleChoice
        rvList.adapter = selectedAdapter
        rvSearch.adapter = searchAdapter
        statusLayout.showLoading()
        statusLayout.setRetryOnClickListener {
            onRetryClick(it)
        }
        selectedAdapter.setLoadMoreListener {
            if (!searching) {
                loadFollowList()
            } else {
                lastKeyword?.let {
                    requestSearch(it)
                }
            }
        }
        loadFollowList()
        initListeners()
        initSearchListeners()

    }

    /**
     * Created once and reused, so removeCallbacks can cancel the exact instance that is still
     * pending.
     */
    private var searchRunnable: Runnable? = null
    /**
     * Debounces suggestion queries: each call cancels the pending runnable and posts it again 200
     * ms out. Four keystrokes 100 ms apart therefore run runSearch only once, 200 ms after the
     * last keystroke.
     */
    private fun scheduleSearch() {
        var runnable = searchRunnable
        if (runnable == null) {
            runnable = Runnable {
                runSearch()
            }
            searchRunnable = runnable
        } else {
            removeCallbacks(runnable)
        }
        postDelayed(runnable, 200L)
    }

    /**
     * Reads the box when the runnable fires, not when it was scheduled, so the query always uses
     * the latest trimmed input; results come back through showQuickSearchList.
     */
    private fun runSearch() {
        val keyword = searchInput.text.toString().trim()
        presenter.searchKeyword(keyword, 10)
    }


    private fun initListeners() {
        closeIcon.setOnClickListener(this)
        countView.setOnClickListener(this)
        cancelSearchView.setOnClickListener(this)
        statusLayout.setOnStatusChangedListener { status ->
            updateInputEnabled(status)
        }
        // Recounts from selectedIds on every adapter change and formats that number into the count
        // button.
        selectedAdapter.changeListener = {
            selectedCount = selectedAdapter.selectedIds.size
            countView.text = context.getString(R.string.film_list_add_video_count, selectedCount)
        }
    }

    /**
     * Maps StatusLayout states to whether the search box accepts input; any status not listed
     * leaves the current setting unchanged.
     */
    private fun updateInputEnabled(status: Int) {
        when (status) {
            0 ->
                searchInput.isEnabled = true

            1, 3 ->
                searchInput.isEnabled = false
        }
    }

    private fun initSearchListeners() {
        // Tapping a suggestion fills the box, which also fires the text watcher and schedules
        // another suggestion query, and then runs a full search at once.
        searchAdapter.setOnItemClickListener(object : FilmSearchAdapter.OnItemClickListener {
            override fun onItemClick(name: String) {
                searchInput.setText(name)
                doSearch()
            }
        })
        searchInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Empty text never schedules a query, so clearing the box leaves the last suggestions
            // in place.
            override fun afterTextChanged(s: Editable?) {
                val keyword = s.toString()
                if (!TextUtils.isEmpty(keyword)) {
                    searchAdapter.clearItems()
                    scheduleSearch()
                }
            }

        })
        searchInput.setOnEditorActionListener { v, actionId, event ->
            onSearchEditorAction(
                v,
                actionId,
                event
            )
        }
    }

    /**
     * Switches to the search panel only when the box gains focus outside search mode. The liked
     * list in the shared adapter is emptied here and is reloaded from page 1 when search is
     * cancelled.
     */
    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus && !searching) {
            cancelSearchView.visibility = View.VISIBLE
            followContainer.visibility = View.GONE
            searchContainer.visibility = View.VISIBLE
            selectedAdapter.clearItems()
        }
    }

    /**
     * searching selects the load-more source; lastKeyword keeps the query that load-more repeats.
     */
    private var searching = false
    private var lastKeyword: String? = null
    /**
     * Only the IME search action starts a full search and is reported as handled; other actions
     * return false and fall through to default handling.
     */
    private fun onSearchEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searching = true
            doSearch()
            return true
        }
        return false
    }

    /**
     * A blank or whitespace-only box only shows the current content and sends nothing. Otherwise
     * the shared list, its footer and searchPage are reset before page 1 is requested, so the
     * results of a new keyword never mix with earlier ones.
     */
    private fun doSearch() {
        val keyword = searchInput.text.toString().trim()
        if (keyword.isEmpty()) {
            statusLayout.showContent()
            return
        }
        statusLayout.showLoading()
        searching = true
        selectedAdapter.getLoadMoreViewHolder().reset()
        selectedAdapter.clearItems()
        searchPage = 1
        lastKeyword = keyword
        requestSearch(keyword)
    }

    private fun requestSearch(keyword: String) {
        // Hides the keyboard through whichever view holds focus, if any view does.
        window.currentFocus?.let { KeyboardUtils.hideKeyboard(it) }
        presenter.searchVideos(
            page = searchPage,
            type = 0,
            keyword = keyword,
            limit = 20
        )
    }

    /**
     * Moves the lifecycle down through pause, stop and destroy before the window goes away.
     */
    override fun dismiss() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.dismiss()
    }

    /**
     * Moves the lifecycle to started and resumed once the window is shown.
     */
    override fun show() {
        super.show()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    /**
     * Reports creation only after the base dialog has finished its own setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    private fun onRetryClick(view: View) {
        if (searching) {
            lastKeyword?.let { requestSearch(it) }
        } else {
            loadFollowList()
        }
    }


    /**
     * Replaces the current selection with the given videos: each vodId goes into selectedIds and
     * the beans go into selectedItems, then the list is redrawn and the count updated. For three
     * videos the button shows a count of 3. An empty list leaves the previous selection untouched.
     */
    override fun bindVideos(selectedItems: List<LikeVideoBean>) {
        if (selectedItems.isNotEmpty()) {
            selectedAdapter.selectedIds.clear()
            selectedAdapter.selectedItems.clear()
            selectedItems.map {
                selectedAdapter.selectedIds.add(it.vodId)
            }
            selectedAdapter.selectedItems.addAll(selectedItems)
            selectedAdapter.notifyDataSetChanged()
            selectedCount = selectedAdapter.selectedItems.size
            countView.text = context.getString(R.string.film_list_add_video_count, selectedCount)
        }
    }


    /**
     * Every branch leaves search mode. Close dismisses only while the dialog is showing. The count
     * button passes selectedItems to the callback only when something is selected, and dismisses
     * either way. Cancel search clears the input, restores the liked-list panel and reloads it
     * from page 1.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.iv_close_dialog) {
            searching = false
            if (isShowing) {
                dismiss()
            }
        } else if (id == R.id.tv_count) {
            searching = false
            if (selectedAdapter.selectedIds.isNotEmpty()) {
                onSelectionConfirmed?.invoke(selectedAdapter.selectedItems)
            }
            dismiss()
        } else if (id == R.id.tv_cancel_search) {
            searching = false
            selectedAdapter.clearItems()
            selectedAdapter.getLoadMoreViewHolder().reset()
            searchInput.text.clear()
            searchInput.clearFocus()
            cancelSearchView.visibility = View.GONE
            followContainer.visibility = View.VISIBLE
            searchContainer.visibility = View.GONE
            KeyboardUtils.hideKeyboard(searchInput)
            followPage = 1
            loadFollowList()
            searchPage = 1
        }
    }

    /**
     * Requests the page held in followPage, 20 items at a time, for the current user; results
     * arrive in showLikeVideos and failures in onError.
     */
    private fun loadFollowList() {
        presenter.loadLikeVideos(
            userId = userId,
            page = followPage,
            limit = 20
        )
    }


    /**
     * Appends the page to the shared adapter, so earlier pages stay visible. When isLastPage() is
     * true, an empty adapter switches the whole list to the empty view; otherwise the footer
     * returns to normal. When isLastPage() is false, the footer goes idle and followPage advances by
     * one.
     */
    override fun showLikeVideos(data: BasePageBean<LikeVideoBean>) {
        selectedAdapter.addItems(data.list)
        statusLayout.showContent()
        followTitleView.visibility = View.VISIBLE
        if (data.isLastPage()) {
            if (selectedAdapter.isItemsEmpty()) {
                statusLayout.showEmpty()
                followTitleView.visibility = View.VISIBLE
            } else {
                selectedAdapter.getLoadMoreViewHolder().showNormal()
            }
        } else {
            selectedAdapter.getLoadMoreViewHolder().showLoadingIdle()
            followPage++
        }
    }

    /**
     * With nothing listed, the full-page error view replaces the list, and its retry reloads the
     * liked list. Otherwise the items stay and only the footer shows the error.
     */
    override fun onError(e: Throwable?, tag: Any?) {
        if (selectedAdapter.isItemsEmpty()) {
            statusLayout.showError()
        } else {
            selectedAdapter.getLoadMoreViewHolder().showError()
        }
    }

    /**
     * Delayed posts go through lifeHandler, which is built with this dialog as its owner.
     */
    fun postDelayed(runnable: Runnable, delayMillis: Long): Boolean {
        return lifeHandler.postDelayed(runnable, delayMillis)
    }

    fun removeCallbacks(runnable: Runnable) {
        lifeHandler.removeCallbacks(runnable)
    }

    /**
     * Initialised after the init blocks; scheduleSearch only reaches it from text changes made
     * after construction.
     */
    private val lifeHandler = LifeHandler(this)

    override fun onLikeStateChanged(videoId: Int, isLike: Int, success: Boolean) {
        super.onLikeStateChanged(videoId, isLike, success)
    }

    override fun showFocusFansList(listBasePageBean: BasePageBean<FocusFansListBean>) {
        super.showFocusFansList(listBasePageBean)
    }

    override fun showUserInfo(bean: User) {
        super.showUserInfo(bean)
    }

    override fun showMemberPage(memberPageBean: MemberPageBean) {
        super.showMemberPage(memberPageBean)
    }

    override fun showFocusStatus(focusFansStatusBean: FocusFansStatusBean) {
        super.showFocusStatus(focusFansStatusBean)
    }

    override fun showFavoriteVideos(basePageBean: BasePageBean<LikeVideoBean>) {
        super.showFavoriteVideos(basePageBean)
    }

    override fun showRecommendVideos(basePageBean: BasePageBean<VideoRecommendListBean>) {
        super.showRecommendVideos(basePageBean)
    }

    override fun showPersonalTop(basePageBean: BasePageBean<PersonalPageTopBean>) {
        super.showPersonalTop(basePageBean)
    }

    override fun onStart(json: Any?) {
        TODO("Not yet implemented")
    }

    override fun onFinish(json: Any?) {
        TODO("Not yet implemented")
    }

    override fun onVideosDeleted(
        selectedIds: List<Int>,
        deleteLater: Boolean
    ) {
        super.onVideosDeleted(selectedIds, deleteLater)
    }

    override fun showErrorMessage(
        code: Int,
        message: String
    ) {
        super.showErrorMessage(code, message)
    }


    override fun onComplete(json: Any?) {
        TODO("Not yet implemented")
    }

    /**
     * Replaces the suggestion list wholesale with the quick-search results.
     */
    override fun showQuickSearchList(isRefresh: Boolean, list: List<LikeVideoBean>) {
        searchAdapter.setItems(list)
    }

    /**
     * A refresh result appears in the shared rvList panel with the liked-list title hidden,
     * appended to the adapter that doSearch emptied. Paging follows the same isLastPage() branches as
     * showLikeVideos but advances searchPage. A non-refresh result only restores the content view
     * and, if items are listed, puts the footer into its error state.
     */
    override fun showSearchList(isRefresh: Boolean, data: BasePageBean<LikeVideoBean>) {
        if (isRefresh) {
            followContainer.visibility = View.VISIBLE
            searchContainer.visibility = View.GONE
            followTitleView.visibility = View.GONE
            selectedAdapter.addItems(data.list)
            statusLayout.showContent()

            if (data.isLastPage()) {
                if (selectedAdapter.isItemsEmpty()) {
                    statusLayout.showEmpty()
                } else {
                    selectedAdapter.getLoadMoreViewHolder().showNormal()
                }
            } else {
                selectedAdapter.getLoadMoreViewHolder().showLoadingIdle()
                searchPage++
            }
        } else {
            statusLayout.showContent()
            if (!selectedAdapter.isItemsEmpty()) {
                selectedAdapter.getLoadMoreViewHolder().showError()
            }
        }
    }

}
