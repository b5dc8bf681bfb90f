/*
 * Shows one tab of the home screen: banners and a list of columns loaded through the bound
 * presenter for this tab's class type, with an optional express ad as the list header. Setup waits
 * for onLazyLoad, which attaches the adapter, wires retry and pull-to-refresh to loadData, then
 * requests the data and the ad. The presenter answers through showHomeData or showError, which
 * stop the refresh spinner and switch the StatusLayout between content, empty and error. The
 * loadingAd and adShown flags stop the ad from being requested twice, or again once shown.
 */
package com.lanlatra.video.modules.index.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.lanlatra.advlib.AdLoader
import com.lanlatra.advlib.AdLoaderFactory
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as presenter
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.index.adapter.HomeColumnAdapter
import com.lanlatra.video.modules.index.bean2.IndexHomeData
import com.lanlatra.video.modules.index.presenter.IndexContract
import com.lanlatra.video.modules.index.presenter.IndexHomePresenterImpl
import com.lanlatra.video.modules.index.presenter.IndexHomeView
import com.lanlatra.video.modules_index.R
import com.lanlatra.widget_lib.bindRefreshLayout
import app.view.lazy.binding.bindFragmentView

@BindPresenter(IndexHomePresenterImpl::class)
class HomeChildFragment : BaseFragment(R.layout.fragment_home_child), IndexHomeView {

    /**
     * Falls back to -1 when there are no arguments; newInstance is what stores the key.
     */
    private val classType by LazyUtils.createLazy { arguments?.getInt("class_type") ?: -1 }
    private val statusLayout by bindFragmentView<StatusLayout>(R.id.sl)

    private val columnList by bindFragmentView<RecyclerView>(R.id.rv_column_list)
    private val presenter by presenter<IndexContract>()
    private val refreshLayout by bindFragmentView<SwipeRefreshLayout>(R.id.srl)
    /**
     * The adapter reads classType through a lambda, so the value is taken when called rather than
     * while the fragment is built, before newInstance has set its arguments.
     */
    private val adapter = HomeColumnAdapter { classType }
    private var loadingAd = false
    private var adShown = false

    private fun onRetryClicked(v: View) {
        loadData()
    }

    /**
     * Assumes the parent is a HomeFragment; under any other parent the cast throws.
     */
    private fun onRefreshRequested() {
        loadData()
        (parentFragment as HomeFragment).updateSearchHint()
    }

    private fun loadBannerAd() {
        // Only one request at a time, none once an ad has shown, and none unless the config
        // enables it; onError clears loadingAd so a later call can try again.
        if (!loadingAd && !adShown && ConfigBean.getInstance().isCarouselMapAdEnabled) {
            loadingAd = true
            AdLoaderFactory.create(ConfigBean.getInstance().carouselMapAdChannels).expressAdLoader()
                .loadAd(
                    "homeBannerAd", 1, activity, object : AdLoader.ExpressAdListener {
                        override fun onError(placementId: String?, errorCode: Int) {
                            loadingAd = false
                        }

                        override fun onAdLoaded(
                            v: View,
                            ad: TTNativeExpressAd,
                            adWidth: Float?,
                            adHeight: Float?
                        ) {
                            loadingAd = false
                            adShown = true
                            adapter.setHeaderView(v)
                        }

                        // Removes the header but leaves adShown true, so a closed ad is not
                        // requested again by this fragment.
                        override fun onClose() {
                            adapter.setHeaderView(null)
                        }
                    })
        }
    }

    override fun onLazyLoad() {
        columnList.adapter = adapter
        statusLayout.setRetryOnClickListener(::onRetryClicked)
        refreshLayout.bindRefreshLayout(::onRefreshRequested)
        loadData()
        loadBannerAd()
    }

    override fun onResume() {
        super.onResume()
        // Gives the ad another try on return to the screen, gated by isDataLoaded; loadBannerAd's
        // own flags prevent a duplicate request.
        if (isDataLoaded) {
            loadBannerAd()
        }
    }

    override fun reuseRootViewFrom(from: BaseFragment) {
        super.reuseRootViewFrom(from)
        // The loading state is shown only when a root view was actually taken over.
        if (rootViewOrNull != null) {
            statusLayout.showLoading()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    protected fun loadData() {
        // Both retry and refresh come through here and ask for the current classType's data.
        presenter.onTabChanged(classType, 6)
    }

    override fun showError(it: Throwable?, msg: Any?) {
        // The error view replaces the list only when nothing is on screen; with an ad header or
        // items, the old content stays and only the spinner stops.
        if (adapter.getHeaderView() == null && adapter.isItemsEmpty()) {
            statusLayout.showError()
        }
        refreshLayout.isRefreshing = false
    }

    override fun showHomeData(data: IndexHomeData) {
        refreshLayout.isRefreshing = false
        // Empty needs both lists empty; for example, banners with no columns still show content.
        if (data.bannerList.isNullOrEmpty() && data.columnList.isNullOrEmpty()) {
            statusLayout.showEmpty()
            return
        }
        adapter.setBanners(data.bannerList)
        adapter.setItems(data.columnList)
        statusLayout.showContent()
    }

    companion object {
        /**
         * Stores the type under "class_type", the key classType reads.
         */
        fun newInstance(classType: Int) = HomeChildFragment().apply {
            arguments = Bundle().also {
                it.putInt("class_type", classType)
            }
        }
    }
}
