/*
 * Binds the film collection cards: a one-, two- or three-picture cover layout chosen by how many
 * pictures a film has, up to three tags, the author's avatar and name, and a like checkbox. A like
 * click updates the FilmBean and the checkbox locally and then hands the bean to clickListener,
 * but only when the user is logged in and the network monitor reports a connection; otherwise the
 * checkbox is put back. Clicking a card opens the film detail through the owning fragment. When a
 * card attaches, its margins are set from its column, so the two-column staggered grid gets wide
 * outer and narrow inner gaps.
 */
package com.lanlatra.video.adapter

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
import com.lanlatra.basic.util.gotoLogin
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.basic.util.showToastResource
import com.lanlatra.video.common.R
import com.lanlatra.video.modules.common.bean.FilmBean
import com.lanlatra.video.dailytask.FilmListFragment
import com.lanlatra.widget_lib.LabelContainer

class FilmCollectionAdapter(private val fragment: FilmListFragment) : LoadMoreAdapter<FilmBean>() {

    /**
     * Receives a bean whose hasLike and likeCount already hold the new values.
     */
    var clickListener: ((FilmBean) -> Unit)? = null

    override fun getLayoutRes(position: Int): Int = R.layout.item_coll_film

    /**
     * A CheckBox has already toggled itself when its click listener runs, so isChecked is the
     * state the user asked for; hasLike uses 1 for liked and 2 for not liked. Example: likeCount 3
     * with the box turning unchecked becomes 2, and a count of 0 stays 0.
     */
    private val checkClickListener = View.OnClickListener {
        if (User.isLogin()) {
            val checkBox = it as CheckBox
            val bean = it.tag as FilmBean
            if (NetworkMonitor.instance.currentState.isConnected) {
                bean.hasLike = if (checkBox.isChecked) 1 else 2
                checkBox.isChecked = bean.hasLike == 1
                if (checkBox.isChecked) {
                    bean.likeCount++
                } else {
                    bean.likeCount = (bean.likeCount - 1).coerceAtLeast(0)
                }
                checkBox.text = bean.likeCount.toString()
                clickListener?.invoke(bean)
            } else {
                // Offline, the box returns to the bean's stored state and the count is left
                // unchanged.
                checkBox.isChecked = bean.hasLike == 1
                context.showToastResource(R.string.request_network_default_error_msg)
            }
        } else {
            (it as CheckBox).isChecked = false
            // Logged-out users always see the box cleared before the login page opens.
            gotoLogin(context)
        }
    }

