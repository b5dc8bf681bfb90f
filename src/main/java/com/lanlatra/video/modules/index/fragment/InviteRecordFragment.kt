/*
 * Shows a paged list of invite records, requesting 20 records per page through the presenter and
 * moving a page counter forward after each non-final page. onLazyLoad connects the retry button,
 * the adapter's load-more hook and a User observer to the same loadData call, so every request
 * uses the current page value. Results come back through showInviteRecords or showError, which
 * choose between the full-screen states of statusLayout and the adapter's load-more footer
 * depending on whether items are already listed.
 */
package com.lanlatra.video.modules.index.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindFragmentView
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.global.LifecycleObservers
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.modules.index.PopularizeActivityV2
import com.lanlatra.video.modules.index.bean2.InviteRecordBean
import com.lanlatra.video.modules.index.presenter.InvitePresenter
import com.lanlatra.video.modules.index.presenter.InvitePresenterImpl
import com.lanlatra.video.modules.index.presenter.InviteView
import com.lanlatra.video.modules_index.R

@BindPresenter(InvitePresenterImpl::class)
class InviteRecordFragment : BaseFragment(R.layout.fragment_popularize_record),
    InviteView, View.OnClickListener {
    private val titleLayout by bindFragmentView<LinearLayout>(R.id.ll_rv_title)
    private val recyclerView by bindFragmentView<RecyclerView>(R.id.rv_list)
    private val statusLayout by bindFragmentView<StatusLayout>(R.id.sl)

    private val presenter by PresenterFactory.createPresenter<InvitePresenter>(this)
    private val adapter = InviteRecordAdapter()

    /**
     * Page sent with the next request. It starts at 1, rises only after a non-final page arrives,
     * and the User callback sets it back to 1, so a failed request is retried with the same page.
     */
    private var page = 1

    /**
     * When items are already listed, the error goes to the load-more footer so the list stays
     * visible. When the user is logged out, the empty state is shown instead of an error.
     */
    override fun showError(error: Throwable?, data: Any?) {
        if (User.isLogin()) {
            when {
                adapter.isItemsEmpty() -> {
                    statusLayout.showError()
                }
                else -> {
                    adapter.getLoadMoreViewHolder().showError()
                }
            }
        } else {
            statusLayout.showEmpty()
        }
    }

    /**
     * Items are appended before the last-page check, so isItemsEmpty already counts this page. A
     * last page that leaves the list with no items shows the empty state.
     */
    override fun showInviteRecords(list: BasePageBean<InviteRecordBean>) {
        adapter.addItems(list.list)
        statusLayout.showContent()
        if (list.isLastPage) {
            when {
                adapter.isItemsEmpty() -> {
                    statusLayout.showEmpty()
                }
                else -> {
                    titleLayout.visibility = View.VISIBLE
                    adapter.getLoadMoreViewHolder().showNormal()
                }
            }
        } else {
            titleLayout.visibility = View.VISIBLE
            // Receiving page 1 with isLastPage false makes the next loadData request page 2.
            ++page
            adapter.getLoadMoreViewHolder().showLoadingIdle()
        }
    }

    override fun onLazyLoad() {
        recyclerView.adapter = adapter
        statusLayout.showLoading()
        // The title row stays hidden until showInviteRecords receives a page that leaves items in
        // the list.
        titleLayout.visibility = View.INVISIBLE
        statusLayout.setRetryOnClickListener {
            loadData()
        }
        adapter.setLoadMoreListener {
            loadData()
        }
        // The list is rebuilt from page 1. Clearing the items and resetting the footer before
        // loading keeps new results from being appended to the old ones.
        LifecycleObservers.observe(this, User::class.java, {
            page = 1
            adapter.clearItems()
            adapter.getLoadMoreViewHolder().reset()
            loadData()
        })
        // onClick casts activity to PopularizeActivityV2, so this fragment must be hosted by that
        // activity.
        setClickListenerById(R.id.fl_invite, this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fl_invite -> {
                (activity as PopularizeActivityV2).onInviteClick()
            }
        }
    }

    protected fun loadData() {
        presenter.loadInviteRecords(page, 20)
    }

    class InviteRecordAdapter : LoadMoreAdapter<InviteRecordBean>() {
        override fun onBindItem(holder: CommonViewHolder, position: Int, item: InviteRecordBean) {
            // The rank column is 1-based, taken from the adapter position.
            holder.setText2(R.id.tv_sort, (position + 1).toString())
            holder.setText2(R.id.tv_nickname, item.nickname)
            holder.setText2(R.id.tv_score, "+${item.score}")
        }

        override fun getLayoutRes(position: Int): Int = R.layout.item_popularize_invite_record
    }
}
