/*
 * Shows the current user's film list with paging, pull-to-refresh and multi-select deletion.
 * notifyReady is the only place that requests a page; the presenter answers through
 * onFilmPageLoaded or onLoadError, which update page, refreshing and lastPageLoaded. The edit
 * button toggles edit mode, showing a bottom widget whose select-all and delete items drive the
 * adapter's selection and presenter.deleteFilms, answered by onFilmsDeleted. The add-film view
 * opens a picker with request code 100, and certain results reload the list from page 1.
 */
package com.lanlatra.video.modules.user.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.marker.Marker
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.LoadingState as LoadingConfig
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.getStringRes
import com.lanlatra.basic.widget.BottomMultiFunWidget
import com.lanlatra.basic.widget.ShadowContainer
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.bean2.VideoLike
import com.lanlatra.video.film.api.FilmActionApi
import com.lanlatra.video.film.api.FilmListPresenter
import com.lanlatra.video.film.api.FilmListView
import com.lanlatra.video.modules.user.bean.FilmBean
import com.lanlatra.video.modules_user.R
import com.lanlatra.video.personal.adapter.FilmAdapter2
import com.lanlatra.widget_lib.bindRefreshLayout
import app.view.lazy.binding.bindActivityView

@Marker
@BindPresenter(FilmListPresenter::class)
class MeFilmActivity : BaseActivity(R.layout.activity_me_film), FilmListView, View.OnClickListener {

    /**
     * Set only by pull-to-refresh; makes notifyReady ask for page 1 and onFilmPageLoaded replace
     * rather than append. Cleared on load success or error.
     */
    private var refreshing = false
    /**
     * Set when a non-empty last page arrives; onFilmsDeleted uses it to choose between removing
     * rows locally and reloading.
     */
    private var lastPageLoaded = false
    private val refreshLayout by bindActivityView<SwipeRefreshLayout>(R.id.srl)
    private val recyclerView by bindActivityView<RecyclerView>(R.id.rv_list)
    private val editButton by bindActivityView<SimpleTextView>(R.id.tv_edit)
    private val presenter by PresenterFactory.createPresenter<FilmActionApi>(this)
    private val bottomWidget by bindActivityView<BottomMultiFunWidget>(R.id.bottom_widget)
    private val adapter = FilmAdapter2(this)
    /**
     * Created lazily so it wraps refreshLayout only after the view exists.
     */
    private val statusLayout by LazyUtils.lazy {
        StatusLayout.createDefaultStatusLayout(refreshLayout)
    }
    private val addFilmView by bindActivityView<ShadowContainer>(R.id.sc_add_film)
    /**
     * The getter is exposed to the JVM as userIdValue; the id is read from User.getCurrent() once,
     * on first use.
     */
    @get:JvmName("userIdValue")
    private val userId by LazyUtils.lazy { User.getCurrent().id }
    /**
     * Next page number to request; starts at 1 and advances after each page that is not the last.
     */
    private var page = 1

    override fun onLoadError(throwable: Throwable?, params: Any?) {
        refreshLayout.isRefreshing = false
        refreshing = false
        // With nothing shown the whole screen shows the error with its retry; otherwise only the
        // load-more footer shows it.
        if (adapter.isItemsEmpty()) {
            statusLayout.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }

    override fun onFilmSettingUpdated(filmId: Int, isPlayFilm: Int) =
        super<FilmListView>.onFilmSettingUpdated(filmId, isPlayFilm)


    override fun onFilmLoaded(filmBean: FilmBean) =
        super<FilmListView>.onFilmLoaded(filmBean)


    override fun onLikeChanged(like: Boolean, filmId: Int) =
        super<FilmListView>.onLikeChanged(like, filmId)

    override fun onFavoriteChanged(favoriteType: Int, favorite: Boolean) =
        super<FilmListView>.onFavoriteChanged(favoriteType, favorite)

    override fun onVideoLiked(z: Boolean, params: VideoLike?) =
        super<FilmListView>.onVideoLiked(z, params)


    override fun onFilmPageLoaded(filmBeanBasePageBean: BasePageBean<FilmBean>) {
        // A refresh resets page to 1 and replaces the items; if that page is not last the
        // increment below makes the next request page 2.
        if (refreshing) {
            adapter.getLoadMoreViewHolder().reset()
            refreshing = false
            page = 1
            adapter.setItems(filmBeanBasePageBean.list)
        } else {
            adapter.addItems(filmBeanBasePageBean.list)
        }
        statusLayout.showContent()
        // An empty last page means no films at all, so edit is hidden and the empty view shown; a
        // non-empty last page stops further load-more.
        if (filmBeanBasePageBean.isLastPage()) {
            if (adapter.isItemsEmpty()) {
                editButton.visibility = View.GONE
                statusLayout.showEmpty()
            } else {
                adapter.getLoadMoreViewHolder().showNormal()
                lastPageLoaded = true
            }
        } else {
            adapter.getLoadMoreViewHolder().showLoadingIdle()
            ++page
        }
        refreshLayout.isRefreshing = false
    }


    override fun onFilmsDeleted(filmIds: List<Int>) {
        dismissLoading()
        editButton.isEnabled = true
        // With every page loaded the rows can be removed in place; otherwise the list is cleared
        // and reloaded from page 1, so rows not yet loaded are not shown out of order.
        if (lastPageLoaded) {
            adapter.removeFilmsById(filmIds)
            if (adapter.isItemsEmpty()) {
                statusLayout.showEmpty()
                editButton.visibility = View.GONE
            }
        } else {
            showEmptyState()
            notifyReady()
        }
        // Edit mode ends in both branches, after the list has been updated.
        exitEditMode()
    }


    override fun notifyReady() {
        // Shadows the page field: a refresh always asks for page 1, size 20, without changing the
        // field; onFilmPageLoaded resets the field.
        val page = if (refreshing) {
            1
        } else {
            page
        }
        presenter.loadFilmPage(userId, page, 20)
    }

    override fun onFilmListDeleted() =
        super<FilmListView>.onFilmListDeleted()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the list when the film picker returns one of these result codes
        if (requestCode == 100) {
            // Makes edit visible again, since an empty list may have hidden it, before reloading.
            if (resultCode == 11 || resultCode == 14) {
                editButton.visibility = View.VISIBLE
                resetFilms()
            }
        }
    }

