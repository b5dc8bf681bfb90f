/*
 * Shows a paged list of comments in which each comment can carry a folded or unfolded set of
 * replies and a "more" row, all flattened into one adapter list. getDisplayItemCount rebuilds the
 * flat list items3 from getItems() whenever needsLayout is set. getItemViewType and
 * onBindViewHolder then read items3 by position, with one extra load-more footer at the end. The
 * click listeners change the "more" row state, the like counts or the cached reply pages, set
 * needsLayout and send targeted notify calls. Delete, reply, like and page fetches go out through
 * the callback fields and the constructor's onLikeListener.
 */
package com.lanlatra.video.square.comment

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.CommentMenuDialog
import com.lanlatra.basic.dialog.DialogManager
import com.lanlatra.basic.dialog.MenuDialog as PopupMenuDialog
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.widget.ClickableSpanTextView
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.index.util.formatLikeCount
import com.lanlatra.video.modules.player.utils.createReportDialog
import com.lanlatra.video.modules.square.bean.SquareRecommendComment
import com.lanlatra.video.modules.square.bean.SquareRecommendCommentLikeable
import com.lanlatra.video.modules.square.bean.SquareRecommendCommentReply
import com.lanlatra.video.modules.square.bean.SquareRecommendCommentReplyMore
import com.lanlatra.video.modules.square.bean.SquareRecommendSimpleCommentReply
import com.lanlatra.video.modules_index.R
import com.lanlatra.widget_lib.level.MedalLevelViewV2

/**
 * jumper is only used as a navigation source for the user page; it must be a Fragment or an
 * Activity, or the tap does nothing.
 */
