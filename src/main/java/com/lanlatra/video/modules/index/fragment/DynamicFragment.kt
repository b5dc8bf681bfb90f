/*
 * Shows a paged feed of dynamic posts above a header of moment images, and requests both through
 * listPresenter. Every request goes through loadData, which reads needRefresh to choose between
 * page 1 and the stored page counter. Swipe, retry, user changes and one returning result set that
 * flag through requestRefresh. On a successful response the flag clears the adapter before new
 * items are added, and page advances only while more pages remain. A guide overlay is added to the
 * activity's decor view until it is dismissed, gated by a version number kept in MMKV.
 */
package com.lanlatra.video.modules.index.fragment

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatra.basic.component.ServiceLocator
import app.share.dialog.ShareAction
import app.view.lazy.binding.bindFragmentView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.LifecycleObservers
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.login
import com.lanlatra.basic.util.setMarginTop
import com.lanlatra.basic.util.unsafeLazy
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean.MomentsListBean
import com.lanlatra.video.modules.index.adapter.DynamicListAdapter
import com.lanlatra.video.modules.index.adapter.MomentsImageAdapter
import com.lanlatra.video.modules.index.bean.DynamicListBean
import com.lanlatra.video.modules.index.dynamic.DynamicContract
import com.lanlatra.video.modules.index.dynamic.DynamicPresenter
import com.lanlatra.video.modules.index.dynamic.DynamicView
import com.lanlatra.video.modules.index.presenter.IndexContract
import com.lanlatra.video.modules.index.presenter.IndexHomePresenterImpl
import com.lanlatra.video.modules.index.presenter.IndexHomeView
import com.lanlatra.video.modules_index.R
import com.lanlatra.widget_lib.bindRefreshLayout
import com.tencent.mmkv.MMKV

/**
 * 动态
 */
@BindPresenter(DynamicPresenter::class, IndexHomePresenterImpl::class)
class DynamicFragment : BaseStatusBarFragment(R.layout.fragment_dynamic), DynamicView, IndexHomeView, View.OnClickListener {

    private val momentsListRv by bindFragmentView<RecyclerView>(R.id.momentsListRv)

    /**
     * The first callback asks for a full refresh; the second sends the item's id and isLike state
     * to listPresenter.
     */
    private val adapter = DynamicListAdapter(this, {
        requestRefresh()
    }, {
        listPresenter.syncLike(it.id, it.isLike)
    })

    /**
     * Inflated against momentsListRv without attaching it. On each list result it is detached by
     * removeLoadingView, and it is put back into contentLayout only when the last page arrives and
     * the adapter is empty.
     */
    internal val topView by unsafeLazy {
        LayoutInflater.from(context).inflate(R.layout.item_dynamic_top, momentsListRv, false)
    }

    private val tvMore: TextView by unsafeLazy { topView.findViewById(R.id.tv_more) }

    private val momentsRv by unsafeLazy { topView.findViewById<RecyclerView>(R.id.momentsRv) }

    private val momentsAdapter = MomentsImageAdapter()

    private lateinit var statusLayout: StatusLayout

    private val listPresenter: DynamicContract by PresenterFactory.presenter(this)

    private val presenter: IndexContract by PresenterFactory.presenterAt(this, 1)

    /**
     * Nullable; when present it filters every page of items in showDynamicList.
     */
    private val shareAction: ShareAction? by unsafeLazy {
        ServiceLocator.getInstance().getService(ShareAction::class.java)
    }

    /**
     * Next page to request: starts at 1, is reset to 1 by a refresh response and grows after each
     * page that is not the last.
     */
    private var page = 1

    override fun onRootViewReady() {
        applyStatusBarPadding()

        presenter.onAttach()

        recommendUpmanIv.setOnClickListener(this)

        momentsListRv.adapter = adapter
        // statusLayout is lateinit, so showDynamicList must not run before this point.
        statusLayout = StatusLayout.createDefaultStatusLayout(momentsListRv)

        momentsRv.adapter = momentsAdapter
        publishIv.setOnClickListener(this)
        statusLayout.setRetryOnClickListener { requestRefresh() }
        refreshLayout.bindRefreshLayout { requestRefresh() }

        // Load-more does not set needRefresh, so it asks for the stored page.
        adapter.setLoadMoreListener { loadData() }

        // The back button is shown only when the "from" argument equals "activity".
        if (arguments?.getString("from") == "activity") {
            findView<View>(R.id.ib_back).run {
                setOnClickListener { activity?.onBackPressed() }
                visibility = View.VISIBLE
            }
        }

    }

    private val contentLayout by bindFragmentView<LinearLayout>(R.id.ll_content)

    private val introEnterView by unsafeLazy { topView.findViewById<View>(R.id.iv_intro_enter) }

