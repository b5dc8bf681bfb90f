/*
 * Shows a paged list in a RecyclerView, requesting 20 items per page through the presenter and
 * appending each page to the adapter. notifyShown attaches the adapter and a StatusLayout to the
 * list. Both the retry button and load-more call notifyReady again with the current pageIndex.
 * pageIndex only advances after a page that is not the last, so a failed request retries the same
 * page. The callbacks use mSl, which is lateinit, so they assume notifyShown has already run.
 */
package com.lanlatra.video.modules.user.activity

import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindActivityView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as presenter
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.personal.adapter.PersonalPageTopAdapter
import com.lanlatra.video.film.api.UserAction
import com.lanlatra.video.film.api.UserPageView
import com.lanlatra.video.film.api.UserPresenter
import com.lanlatra.video.modules.user.bean.PersonalPageTopBean
import com.lanlatra.video.modules_user.R

/**
 * 个人主页
 *
 */
@BindPresenter(UserPresenter::class)
class PersonalPageTopActivity : BaseActivity(R.layout.activity_personal_page_top), UserPageView {

    private val presenter by presenter<UserAction>()
    private val adapter = PersonalPageTopAdapter()
    private val recyclerView by bindActivityView<RecyclerView>(R.id.rv_list)
    private var pageIndex = 1
    private lateinit var mSl: StatusLayout

    override fun notifyReady() {
        presenter.loadPersonalPageTop(pageIndex, 20)
    }

    override fun notifyShown() {
        recyclerView.adapter = adapter
        mSl = StatusLayout.createDefaultStatusLayout(recyclerView)
        mSl.showLoading()
        mSl.setRetryOnClickListener { notifyReady() }
        adapter.setLoadMoreListener {
            notifyReady()
        }

    }

    override fun showPersonalTop(messageCenterBeanList: BasePageBean<PersonalPageTopBean>) {
        messageCenterBeanList.list.run { adapter.addItems(this) }
        mSl.showContent()
        // Items are appended before this check, so an empty adapter here means no data at all:
        // page 1 returning zero items shows the empty view, while a later last page only resets
        // the footer.
        if (messageCenterBeanList.isLastPage()){
            if (adapter.isItemsEmpty()) {
                mSl.showEmpty()
            } else {
                adapter.getLoadMoreViewHolder().showNormal()
            }
        }else{
            adapter.getLoadMoreViewHolder().showLoadingIdle()
            pageIndex++
        }
    }

    override fun onLoadError(tr: Throwable?, payload: Any?) {
        // An error before any item is shown replaces the list with the error view, whose retry
        // calls notifyReady; once items exist only the footer shows the error.
        if (adapter.isItemsEmpty()) {
            mSl.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }



}
