/*
 * Binds user film posts to a two-column staggered grid: a one-, two- or three-picture cover
 * layout, up to three labels, review and hide markers, author, title and a like checkbox. Like
 * taps go through onLikeClick, which edits the item stored in the checkbox tag and reports it to
 * listener. Like changes coming back through the fragment's result callback, registered in init,
 * update the matching item. Row taps open film detail from fragment with request code 100, and
 * onViewAttachedToWindow sets per-column margins.
 */
package com.lanlatra.video.personal.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.util.startLogin
import com.lanlatra.video.modules.user.bean.FilmBean
import com.lanlatra.video.modules_user.R
import com.lanlatra.video.profile.tab.PersonalFilmFragment
import com.lanlatra.widget_lib.LabelContainer

//影视
class FilmAdapter(private val fragment: PersonalFilmFragment) : LoadMoreAdapter<FilmBean>() {
    /**
     * Sent as the user_id extra when a row is opened; the setter only stores a changed value.
     */
    var selectedPosition = -1
        set(value) {
            if (field != value) {
                field = value
            }
        }
    /**
     * Receives the item after each like change made online from this list; changes arriving
     * through the result callback do not call it.
     */
    var listener: ((FilmBean) -> Unit)? = null
    override fun getLayoutRes(position: Int): Int = R.layout.item_personal_page_film
    override fun onBindItem(holder: CommonViewHolder, position: Int, item: FilmBean) {
        // Every branch sets all three frames, since a recycled row may still show another layout;
        // null and empty lists both show the single frame with the default empty cover, centred
        // without cropping.
        if (item.vodPics.isNullOrEmpty()) {
            // 0张
            holder.setVisibility2(R.id.fl_film1, View.VISIBLE)
            holder.setVisibility2(R.id.fl_film2, View.GONE)
            holder.setVisibility2(R.id.fl_film3, View.GONE)
            val emptyCoverView = holder.getView<ImageView>(R.id.iv_cover1)
            emptyCoverView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            emptyCoverView.setImageResource(R.drawable.ic_default_cover_empty)
        } else if (item.vodPics.size <= 1) {
            // 1张
            holder.setVisibility2(R.id.fl_film1, View.VISIBLE)
            holder.setVisibility2(R.id.fl_film2, View.GONE)
            holder.setVisibility2(R.id.fl_film3, View.GONE)
            if (item.vodPics.size == 0) {
                val coverView = holder.getView<ImageView>(R.id.iv_cover1)
                coverView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                coverView.setImageResource(R.drawable.ic_default_cover_empty)
            } else {
                holder.loadImage(R.id.iv_cover1, item.vodPics[0]) { centerCrop(); placeholder(context.placeholderDrawable()) }
            }
        } else if (item.vodPics.size == 2) { // 2张
            holder.setVisibility2(R.id.fl_film1, View.GONE)
            holder.setVisibility2(R.id.fl_film2, View.VISIBLE)
            holder.setVisibility2(R.id.fl_film3, View.GONE)
            holder.loadImage(R.id.iv_cover4, item.vodPics[0]) { centerCrop(); placeholder(context.placeholderDrawable()) }
            holder.loadImage(R.id.iv_cover5, item.vodPics[1]) { centerCrop(); placeholder(context.placeholderDrawable()) }
        } else { // 3张 & 3张以上
            holder.setVisibility2(R.id.fl_film1, View.GONE)
            holder.setVisibility2(R.id.fl_film2, View.GONE)
            holder.setVisibility2(R.id.fl_film3, View.VISIBLE)
            holder.loadImage(R.id.iv_cover7, item.vodPics[0]) { centerCrop(); placeholder(context.placeholderDrawable()) }
            holder.loadImage(R.id.iv_cover8, item.vodPics[1]) { centerCrop(); placeholder(context.placeholderDrawable()) }
            holder.loadImage(R.id.iv_cover9, item.vodPics[2]) { centerCrop(); placeholder(context.placeholderDrawable()) }
        }
        if (item.tag.isNullOrEmpty()) {
            holder.setVisibility2(R.id.ll_label, View.GONE)
        } else {
            // Hides or shows a label through LabelContainer.LabelLayoutParams.isVisible rather
            // than the view's own visibility, so each label view's layout params must be of that
            // type or the cast throws.
            fun setLabelVisible(id: Int, visible: Boolean) {
                val layoutParams =
                    holder.getView<View>(id).layoutParams as LabelContainer.LabelLayoutParams
                layoutParams.isVisible = visible
            }
            holder.setVisibility2(R.id.ll_label, View.VISIBLE)
            // Labels past the third are not shown; with one tag labels 2 and 3 are hidden, with
            // two only label 3.
            when (item.tag.size) {
                0 -> {
                }
                1 -> {
                    setLabelVisible(R.id.tv_label2, false)
                    setLabelVisible(R.id.tv_label3, false)
                    holder.setText2(R.id.tv_label1, item.tag[0])
                }
                2 -> {
                    setLabelVisible(R.id.tv_label2, true)
                    setLabelVisible(R.id.tv_label3, false)
                    holder.setText2(R.id.tv_label1, item.tag[0])
                    holder.setText2(R.id.tv_label2, item.tag[1])
                }
                else -> {
                    setLabelVisible(R.id.tv_label2, true)
                    setLabelVisible(R.id.tv_label3, true)
                    holder.setText2(R.id.tv_label1, item.tag[0])
                    holder.setText2(R.id.tv_label2, item.tag[1])
                    holder.setText2(R.id.tv_label3, item.tag[2])
                }
            }
        }

        // Only status 2 shows the review marker.
        holder.setVisibility2(R.id.tv_review, if (item.status == 2) View.VISIBLE else View.GONE)
        holder.loadImage(R.id.iv_head_img, item.avatar) { centerCrop(); placeholder(context.placeholderDrawable()) }
        holder.setText2(R.id.tv_title, item.title)
        holder.setText2(R.id.tv_nickname, item.nickname)
        // Store the item before the listener is set: onLikeClick reads it back from this tag.
        holder.setTag2(R.id.cb_like, item)
        val cbLike = holder.getView<CheckBox>(R.id.cb_like)
        cbLike.isChecked = item.hasLike == 1
        // A count of zero shows no text.
        cbLike.text = if (item.likeCount == 0) "" else item.likeCount.toString()
        cbLike.setOnClickListener(onLikeClick)
        // handleStatus 1 hides tv_hide; every other value shows it.
        holder.setVisibility2(
            R.id.tv_hide,
            if (item.handleStatus == 1) View.GONE else View.VISIBLE
        )
        holder.itemView.setOnClickListener {
            onItemClick(item, it)
        }
    }