    /**
     * Runs the first load and registers the User observer, which triggers a full refresh.
     */
    override fun onLazyLoad() {
        introEnterView.setOnClickListener(this)

        tvMore.setOnClickListener {
            ARouter.getInstance().build("/community/moments_list").navigation()
        }

        loadData()
        LifecycleObservers.observe(this, User::class.java, {
            requestRefresh()
        }, false)

        // The stored version defaults to -1 when missing, which is below GUIDE_VERSION (1), so the
        // guide shows until dismissGuide writes 1.
        @Suppress("ReplaceGetOrSet")
        if ((MMKV.defaultMMKV().getInt("dynamic_guide_version", -1)) < GUIDE_VERSION) {
            val decorView: ViewGroup = activity!!.window.decorView as ViewGroup
            val guideView =
                LayoutInflater.from(context).inflate(R.layout.layout_dynamic_guide, decorView, false)

            val arrow = guideView.findViewById<View>(R.id.iv_arrow)
            // Places the arrow 50dp below the root view's top padding, which applyStatusBarPadding
            // set.
            arrow.setMarginTop(getRootView().paddingTop + dpToPx(context, 50f));

            // While the guide is up, this enabled callback makes Back close the guide. Both
            // dismissal paths disable it so later Back presses are handled normally. It is
            // registered with the fragment as lifecycle owner.
            val backCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    isEnabled = false;
                    dismissGuide(decorView, guideView)
                }
            }
            activity!!.onBackPressedDispatcher.addCallback(this, backCallback)
            guideView.setOnClickListener {
                backCallback.isEnabled = false
                dismissGuide(decorView, guideView)
            }
            decorView.addView(guideView)
        }
    }

    /**
     * Cleared only by a successful list response, so after a failed refresh the next load-more
     * still requests page 1.
     */
    private var needRefresh = false

    /**
     * Becomes true after the first successful class list. After that, loadClassList runs again
     * only on refresh.
     */
    private var hasLoaded = false

    private val recommendUpmanIv by bindFragmentView<ImageView>(R.id.iv_recommend_upman)

    private val refreshLayout by bindFragmentView<SwipeRefreshLayout>(R.id.srl)

    private val publishIv by bindFragmentView<ImageView>(R.id.iv_publish)

    override fun showClassList(
        success: Boolean,
        momentsListBean: List<MomentsListBean>
    ) {
        if (success) {
            momentsAdapter.setItems(momentsListBean)
            hasLoaded = true
        }
    }

    protected fun loadData() {
        // Shadows the field. With page = 3 and needRefresh set, it requests page 1 of size 20; the
        // field stays 3 until the response resets it to 1 and then bumps it to 2.
        val page = if (needRefresh) 1 else this.page
        listPresenter.loadDynamicList(page, 20);
        refreshLayout.isRefreshing = true

        if (!hasLoaded || needRefresh) {
            listPresenter.loadClassList();
        }
    }


    override fun showDynamicList(
        success: Boolean,
        bean: BasePageBean<DynamicListBean.ListBean>?
    ) {
        if (success && bean != null) {
            if (needRefresh) {
                needRefresh = false
                adapter.clearItems()
                adapter.getLoadMoreViewHolder().reset()
                page = 1
            }

            statusLayout.showContent()
            bean.list?.run {
                // An item is kept only if canHandle accepts both code 2 with its userId and code 1
                // with its id.
                val list = if (shareAction != null) {
                    filter {
                        shareAction!!.canHandle(2, it.userId.toString()) &&
                                shareAction!!.canHandle(1, it.id.toString())
                    }
                } else {
                    this
                }
                adapter.addItems(list)
            }
            removeLoadingView()
            // On the last page, an empty adapter gets the header plus the empty state; otherwise
            // the footer shows its normal state.
            if (bean.isLastPage) {
                if (adapter.isItemsEmpty()) {
                    contentLayout.addView(topView, 0)
                    statusLayout.showEmpty()
                } else {
                    adapter.getLoadMoreViewHolder().showNormal()
                }
            } else {
                adapter.getLoadMoreViewHolder().showLoadingIdle()
                page++
                // 加载下一页
                if (adapter.isItemsEmpty()) {
                    loadData()
                }
            }
        } else {
            // On failure an empty list gets the full-screen error; otherwise only the load-more
            // footer shows it.
            removeLoadingView()
            showError(null, null)
            if (adapter.isItemsEmpty()) {
                statusLayout.showError()
            } else {
                adapter.getLoadMoreViewHolder().showError()
            }
        }
        // Runs on every response, success or failure.
        refreshLayout.isRefreshing = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // 106 is the request code the publish button uses. A returned "community_circle"
            // moment opens its details page.
            requestCode == 106 && resultCode == Activity.RESULT_OK -> {
                data?.getParcelableExtra<MomentsListBean>("community_circle")?.let {
                    ARouter.getInstance().build("/community/moments_details")
                        .withParcelable("moments", it).navigation(context)
                }
            }
            // 107 comes from the recommend-up-master button; returning with OK reloads from page
            // 1.
            requestCode == 107 && resultCode == Activity.RESULT_OK -> requestRefresh()

        }


    }

    override fun onClick(v: View) {
        when (v.id) {
            // Publish and recommend need a logged-in user; otherwise login is started instead of
            // navigation.
            R.id.iv_publish ->
                if (User.isLogin()) {
                    ARouter.getInstance().build("/community/publish").navigation(this, 106)
                } else {
                    context.login()
                }
            R.id.iv_recommend_upman -> if (User.isLogin()) {
                ARouter.getInstance().build("/community/recommend_up_master").navigation(this, 107)
            } else {
                context.login()
            }
            R.id.iv_intro_enter -> {
                ARouter.getInstance().build("/index/popularize").navigation(context)
            }
        }
    }

    /**
     * Only sets the flag and loads. Clearing the list and resetting page waits for a successful
     * response, so the old items stay visible if the refresh fails.
     */
    private fun requestRefresh() {
        needRefresh = true
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // isViewCreated skips resumes before the view exists; onRootViewReady makes the first
        // onAttach call.
        if (isViewCreated) {
            presenter.onAttach()
        }
    }

    private fun removeLoadingView() {
        (topView.parent as? ViewGroup)?.removeView(topView)
    }

    private fun dismissGuide(decorView: ViewGroup, guideView: View) {
        // Stores the current version so the guide stays hidden until GUIDE_VERSION is raised.
        MMKV.defaultMMKV().putInt("dynamic_guide_version", GUIDE_VERSION)
        decorView.removeView(guideView)
    }

    companion object {
        private const val GUIDE_VERSION = 1
    }
}
