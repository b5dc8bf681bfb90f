/*
 * Drives a nested reply list under one comment: position 0 is a header row for the parent comment,
 * followed by one row per reply and a load-more footer. The header view holder is created outside
 * the adapter and handed in through setHolder; until it is set, and while there are no replies,
 * the list reports zero items. All clicks go through shared OnClickListener fields that read the
 * bound Comment or CommentReply back from the view's tag, so binding must set those tags first.
 * Like toggles update the model locally and mirror the count to other like buttons before calling
 * likeListener, while delete, report and row taps go to replyListener, reviewListener and
 * onReplyListener.
 */
package com.lanlatra.video.detail.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.adapter.LoadMoreFooterViewHolder
import com.lanlatra.basic.adapter.LoadMoreViewHolder
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.CommentMenuDialog
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.text.span.IndentSpan
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.widget.ClickableSpanTextView
import com.lanlatra.basic.widget.Star
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.player.bean2.Comment
import com.lanlatra.video.modules.player.bean2.CommentReply
import com.lanlatra.video.modules.player.utils.ReportDialogUtils
import com.lanlatra.video.modules_player.R
import com.lanlatra.video.span.RoundedBackgroundSpan

/**
 * 楼中楼 - 评论
 */
class SubCommentAdapter(
    comment: Comment,
    private val onReplyListener: (CommentReply) -> Unit,
) : LoadMoreAdapter<CommentReply>() {

    /**
     * Parent comment shown in the header; setComment only swaps this reference, so
     * bindCommentHeader has to run again before the header shows the new values.
     */
    private var comment: Comment = comment
    /**
     * Header holder returned from onCreateViewHolder for the header type; while it is null
     * getDisplayItemCount returns 0, so the list stays empty.
     */
    private var holder: CommonViewHolder? = null
    /**
     * Fallback used only by onCommentLikeClick to reach the header like checkbox when holder is
     * null.
     */
    private var holderProvider: (() -> CommonViewHolder)? = null
    /**
     * Called with the reply when the user confirms the delete menu item, from both the delete
     * button and the more menu; row taps go to the constructor's onReplyListener instead.
     */
    private var replyListener: ((CommentReply) -> Unit)? = null
    /**
     * Receives either the Comment or a CommentReply after its like fields have been changed
     * locally, which is why the parameter is Any.
     */
    private var likeListener: ((Any) -> Unit)? = null
    /**
     * Receives the reply's replyId, the id of the chosen report item as the reason, and the reply
     * text.
     */
    private var reviewListener: ((commentId: Int, reason: Int, content: String) -> Unit)? =
        null

    /**
     * A like checkbox owned outside this adapter that onCommentLikeClick keeps in step with the
     * header's checkbox.
     */
    private var likeCheckBox: CheckBox? = null

    override fun getLoadMoreLayoutRes(): Int {
        return R.layout.layout_comment_loadmore_footer
    }

    /**
     * The footer built by the base class gets its end marker enabled so it can show when no more
     * replies remain.
     */
    override fun createLoadMoreViewHolder(parent: ViewGroup): LoadMoreViewHolder {
        val holder = super.createLoadMoreViewHolder(parent)
        if (holder is LoadMoreFooterViewHolder) {
            holder.endVisible = true
        }
        return holder
    }

    /**
     * Fills the header views from comment; the timestamp is scaled by 1000 before formatting, and
     * the like checkbox is tagged with the comment so commentLikeClick can read it back.
     */
    fun bindCommentHeader(holder: CommonViewHolder) {
        holder.loadImage(R.id.iv_head_img, comment.avatar, l = {
            centerCrop().placeholder(R.drawable.ic_default_head_img)
        })
        bindUserClick(holder, comment.memberId, R.id.iv_head_img)
        bindUserClick(holder, comment.memberId, R.id.tv_nickname)
        holder.setText2(R.id.tv_nickname, comment.nickname)
        holder.setText2(R.id.tv_content, comment.content)
        holder.setText2(R.id.tv_last_update, TimeUtils.formatTime(comment.updatedAt * 1000))

        // 点赞
        val cbCommentLike = holder.getView<CheckBox>(R.id.cb_comment_like)
        cbCommentLike.text = ReportDialogUtils.formatLikeCount(comment.like)
        // isLike 1 means liked; onCommentLikeClick writes 2 for the unliked state.
        cbCommentLike.isChecked = comment.isLike == 1

        // 评分
        holder.getView<Star>(R.id.star).mark = comment.rank.toFloat()

        cbCommentLike.tag = comment
        cbCommentLike.setOnClickListener(commentLikeClick)

        // With no replies the label reads just "回复"; with 7 replies it reads "回复 · 7".
        if (comment.replyTotal == 0) {
            holder.setText2(R.id.tv_comment_num, "回复")
        } else {
            holder.setText2(R.id.tv_comment_num, "回复 · " + comment.replyTotal)
        }

    }

    fun setComment(comment: Comment) {
        this.comment = comment
    }

    fun getLikeCheckBox(): CheckBox? = likeCheckBox

    fun setLikeCheckBox(holder: CheckBox?) {
        this.likeCheckBox = holder
    }

    fun getHolder(): CommonViewHolder? = holder

    fun setHolder(holder: CommonViewHolder?) {
        this.holder = holder
    }

    fun getHolderProvider(): (() -> CommonViewHolder)? = holderProvider

    fun setHolderProvider(holderProvider: (() -> CommonViewHolder)?) {
        this.holderProvider = holderProvider
    }

    fun getReplyListener(): ((CommentReply) -> Unit)? = replyListener

    fun setReplyListener(replyListener: ((CommentReply) -> Unit)?) {
        this.replyListener = replyListener
    }

    fun getLikeListener(): ((Any) -> Unit)? = likeListener

    fun setLikeListener(likeListener: ((Any) -> Unit)?) {
        this.likeListener = likeListener
    }

    fun getReviewListener(): ((commentId: Int, reason: Int, content: String) -> Unit)? = reviewListener

    fun setReviewListener(reviewListener: ((commentId: Int, reason: Int, content: String) -> Unit)?) {
        this.reviewListener = reviewListener
    }

    /**
     * Public so like buttons outside the list can share it; any view it is attached to must be a
     * CheckBox whose tag is a Comment, because onCommentLikeClick casts both.
     */
    val commentLikeClick = View.OnClickListener(this::onCommentLikeClick)

    // 删除评论
    private val deleteClick = View.OnClickListener(this::onDeleteClick)

    // more
    private val moreClick = View.OnClickListener(this::onMoreClick)

    // reply like
    private val replyLikeClick = View.OnClickListener(this::onReplyLikeClick)

    // reply item
    private val replyClick = View.OnClickListener(this::onReplyClick)

    /**
     * By the time this runs the CheckBox has already flipped its checked state, so the new state
     * is read from it. With like 5 and isLike 2, a tap that checks the box gives isLike 1 and like
     * 6. Unchecking from like 0 gives -1, which is clamped back to 0.
     */
    private fun onCommentLikeClick(v: View) {
        val checkBox = v as CheckBox
        if (User.isLogin()) {
            val comment = checkBox.tag as Comment
            if (!NetworkMonitor.getInstance().currentState.isConnected) {
                // 无网络
                checkBox.isChecked = comment.isLike == 1
                ToastUtils.showToastResource(
                    context,
                    R.string.request_network_default_error_msg
                )
                return
            }
            comment.isLike = if (checkBox.isChecked) 1 else 2
            if (comment.isLike == 1) {
                comment.like = comment.like + 1
            } else {
                comment.like = comment.like - 1
                if (comment.like < 0) {
                    comment.like = 0
                }
            }

            val likeCount = ReportDialogUtils.formatLikeCount(comment.like)
            checkBox.text = likeCount
            // 头部的点赞按钮
            val likeCheckBox = (holder ?: holderProvider?.invoke())
                ?.getView<CheckBox>(R.id.cb_comment_like)

            // 外部设置的点赞按钮
            val tempLikeCheckBox = this@SubCommentAdapter.likeCheckBox
            // If the tapped box is not the header box, the header box is updated. If the header
            // box was tapped, the external box is updated instead. Only one other box is synced
            // per click.
            if (likeCheckBox != checkBox) {
                likeCheckBox?.text = likeCount
                likeCheckBox?.isChecked = checkBox.isChecked
            } else if (tempLikeCheckBox != checkBox) {
                tempLikeCheckBox?.text = likeCount
                tempLikeCheckBox?.isChecked = checkBox.isChecked
            }

            likeListener?.invoke(comment)
        } else {
            // Not logged in: the box is forced back to unchecked and the login screen opens, and
            // the model is not touched.
            checkBox.isChecked = false
            ActivityUtils.startLogin(context)
        }
    }

    /**
     * Own replies get a one-item delete menu; anyone else's reply opens the report dialog through
     * showReplyMenu.
     */
    private fun onMoreClick(v: View) {
        if (User.isLogin()) {
            val reply = v.tag as CommentReply
            if (reply.memberId == User.getCurrent().id) {
                val dialog = CommentMenuDialog(context)
                val menuItem = CommentMenuDialog.MenuItem()
                menuItem.setTitle(R.string.delete)
                menuItem.setOnClickListener {
                    replyListener?.invoke(reply)
                    dialog.dismiss()
                }
                dialog.addItem(menuItem)
                dialog.show()
            } else {
                showReplyMenu(reply)
            }
        } else {
            ActivityUtils.startLogin(context)
        }
    }

    /**
     * Same optimistic toggle as onCommentLikeClick but on likeFlag, with no syncing to other
     * buttons.
     */
    private fun onReplyLikeClick(v: View) {
        val checkBox = v as CheckBox
        if (User.isLogin()) {
            val reply = checkBox.tag as CommentReply
            if (!NetworkMonitor.getInstance().currentState.isConnected) {
                // 无网络
                checkBox.isChecked = reply.likeFlag == 1
                ToastUtils.showToastResource(
                    context,
                    R.string.request_network_default_error_msg
                )
                return
            }
            reply.likeFlag = if (checkBox.isChecked) 1 else 2
            if (reply.likeFlag == 1) {
                reply.like = reply.like + 1
            } else {
                reply.like = reply.like - 1
                if (reply.like < 0) {
                    reply.like = 0
                }
            }
            checkBox.text = ReportDialogUtils.formatLikeCount(reply.like)
            likeListener?.invoke(reply)
        } else {
            checkBox.isChecked = false
            ActivityUtils.startLogin(context)
        }

    }

    /**
     * Only replies with status 1 forward a tap; rows with any other status also show the tv_review
     * label set during binding.
     */
    private fun onReplyClick(v: View) {
        val reply = v.tag as CommentReply
        if (reply.status != 1) {
            return
        }
        onReplyListener(reply)
    }

    /**
     * No login check here because binding attaches this listener only when the current user owns
     * the reply.
     */
    private fun onDeleteClick(v: View) {
        val reply = v.tag as CommentReply
        val dialog = CommentMenuDialog(context)
        val menuItem = CommentMenuDialog.MenuItem()
        menuItem.setTitle(R.string.delete)
        menuItem.setOnClickListener {
            replyListener?.invoke(reply)
            dialog.dismiss()
        }
        dialog.addItem(menuItem)
        dialog.show()
    }

    private fun openPersonalPage(userId: Int) {
        // Navigation is skipped entirely while ConfigBean's isNotice flag is set; otherwise the
        // header comment's id travels along with the user id.
        if (ConfigBean.getInstance().isNotice) return
        ARouter.getInstance().build("/user/personal_page")
            .withInt("user_id", userId)
            .withInt("comment_id", comment.id)
            .navigation(ActivityUtils.getActivity(context), 0x66)
    }

    /**
     * The chosen dialog item's id is forwarded as the report reason, and the dialog is then
     * dismissed.
     */
    private fun showReplyMenu(reply: CommentReply) {
        val d = ReportDialogUtils.createReportDialog(context)
        d.setOnItemClickListener { _, item ->
            reviewListener?.invoke(reply.replyId, item.id, reply.content)
            d.dismiss()
        }
        d.show()
    }

    override fun getHeaderCount(): Int {
        return 1
    }

    /**
     * View types are layout ids. A result of 0 from the base class marks an ordinary reply row;
     * any other value, such as the load-more type, passes through unchanged.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return R.layout.item_sub_comment_list_header
        }
        val viewType = super.getItemViewType(position)
        return if (viewType == 0) {
            R.layout.item_sub_comment_list
        } else {
            viewType
        }
    }

    /**
     * Example: 3 replies give 5 items, namely the header, 3 rows and the footer. With 0 replies
     * nothing is shown, not even the header.
     */
    override fun getDisplayItemCount(): Int {
        if (holder == null || getDataSize() == 0) {
            return 0
        }
        // 头部与加载更多各占一项
        return getDataSize() + 2
    }

    /**
     * The header reuses the externally supplied holder rather than inflating one; the !! relies on
     * getDisplayItemCount returning 0 while holder is null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        if (viewType == R.layout.item_sub_comment_list_header) {
            return holder!!
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Only reply rows are bound here; header and footer types fall through, so header content
     * comes from bindCommentHeader.
     */
    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        when (holder.itemViewType) {
            R.layout.item_sub_comment_list -> {
                val reply = getItem(position)
                holder.loadImage(R.id.iv_head_img, reply.avatar, l = {
                    centerCrop().placeholder(R.drawable.ic_default_head_img)
                })
                holder.setText2(R.id.tv_nickname, reply.nickname)
                holder.setText2(R.id.tv_last_update, TimeUtils.formatTime(reply.updateTime * 1000))
                bindUserClick(holder, reply.memberId, R.id.iv_head_img)
                bindUserClick(holder, reply.memberId, R.id.tv_nickname)

                val tvContent = holder.getView<ClickableSpanTextView>(R.id.tv_content)
                val tag = reply.tag
                // reply.tag caches the built text, so it is built once per reply object and reused
                // on later binds; later changes to the parent are not picked up.
                val charSequence = if (tag is CharSequence) {
                    tag
                } else {
                    val parent = reply.parent
                    // A reply with no parent object, or with parentId 0, shows its own content as
                    // plain text.
                    if (parent == null || reply.parentId == 0) {
                        reply.content
                    } else {
                        // A parent with status 2 shows the disabled notice, a parent whose replyId
                        // matches parentId shows its content, and any other parent shows the
                        // deleted notice.
                        val cText = when {
                            parent.status == 2 -> {
                                "该评论已被禁用"
                            }
                            parent.replyId == reply.parentId -> {
                                parent.content ?: ""
                            }
                            else -> {
                                "该评论已被删除"
                            }
                        }

                        val tScene = "回复"
                        val tName = "@" + parent.nickname
                        // Example: nickname "Ann", cText "hi", content "ok" give "回复@Ann hi\n ok".
                        // Gray covers 0..9 ("回复@Ann hi"), the clickable name covers 2..6, the
                        // rounded background covers 7..9, and the indent covers 10..11, the single
                        // space that starts the second line.
                        val source = tScene + tName + " " + cText + "\n " + reply.content

                        val spannableString = SpannableString(source)
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.GRAY), 0, tScene.length + tName.length + 1 + cText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // 点击昵称打开个人主页
                        spannableString.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                openPersonalPage(parent.memberId)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false
                            }
                        }, tScene.length, tScene.length + tName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // 主题颜色
                        spannableString.setSpan(
                            ForegroundColorSpan(context.getColorCompat(R.color.colorMainForeground)),
                            tScene.length,
                            tScene.length + tName.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // The rounded background marks only the disabled and deleted notices, not
                        // real parent text.
                        if (parent.status == 2 || parent.replyId != reply.parentId) {
                            // 圆角背景
                            val start = tScene.length + tName.length + 1
                            spannableString.setSpan(
                                RoundedBackgroundSpan(context),
                                start,
                                start + cText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        spannableString.setSpan(
                            IndentSpan(context.dpToPx(4.0f)),
                            tScene.length + tName.length + 2 + cText.length,
                            tScene.length + tName.length + 3 + cText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString
                    }
                }
                // Click handling for spans is switched on only for built Spanned text; plain
                // String content does not turn it on.
                if (charSequence is Spanned) {
                    tvContent.enableClickableSpans()
                }
                tvContent.text = charSequence
                reply.tag = charSequence

                holder.setVisibility2(R.id.tv_review, if (reply.status == 1) View.GONE else View.VISIBLE)

                // 只能删除自己的评论
                val deleteView = if (User.isLogin() && User.getCurrent().id == reply.memberId) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                holder.setVisibility2(R.id.tv_delete, deleteView)
                if (deleteView != View.GONE) {
                    holder.setTag2(R.id.tv_delete, reply)
                    holder.setOnClickListener2(R.id.tv_delete, deleteClick)
                }

                // 点赞
                holder.setChecked2(R.id.cb_comment_like, reply.likeFlag == 1)
                holder.setTag2(R.id.cb_comment_like, reply)
                holder.setText2(R.id.cb_comment_like, ReportDialogUtils.formatLikeCount(reply.like))
                holder.setOnClickListener2(R.id.cb_comment_like, replyLikeClick)
                // The row itself carries the reply as its tag so replyClick can read it.
                holder.setItemTag(reply)
                holder.setItemClickListener(replyClick)

                // more
                holder.setTag2(R.id.iv_multi, reply)
                holder.setOnClickListener2(R.id.iv_multi, moreClick)
            }
        }

    }

    /**
     * A userId of 0 clears the listener, so a recycled view does not keep opening a previous row's
     * user.
     */
    private fun bindUserClick(holder: CommonViewHolder, userId: Int, viewId: Int) {
        if (userId == 0) {
            holder.setOnClickListener2(viewId, null)
            return
        }
        holder.setOnClickListener2(viewId, View.OnClickListener {
            onUserClick(userId, it)
        })
    }

    private fun onUserClick(userId: Int, view: View) {
        openPersonalPage(userId)
    }

}