class RecommendCommentAdapter(
    private val onLikeListener: (
        comment: SquareRecommendComment?,
        reply: SquareRecommendCommentReply?
    ) -> Unit, private val jumper: Any
) : LoadMoreAdapter<SquareRecommendComment>() {

    /**
     * Appends comments and announces the new rows just before the footer. Example: with 4 rows
     * plus the footer, oldSize is 5. Adding one comment that shows one reply adds comment, reply
     * and more rows, so the count becomes 8 and 3 rows are inserted at position 4, where the
     * footer was. When the list was empty, oldSize is 0 and the start is clamped to 0.
     */
    fun addComments(all: List<SquareRecommendComment>) {
        if (all.isEmpty()) return
        val oldSize = getDisplayItemCount()
        getItems().addAll(all)
        // Must be set before getDisplayItemCount is called again, or the flat list would not
        // include the new comments.
        needsLayout = true
        notifyItemRangeInserted((oldSize - 1).coerceAtLeast(0), getDisplayItemCount() - oldSize)
    }

    /**
     * 以下为评论回复
     */
    var replyListener: ((SquareRecommendComment, SquareRecommendCommentReply?) -> Unit)? = null
    /**
     * Called when the reply cache is exhausted; the caller is expected to fetch the next page for
     * this "more" row.
     */
    var loadMoreListener2: ((SquareRecommendCommentReplyMore) -> Unit)? = null
    /**
     * Receives the comment, plus the reply when a reply row was tapped, from the reply-count
     * views, the reply input and the "reply" menu option.
     */
    var clickListener: ((SquareRecommendComment, SquareRecommendCommentReply?) -> Unit)? = null
    var replyResultListener: ((commentPosition: Int, firstReplyPosition: Int, replyContent: String, isCommentChanged: Boolean) -> Unit)? =
        null
    /**
     * The flat display list of comments, their visible replies and their "more" rows, indexed by
     * adapter position and filled by getDisplayItemCount.
     */
    private var items3: MutableList<Any>? = null

    @SuppressLint("NotifyDataSetChanged")
    private val moreClickListener = View.OnClickListener {
        val more = it.tag as SquareRecommendCommentReplyMore
        if (more.isLoadEnd) {//收起
            // Read before the state is reset, because it gives how many reply rows are currently
            // on screen and so how many to remove.
            val oldReplyCount = more.replyCount
            //缓存住
            more.replyListCache = more.allReplyList?.toMutableList()
            more.cacheOff = 0
            more.allReplyList = null
            more.expansion = false
            more.isLoadEnd = false
            needsLayout = true
            if (more.firstReplyPosition != -1) {
                // Keeps the first reply and removes the rest. The "more" row sits at
                // firstReplyPosition + oldReplyCount and is refreshed for its new label. Example:
                // first reply at 3 with 5 replies shown, so row 8 changes and rows 4 to 7 are
                // removed.
                invokeAction {
                    notifyItemChanged(more.firstReplyPosition + oldReplyCount)
                    notifyItemRangeRemoved(more.firstReplyPosition + 1, oldReplyCount - 1)
                }
            } else {
                // -1 means the comment had no reply rows in the last layout, so no precise range
                // is known.
                notifyDataSetChanged()
            }
        } else {
            //展开
            if (!more.expansion && (more.comment.replyList?.size ?: 0) > 1) {
                more.expansion = true
                more.expansioned = true
                // If the server total is already held locally, nothing is left to fetch and the
                // row becomes a collapse button.
                if (more.comment.replyTotal <= more.comment.replyList.size) {
                    more.isLoadEnd = true
                }
                //直接拿本地数据加就好
                needsLayout = true
                if (more.firstReplyPosition != -1) {
                    // Example: first reply at 3 and replyList of size 4. Three rows are inserted
                    // at 4 to 6, and the "more" row, now at 3 + 4 = 7, is refreshed.
                    invokeAction {
                        notifyItemRangeInserted(
                            more.firstReplyPosition + 1, more.comment.replyList.size - 1
                        )
                        notifyItemChanged(
                            more.firstReplyPosition + more.comment.replyList.size - 1 + 1
                        )
                    }
                    return@OnClickListener
                }
                notifyDataSetChanged()
                return@OnClickListener
            }
            val cacheList = more.replyListCache
            // Set before the branch so that the rebuilt layout lists every reply whether the page
            // comes from the cache or from the network.
            more.expansion = true
            if (!cacheList.isNullOrEmpty()) {//添加到本地数据
                val oldReplyCount = more.replyCount
                val allEmpty = more.allReplyList == null || more.allReplyList.isEmpty()
                if (more.allReplyList == null) {
                    more.allReplyList = ArrayList()
                }
                // Pages through the cache in steps of PAGE_SIZE from cacheOff. Example: a cache of
                // 25 gives the slices 0–10 and 10–20, and then the remaining 5 finish loading,
                // which clears the cache and marks isLoadEnd.
                val remainSize = (cacheList.size - more.cacheOff)
                if (remainSize <= PAGE_SIZE) {
                    more.allReplyList.addAll(
                        cacheList.subList(
                            more.cacheOff,
                            remainSize + more.cacheOff
                        )
                    )
                    more.replyListCache = null
                    more.isLoadEnd = true
                    more.cacheOff = 0
                } else {
                    more.allReplyList.addAll(
                        cacheList.subList(
                            more.cacheOff,
                            more.cacheOff + PAGE_SIZE
                        )
                    )
                    more.cacheOff += PAGE_SIZE
                }
                val newReplyCount = more.replyCount
                needsLayout = true
                if (more.firstReplyPosition != -1 && newReplyCount > oldReplyCount) {
                    invokeAction {
                        // When no replies had been loaded, the existing rows came from replyList
                        // and may now hold different objects, so they are refreshed too.
                        if (allEmpty) {
                            notifyItemRangeChanged(
                                more.firstReplyPosition,
                                oldReplyCount
                            )
                        }
                        notifyItemChanged(more.firstReplyPosition + oldReplyCount)
                        // New rows go where the "more" row was, which pushes that row to the end
                        // of the enlarged reply block.
                        notifyItemRangeInserted(
                            more.firstReplyPosition + oldReplyCount,
                            newReplyCount - oldReplyCount
                        )
                    }
                } else {
                    notifyDataSetChanged()
                }
            } else {//加载更多
                // Hides the "more" label and shows the loading indicator until the caller supplies
                // the next page.
                it.setLoading(true)
                loadMoreListener2?.invoke(more)
            }
        }
    }
    /**
     * Works on both comments and replies through SquareRecommendCommentLikeable.
     */
    private val likeClickListener = View.OnClickListener {
        val cb = it as CheckBox
        if (User.isLogin()) {
            val item = cb.tag as SquareRecommendCommentLikeable
            if (NetworkMonitor.getInstance().getCurrentState().isConnected()) {
                // The CheckBox has already toggled when this runs, so its checked state is the
                // requested one. 1 means liked and 2 means not liked.
                item.isLike = if (cb.isChecked) 1 else 2
                cb.isChecked = item.isLike == 1
                if (cb.isChecked) {
                    item.like++
                } else {
                    // Clamped so that a stale count of 0 never goes negative.
                    item.like = (item.like - 1).coerceAtLeast(0)
                }
                cb.text = formatLikeCount(item.like)
                if (item is SquareRecommendComment) {
                    onLikeListener(item, null)
                } else if (item is SquareRecommendCommentReply) {
                    onLikeListener(null, item)
                }
            } else {
                // Offline: undo the toggle the click just made by restoring the stored like state.
                cb.isChecked = item.isLike == 1
                ToastUtils.showToastResource(
                    context, R.string.request_network_default_error_msg
                )
            }
        } else {
            // The CheckBox must not stay checked for a guest.
            cb.isChecked = false
            ActivityUtils.startLogin(context)
        }
    }
    /**
     * Bound to the whole reply row. Opens the reply/delete/report menu for a signed-in user, or
     * sends a guest to login.
     */
    private val replyClickListener = View.OnClickListener {
        if (User.isLogin()) {
            val item = it.tag
            showItemMenu(item)
        } else {
            ActivityUtils.startLogin(context)
        }
    }
    /**
     * A reply tag is reported together with its parent comment, so the listener always gets the
     * owning comment first.
     */
    private val itemClickListener = View.OnClickListener {
        val item = it.tag
        if (item is SquareRecommendComment) {
            clickListener?.invoke(item, null)
        } else if (item is SquareRecommendCommentReply) {
            clickListener?.invoke(item.comment, item)
        }
    }

    /**
     * The owner of a comment gets a delete popup and anyone else gets a report popup; guests are
     * sent to login.
     */
    private fun onCommentActionClicked(
        comment: SquareRecommendComment,
        view: View
    ) {
        if (!User.isLogin()) {
            ActivityUtils.startLogin(context)
        } else {
            if (comment.memberId == User.getCurrent().id) {
                showCommentMenu(comment, null, view)
            } else {
                showReportMenu(comment, view)
            }
        }
    }

    private fun showCommentMenu(
        comment: SquareRecommendComment, reply: SquareRecommendCommentReply?, anchor: View
    ) {
        // Places the popup just below the anchor view's bottom edge, plus 2dp.
        val menuDialog = PopupMenuDialog(context,ViewUtil.getLocationRect(anchor).bottom+context.dpToPx(2.0f))
        val deleteItem = PopupMenuDialog.MenuItem().setTitle("删除该内容")
            .setIconRes(R.drawable.ic_menu_delete).setOnClick {
                confirmDeleteComment(comment, reply, menuDialog, it)
            }
        menuDialog.addItem(deleteItem)
        DialogManager.show(menuDialog)
    }

    /**
     * Deletion itself is left to replyListener. This overload serves the popup menu; the next one
     * serves CommentMenuDialog.
     */
    private fun confirmDeleteComment(
        comment: SquareRecommendComment,
        reply: SquareRecommendCommentReply?,
        menuDialog: PopupMenuDialog,
        it: View
    ) {
        replyListener?.invoke(comment, reply)
        menuDialog.dismiss()
    }

    private fun confirmDeleteComment(
        comment: SquareRecommendComment,
        reply: SquareRecommendCommentReply?,
        deleteDialog: CommentMenuDialog,
        it: View
    ) {
        replyListener?.invoke(comment, reply)
        deleteDialog.dismiss()
    }

    /**
     * Opens the report dialog and routes its menu choice to CommentMenuClickListener with the
     * comment, the optional reply and this adapter.
     */
    private fun showReplyDialog(
        comment: SquareRecommendComment, reply: SquareRecommendCommentReply?
    ) {
        val reportDialog = context.createReportDialog()
        reportDialog.setOnMenuItemClickListener(
            CommentMenuClickListener(reply, this, comment, reportDialog)
        )
        reportDialog.show()
    }

    private fun showReportMenu(comment: Any, anchor: View) {
        val menuDialog = PopupMenuDialog(context,ViewUtil.getLocationRect(anchor).bottom+context.dpToPx(2.0f))
        val deleteItem = PopupMenuDialog.MenuItem().setTitle("举报该内容")
            .setIconRes(R.drawable.ic_menu_report).setOnClick {
                confirmReport(comment, menuDialog, it)
            }
        menuDialog.addItem(deleteItem)
        DialogManager.show(menuDialog)
    }

    private fun confirmReport(comment: Any, menuDialog: PopupMenuDialog, it: View) {
        showReplyOrCommentDialog(comment)
        menuDialog.dismiss()
    }

    /**
     * Tags of any other type are ignored.
     */
    private fun showReplyOrCommentDialog(any: Any) {
        when (any) {
            is SquareRecommendComment -> {
                showReplyDialog(any, null)
            }
            is SquareRecommendCommentReply -> {
                showReplyDialog(any.comment, any)
            }
        }
    }

    /**
     * When true, the next getDisplayItemCount call rebuilds items3 from getItems(). Every change
     * to replies or comments sets it first.
     */
    var needsLayout = true

    @SuppressLint("SetTextI18n")
    private fun bindComment(
        holder: CommonViewHolder, item: SquareRecommendComment
    ) {
        // The first row has no divider above it.
        holder.setVisibility2(R.id.divider, if (holder.layoutPosition != 0) View.VISIBLE else View.GONE)
        holder.loadImage(
            R.id.iv_head_img,
            item.avatar
        ) { placeholder(R.drawable.ic_default_head_img) }
        // Used for both avatar and user page; a memberId of 0 leaves the avatar with no click
        // action.
        bindHeadClick(holder, item.memberId, item.id, R.id.iv_head_img)
        holder.setText2(R.id.tv_nickname, item.nickname)
        holder.setText2(R.id.tv_content, item.content)
        holder.setText2(R.id.cb_comment_like, formatLikeCount(item.like))
        holder.setChecked2(R.id.cb_comment_like, item.isLike == 1)

        holder.setTag2(R.id.cb_comment_like, item)
        holder.setOnClickListener2(R.id.cb_comment_like, likeClickListener)
        holder.setText2(R.id.tv_last_update, TimeUtils.formatTime(item.createdAt * 1000))
        if (item.medalId == 0) {
            holder.setVisibility2(R.id.ll_medal, View.GONE)
        } else {
            holder.setVisibility2(R.id.ll_medal, View.VISIBLE)
            val medalLevelView: MedalLevelViewV2 = holder.getView(R.id.medal_level_view)
            medalLevelView.setMedal(item.medalId, item.medalLevel, item.ruleName)
        }
        /**
         * 以下为评论回复
         */
        val replyCountView = holder.getView<TextView>(R.id.tv_reply_count)
        // Shows the label "评论" when there are no replies, otherwise the reply total.
        replyCountView.text = if (item.replyTotal == 0) {
            "评论"
        } else {
            item.replyTotal.toString()
        }
        // Tapping the count reports the comment with a null reply through clickListener.
        replyCountView.bindItemClick(item)
        holder.setOnClickListener2(R.id.spv_close) {
            onCommentActionClicked(item, it)
        }
    }

    /**
     * The listener is cleared explicitly for userId 0 so that a recycled view does not keep a
     * previous row's handler.
     */
    private fun bindHeadClick(
        holder: CommonViewHolder,
        userId: Int,
        commentId: Int,
        viewId: Int
    ) {
        if (userId == 0) {
            holder.setOnClickListener2(
                viewId,
                null
            )
        } else {
            holder.setOnClickListener2(viewId) {
                onHeadClicked(userId, commentId, it)
            }
        }
    }

    private fun onHeadClicked(userId: Int, commentId: Int, it: View) {
        openUserPage(userId, commentId)
    }

    private fun openUserPage(userId: Int, commentId: Int) {
        // Navigation is skipped entirely while ConfigBean reports isNotice.
        if (!ConfigBean.getInstance().isNotice()) {
            val postcard = ARouter.getInstance()
                .build("/user/personal_page")
            postcard.withInt("user_id", userId)
            postcard.withInt("comment_id", commentId)
            if (jumper is Fragment) {
                // Request code 102 is used from either source, so the result comes back to the
                // Fragment or Activity that was passed in.
                postcard.navigation(jumper, 102)
            } else if (jumper is Activity) {
                postcard.navigation(jumper, 102)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindReply(holder: CommonViewHolder, item: SquareRecommendCommentReply) {
        var contentText: CharSequence? = null
        val parent = item.parent
        // A reply to another reply gets an "@nickname " prefix drawn in the sub-text color. Its
        // click handler is empty, so it is styled like a link but does nothing.
        if (parent != null) {//有回复人
            val spannableString = SpannableString("@${parent.nickname}")
            spannableString.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    //字体颜色
                    ds.color = getColorCompat(
                        context, R.color.colorDefaultSubText
                    )
                }

                override fun onClick(widget: View) {
                }
            }, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentText = SpannableStringBuilder(spannableString)
                .append(" ${item.content}")
        } else {
            contentText = item.content
        }
        val contentView = holder.getView<ClickableSpanTextView>(R.id.tv_content)
        // A transparent highlight stops a tapped span from painting a selection background.
        contentView.setHighlightColor(Color.TRANSPARENT)
        contentView.enableClickableSpans()
        holder.setText2(R.id.tv_content, contentText)
        holder.setText2(R.id.tv_nickname, item.nickname)
        holder.loadImage(
            R.id.iv_head_img,
            item.avatar
        ) { placeholder(R.drawable.ic_default_head_img) }
        // The user page is opened with the parent comment's id, not the reply's own id.
        bindHeadClick(holder, item.memberId, item.comment.id, R.id.iv_head_img)
        holder.setText2(R.id.cb_comment_like, formatLikeCount(item.like))
        // The liked state comes from isLikeStatus, while the shared like listener writes isLike.
        holder.setChecked2(R.id.cb_comment_like, item.isLikeStatus == 1)
        holder.setTag2(R.id.cb_comment_like, item)
        holder.setOnClickListener2(R.id.cb_comment_like, likeClickListener)
        holder.setText2(R.id.tv_last_update, TimeUtils.formatTime(item.updateTime * 1000))
        if (item.medalId == 0) {
            holder.setVisibility2(R.id.ll_medal, View.GONE)
        } else {
            holder.setVisibility2(R.id.ll_medal, View.VISIBLE)
            val medalLevelView: MedalLevelViewV2 = holder.getView(R.id.medal_level_view)
            medalLevelView.setMedal(item.medalId, item.medalLevel, item.ruleName)
        }
        /**
         * 以下为评论回复
         */
        val replyCountView = holder.getView<TextView>(R.id.tv_reply_count)
        replyCountView.text = "评论"
        replyCountView.bindItemClick(item)
        holder.itemView.bindReplyClick(item)
    }

    private fun bindReplyMore(holder: CommonViewHolder, item: SquareRecommendCommentReplyMore) {
        val cItem = item.comment
        // No "more" row is needed when every reply is already held locally and there is at most
        // one. Marking expansioned also shows the reply input.
        if (item.comment.replyTotal <= item.comment.replyList?.size ?: 0 && item.comment.replyTotal <= 1) {
            item.expansioned = true
            holder.setVisibility2(R.id.fl_reply_more, View.GONE)
        } else {
            holder.setVisibility2(R.id.fl_reply_more, View.VISIBLE)
            // Label rules: collapsed shows "展开N条回复" with the server total, expanded with more to
            // fetch shows "展开更多回复", and fully loaded shows "收起".
            if (item.expansion) {
                if (item.isLoadEnd) {
                    holder.setText2(R.id.tv_reply_more, "收起")
                } else {
                    holder.setText2(R.id.tv_reply_more, "展开更多回复")
                }
            } else {
                holder.setText2(R.id.tv_reply_more, "展开${cItem.replyTotal}条回复")
            }
        }
        holder.setSelected2(R.id.tv_reply_more, item.isLoadEnd)

        // The reply input appears once the replies have been unfolded at least once, and it stays
        // visible after collapsing.
        if (item.expansioned) {
            holder.setVisibility2(R.id.ll_retry_input, View.VISIBLE)
            if (User.isLogin()) {
                holder.loadImage(R.id.iv_head_img,
                    User.getCurrent().avatar) { placeholder(R.drawable.ic_default_head_img) }
            } else {
                holder.setImageResource2(R.id.iv_head_img, R.drawable.ic_default_head_img)
            }
            val replyInputView: View = holder.getView(R.id.tv_reply_input)
            // Tapping the input reports the parent comment with no reply, so a new reply goes to
            // the comment.
            replyInputView.bindItemClick(cItem)
        } else {
            holder.setVisibility2(R.id.ll_retry_input, View.GONE)
        }
        holder.setTag2(R.id.tv_reply_more, item)
        holder.setOnClickListener2(R.id.tv_reply_more, moreClickListener)
        //Loading
        holder.getView<View>(R.id.tv_reply_more).setLoading(item.loading)
    }

    /**
     * Positions are looked up in items3, which only getDisplayItemCount fills, so that must have
     * run before binding.
     */
    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        if (holder.itemViewType == LOAD_MORE_VIEW_TYPE) {
            super.onBindViewHolder(holder, position)
        } else {
            val viewType = holder.itemViewType
            val item = items3!![position]
            when (viewType) {
                R.layout.item_square_recommend_comment -> {
                    bindComment(holder, item as SquareRecommendComment)
                }
                R.layout.item_square_recommend_subcomment -> {
                    bindReply(holder, item as SquareRecommendCommentReply)
                }
                R.layout.item_square_recommend_subcomment_more -> {
                    bindReplyMore(holder, item as SquareRecommendCommentReplyMore)
                }
            }
        }
    }

    /**
     * Hides this view but keeps its space, and toggles the R.id.loading sibling in the same
     * parent; the parent must contain that id.
     */
    fun View.setLoading(isLoading: Boolean) {
        if (isLoading) {
            visibility = View.INVISIBLE
            (parent as ViewGroup).findViewById<View>(R.id.loading).visibility = View.VISIBLE
        } else {
            visibility = View.VISIBLE
            (parent as ViewGroup).findViewById<View>(R.id.loading).visibility = View.GONE
        }
    }

    private fun View.bindReplyClick(tag: Any) {
        this.tag = tag
        this.setOnClickListener(replyClickListener)
    }

    private fun View.bindItemClick(tag: Any?) {
        this.tag = tag
        this.setOnClickListener(itemClickListener)
    }

    /**
     * Every item gets "回复". The owner also gets "删除" and everyone else gets "举报"; tags of unknown
     * type count as someone else's.
     */
    private fun showItemMenu(tag: Any) {
        val confirmDialog = CommentMenuDialog(context)

        val replyItem = CommentMenuDialog.MenuItem().setTitle("回复").setOnClick {
            onReplyOptionClicked(tag, confirmDialog, it)
        }
        confirmDialog.addMenuItem(replyItem)

        val isOtherItem = when (tag) {
            is SquareRecommendComment -> {
                tag.user.id != User.getCurrent().id
            }
            is SquareRecommendCommentReply -> {
                tag.user.id != User.getCurrent().id
            }
            else -> {
                true
            }
        }
        if (!isOtherItem) {
            val deleteItem = CommentMenuDialog.MenuItem().setTitle("删除").setOnClick {
                onDeleteOptionClicked(confirmDialog, tag, it)
            }
            confirmDialog.addMenuItem(deleteItem)
        } else {
            val reportItem = CommentMenuDialog.MenuItem().setTitle("举报").setOnClick {
                onReportOptionClicked(confirmDialog, tag, it)
            }
            confirmDialog.addMenuItem(reportItem)
        }
        confirmDialog.show()
    }

    private fun onReplyOptionClicked(tag: Any, confirmDialog: CommentMenuDialog, it: View) {
        // Puts the item on the clicked menu view's tag so that itemClickListener, which reads the
        // tag, can be reused unchanged.
        it.tag = tag
        confirmDialog.dismiss()
        itemClickListener.onClick(it)
    }

    private fun onDeleteOptionClicked(confirmDialog: CommentMenuDialog, tag: Any, it: View) {
        confirmDialog.dismiss()
        deleteItem(tag)
    }

    private fun onReportOptionClicked(confirmDialog: CommentMenuDialog, tag: Any, it: View) {
        confirmDialog.dismiss()
        showReplyOrCommentDialog(tag)
    }

    /**
     * A second confirmation dialog whose single delete option passes the comment and reply to
     * replyListener.
     */
    private fun showDeleteDialog(
        comment: SquareRecommendComment,
        reply: SquareRecommendCommentReply?
    ) {
        val deleteDialog = CommentMenuDialog(context)
        val deleteItem =
            CommentMenuDialog.MenuItem().setTitleRes(R.string.delete).setOnClick {
                confirmDeleteComment(comment, reply, deleteDialog, it)
            }
        deleteDialog.addMenuItem(deleteItem)
        DialogManager.show(deleteDialog)
    }

    private fun deleteItem(tag: Any) {
        when (tag) {
            is SquareRecommendComment -> {
                showDeleteDialog(tag, null)
            }
            is SquareRecommendCommentReply -> {
                showDeleteDialog(tag.comment, tag)
            }
        }
    }

    /**
     * The last position is the load-more footer. Replies are recognised by
     * SquareRecommendSimpleCommentReply, and any other object is a "more" row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == getDisplayItemCount() - 1) {
            LOAD_MORE_VIEW_TYPE
        } else {
            val item = items3?.get(position)
            if (item is SquareRecommendComment) {
                R.layout.item_square_recommend_comment
            } else if (item is SquareRecommendSimpleCommentReply) {
                R.layout.item_square_recommend_subcomment
            } else {
                R.layout.item_square_recommend_subcomment_more
            }
        }
    }

    /**
     * Returns 0 while there are no comments, so not even the footer shows. Otherwise it returns
     * the flat row count plus 1 for the footer.
     */
    override fun getDisplayItemCount(): Int {
        if (isItemsEmpty()) return 0
        // A local copy, so that creating items3 forces a rebuild without touching the field.
        var needsLayout = this.needsLayout
        var list = items3
        if (list == null) {
            list = ArrayList()
            items3 = list
            needsLayout = true
        }
        val displayList: MutableList<Any> = list
        if (needsLayout) {
            displayList.clear()
            //后面的position=index
            val indexPositionList = arrayListOf<Int>()
            // Each comment is laid out in one of three shapes. With no replies it gets 1 row and
            // firstReplyPosition -1. Folded, it gets comment, first reply and "more". Unfolded, it
            // gets comment, all of allReplyList (or replyList if that is null) and "more".
            getItems().forEachIndexed { itemIndex, item ->
                if (item.replyTotal == 0
                    || ((item.replyList == null || item.replyList.isEmpty()) && (item.more.allReplyList == null || item.more.allReplyList.isEmpty()))
                ) {
                    val displayStart = displayList.size
                    displayList.add(item)
                    // These positions are what moreClickListener uses for its targeted notify
                    // calls, so they must be recomputed on every rebuild.
                    item.more.commentPosition = displayStart
                    item.more.firstReplyPosition = -1
                } else if (!item.more.expansion) {
                    val displayStart = displayList.size
                    displayList.add(item)
                    // A reply loaded through paging takes priority over the local replyList as the
                    // one visible while folded.
                    val first = ListUtils.getOrNull(item.more.allReplyList, 0) ?: item.replyList[0]
                    displayList.add(first)
                    item.more.commentPosition = displayStart
                    item.more.firstReplyPosition = displayStart + 1
                    displayList.add(item.more)
                } else {
                    val subComment =
                        item.more.allReplyList ?: item.replyList
                    val displayStart = displayList.size
                    displayList.add(item)
                    displayList.addAll(subComment)
                    item.more.commentPosition = displayStart
                    item.more.firstReplyPosition = displayStart + 1
                    displayList.add(item.more)
                }
                indexPositionList.add(itemIndex)
            }
        }
        return displayList.size + 1
    }

    /**
     * Forces the flat list to be rebuilt on the next count request after the base adapter's data
     * changes.
     */
    override fun onDataChanged() {
        needsLayout = true
    }



    companion object {
        private const val PAGE_SIZE = 10
    }




    /**
     * Runs the given block right away on the calling thread.
     */
    fun invokeAction(invoke: () -> Unit) {
        invoke.invoke()
    }
}
