/*
 * Builds the home recommend feed as one RecyclerView list laid out in a staggered grid. The list
 * has an optional banner row, then a title row and a content row for each column, then a fixed
 * title row, the recommended video cards, and a final load-more row. getHeaderCount,
 * getItemViewType and onBindViewHolder share the same position arithmetic, so changing the row
 * order means changing all three together. Card collect check boxes report changes through
 * onCheckedListener, and changes reported by the fragment are written back into the loaded items.
 */
package com.lanlatra.video.modules.index.adapter

import android.graphics.Point
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.video.ext.getUpdateLabel
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.loadImage
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.basic.util.showToastResource
import com.lanlatra.basic.util.startLogin
import com.lanlatra.basic.widget.CoverImageView
import com.lanlatra.basic.widget.PressableTextView
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.index.bean2.HomeRecommendSimpleVideo
import com.lanlatra.video.modules.index.bean2.IndexHomeRecommendVideoColumn
import com.lanlatra.video.modules.index.fragment.HomeRecommendChildFragment
import com.lanlatra.video.modules.index.util.bindRecommendVideoWithFragment
import com.lanlatra.video.modules_index.R
import com.lanlatra.video.widget.BannerIndicator
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

class HomeRecommendAdapter(
    private val fragment: HomeRecommendChildFragment
) : LoadMoreAdapter<HomeRecommendSimpleVideo>() {

    /**
     * Extra view inserted as the banner's second page; assigning it refreshes the whole list so
     * the banner row rebinds with or without it.
     */
    var bannerView: View? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Plain fields with no setter logic: assigning bannerItems or columns does not refresh the
     * list, so callers must notify the adapter themselves.
     */
    var bannerItems: List<Any>? = null
    var columns: List<IndexHomeRecommendVideoColumn>? = null

    var onCheckedListener: ((HomeRecommendSimpleVideo) -> Unit)? = null

    /**
     * Shared by every card's check box, and it runs after the CheckBox has already toggled itself.
     * Logged in and online: the new checked state is stored as isCollect (1 checked, 2 unchecked)
     * and forwarded. Offline: the box is reverted to the stored state and an error toast is shown.
     * Logged out: the box is cleared and login starts.
     */
    private val checkClickListener = View.OnClickListener { v ->
        v as CheckBox
        if (User.isLogin()) {
            // The row item stored on the check box by setTag2 in onBindViewHolder.
            val simpleVideo = v.tag as HomeRecommendSimpleVideo
            val hasNet = NetworkMonitor.getInstance().currentState.isConnected
            if (hasNet) {
                simpleVideo.isCollect = if (v.isChecked) 1 else 2
                onCheckedListener?.invoke(simpleVideo)
            } else {
                v.isChecked = simpleVideo.isCollect == 1
                context.showToastResource(R.string.request_network_default_error_msg)
            }
        } else {
            v.isChecked = false
            context.startLogin()
        }
    }

    /**
     * Every row except a video card spans the full grid width. Cards get mirrored margins by span
     * index: even spans get 9.5dp on the left and 2.5dp on the right, odd spans the reverse.
     */
    override fun onViewAttachedToWindow(holder: CommonViewHolder) {
        if (holder.itemViewType != R.layout.item2_index_home_guess_like_column_content) {
            val lp = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            lp.isFullSpan = true
        } else {
            val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            if (params.spanIndex % 2 == 0) {
                params.leftMargin = context.dpToPx(9.5f)
                params.rightMargin = context.dpToPx(2.5f)
            } else {
                params.leftMargin = context.dpToPx(2.5f)
                params.rightMargin = context.dpToPx(9.5f)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: CommonViewHolder) {
        if (holder.itemViewType == R.layout.item2_index_home_recommend_child_banner) {
            val banner = holder.getView<Banner<*, *>>(R.id.banner)
            val currentItem = banner.currentItem
            // Snaps to the current page without animation before stopping, so a detached banner is
            // not left partway through a page change.
            banner.setCurrentItem(currentItem, false)
            banner.stop()
        }
    }

    // Optional banner row, a title row and a content row per column, then the "guess you like" title row
    override fun getHeaderCount(): Int {
        // Example: with a banner and 2 columns this gives 2*2 + 1 + 1 = 6, so positions 0 to 5 are
        // headers and position 5 is the fixed title row.
        return (columns?.size ?: 0) * 2 + 1 + if (bannerItems.isNullOrEmpty()) 0 else 1
    }

    override fun getItemViewType(position: Int): Int {
        val banner = bannerItems.isNullOrEmpty().not()
        if (banner && position == 0) {
            return R.layout.item2_index_home_recommend_child_banner
        }

        val columnList = columns
        // Column rows fill every header position before the last one. With a banner (offset 1),
        // positions 1 and 3 are titles and 2 and 4 are content; without one, 0 and 2 are titles
        // and 1 and 3 are content.
        if (columnList.isNullOrEmpty().not() && position < getHeaderCount() - 1) {
            val offset = if (bannerItems.isNullOrEmpty()) 0 else 1
            return if ((position - offset) % 2 == 0) {
                R.layout.item2_index_home_recommend_column_title
            } else {
                R.layout.item2_index_home_recommend_column_content
            }
        }

        // The last display position is always the load-more row, even when there are no data
        // items.
        if (position >= getDisplayItemCount() - 1) {
            return LoadMoreAdapter.LOAD_MORE_VIEW_TYPE
        }

        // The last header position is the fixed title row; every position after it is a video
        // card.
        return if (position - (getHeaderCount() - 1) == 0) {
            R.layout.item2_index_home_guess_like_column_title
        } else {
            R.layout.item2_index_home_guess_like_column_content
        }
    }

    override fun getDisplayItemCount(): Int {
        // Headers, then data items, then one load-more row.
        return getHeaderCount() + getDataSize() + 1
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        when (holder.itemViewType) {
            R.layout.item2_index_home_recommend_child_banner -> {
                val banner = holder.getView<Banner<Any, BannerAdapter<Any, *>>>(R.id.banner)

                val adapter = banner.adapter
                // The banner adapter and indicator are installed once per holder and reused on
                // later binds.
                if (adapter !is RecommendBannerAdapter) {
                    banner.setAdapter(RecommendBannerAdapter())
                    banner.setIndicator(BannerIndicator(banner.context), true)
                }

                var datas: List<Any>? = bannerItems
                if (!datas.isNullOrEmpty()) {
                    val view = bannerView

                    // Skips the rebind when the list is equal (by equals) to the one already shown
                    // and the extra view is the same. This return also skips the click listeners
                    // below, which stay from this holder's earlier bind.
                    if (banner.getTag(R.id.tag_item_data) == datas &&
                        banner.getTag(R.id.tag_item_data2) == view) {
                        return
                    }

                    banner.setTag(R.id.tag_item_data, datas)
                    banner.setTag(R.id.tag_item_data2, view)

                    // The extra banner view is shown as the second page
                    if (view != null) {
                        datas = datas.toMutableList()
                        // Example: [A, B, C] becomes [A, view, B, C]. Inserting at index 1 is
                        // valid because the list is known to be non-empty here.
                        datas.add(1, view)
                    }
                }

                // The unchecked cast only satisfies the Banner's generic setDatas signature. The
                // list can mix data items with the inserted View.
                banner.setDatas(datas as List<Nothing>)

                holder.getView<PressableTextView>(R.id.tv_video_store).setOnClickListener {
                    ARouter.getInstance().build("/index/video_store").navigation(context)
                }
                holder.getView<PressableTextView>(R.id.tv_ranking_list).setOnClickListener {
                    ARouter.getInstance().build("/index/video_ranking_list").navigation(context)
                }
                holder.getView<PressableTextView>(R.id.tv_schedule).setOnClickListener {
                    ARouter.getInstance().build("/index/video_schedule").navigation(context)
                }

                val playView = holder.getView<PressableTextView>(R.id.tv_video_play)

                // The ConfigBean notice flag picks this button's label literal and which route it
                // opens.
                if (ConfigBean.getInstance().isNotice) {
                    playView.text = "动态"
                    playView.setOnClickListener {
                        ARouter.getInstance().build("/index/dynamic").navigation(playView.context)
                    }
                } else {
                    playView.text = "片单"
                    playView.setOnClickListener {
                        ARouter.getInstance().build("/index/index_film_list").navigation(playView.context)
                    }
                }
            }
            R.layout.item2_index_home_recommend_column_title -> {
                val list = columns
                if (list != null && list.isNotEmpty()) {
                    val offset = if (bannerItems.isNullOrEmpty()) 0 else 1
                    // Maps the position to its column. With offset 1, positions 1 and 2 both give
                    // (p - 1) / 2 = 0, and positions 3 and 4 give 1.
                    val column = list[(position - offset) / 2]
                    holder.setText2(R.id.tv_title, column.name)
                }
            }
            R.layout.item2_index_home_recommend_column_content -> {
                val list = columns
                if (list != null && list.isNotEmpty()) {
                    val offset = if (bannerItems.isNullOrEmpty()) 0 else 1
                    val column = list[(position - offset) / 2]
                    val recyclerView = holder.getView<RecyclerView>(R.id.rv_content)
                    recyclerView.adapter.let {
                        // Reuses the nested adapter when one is already installed and creates and
                        // attaches one otherwise, so the column's videos are swapped in without
                        // rebuilding the RecyclerView.
                        val adapter = if (it !is HomeVideoAdapter) {
                            HomeVideoAdapter().also { adapter -> recyclerView.adapter = adapter }
                        } else {
                            it
                        }
                        adapter.setItems(column.videoList)
                    }
                }
            }
            R.layout.item2_index_home_guess_like_column_title -> {
                val datas = getItems()
                // The title text is set only when there are items, so an empty list leaves the
                // row's layout text as it is.
                if (!datas.isNullOrEmpty()) {
                    holder.setText2(R.id.tv_title, "猜你喜欢")
                }
            }
            R.layout.item2_index_home_guess_like_column_content -> {
                // Cards start right after the headers. With 6 headers, position 6 maps to item 0.
                val index = position - getHeaderCount()
                val item = getItems()[index]
                holder.setText2(R.id.tv_title, item.vodName)

                val sloganView = holder.getView<TextView>(R.id.tv_slogan)
                if (item.vodSlogan.isEmpty()) {
                    sloganView.visibility = View.GONE
                } else {
                    sloganView.visibility = View.VISIBLE
                    sloganView.text = item.vodSlogan
                }

                val cover: String
                val coverRate: Point?
                if (item.vodPicSlide.isEmpty()) {
                    cover = item.vodPic
                    coverRate = item.vodPicRate
                } else {
                    cover = item.vodPicSlide
                    coverRate = item.vodPicSlideRate
                }

                val imageView = holder.getView<CoverImageView>(R.id.iv_cover)
                val rate = if (coverRate == null) {
                    1.31f
                } else {
                    // The ratio is height divided by width. Example: Point(300, 400) gives 400 /
                    // 300 ≈ 1.33, and with no ratio the default is 1.31.
                    coverRate.y.toFloat() / coverRate.x.toFloat()
                }

                imageView.scaleHelper.setRatio(rate)
                // Before layout the measured width is 0, so the image loads without a size
                // override. After layout it is sized to width × ratio, for example 500 px wide ×
                // 1.31 gives 655 px high.
                if (imageView.measuredWidth == 0) {
                    imageView.loadImage(cover) {
                        centerCrop().placeholder(imageView.context.placeholderDrawable())
                    }
                } else {
                    imageView.loadImage(cover) {
                        centerCrop().override(imageView.measuredWidth, (imageView.measuredWidth * rate).toInt()).placeholder(imageView.context.placeholderDrawable())
                    }
                }

                holder.setText2(R.id.tv_type, item.typeName)
                holder.setVisibility2(R.id.tv_type,
                    if (item.typeName.isNullOrEmpty()) View.GONE else View.VISIBLE)

                holder.setText2(R.id.tv_score, "${item.vodDoubanScore}分")
                holder.setText2(R.id.tv_episode, item.getUpdateLabel())

                // For the type literal checked here, the card shows the score; for any other type
                // it shows the update label.
                if (item.typeName == "电影") {
                    holder.setVisibility2(R.id.tv_score, View.VISIBLE)
                    holder.setVisibility2(R.id.tv_episode, View.GONE)
                } else {
                    holder.setVisibility2(R.id.tv_score, View.GONE)
                    holder.setVisibility2(R.id.tv_episode, View.VISIBLE)
                }

                val itemView = holder.itemView
                // Opens the detail page through the fragment with a request code, so the fragment
                // receives the result.
                itemView.bindRecommendVideoWithFragment(item, fragment)

                holder.setTag2(R.id.cb_coll, item)
                val checkBox = holder.getView<CheckBox>(R.id.cb_coll)
                // The box is shown checked only for a logged-in user whose item has isCollect ==
                // 1.
                checkBox.isChecked = User.isLogin() && item.isCollect == 1
                checkBox.setOnClickListener(checkClickListener)
                // Looks up the changed item by id, sets isCollect to 1 or 2, and refreshes the
                // whole list. Ids that are not in the loaded items are ignored.
                fragment.setOnCollectionChangedListener { id, collection ->
                    val target = getItems().firstOrNull {
                        it.id == id
                    }
                    if (target != null) {
                        target.isCollect = if (collection) 1 else 2
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