    override fun onBackPressed() {
        // Back first leaves edit mode, and only a second press closes the screen.
        if (adapter.isEditMode) {
            exitEditMode()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.sc_add_film -> {
                ARouter.getInstance()
                    .build("/user/me_film_list")
                    .navigation(this, 100)
            }
        }
    }

    /**
     * Refresh, retry and load-more all go through notifyReady, so page and refreshing decide which
     * page is fetched.
     */
    override fun notifyShown() {
        recyclerView.adapter = adapter
        setupBottomWidget()
        statusLayout.showLoading()
        refreshLayout.bindRefreshLayout {
            refreshing = true
            notifyReady()
        }
        statusLayout.setRetryOnClickListener {
            notifyReady()
        }
        adapter.setLoadMoreListener {
            notifyReady()
        }
        // Entering edit mode swaps the label to cancel, shows the bottom widget and hides the
        // add-film view; exitEditMode reverses each step.
        editButton.setOnClickListener {
            if (adapter.isEditMode) {
                exitEditMode()
            } else {
                editButton.setText(R.string.cancel)
                bottomWidget.show()
                addFilmView.visibility = View.GONE
                adapter.setEditMode(true)
            }
        }
        addFilmView.setOnClickListener(this)
    }

    override fun onFilmListSaved() =
        super<FilmListView>.onFilmListSaved()

    override fun onLikeVideoPageLoaded(bean: BasePageBean<LikeVideoBean>) =
        super<FilmListView>.onLikeVideoPageLoaded(bean)

    private fun setupBottomWidget() {
        // Item 0 is select-all and item 1 is delete, by the order they are added below. E.g. 3 of
        // 5 selected: delete enabled with "(3)" appended, select-all unselected; 5 of 5 marks
        // select-all selected and shows the cancel text.
        adapter.setSelectionCallback {
            val selectSize = adapter.selectedIds.size
            if (selectSize == 0) {
                bottomWidget.getItemView(1).isEnabled = false
                bottomWidget.setItemTextRes(1, R.string.delete)
            } else {
                bottomWidget.getItemView(1).isEnabled = true
                bottomWidget.setItemText(1, getStringRes(R.string.delete) + "(${selectSize})")
            }
            val selectAll = selectSize == adapter.getDataSize()
            bottomWidget.getItemView(0).isSelected = selectAll
            if (selectAll) {
                bottomWidget.setItemTextRes(0, R.string.cancel_select_all)
            } else {
                bottomWidget.setItemTextRes(0, R.string.select_all)
            }
        }
        bottomWidget.setExtraView(recyclerView)
        bottomWidget.addItem(BottomMultiFunWidget.Item().apply {
            setTextRes(R.string.select_all)
            setClickListener {
                // The selected state set by the selection callback decides whether a tap clears or
                // selects all.
                if (it.isSelected) {
                    adapter.clearSelection()
                } else {
                    adapter.selectAll()
                }
            }
        })
        bottomWidget.addItem(BottomMultiFunWidget.Item().apply {
            setTextRes(R.string.delete)
            setTextColorRes(R.color.color_btn_bottom_delete)
            setClickListener {
                val selectedIds = adapter.selectedIds
                if (selectedIds.isEmpty()) {
                    ToastUtils.showToastResource(this@MeFilmActivity, R.string.delete_empty_hint)
                } else {
                    showLoading(LoadingConfig {
                        setMessage(getStringRes(R.string.delete_ing))
                    })
                    editButton.isEnabled = false
                    // toList passes a new list; loading stays shown and edit disabled until
                    // onFilmsDeleted runs.
                    presenter.deleteFilms(selectedIds.toList())
                }
            }
        })

        bottomWidget.inflateItems()
        // Set after inflateItems so the delete view exists; nothing is selected yet, so delete
        // starts disabled.
        bottomWidget.getItemView(1).isEnabled = false
    }

    private fun exitEditMode() {
        editButton.setText(R.string.edit)
        bottomWidget.hide()
        adapter.setEditMode(false)
        addFilmView.visibility = View.VISIBLE
    }

    private fun resetFilms() {
        // refreshing stays false, so the first page is appended to the just-cleared adapter and
        // page advances from 1 as usual.
        page = 1
        refreshLayout.isRefreshing = false
        adapter.clearItems()
        statusLayout.showLoading()
        notifyReady()
    }

    private fun showEmptyState() {
        // Clears rows, resets the footer and page, and shows the loading view; the caller then
        // calls notifyReady to fetch page 1.
        adapter.clearItems()
        adapter.getLoadMoreViewHolder().reset()
        editButton.visibility = View.GONE
        page = 1
        statusLayout.showLoading()
    }

}
