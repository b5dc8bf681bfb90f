/*
 * Lays out a home category page as an optional banner row followed by two rows per
 * IndexHomeVideoColumn: a title row with a look-more link, then a row holding a nested
 * HomeVideoAdapter2 list. The banner row exists only while the list from setBanners is non-empty,
 * and the header view, when set, is shown as the banner's second page. A row position maps to a
 * column by subtracting the header count and halving, and its parity chooses title or content.
 * typeGetter is read at click time to pass class_type to the more-videos route.
 */
package com.lanlatra.video.modules.index.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.video.modules.index.bean2.IndexHomeVideoColumn
import com.lanlatra.video.modules_index.R
import com.lanlatra.video.widget.BannerIndicator
import com.youth.banner.Banner

/**
 * 首页分类中的多个栏目 (有个banner)
 */
class HomeColumnAdapter(private val typeGetter: () -> Int): BaseListAdapter<IndexHomeVideoColumn>() {

    private var headerView: View? = null
    /**
     * Banner items; null or empty removes the banner row entirely.
     */
    private var items4: List<Any?>? = null

    /**
     * Only stores the list and does not notify, so rows change on the next refresh.
     */
    fun setBanners(items: List<Any?>?) {
        items4 = items
    }

    fun getItems2(): List<Any?>? {
        return items4
    }

    /**
     * When the banner row leaves the window, it jumps without animation to the page already shown
     * and stops autoplay.
     */
    override fun onViewDetachedFromWindow(holder: CommonViewHolder) {
        when (holder.itemViewType) {
            R.layout.item2_index_home_banner -> {
                val banner: Banner<Any, HomeBannerAdapter> = holder.getView(R.id.banner)
                banner.setCurrentItem(banner.currentItem, false)
                banner.stop()
            }
        }
    }

    fun setHeaderView(view: View?) {
        headerView = view
        // Full refresh because the header view changes the banner's page list.
        notifyDataSetChanged()
    }

    /**
     * Counts only the banner row; a header view alone does not create it.
     */
    override fun getHeaderCount(): Int {
        val list = getItems2()
        return if (list.isNullOrEmpty()) 0 else 1
    }

    /**
     * Example with banners: position 0 is the banner, 1 is column 0's title, 2 its content, 3
     * column 1's title; without banners, 0 is column 0's title.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            getHeaderCount() == 1 && position == 0 -> R.layout.item2_index_home_banner
            (position - getHeaderCount()) % 2 == 0 -> R.layout.item2_index_home_column_title
            else -> R.layout.item2_index_home_column_content
        }
    }

    override fun getDisplayItemCount(): Int {
        // Example: 3 columns with banners gives 1 + 3 * 2 = 7 rows.
        return getHeaderCount() + getDataSize() * 2
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        if (holder.itemViewType == R.layout.item2_index_home_banner) {
            val banner: Banner<Any, HomeBannerAdapter> = holder.getView(R.id.banner)
            // The adapter and indicator are created once per Banner view and then reused on later
            // binds.
            if (banner.adapter !is HomeBannerAdapter) {
                banner.setAdapter(HomeBannerAdapter())
                banner.setIndicator(BannerIndicator(banner.context), true)
            }
            var items = getItems2()
            if (!items.isNullOrEmpty()) {
                val oldHeaderView = getHeaderView()
                // The same list and header (compared with equals) mean the banner already shows
                // this data, so returning avoids resetting its pages.
                if (banner.getTag(R.id.tag_item_data) == items &&
                    banner.getTag(R.id.tag_item_data2) == oldHeaderView) {
                    return
                }
                banner.setTag(R.id.tag_item_data, items)
                banner.setTag(R.id.tag_item_data2, oldHeaderView)
                if (oldHeaderView != null) {
                    // Adding to a copy leaves the stored list unchanged; [a, b] becomes [a,
                    // header, b], and a one-item list gets the header at the end.
                    items = items.toMutableList().apply {
                        add(1, oldHeaderView)
                    }
                }
            }
            banner.setDatas(items as List<Nothing>)
        } else {
            val index = position - getHeaderCount()
            // Example: position 4 with banners gives index 3, so column 1 (3 / 2) in a content
            // row.
            val item = getItems()[index / 2]
            when (holder.itemViewType) {
                R.layout.item2_index_home_column_title -> {
                    holder.setText2(R.id.tv_title, item.name)

                    holder.setOnClickListener2(R.id.tv_look_more) {
                        openMoreVideos(item, this, it)
                    }
                }
                R.layout.item2_index_home_column_content -> {
                    val recyclerView: RecyclerView = holder.getView(R.id.rv_content)
                    // A recycled row keeps its nested adapter and only swaps the video list.
                    val adapter = (recyclerView.adapter as? HomeVideoAdapter2 ?: HomeVideoAdapter2().apply {
                        recyclerView.adapter = this
                    })
                    adapter.setItems(item.videoList)
                }
            }
        }
    }

    fun getHeaderView(): View? {
        return headerView
    }

    /**
     * Opens the more-videos screen for this column, passing its name, id and the current class
     * type.
     */
    private fun openMoreVideos(item: IndexHomeVideoColumn, owner: HomeColumnAdapter, view: View) {
        ARouter.getInstance().build("/index/more_video")
            .withString("title", item.name)
            .withInt("column_id", item.id)
            .withInt("class_type", typeGetter())
            .navigation(owner.context)
    }

}
