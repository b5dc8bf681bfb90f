/*
 * Shows a ranking screen with one tab page per class type, sorted by a ranking order the user
 * picks in a dialog. Orders are parsed from a raw JSON resource and cached under a key built from
 * the resource id. Class types arrive later: `notifyShown` asks the presenter for data, and only
 * `showClassTypes` sets up the tabs and the pager adapter, because both read the `lateinit` list.
 * Changing the order detaches the pages, so pages built afterwards carry the new order id.
 * Scrolling the app bar switches the status bar style and hides the title bar, and the chosen
 * order index survives recreation through the saved state.
 */
package com.lanlatra.video.modules.index.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.FragmentTabAdapter
import com.lanlatra.basic.dialog.DialogManager
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as presenters
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.basic.util.ObjectCache
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.WindowUtils
import com.lanlatra.basic.util.bindViewPager
import com.lanlatra.basic.util.simpleLazy
import com.lanlatra.basic.widget.DefaultTitleBar
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.ClassType
import com.lanlatra.video.modules.index.bean2.RankingOrder
import com.lanlatra.video.modules.index.presenter.IndexContract
import com.lanlatra.video.modules.index.presenter.IndexHomePresenterImpl
import com.lanlatra.video.modules.index.presenter.IndexHomeView
import com.lanlatra.video.modules.index.dialog.RankingOrderDialog
import com.lanlatra.video.modules.index.fragment.RankChildFragment
import com.lanlatra.video.modules.index.util.initDefaultIndicator
import com.lanlatra.video.modules_index.R
import app.view.lazy.binding.bindView
import net.lucode.hackware.magicindicator.MagicIndicator
import java.io.InputStreamReader

/**
 * 排行榜
 */
@BindPresenter(IndexHomePresenterImpl::class)
class VideoRankingListActivity : BaseActivity(R.layout.activity_video_ranking_list), IndexHomeView {

    private val statusLayout: StatusLayout by bindView(R.id.sl)
    private val viewPager: ViewPager by bindView(R.id.viewpager)
    private val indicator: MagicIndicator by bindView(R.id.indicator)
    private val orderText: TextView by bindView(R.id.tv_order)
    private val appBar: AppBarLayout by bindView(R.id.appbar)
    private val titleBar: DefaultTitleBar by bindView(R.id.title_bar)

    private val presenter: IndexContract by presenters()

    private val rankingOrders: List<RankingOrder> by simpleLazy {
        val raw = R.raw.video_ranking_orders
        // The cache key is "raw:" plus the resource id, so each raw resource gets its own cache
        // entry.
        val key = "raw:" + raw
        // 先查缓存，未命中时再解析 raw 资源并写入缓存
        @Suppress("UNCHECKED_CAST")
        val cached = ObjectCache.getCache()[key] as? List<RankingOrder>
        // The `as?` cast yields null when the entry is missing or is not a List, and the file is
        // then parsed. Because of type erasure the element type is not checked.
        cached ?: InputStreamReader(context.resources.openRawResource(raw), Charsets.UTF_8)
            .use {
                val type = object :TypeToken<List<RankingOrder>>(){}.type
                val orders: List<RankingOrder> = GsonProvider.gson.fromJson(it, type)
                ObjectCache.getCache()[key] = orders
                orders
            }
    }

    /**
     * 排序
     */
    private var selectedOrder = 0

    /**
     * 分类
     */
    private lateinit var mClassTypes: List<ClassType>

    private val pagerAdapter: RankingPagerAdapter by simpleLazy {
        RankingPagerAdapter(supportFragmentManager)
    }

    /**
     * The label is updated on every call, but pages are detached only when the index really
     * changes. For example, going from 0 to 2 sets `selectedOrder` to 2, and pages created
     * afterwards get `rankingOrders[2].id` from `createFragment`.
     */
    private fun selectOrder(index:Int) {
        orderText.text = rankingOrders[index].name
        if (selectedOrder != index) {
            selectedOrder = index
            //排序变化时，重建各页
            pagerAdapter.detachAll()
        }
    }

    private fun setupClassTabs() {
        indicator.initDefaultIndicator(mClassTypes.size, { mClassTypes[it].name }, {
            viewPager.setCurrentItem(it)
        })
        indicator.bindViewPager(viewPager)
        viewPager.adapter = pagerAdapter
    }

    private var lightStatusBar: Boolean? = null

    /**
     * `Int.MIN_VALUE` is a value no real offset has, so the first offset callback is never
     * skipped.
     */
    private var appBarOffset = Int.MIN_VALUE
    override fun notifyShown() {
        DrawableCompat.setTint(titleBar.backView.drawable, Color.WHITE)

        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarOffset == verticalOffset) {
                return@OnOffsetChangedListener
            }
            appBarOffset = verticalOffset
            // The result is the collapsed fraction. For an offset of -150 and a scroll range of
            // 300, p is 0.5: the status bar stays dark because the test is strictly greater than
            // 0.5, but the title bar hides because 0.5 > 0.4.
            val p = -verticalOffset.toFloat() / appBarLayout.totalScrollRange
            val light = p > 0.5
            lightStatusBar = light

            ActivityUtils.getActivity(this)?.window?.let {
                WindowUtils.setLightStatusBar(it, light)
            }

            titleBar.visibility = if (p > 0.4) {
                View.GONE
            } else View.VISIBLE
        })

        appBar.getChildAt(0).minimumHeight = ScreenUtils.getStatusBarHeight(ActivityUtils.getActivity(this))

        orderText.setOnClickListener {
            DialogManager.show(RankingOrderDialog(context, rankingOrders, selectedOrder) {
                selectOrder(it)
            })
        }
        // The order button stays hidden until class types load, and `showClassTypes` makes it
        // visible again.
        orderText.visibility = View.GONE
        // At this point the index equals `selectedOrder`, so the call only sets the label,
        // including after a restored index. It detaches nothing.
        selectOrder(selectedOrder)
        statusLayout.setRetryOnClickListener {
            presenter.onDataEmpty()
        }
        // This is the first data request. Its result comes back through `showClassTypes` or
        // `onLoadError`, and the retry button repeats the same call.
        presenter.onDataEmpty()
    }

    fun onPageSelected(position: Int, title: String?) {
        viewPager.currentItem
    }

    override fun showClassTypes(types: List<ClassType>) {
        mClassTypes = types
        orderText.visibility = View.VISIBLE
        setupClassTabs()
        statusLayout.showContent()
    }

    override fun onLoadError(e: Throwable?, tag: Any?) {
        statusLayout.showError()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in `superOnCreate`.
        outState.putInt("order_selectedIndex", selectedOrder)
    }

    override fun superOnCreate(savedInstanceState: Bundle?) {
        super.superOnCreate(savedInstanceState)
        // A fresh start has no bundle, so the order falls back to index 0.
        selectedOrder = savedInstanceState?.getInt("order_selectedIndex") ?: 0
    }

    private inner class RankingPagerAdapter(
        fragmentManager: FragmentManager
    ) : FragmentTabAdapter(fragmentManager) {
        override fun getFragmentCount(): Int = mClassTypes.size

        override fun createFragment(position: Int): Fragment {
            val type = mClassTypes[position]
            // Each page receives the class id, the id of the order selected at the time it is
            // created, and its own position.
            return RankChildFragment.newInstance(type.id, rankingOrders[selectedOrder].id, position)
        }
    }
}
