/*
 * Binds film-list cards into a two-column staggered grid with a load-more row at the end, and
 * keeps each card's like state in step with the server. A like tap goes through
 * checkClickListener, which updates the SquareBean at once and passes it to onTypeOneSelected or
 * onTypeTwoSelected according to its type. The fragment's resultListener, set in init, later
 * corrects that bean if the reported state differs, then redraws the list. A card tap opens the
 * detail route through the fragment with request code 100. hasLike uses 1 for liked and 2 for not
 * liked, and likeCount is never lowered below zero.
 */
package com.lanlatra.video.modules.index.adapter

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.bean2.SquareBean
import com.lanlatra.video.modules.index.fragment.VideoFilmListFragment
import com.lanlatra.video.modules_index.R
import com.lanlatra.widget_lib.LabelContainer

/**
 * 影单数据
 */

class SquareFilmAdapter(private val fragment: VideoFilmListFragment) : LoadMoreAdapter<SquareBean>() {

    /**
     * Invoked with the bean after a like tap has been applied locally, only for beans whose type
     * is 1; onTypeTwoSelected is the same for type 2.
     */
    var onTypeOneSelected: ((SquareBean) -> Unit)? = null

    var onTypeTwoSelected: ((SquareBean) -> Unit)? = null

    init {
        // Set on the fragment at construction, which replaces any earlier listener there. It
        // changes a bean only when its local state disagrees with the reported one: local hasLike
        // 1 with like false gives hasLike 2 and a likeCount of 5 becomes 4.
        fragment.resultListener = setLikeListener@{ listId, like ->
            // 若接口返回与实际数据不同，则更新界面
            if (getItems().isNotEmpty()) {
                // An unknown list id is ignored; the labelled return leaves only this lambda.
                val likeBean = getItems().firstOrNull { it.listId == listId } ?: return@setLikeListener
                if ((likeBean.hasLike == 1) != like) {
                    likeBean.hasLike = if (like) 1 else 2
                    if (likeBean.hasLike == 1) {
                        likeBean.likeCount += 1
                    } else {
                        likeBean.likeCount = (likeBean.likeCount - 1).coerceAtLeast(0)
                    }
                    // Rebinds every data row rather than only the changed one, so the checkbox and
                    // its count are redrawn from the bean.
                    notifyItemRangeChanged(0, getDataSize())
                }
            }
        }
    }

    /**
     * Visibility is switched through LabelContainer's layout params, not View visibility; the cast
     * throws if the label's params are of another type.
     */
    private fun setLabelVisible(holder: CommonViewHolder, id: Int, visible: Boolean) {
        val layoutParams = holder.getView<View>(id).layoutParams as LabelContainer.LabelLayoutParams
        layoutParams.isVisible = visible
    }