    init {
        // The callback's first argument is matched against item id. It returns early on an empty
        // list, no match, or a like state that already matches, so a change echoed back is not
        // counted twice. Otherwise it sets hasLike to 1 or 2, moves likeCount by one without going
        // below zero (1 unliked gives 0), and rebinds every row from 0 to getDataSize().
        fragment.setResultCallback { userId, hasLike ->
            getItems().let {
                if (it.isNullOrEmpty()) return@setResultCallback
                val video = it.firstOrNull { item ->
                    item.id == userId
                } ?: return@setResultCallback
                val videoHasLike = video.hasLike == 1
                if (videoHasLike == hasLike) return@setResultCallback
                video.hasLike = if (hasLike) 1 else 2
                if (video.hasLike == 1) {
                    video.likeCount += 1
                } else {
                    video.likeCount = (video.likeCount - 1).coerceAtLeast(0)
                }
                notifyItemRangeChanged(0, getDataSize())
            }
        }
    }

    override fun onViewAttachedToWindow(holder: CommonViewHolder) {
        val layoutParams =
            holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        // Even span index is the left column: 9.5dp outside and 2.5dp inside; odd mirrors it, so
        // the two columns are 5dp apart in the middle.
        if (layoutParams.spanIndex % 2 == 0) {
            layoutParams.leftMargin = context.dpToPx(9.5f)
            layoutParams.rightMargin = context.dpToPx(2.5f)
        } else {
            layoutParams.leftMargin = context.dpToPx(2.5f)
            layoutParams.rightMargin = context.dpToPx(9.5f)
        }
    }

    private fun onItemClick(item: FilmBean, view: View) {
        // Started from fragment with request code 100, so the result goes to that fragment.
        ARouter.getInstance()
            .build("/user/me_film_detail")
            .withInt("film_id", item.id)
            .withInt("user_id",selectedPosition)
            .navigation(fragment, 100)
    }

    //点赞
    private val onLikeClick = View.OnClickListener {
        // The CheckBox has already flipped when this runs, so isChecked is the requested state;
        // online, checked stores 1 and unchecked 2, with the count moving by one and never below
        // zero.
        val cbLike = it as CheckBox
        if (User.isLogin()) {
            val bean = cbLike.tag as FilmBean  //item在加载的时候view.tag内容的
            val isNetworkConnect = NetworkMonitor.getInstance().currentState.isConnected
            if (isNetworkConnect) {
                bean.hasLike = if (cbLike.isChecked) 1 else 2
                cbLike.isChecked = bean.hasLike == 1
                if (cbLike.isChecked) {
                    bean.likeCount += 1
                } else {
                    bean.likeCount = (bean.likeCount - 1).coerceAtLeast(0)
                }
                cbLike.text = if (bean.likeCount == 0) "" else bean.likeCount.toString()
                listener?.invoke(bean)
            } else {
                // Offline, the box goes back to the stored state and the item is left unchanged.
                cbLike.isChecked = bean.hasLike == 1
                context.showToast(R.string.request_network_default_error_msg)
            }
        } else {
            // Logged out, the box is cleared and login starts.
            cbLike.isChecked = false
            context.startLogin()
        }
    }
}
