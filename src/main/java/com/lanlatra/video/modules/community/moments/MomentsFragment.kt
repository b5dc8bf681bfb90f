/*
 * A lazily loaded fragment that lists topics for one moments entry, requesting them from the
 * presenter in pages of 20 and receiving each page in showTopicList. The page counter and the
 * needReload flag work together: retry, the adapter's actionDoneCallback and an OK result from the
 * details screen set needReload, so the next loadData restarts at page 1 with an empty adapter.
 * When a ShareAction service is found, each page is filtered through its canHandle checks before
 * display. Liking needs a logged-in user and a connected network.
 */
package com.lanlatra.video.modules.community.moments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.fragment.LazyFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.simpleLazy
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean.MomentsListBean
import com.lanlatra.video.modules.community.adapter.TopicAdapter
import com.lanlatra.video.modules.community.bean.TopicListBean
import com.lanlatra.video.modules.community.presenter.CommunityActions
import com.lanlatra.video.modules.community.presenter.CommunityPresenter
import com.lanlatra.video.modules.community.presenter.CommunityView
import com.lanlatra.video.modules_community.R
import app.view.lazy.binding.bindView as m
import app.share.dialog.ShareAction
import com.lanlatra.basic.component.ServiceLocator

@BindPresenter(CommunityPresenter::class)
class MomentsFragment : LazyFragment(R.layout.fragment_moments), CommunityView {

    /**
     * When this is null the first load is skipped, but load-more and retry still call loadData.
     */
    private val momentsArg: MomentsListBean? by argument("moments")
    private val typeArg: String by argument("type")
    /**
     * Consumed and cleared by loadData.
     */
    private var needReload: Boolean = false
    /**
     * The lookup can yield null, in which case showTopicList shows every item unfiltered.
     */
    private val service by simpleLazy { ServiceLocator.getService(ShareAction::class.java) }

    private lateinit var mStatusLayout: StatusLayout
    private val articleRv: RecyclerView by m<RecyclerView>(R.id.articleRv)
    /**
     * Next page to request, starting at 1; raised only after a successful page that is not the
     * last.
     */
    private var page = 1

    private val presenter: CommunityActions by lazyPresenter()

    /**
     * Opens topic details with request code 108, which onActivityResult matches to trigger a
     * reload.
     */
    private val adapter = TopicAdapter {
        ARouter.getInstance().build("/community/topic_details")
                .withInt("topic_id", it.id)
                .withInt("myself", it.myself)
                .withParcelable("moments", momentsArg)
                .navigation(this, 108)
    }

    override fun onLazyLoad() {
        articleRv.adapter = adapter
        // mStatusLayout is lateinit and used by showTopicList, so it must be created before the
        // first loadData.
        mStatusLayout = StatusLayout.createDefaultStatusLayout(articleRv)
        if (momentsArg != null) {
            loadData()
        }
        adapter.setLoadMoreListener { loadData() }
        adapter.setOnLikeItemClickListener(object : TopicAdapter.OnLikeItemClickListener {
            override fun onLikeItemClick(item: TopicListBean) {
                if (User.isLogin()) {
                    if (NetworkMonitor.instance.currentState.isConnected) {
                        // Sends 1 when item.isLike is 1, otherwise 2.
                        val type = if (item.isLike == 1) 1 else 2
                        presenter.syncTopicCommentLike(item.id, type)
                    } else {
                        ToastUtils.showToastResource(context, R.string.request_network_default_error_msg)
                    }
                } else {
                    ActivityUtils.startLogin(context)
                }
            }
        })
        mStatusLayout.setRetryOnClickListener {
            needReload = true
            loadData()
        }
        adapter.actionDoneCallback = {
            needReload = true
            loadData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code or result leaves the list as it is.
        if (requestCode == 108 && resultCode == Activity.RESULT_OK) {
            needReload = true
            loadData()
        }
    }

    companion object {
        fun newInstance(type: String,momentsListBean: MomentsListBean?): Fragment {
            val fragment = MomentsFragment()
            val b = Bundle()
            b.putString("type", type)
            b.putParcelable("moments", momentsListBean)
            fragment.arguments = b
            return fragment
        }
    }

    /**
     * For example, after pages 1 to 3 have loaded, page is 4; a reload resets it to 1, clears the
     * items and resets the footer before the request.
     */
    protected fun loadData() {
        if (needReload) {
            page = 1
            adapter.clearItems()
            adapter.getLoadMoreViewHolder().reset()
            needReload = false
        }
        // The id goes into a string template, so a null momentsArg sends the text "null".
        presenter.loadTopicList("${momentsArg?.id}", page, 20, typeArg)
    }

    override fun showTopicList(success: Boolean, topicDetailBean: BasePageBean<TopicListBean>?) {
        if (success) {
            mStatusLayout.showContent()
            // A successful call with no body only switches to content and stops, leaving page
            // unchanged.
            if (topicDetailBean == null) {
                hideLoading()
                return
            }
            val list = if (service == null) {
                topicDetailBean.list
            } else {
                // An item is kept only when both canHandle calls, with code 4 on its member id and
                // code 3 on its topic id, return true.
                topicDetailBean.list.filter {
                    service.canHandle(4, it.memberId.toString())
                            && service.canHandle(3, it.id.toString())
                }
            }
            // Page 1 replaces the adapter's items; later pages append to them.
            if (page == 1) {
                adapter.setItems(list)
            } else {
                adapter.addItems(list)
            }
            // An empty list on the last page shows the empty state; otherwise the footer shows its
            // normal end state.
            if (topicDetailBean.isLastPage()) {
                if (adapter.isItemsEmpty()) {
                    mStatusLayout.showEmpty()
                } else {
                    adapter.getLoadMoreViewHolder().showNormal()
                }
            } else {
                adapter.getLoadMoreViewHolder().showLoadingIdle()
                // For example, if every topic on page 1 is filtered out and more pages exist, page
                // becomes 2 and, with the list still empty, page 2 is fetched at once; this
                // repeats until an item is kept or the last page arrives.
                page++
                if (adapter.isItemsEmpty()) {
                    loadData()
                }
            }
        } else {
            // On failure page is not advanced, so the next load-more or retry asks for the same
            // page again.
            hideLoading()

            // The full-screen error appears only when nothing is listed; otherwise only the footer
            // shows the error.
            if (adapter.isItemsEmpty()) {
                mStatusLayout.showError()
            } else {
                adapter.getLoadMoreViewHolder().showError()
            }
        }
    }
}
