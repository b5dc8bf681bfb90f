/*
 * Binds each topic row of a paged list with author, title, expandable content, time, a nested
 * image grid, like and comment counts, and a report button. Tapping the row hands the topic to the
 * constructor callback. Like taps go through one shared listener that updates the topic's like
 * fields in place, redraws the list and then notifies the listener set through
 * setOnLikeItemClickListener. Report choices are passed to a ShareAction looked up at tap time,
 * followed by actionDoneCallback.
 */
package com.lanlatra.video.modules.community.adapter

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.share.dialog.ShareAction
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.video.modules.community.bean.TopicListBean
import com.lanlatra.video.modules.community.util.formatCount
import com.lanlatra.video.modules.user.widget.ExpandLayout
import com.lanlatra.video.modules_community.R
import com.lanlatra.basic.component.ServiceLocator as ModuleManager

/**
 * @描述：话题列表Adapter
 */
class TopicAdapter(private val onItemClickListener: (topic: TopicListBean) -> Unit) :
    LoadMoreAdapter<TopicListBean>() {

     /**
      * Called after a report-menu choice has been passed on; while it is null nothing runs.
      */
     var actionDoneCallback: (() -> Unit)? = null

    override fun getLayoutRes(position: Int): Int = R.layout.item_article

    interface OnLikeItemClickListener {
        fun onLikeItemClick(topic: TopicListBean)
    }

    /**
     * Because this is lateinit, setOnLikeItemClickListener has to be called before the first
     * connected, logged-in like tap, or reading this field throws.
     */
    private lateinit var onLikeItemClickListener: OnLikeItemClickListener

    fun setOnLikeItemClickListener(onLikeItemClickListener: OnLikeItemClickListener) {
        this.onLikeItemClickListener = onLikeItemClickListener
    }

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: TopicListBean) {
        holder.setItemViewClickListener{
            onItemClickListener(item)
        }
        holder.loadImage(R.id.iv_header, item.avatar) {
            centerCrop().placeholder(R.drawable.ic_default_head_img)
        }

        holder.getView<ExpandLayout>(R.id.tv_content).setText(item.content)
        holder.setText2(R.id.tv_name, item.nickname)
        holder.setText2(R.id.tv_title, item.title)
        holder.setText2(R.id.tv_time, TimeUtils.formatTime(item.createdAt * 1000))
        val rvImages = holder.getView<RecyclerView>(R.id.imgRv)
        // Reuses the ImagePreviewAdapter already attached to a recycled row's inner list and only
        // swaps its items. A new adapter is created only the first time the row is bound.
        val imageAdapter = (rvImages.adapter ?: ImagePreviewAdapter()) as ImagePreviewAdapter
        imageAdapter.setItems(item.pictures)
        rvImages.adapter = imageAdapter

        val cbCommentLike = holder.getView<CheckBox>(R.id.cb_comment_like)
        cbCommentLike.text = formatCount(item.like)
        cbCommentLike.isChecked = item.isLike == 1
        // The tag ties the shared like listener to this row's topic and is rewritten on every
        // bind.
        cbCommentLike.tag = item
        cbCommentLike.setOnClickListener(onLikeClickListener)
       holder.setText2(R.id.tv_comment_num, formatCount(item.commentTotal))


        holder.setOnViewClickListener(R.id.iv_report) {
            onReportClick(item,it)
        }
    }

    /**
     * Runs after the CheckBox toggles, so isChecked is the new state. isLike is 1 for liked and 2
     * otherwise; for example, like 10 becomes 11 on a check and 9 on an uncheck. When offline the
     * box reverts to the stored state with a toast. When logged out the box is cleared and login
     * opens.
     */
    private val onLikeClickListener: View.OnClickListener = View.OnClickListener {
        val cbLike = it as CheckBox
        if (User.isLogin()) {
            val item = it.getTag() as TopicListBean
            if (NetworkMonitor.instance.currentState.isConnected) {
                item.isLike = if (cbLike.isChecked) 1 else 2
                if (item.isLike == 1) {
                    item.like++
                } else {
                    item.like--
                }
                notifyDataSetChanged()
                onLikeItemClickListener.onLikeItemClick(item)
            } else {
                cbLike.isChecked = item.isLike == 1
                ToastUtils.showToastResource(context, R.string.request_network_default_error_msg)
            }
        } else {
            cbLike.isChecked = false
            ActivityUtils.startLogin(context)
        }
    }

    private fun onReportClick(item: TopicListBean, view: View) {
        val share: ShareAction? = ModuleManager.getInstance().get(ShareAction::class.java)
        share?.apply {
            saveImage(context) { id ->
                if (R.id.menu_action_shield == id) {//屏蔽用户
                    // Code 4 carries the author's member id and code 3 below carries the topic id;
                    // unhandled menu ids do nothing.
                    onShareResult(4,item.memberId.toString())
                    actionDoneCallback?.invoke()
                } else if (R.id.menu_action_not_interested == id) {//不感兴趣
                    onShareResult(3,item.id.toString())
                    actionDoneCallback?.invoke()
                }
            }
        }
    }

}