    /**
     * Passes the film and member ids, navigating with the fragment and request code 100 so the
     * result can be matched to this call.
     */
    private fun openFilmDetail(item: FilmBean, it: View) {
        ARouter.getInstance().build("/user/me_film_detail")
            .withInt("film_id", item.id)
            .withInt("user_id", item.memberId)
            .navigation(fragment, 100)
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: FilmBean) {

        val urls = item.vodPics

        // No pictures: only the single-cover frame shows, with a centered empty-cover drawable.
        if (urls.isNullOrEmpty()) {
            holder.setVisibility2(R.id.fl_film1, View.VISIBLE)
            holder.setVisibility2(R.id.fl_film2, View.GONE)
            holder.setVisibility2(R.id.fl_film3, View.GONE)
            val emptyImageView = holder.getView<ImageView>(R.id.iv_cover1)
            emptyImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            emptyImageView.setImageResource(R.drawable.ic_default_cover_empty)
        } else if (urls.size <= 1) {
            // A single picture is loaded into the single-cover frame.
            holder.setVisibility2(R.id.fl_film1, View.VISIBLE)
            holder.setVisibility2(R.id.fl_film2, View.GONE)
            holder.setVisibility2(R.id.fl_film3, View.GONE)
            if (urls.size == 0) {
                val imageView = holder.getView<ImageView>(R.id.iv_cover1)
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                imageView.setImageResource(R.drawable.ic_default_cover_empty)
            } else {
                holder.loadImage(R.id.iv_cover1, urls[0]) {
                    resetTransition()
                    placeholder(context.placeholderDrawable())
                }
            }
        } else if (urls.size == 2) {
            // Exactly two pictures use the two-image frame.
            holder.setVisibility2(R.id.fl_film1, View.GONE)
            holder.setVisibility2(R.id.fl_film2, View.VISIBLE)
            holder.setVisibility2(R.id.fl_film3, View.GONE)
            holder.loadImage(R.id.iv_cover4, urls[0]) {
                resetTransition()
                placeholder(context.placeholderDrawable())
            }
            holder.loadImage(R.id.iv_cover5, urls[1]) {
                resetTransition()
                placeholder(context.placeholderDrawable())
            }
        } else {
            // Three or more pictures use the three-image frame; pictures past the third are not
            // shown.
            holder.setVisibility2(R.id.fl_film1, View.GONE)
            holder.setVisibility2(R.id.fl_film2, View.GONE)
            holder.setVisibility2(R.id.fl_film3, View.VISIBLE)
            holder.loadImage(R.id.iv_cover7, urls[0]) {
                resetTransition()
                placeholder(context.placeholderDrawable())
            }
            holder.loadImage(R.id.iv_cover8, urls[1]) {
                resetTransition()
                placeholder(context.placeholderDrawable())
            }
            holder.loadImage(R.id.iv_cover9, urls[2]) {
                resetTransition()
                placeholder(context.placeholderDrawable())
            }
        }
        // Only the first three tags are shown; the flag of the second and third label views is set
        // only when a tag exists for them, so a single tag leaves both off.
        val label = item.tag
        if (label.isNullOrEmpty()) {
            holder.setVisibility2(R.id.ll_label, View.GONE)
        } else {
            holder.setVisibility2(R.id.ll_label, View.VISIBLE)
            when (label.size) {
                1 -> {
                    setLabelFullWidth(holder, R.id.tv_label2, false)
                    setLabelFullWidth(holder, R.id.tv_label3, false)
                    holder.setText2(R.id.tv_label1, label[0])
                }

                2 -> {
                    setLabelFullWidth(holder, R.id.tv_label2, true)
                    setLabelFullWidth(holder, R.id.tv_label3, false)
                    holder.setText2(R.id.tv_label1, label[0])
                    holder.setText2(R.id.tv_label2, label[1])
                }

                else -> {
                    setLabelFullWidth(holder, R.id.tv_label2, true)
                    setLabelFullWidth(holder, R.id.tv_label3, true)
                    holder.setText2(R.id.tv_label1, label[0])
                    holder.setText2(R.id.tv_label2, label[1])
                    holder.setText2(R.id.tv_label3, label[2])
                }
            }
        }


        holder.loadImage(R.id.iv_head_img, item.avatar) {
            resetTransition()
            placeholder(context.placeholderDrawable())
        }
        holder.setText2(R.id.tv_title, item.title)
        holder.setText2(R.id.tv_nickname, item.nickname)
        // checkClickListener reads the bean back from this tag.
        holder.setTag2(R.id.cb_like, item)
        val cb = holder.getView<CheckBox>(R.id.cb_like)
        cb.isChecked = item.hasLike == 1
        // A zero count shows no text rather than 0.
        cb.text = if (item.likeCount == 0) "" else item.likeCount.toString()
        cb.setOnClickListener(checkClickListener)

        // 点击进入片单详情
        holder.itemView.setOnClickListener {
            openFilmDetail(item, it)
        }
    }

    /**
     * Writes the flag into LabelContainer.LabelLayoutParams.isVisible; the view must sit in a
     * LabelContainer, or the cast throws.
     */
    private fun setLabelFullWidth(holder: CommonViewHolder, res: Int, fullWidth: Boolean) {
        val layoutPrams = holder.getView<View>(res).layoutParams
        val labelLayoutParams = layoutPrams as LabelContainer.LabelLayoutParams
        labelLayoutParams.isVisible = fullWidth
    }

    /**
     * Even span indices are the left column, with 9.5dp outer left and 2.5dp inner right; odd
     * indices mirror this, leaving 5dp between columns. The cast requires a
     * StaggeredGridLayoutManager.
     */
    override fun onViewAttachedToWindow(holder: CommonViewHolder) {
        val layoutParams = holder.itemView.layoutParams
        val layoutParams2 = layoutParams as StaggeredGridLayoutManager.LayoutParams
        if (layoutParams2.spanIndex % 2 == 0) {
            layoutParams2.leftMargin = dpToPx(context, 9.5f)
            layoutParams2.rightMargin = dpToPx(context, 2.5f)
        } else {
            layoutParams2.leftMargin = dpToPx(context, 2.5f)
            layoutParams2.rightMargin = dpToPx(context, 9.5f)
        }
    }
}