    private fun bindSquare(holder: CommonViewHolder, position: Int, square: SquareBean) {
        // Only the first cover picture is shown; with no pictures the cover is not loaded for this
        // bind.
        if (!square.vodPics.isNullOrEmpty() && square.vodPics.size > 0) {
            holder.loadImage(R.id.iv_cover1, square.vodPics[0]) {
                centerCrop().placeholder(context.placeholderDrawable())
            }
        }
        holder.setText2(R.id.tv_vod_count, "共${square.vodCount}部")
        val tags = square.tag
        if (tags.isNullOrEmpty()) {
            holder.setVisibility2(R.id.ll_label, View.GONE)
        } else {
            holder.setVisibility2(R.id.ll_label, View.VISIBLE)
            // At most three tags are shown and any extra tags are dropped. Label 1 is never hidden
            // here, so one tag shows label 1 alone and two tags show labels 1 and 2.
            when {
                tags.size == 1 -> {
                    setLabelVisible(holder, R.id.tv_label2, false)
                    setLabelVisible(holder, R.id.tv_label3, false)
                    holder.setText2(R.id.tv_label1, tags[0])
                }

                tags.size == 2 -> {
                    setLabelVisible(holder, R.id.tv_label2, true)
                    setLabelVisible(holder, R.id.tv_label3, false)
                    holder.setText2(R.id.tv_label1, tags[0])
                    holder.setText2(R.id.tv_label2, tags[1])
                }

                tags.size >= 3 -> {
                    setLabelVisible(holder, R.id.tv_label2, true)
                    setLabelVisible(holder, R.id.tv_label3, true)
                    holder.setText2(R.id.tv_label1, tags[0])
                    holder.setText2(R.id.tv_label2, tags[1])
                    holder.setText2(R.id.tv_label3, tags[2])
                }
            }
        }
        holder.loadImage(R.id.iv_head_img, square.avatar) {
            centerCrop().placeholder(context.placeholderDrawable())
        }
        holder.setText2(R.id.tv_title, square.title)
        holder.setText2(R.id.tv_nickname, square.nickname)
        // The bean is stored as the checkbox tag so the single shared click listener can tell
        // which card was tapped.
        holder.setTag2(R.id.cb_like, square)
        val view = holder.getView(R.id.cb_like) as CheckBox
        view.isChecked = square.hasLike == 1
        // A count of zero shows empty text instead of "0".
        view.text = if (square.likeCount == 0) "" else square.likeCount.toString()
        view.setOnClickListener(checkClickListener)
        holder.setOnViewClickListener(R.id.layout_square_film) {
            val card = ARouter.getInstance().build("/user/me_film_detail")
            card.withInt("film_id", square.listId)
            card.withInt("user_id", square.memberId)
            // Request code 100 routes the result back to the fragment.
            card.navigation(fragment, 100)
        }
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: SquareBean) {
        bindSquare(holder, position, item)
    }

    /**
     * The load-more row spans both columns. Cards in an even span get 12dp left and 6dp right, and
     * odd spans get the mirror, so the outer edges get 12dp and the gap between the columns is
     * 12dp.
     */
    override fun onViewAttachedToWindow(holder: CommonViewHolder) {
        if (holder.itemViewType == LOAD_MORE_VIEW_TYPE) {
            val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = true
        } else {
            val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            if (layoutParams.spanIndex % 2 == 0) {
                layoutParams.leftMargin = context.dpToPx(12f)
                layoutParams.rightMargin = context.dpToPx(6f)
            } else {
                layoutParams.leftMargin = context.dpToPx(6f)
                layoutParams.rightMargin = context.dpToPx(12f)
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // The last display position is always drawn as the load-more row; every other position
        // uses the film card layout.
        return if (position == getDisplayItemCount() - 1) {
            LOAD_MORE_VIEW_TYPE
        } else {
            R.layout.item_video_film
        }
    }

    // 列表点赞监听
    private val checkClickListener = View.OnClickListener {
        // By the time this runs the CheckBox has already toggled itself, so its checked state is
        // the state the user asked for.
        val checkBox = it as CheckBox
        if (User.isLogin()) {
            val square = checkBox.tag as SquareBean
            if (NetworkMonitor.getInstance().currentState.isConnected()) {
                // Example: an unliked bean with a count of 3 becomes hasLike 1 with a count of 4,
                // and the text shows "4".
                square.hasLike = if (checkBox.isChecked) 1 else 2
                checkBox.isChecked = square.hasLike == 1
                if (checkBox.isChecked) {
                    square.likeCount += 1
                } else {
                    square.likeCount = (square.likeCount - 1).coerceAtLeast(0)
                }
                checkBox.text = square.likeCount.toString()
                // Beans whose type is neither 1 nor 2 are changed locally, but no callback fires.
                if (square.type == 1) {
                    onTypeOneSelected?.invoke(square)
                } else if (square.type == 2) {
                    onTypeTwoSelected?.invoke(square)
                }
            } else {
                // With no network the checkbox's toggle is undone from the bean, which is left
                // unchanged, and an error toast is shown.
                checkBox.isChecked = square.hasLike == 1
                ToastUtils.showToastResource(context, R.string.request_network_default_error_msg)
            }
        } else {
            // A user who is not logged in gets the box forced unchecked and the login screen
            // opened; the bean is not touched.
            checkBox.isChecked = false
            ActivityUtils.startLogin(context)
        }
    }
}
