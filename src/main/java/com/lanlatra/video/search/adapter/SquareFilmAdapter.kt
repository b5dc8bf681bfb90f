/*
 * Binds film lists on the square into a two-column staggered grid with a load-more footer. For
 * each card it loads the cover and avatar, fills in up to three tags, and sets the title, nickname
 * and like box. One shared listener handles like taps: it updates the bean in place and passes it
 * to callback. Layout params are adjusted when a view is attached, so the footer spans both
 * columns and the cards get symmetric gutters.
 */
package com.lanlatra.video.search.adapter

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.showErrorToast
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.bean2.SquareBean
import com.lanlatra.video.search.fragment.SearchFilmFragment
import com.lanlatra.video.modules_search.R
import com.lanlatra.widget_lib.LabelContainer

class SquareFilmAdapter(private val fragment: SearchFilmFragment) : LoadMoreAdapter<SquareBean>() {
    /**
     * Called after a like is toggled locally, with the bean already updated.
     */
    var callback: ((item: SquareBean) -> Unit)? = null

    /**
     * A single instance serves every row. It finds the row's bean through the CheckBox tag set in
     * bindItem, so that tag must be set before a tap can arrive.
     */
    private val checkClickListener = View.OnClickListener {
        it as CheckBox
        if (User.isLogin()) {
            val itemBean = it.tag as SquareBean
            if (NetworkMonitor.getInstance().currentState.isConnected) {
                // When the listener runs, the CheckBox has already toggled itself. A checked box
                // stores hasLike 1, and an unchecked box stores 2.
                itemBean.hasLike = if (it.isChecked) 1 else 2
                it.isChecked = itemBean.hasLike == 1
                if (it.isChecked) {
                    itemBean.likeCount = itemBean.likeCount + 1
                } else {
                    // The count never goes below zero. Unliking a count of 0 leaves it at 0.
                    itemBean.likeCount = (itemBean.likeCount - 1).coerceAtLeast(0)
                }
                // After a toggle, the count is written even when it is 0, while binding shows an
                // empty label for zero.
                it.text = "${itemBean.likeCount}"
                callback?.invoke(itemBean)
            } else {
                // When offline, the box is reset from the stored hasLike, which undoes the toggle.
                // The bean and callback are left alone.
                it.isChecked = itemBean.hasLike == 1
                context.showErrorToast(R.string.request_network_default_error_msg)
            }
        } else {
            // A logged-out tap is unchecked at once and leads to the login screen.
            it.isChecked = false
            ActivityUtils.startLogin(context)
        }
    }

    /**
     * The view must sit in a LabelContainer, because its layout params are cast to
     * LabelLayoutParams. Visibility is set through those params, not through View visibility.
     */
    private fun setLabelVisible(holder: CommonViewHolder, id: Int, visible: Boolean) {
        val params = holder.getView<View>(id).layoutParams

        params as LabelContainer.LabelLayoutParams
        params.isVisible = visible
    }

    private fun bindItem(holder: CommonViewHolder, position: Int, bean: SquareBean) {


        holder.loadImage(R.id.iv_cover1, bean.vodPic) {
            dontAnimate()
            .placeholder(context.placeholderDrawable())
        }
        holder.loadImage(R.id.iv_head_img, bean.avatar) {
            dontAnimate()
            .placeholder(context.placeholderDrawable())
        }
        holder.setText2(R.id.tv_vod_count, "共${bean.vodCount}部")
        val tags = bean.tag
        if (tags.isNullOrEmpty()) {
            holder.setVisibility2(R.id.ll_label, View.GONE)
        } else {
            holder.setVisibility2(R.id.ll_label, View.VISIBLE)
            // One tag hides labels 2 and 3, and two tags hide label 3. Three or more tags fill all
            // three labels, and any tags after the third are not shown.
            when (tags.size) {
                1 -> {
                    setLabelVisible(holder, R.id.tv_label2, false)
                    setLabelVisible(holder, R.id.tv_label3, false)
                    holder.setText2(R.id.tv_label1, tags[0])
                }
                2 -> {
                    setLabelVisible(holder, R.id.tv_label2, true)
                    setLabelVisible(holder, R.id.tv_label3, false)
                    holder.setText2(R.id.tv_label1, tags[0])
                    holder.setText2(R.id.tv_label2, tags[1])
                }
                else -> {
                    setLabelVisible(holder, R.id.tv_label2, true)
                    setLabelVisible(holder, R.id.tv_label3, true)
                    holder.setText2(R.id.tv_label1, tags[0])
                    holder.setText2(R.id.tv_label2, tags[1])
                    holder.setText2(R.id.tv_label3, tags[2])
                }
            }
        }
        holder.setText2(R.id.tv_title, bean.displayText)
        holder.setText2(R.id.tv_nickname, bean.nickname)
        // This stores the bean that checkClickListener reads back when the like box is tapped.
        holder.setTag2(R.id.cb_like, bean)
        val like = holder.getView(R.id.cb_like) as CheckBox
        like.isChecked = bean.hasLike == 1
        // A zero like count leaves the box without text, so no 0 is shown.
        like.text = if (bean.likeCount == 0) "" else bean.likeCount.toString()
        like.setOnClickListener(checkClickListener)
        // The detail screen is started through the fragment with request code 100, and carries the
        // list id and member id.
        holder.setOnViewClickListener(R.id.layout_square_film) {
            ARouter.getInstance().build("/user/me_film_detail")
                .withInt("film_id", bean.listId)
                .withInt("user_id", bean.memberId)
                .navigation(fragment, 100)
        }
    }

    // The last position is the load-more footer; other items use their layout id as view type.
    override fun getItemViewType(position: Int): Int {
        // With 11 displayed positions, for example, position 10 is the footer.
        return if (position == getDisplayItemCount() - 1) {
            LOAD_MORE_VIEW_TYPE
        } else {
            R.layout.item_search_film
        }
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: SquareBean) {
        bindItem(holder, position, item)
    }

    override fun onViewAttachedToWindow(holder: CommonViewHolder) {
        // The footer takes the full width of the staggered grid.
        if (holder.itemViewType == LOAD_MORE_VIEW_TYPE) {
            val layoutParams = holder.itemView.layoutParams
            layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = true
        } else {
            val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            // Even span indexes get 12dp on the left and 6dp on the right, and odd ones get the
            // reverse. This gives 12dp outer edges and a 6+6=12dp gap between the two columns.
            if (params.spanIndex % 2 == 0) {
                params.leftMargin = context.dpToPx(12f)
                params.rightMargin = context.dpToPx(6f)
            } else {
                params.leftMargin = context.dpToPx(6f)
                params.rightMargin = context.dpToPx(12f)
            }
        }
    }
}
