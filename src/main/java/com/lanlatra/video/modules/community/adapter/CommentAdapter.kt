/*
 * Binds each comment row of a paged list with avatar, name, text, time, star mark, a like checkbox
 * and a report button. One shared like listener finds its comment through the checkbox tag. It
 * updates that comment's like fields in place, redraws the list and then hands the comment to the
 * constructor callback. The report button opens a menu from a ShareAction looked up at tap time.
 * For the two handled menu entries it passes on a result and calls actionDoneCallback.
 */
package com.lanlatra.video.modules.community.adapter

import android.view.View
import android.widget.CheckBox
import app.share.dialog.ShareAction
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.widget.Star
import com.lanlatra.video.modules.community.bean.ArticleCommentListBean
import com.lanlatra.video.modules.community.util.formatCount
import com.lanlatra.video.modules_community.R
import com.lanlatra.basic.component.ServiceLocator as ModuleManager

/**
 * @描述：点赞评论列表
 */
class CommentAdapter(private val onLikeListener: (item: ArticleCommentListBean.ListBean) -> Unit) :
    LoadMoreAdapter<ArticleCommentListBean.ListBean>() {

     /**
      * Called after a report-menu choice has been passed on; while it is null nothing runs.
      */
     var actionDoneCallback: (() -> Unit)? = null

    override fun getLayoutRes(position: Int): Int = R.layout.item_article_comment

    override fun onBindItem(holder: CommonViewHolder, position: Int, item: ArticleCommentListBean.ListBean) {
        holder.loadImage(R.id.iv_head_img, item.avatar) {
            centerCrop().placeholder(R.drawable.ic_default_head_img)
        }
        holder.setText2(R.id.tv_nickname, item.nickname)
        holder.setText2(R.id.tv_content, item.content)
        holder.setText2(R.id.tv_last_update, TimeUtils.formatTime(item.addTime * 1000))

        val cbCommentLike = holder.getView<CheckBox>(R.id.cb_comment_like)
        cbCommentLike.text = formatCount(item.up)
        cbCommentLike.isChecked = item.hasLike == 1

        holder.getView<Star>(R.id.star).setMark(item.star)

        // The tag carries this row's comment so the one shared listener knows which item was
        // tapped. It is reset on every bind because rows are recycled.
        cbCommentLike.tag = item
        cbCommentLike.setOnClickListener(onLikeClickListener)

        holder.setOnViewClickListener(R.id.iv_report) {
            onReportClick(item,it)
        }
    }

    /**
     * By the time this runs the CheckBox has already toggled, so isChecked is the new state.
     * hasLike is 1 for liked and 2 otherwise; for example, up 5 becomes 6 on a check and 4 on an
     * uncheck. When offline the box is put back to the stored state and a toast shows. When logged
     * out the box is cleared and login opens, so the item is left unchanged in both cases.
     */
    private val onLikeClickListener: View.OnClickListener = View.OnClickListener {
        val cbLike = it as CheckBox
        if (User.isLogin()) {
            val item = it.getTag() as ArticleCommentListBean.ListBean
            if (NetworkMonitor.instance.currentState.isConnected) {
                item.hasLike = if (cbLike.isChecked) 1 else 2
                if (item.hasLike == 1) {
                    item.up++
                } else {
                    item.up--
                }
                notifyDataSetChanged()
                onLikeListener(item)
            } else {
                cbLike.isChecked = item.hasLike == 1
                ToastUtils.showToastResource(context, R.string.request_network_default_error_msg)
            }
        } else {
            cbLike.isChecked = false
            ActivityUtils.startLogin(context)
        }
    }

    private fun onReportClick(item: ArticleCommentListBean.ListBean, view: View) {
        // If no ShareAction is registered, the tap does nothing.
        val share: ShareAction? = ModuleManager.getInstance().get(ShareAction::class.java)
        share?.apply {
            saveImage(context) { id ->
                if (R.id.menu_action_shield == id) {//屏蔽用户
                    // Code 4 goes with the commenter's user id and code 5 below with the comment
                    // id; any other menu id is ignored.
                    onShareResult(4, item.userId.toString())
                    actionDoneCallback?.invoke()
                } else if (R.id.menu_action_not_interested == id) {//不感兴趣
                    onShareResult(5, item.id.toString())
                    actionDoneCallback?.invoke()
                }
            }
        }
    }
}
