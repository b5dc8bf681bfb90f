/*
 * Shows a paged list of follow or fans entries for a user, with the user id and list type read
 * from the launching intent. The presenter fetches pages of 20 and calls back showFocusFansList or
 * onLoadError. Those callbacks drive the StatusLayout and the adapter's load-more footer, and
 * advance page. Load-more, retry and a change of the current User all re-enter notifyReady, which
 * always requests the current page, so page advances only after a successful non-final page.
 * Follow actions go from the adapter to the presenter, and onLikeStateChanged then updates or
 * removes the affected row.
 */
package com.lanlatra.video.modules.user.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindActivityView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.LifecycleObservers
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as presenter
import com.lanlatra.basic.util.lazyValue
import com.lanlatra.basic.widget.DefaultTitleBar
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.personal.adapter.FocusFansAdapter
import com.lanlatra.video.film.api.UserAction
import com.lanlatra.video.film.api.UserPageView
import com.lanlatra.video.film.api.UserPresenter
import com.lanlatra.video.modules.user.bean.FocusFansListBean
import com.lanlatra.video.modules_user.R

@BindPresenter(UserPresenter::class)
class PersonalPageFansActivity : BaseActivity(R.layout.activity_personal_page_fans), UserPageView {

    private val titleBarView by bindActivityView<DefaultTitleBar>(R.id.titleBar)
    private val recyclerView by bindActivityView<RecyclerView>(R.id.rv_list)
    private val presenter: UserAction by presenter()

    private val adapter = FocusFansAdapter()
    /**
     * Next page to request, starting at 1; only showFocusFansList increments it and onUserChanged
     * resets it.
     */
    private var page = 1
    private lateinit var mSl: StatusLayout

    @get:JvmName("userIdValue")
    private val userId by lazyValue { intent.getIntExtra("user_id", 0) }
    /**
     * Also defaults to 0; only 2 and 1 are tested below.
     */
    private val fansType by lazyValue { intent.getIntExtra("personal_page_focus_fans_type", 0) }

    override fun notifyReady() {
        presenter.loadFocusFans(userId, fansType, page, 20)
    }

    override fun notifyShown() {
        titleBarView.setTitle(titleText)
        recyclerView.adapter = adapter
        // mSl is first assigned here, so the load callbacks that use it rely on notifyShown having
        // run first.
        mSl = StatusLayout.createDefaultStatusLayout(recyclerView)
        mSl.showLoading()
        mSl.setRetryOnClickListener { onRetryClick(this,it) }
        // Load-more reuses notifyReady, which asks for the page number already advanced by the
        // last successful load.
        adapter.setLoadMoreListener {
            notifyReady()
        }
        adapter.actionListener = { id, type ->
            presenter.likeVideo(id, type)
        }
        LifecycleObservers.observe(this, User::class.java, { user ->
            onUserChanged(this, user)
        }, false)
    }

    override fun showFocusFansList(list: BasePageBean<FocusFansListBean>) {
        val items = list.list
        adapter.addItems(items)
        mSl.showContent()
        // Example: if page 1 is not last, the footer goes idle and page becomes 2, so the next
        // load-more fetches page 2. An empty last page with no earlier items shows the empty state
        // instead.
        if (list.isLastPage()) {
            if (adapter.isItemsEmpty()) {
                mSl.showEmpty()
            } else {
                adapter.getLoadMoreViewHolder().showNormal()
            }
        } else {
            adapter.getLoadMoreViewHolder().showLoadingIdle()
            page++
        }
    }

    override fun onLikeStateChanged(id: Int, type: Int, likeState: Boolean) {
        // Only a true likeState changes the list; a false value is ignored.
        if (likeState) {
            if (isSelf()) {
                // On the current user's own follow list (type 1) the entry is dropped; on fans
                // lists or another user's lists only its follow state is updated.
                if (fansType == 1) {
                    adapter.removeItemById(id)
                } else {
                    adapter.updateFollowState(id, type)
                }
            } else {
                adapter.updateFollowState(id, type)
            }
        }
    }

    /**
     * page is left unchanged, so a retry or load-more repeats the same request.
     */
    override fun onLoadError(e: Throwable?, tag: Any?) {
        if (adapter.isItemsEmpty())
            mSl.showError()
        else
            adapter.getLoadMoreViewHolder().showError()
    }

    private fun isSelf(): Boolean {
        // False when nobody is logged in, since a null current id never equals userId.
        return userId == User.getCurrent()?.id
    }

    /**
     * fansType 2 gives the fans titles and every other value the follow titles, each in a self or
     * other-user form.
     */
    private val titleText: String
        get() {
            return if (fansType == 2) {
                if (isSelf()) {
                    "我的粉丝"
                } else {
                    "TA的粉丝"
                }
            } else {
                if (isSelf()) {
                    "我的关注"
                } else {
                    "TA的关注"
                }
            }
        }

    private companion object {
        private fun onRetryClick(
            activity: PersonalPageFansActivity,
            view: View
        ) {
            activity.notifyReady()
        }

        private fun onUserChanged(
            activity: PersonalPageFansActivity,
            user: User?
        ) {
            // Items are cleared before page is reset so the refetched first page is not appended
            // after stale rows.
            activity.adapter.clearItems()
            //清空重新加载
            activity.page = 1
            activity.notifyReady()
        }
    }
}
