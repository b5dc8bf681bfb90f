/*
 * Feeds a RecyclerView with a flat list of video comments and their replies, built from nested
 * Comment data. getDisplayItemCount rebuilds items2 from getItems(): each comment is followed,
 * when it has replies, by either its first reply or its visible reply list, and then its
 * CommentReplyMore row, with an optional system-notice row in front and the load-more footer at
 * the end. The more-row listener changes expansion state on CommentReplyMore, sets needsRebuild
 * and sends targeted notify calls based on the firstReplyPosition that the rebuild records. Shared
 * click listeners read their data from view tags set during binding and pass like, reply, delete
 * and report actions to callbacks or dialogs.
 */
package com.lanlatra.video.detail.adapter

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
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.adapter.LoadMoreAdapter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.CommentMenuDialog
import com.lanlatra.basic.dialog.DialogManager
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.getColorCompat
import com.lanlatra.basic.widget.ClickableSpanTextView
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.player.bean2.Comment
import com.lanlatra.video.modules.player.bean2.CommentLikeable
import com.lanlatra.video.modules.player.bean2.CommentReply
import com.lanlatra.video.modules.player.bean2.CommentReplyMore
import com.lanlatra.video.modules.player.bean2.SimpleCommentReply
import com.lanlatra.video.modules.player.utils.ReportDialogUtils
import com.lanlatra.video.modules_player.R
import com.lanlatra.widget_lib.level.MedalLevelViewV2

/**
 * The like callback is fixed at construction; jumper is the navigation host for the user page, and
 * only a Fragment or an Activity leads anywhere.
 */
class CommentAdapter(
    private val onLikeListener: (Comment?, CommentReply?) -> Unit,
    private val jumper: Any
) :
    LoadMoreAdapter<Comment>() {

    companion object {
        /**
         * How many cached replies one tap on the more row moves into allReplyList; for example, 25
         * cached replies are revealed as 10, then 10, then 5.
         */
        private const val REPLY_PAGE_SIZE = 10
    }

    /**
     * Adds a page of comments and announces only the new rows. The count taken before adding
     * includes the footer, so insertion starts at the footer's old slot (count - 1), and the
     * length is how much the display count grew. Example: 4 rows plus the footer give 5; adding
     * comments worth 3 rows gives 8, so 3 rows are inserted at 4. An empty list is ignored, and
     * with no earlier items the old count is 0, so insertion starts at 0.
     */
    fun appendComments(all: List<Comment>) {
        if (all.isEmpty()) return
        val displayItemCount = getDisplayItemCount()
        getItems().addAll(all)
        needsRebuild = true
        notifyItemRangeInserted(
            (displayItemCount - 1).coerceAtLeast(0),
            this.getDisplayItemCount() - displayItemCount
        )
    }

    /**
     * Called with the more row when no cached replies remain, so the host can fetch further
     * replies.
     */
    var onLoadMoreListener: ((CommentReplyMore) -> Unit)? = null

    /**
     * Receives the comment, plus the reply when a reply is the target, after the user confirms
     * deletion.
     */
    var onDeleteListener: ((Comment?, CommentReply?) -> Unit)? = null


    var sysNoticeEnabled = false

    /**
     * The notice row exists only when this flag is on and the configured notice text is non-empty;
     * every position calculation shifts by one while this is true.
     */
    fun hasSysNotice(): Boolean {
        return sysNoticeEnabled && ConfigBean.getInstance().commentSysNotice?.isNotEmpty() == true
    }

    /**
     * Called when a reply box or the reply menu entry is tapped, with the comment and, for a
     * reply, the reply itself.
     */
    var onItemClickListener: ((Comment?, CommentReply?) -> Unit)? = null

    var stateListener: ((item: Int, position: Int, nickname: String, reply: Boolean) -> Unit)? =
        null


    /**
     * Handles taps on the more row, whose tag is its CommentReplyMore. The cases run in this
     * order: collapse a fully loaded list, expand the replies that came with the comment, or page
     * in cached replies and otherwise ask the host for more. Each case sets needsRebuild, so
     * items2 is rebuilt on the next count call before RecyclerView applies the notify calls.
     */
    @SuppressLint("NotifyDataSetChanged")
    private val moreClickListener = View.OnClickListener {
        val item = it.tag as CommentReplyMore
        when {
            item.isLoadEnd -> {
                // 收起
                val count = item.replyCount
                // Moves the shown reply list into the cache and resets the offset, so a later
                // expand pages through it again from the start.
                val allReplyList = item.allReplyList
                item.replyListCache = allReplyList?.toMutableList()
                item.cacheOff = 0
                item.allReplyList = null
                item.expansion = false
                item.isLoadEnd = false
                needsRebuild = true
                // firstReplyPosition is an items2 index, so one is added for the notice row. The
                // notify calls treat count as the number of reply rows: the more row at pos +
                // count is refreshed, then every reply row after the first is removed. Example:
                // pos 3 and count 4 refresh row 7 and remove rows 4 to 6. With no recorded
                // position the whole list is refreshed.
                val position = item.firstReplyPosition
                if (position != RecyclerView.NO_POSITION) {
                    run {
                        val pos =
                            if (hasSysNotice()) position + 1 else position
                        runAction {
                            notifyItemChanged(pos + count)
                            notifyItemRangeRemoved(pos + 1, count - 1)
                        }
                    }
                } else {
                    notifyDataSetChanged()
                }
            }
            // Reached on the first expand when the comment already carries more than one reply.
            !item.expansion && (item.comment.replyList?.size ?: 0) > 1 -> { // 默认只展开一条
                item.expansion = true
                item.expansioned = true
                // When the server list already holds every reply, the next tap collapses instead
                // of loading more.
                if (item.comment.replyTotal <= item.comment.replyList!!.size) {
                    item.isLoadEnd = true
                }
                needsRebuild = true
                // Example: pos 3 with 4 replies in replyList inserts 3 rows at 4 and refreshes the
                // more row, which is now at 7.
                val position = item.firstReplyPosition
                if (position != RecyclerView.NO_POSITION) {
                    run {
                        val pos =
                            if (hasSysNotice()) position + 1 else position
                        runAction {
                            val count1 = item.comment.replyList!!.size - 1
                            notifyItemRangeInserted(pos + 1, count1)
                            notifyItemChanged(pos + count1 + 1)
                        }
                    }
                } else {
                    notifyDataSetChanged()
                }
            }
            else -> {
                // 展开所有回复(缓存的)
                val replyListCache = item.replyListCache
                // The item counts as expanded from here on, whichever sub-case runs.
                item.expansion = true
                when {
                    !replyListCache.isNullOrEmpty() -> {
                        val prevCount = item.replyCount
                        // Taken before allReplyList is filled: if it was empty, the reply rows
                        // already on screen came from replyList and must be rebound from the new
                        // list.
                        val isEmpty =
                            item.allReplyList == null || item.allReplyList!!.isEmpty()
                        if (item.allReplyList == null)
                            item.allReplyList = mutableListOf()
                        val allReplyList: MutableList<CommentReply> = item.allReplyList!!
                        val size = replyListCache.size
                        // When the rest of the cache fits in one page, it is all taken, the cache
                        // is cleared and the list is marked fully loaded. Otherwise one page is
                        // taken and cacheOff advances. The end index below works out to size.
                        if (size - item.cacheOff <= REPLY_PAGE_SIZE) {
                            allReplyList += replyListCache.subList(
                                item.cacheOff,
                                size - item.cacheOff + item.cacheOff
                            )
                            item.replyListCache = null
                            item.isLoadEnd = true
                            item.cacheOff = 0
                        } else {
                            allReplyList.addAll(
                                replyListCache.subList(item.cacheOff, item.cacheOff + REPLY_PAGE_SIZE)
                            )
                            item.cacheOff += REPLY_PAGE_SIZE
                        }
                        // Reply count after paging, compared with prevCount to see whether rows
                        // were added.
                        val count = item.replyCount
                        needsRebuild = true
                        val position = item.firstReplyPosition
                        // New rows go in at pos + prevCount, where the more row stood, and the
                        // more row is refreshed for its new label. If nothing grew or no position
                        // was recorded, the whole list is refreshed.
                        if (position != RecyclerView.NO_POSITION && count > prevCount) {
                            run {
                                val pos =
                                    if (hasSysNotice()) position + 1 else position
                                runAction {
                                    if (isEmpty) {
                                        notifyItemRangeChanged(pos, prevCount)
                                    }
                                    notifyItemChanged(pos + prevCount)
                                    notifyItemRangeInserted(pos + prevCount, count - prevCount)
                                }
                            }
                        } else {
                            notifyDataSetChanged()
                        }
                    }
                    else -> {
                        // Nothing cached: the spinner replaces the tapped view, and the request
                        // goes to the host.
                        it.isLoadingVisible = true
                        onLoadMoreListener?.invoke(item)
                    }
                }
            }
        }

    }

    /**
     * Runs the block at once, on the caller's thread.
     */
    fun runAction(invoke: () -> Unit) {
        invoke()
    }


    /**
     * A CheckBox toggles its checked state before this listener runs, so view.isChecked is the
     * state the user asked for. Logged-out users go to login with the box unchecked. Offline users
     * get the box reset to the stored state and a toast. Otherwise the stored flag becomes 1 for
     * liked or 2 for not liked, the count moves by one without going below 0, and the callback
     * gets the item in the comment slot or the reply slot.
     */
    private val likeClickListener = View.OnClickListener { v ->
        val view = v as CheckBox
        if (!User.isLogin()) {
            view.isChecked = false
            ActivityUtils.startLogin(context)
            return@OnClickListener
        }
        val item = view.tag as CommentLikeable
        val isConnected = NetworkMonitor.instance.getCurrentState().isConnected
        if (!isConnected) {
            view.isChecked = item.isLike == 1
            ToastUtils.showToastResource(context, R.string.request_network_default_error_msg)
            return@OnClickListener
        }
        item.isLike = if (view.isChecked) 1 else 2
        view.isChecked = item.isLike == 1
        if (view.isChecked) {
            ++item.like
        } else {
            item.like = (item.like - 1).coerceAtLeast(0)
        }
        view.text = ReportDialogUtils.formatLikeCount(item.like)
        if (item is Comment) {
            onLikeListener(item, null)
        } else if (item is CommentReply) {
            onLikeListener(null, item)
        }
    }

    /**
     * Tapping a row opens its action menu for logged-in users; other users go to login.
     */
    private val replyClickListener = View.OnClickListener { v ->
        val context = this.context
        if (User.isLogin()) {
            val item = v.tag
            showItemMenu(item)
        } else {
            ActivityUtils.startLogin(context)
        }
    }

    /**
     * Tags of any other type are ignored.
     */
    private val replyInputClickListener = View.OnClickListener { v ->
        when (val tag = v.tag) {
            is Comment -> {
                onItemClickListener?.invoke(tag, null)
            }
            is CommentReply -> {
                onItemClickListener?.invoke(tag.comment, tag)
            }
        }
    }

    /**
     * Set by every change to the comment list or to expansion state; getDisplayItemCount reads it
     * to decide whether to rebuild items2.
     */
    var needsRebuild = true

    /**
     * Rows without the notice row and the footer: Comment, reply and CommentReplyMore objects in
     * display order.
     */
    private var items2: MutableList<Any>? = null


    /**
     * Layout ids double as view types. The notice check comes first, so position 0 never maps to
     * data while the notice is on, and the last position is always the footer. Data rows are
     * looked up one place earlier in items2 when the notice is shown. Anything that is neither a
     * Comment nor a SimpleCommentReply gets the more-row layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            hasSysNotice() && position == 0 -> {
                R.layout.item_video_comment_sys_notice
            }
            position == getDisplayItemCount() - 1 -> {
                LoadMoreAdapter.LOAD_MORE_VIEW_TYPE
            }
            else -> {
                var index = position
                if (hasSysNotice()) {
                    --index
                }
                when (items2?.get(index)) {
                    is Comment -> R.layout.item_video_comment
                    is SimpleCommentReply -> R.layout.item_video_subcomment
                    else -> R.layout.item_video_subcomment_more
                }
            }
        }
    }

    /**
     * Returns 0 when there are no comments, which also hides the footer. Otherwise it rebuilds
     * items2 when the list does not exist yet or needsRebuild is set, and returns the items2 size
     * plus the footer plus the optional notice. Example: one comment without replies and one with
     * 3 collapsed replies give items2 [c1, c2, first reply, more], which is 4, and a count of 5,
     * or 6 with the notice.
     */
    override fun getDisplayItemCount(): Int {
        if (isItemsEmpty()) return 0
        var items2 = items2
        var needsRebuild = needsRebuild
        if (items2 == null) {
            items2 = ArrayList()
            this.items2 = items2
            needsRebuild = true
        }
        if (needsRebuild) {
            items2.clear()
            // The condition reads as replyTotal == 0 or (both reply lists empty), because && binds
            // tighter than ||. Such comments get a single row and NO_POSITION as their first reply
            // position.
            getItems().mapIndexed { _, comment ->
                if (comment.replyTotal == 0 || comment.replyList.isNullOrEmpty()
                    && comment.more.allReplyList.isNullOrEmpty()) {
                    val commentPosition = items2.size
                    items2.add(comment)
                    comment.more.commentPosition = commentPosition
                    comment.more.firstReplyPosition = RecyclerView.NO_POSITION
                } else {
                    // Collapsed: the single reply shown is taken from allReplyList first, then
                    // from replyList.
                    if (!comment.more.expansion) { // 默认只展开第一条
                        val commentPosition = items2.size
                        items2.add(comment)
                        val first: CommentReply =
                            comment.more.allReplyList?.getOrNull(0) ?: comment.replyList!![0]
                        items2.add(first)
                        comment.more.commentPosition = commentPosition
                        comment.more.firstReplyPosition = commentPosition + 1
                        items2.add(comment.more)
                    } else {
                        // Expanded: shows allReplyList when present, otherwise the server's
                        // replyList.
                        val subComment = comment.more.allReplyList ?: comment.replyList!!
                        val commentPosition = items2.size
                        items2.add(comment)
                        items2.addAll(subComment)
                        comment.more.commentPosition = commentPosition
                        comment.more.firstReplyPosition = commentPosition + 1
                        items2.add(comment.more)
                    }
                }
            }
        }
        return 1 + if (hasSysNotice()) {
                items2.size + 1
            }  else {
                items2.size
            }
    }

    /**
     * Marks items2 stale so the next count call rebuilds it.
     */
    override fun onDataChanged() {
        needsRebuild = true
    }

    /**
     * Data rows are read one place earlier in items2 when the notice row is present, matching
     * getItemViewType.
     */
    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        if (holder.itemViewType == LoadMoreAdapter.LOAD_MORE_VIEW_TYPE) {
            super.onBindViewHolder(holder, position)
        } else if (holder.itemViewType == R.layout.item_video_comment_sys_notice) {
            bindSysNotice(holder)
        } else {
            val itemViewType = holder.itemViewType
            var index = position
            if (hasSysNotice()) {
                --index
            }
            val item = items2!![index]
            when (itemViewType) {
                R.layout.item_video_comment -> {
                    item as Comment
                    bindComment(holder, item)
                }
                R.layout.item_video_subcomment -> {
                    bindReply(holder, item as CommentReply)
                }
                R.layout.item_video_subcomment_more -> {
                    bindReplyMore(holder, item as CommentReplyMore)
                }
            }
        }
    }

    /**
     * One-entry menu; the delete callback runs before the dialog is dismissed.
     */
    private fun showDeleteDialog(comment: Comment, reply: CommentReply?) {
        val dialog = CommentMenuDialog(context)
        val menuItem1 = CommentMenuDialog.MenuItem()
        menuItem1.setTitleRes(R.string.delete)
        menuItem1.setOnClickListener {
            onDeleteListener?.invoke(comment, reply)
            dialog.dismiss()
        }
        dialog.addMenuItem(menuItem1)
        DialogManager.show(dialog)
    }

    /**
     * Replies are deleted together with their parent comment as context; other values are ignored.
     */
    private fun deleteItem(any: Any?) {
        when (any) {
            is Comment -> showDeleteDialog(any, null)
            is CommentReply -> showDeleteDialog(any.comment, any)
        }
    }

    /**
     * The listener gets the reply, this adapter, the comment and the dialog.
     */
    private fun showReportDialog(comment: Comment, reply: CommentReply?) {
        val dialog = ReportDialogUtils.createReportDialog(context)
        dialog.setItemClickListener(ReplyActionListener(reply,this, comment, dialog))
        dialog.show()
    }

    private fun reportItem(any: Any?) {
        when (any) {
            is Comment -> showReportDialog(any, null)
            is CommentReply -> showReportDialog(any.comment, any)
        }
    }

    /**
     * The divider is hidden only for the row at adapter position 0. createdAt is multiplied by
     * 1000 before formatting, so it is stored in seconds. The medal block appears only for a
     * non-zero medalId, and delete is offered only when the logged-in user wrote the comment.
     */
    @SuppressLint("SetTextI18n")
    private fun bindComment(
        holder: CommonViewHolder,
        comment: Comment
    ) {
        holder.setVisibility2(R.id.divider,
            if (holder.layoutPosition == 0) View.GONE else View.VISIBLE)
        holder.loadImage(R.id.iv_head_img, comment.avatar) {
            placeholder(R.drawable.ic_default_head_img)
        }
        bindAvatarClick(holder, comment.memberId, comment.id, R.id.iv_head_img)
        holder.setText2(R.id.tv_nickname, comment.nickname)
        holder.setText2(R.id.tv_content, comment.content)
        holder.setText2(
            R.id.cb_comment_like,
            ReportDialogUtils.formatLikeCount(comment.like)
        )
        // The like box carries the comment as its tag, so the shared like listener knows what to
        // update.
        holder.setChecked2(R.id.cb_comment_like, comment.isLike == 1)
        holder.setTag2(R.id.cb_comment_like, comment)
        holder.setOnClickListener2(R.id.cb_comment_like, likeClickListener)
        holder.setText2(R.id.tv_last_update, TimeUtils.formatTime(comment.createdAt * 1000L))
        if (comment.medalId == 0) {
            holder.setVisibility2(R.id.ll_medal, View.GONE)
        } else {
            holder.setVisibility2(R.id.ll_medal, View.VISIBLE)
            val medalLevelViewV2 = holder.getView(R.id.medal_level_view) as MedalLevelViewV2
            medalLevelViewV2.setMedal(comment.medalId, comment.medalLevel, comment.ruleName)
        }
        bindReplyInput(holder.getView(R.id.tv_reply_count), comment)
        val currentUser = User.isLogin() && comment.memberId == User.getCurrent().id
        holder.setVisibility2(R.id.tv_delete, if (currentUser) View.VISIBLE else View.GONE)
        if (currentUser) {
            holder.setOnClickListener2(R.id.tv_delete) {
                showDeleteDialog(comment, null)
            }
        }
        // Tapping anywhere else on the row opens the action menu for this comment.
        bindClickTag(holder.itemView, comment)
    }

    @SuppressLint("SetTextI18n")
    private fun bindReply(holder: CommonViewHolder, commentReply: CommentReply) {
        val parentComment = commentReply.parent
        val content: CharSequence = if (parentComment != null) {
            val atPerson = SpannableString("@" + parentComment.nickname).apply {
                setSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = context.getColorCompat(R.color.colorDefaultSubText)
                    }

                    override fun onClick(widget: View) {
                    }
                }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            SpannableStringBuilder(atPerson).append(" " + commentReply.content)
        } else {
            commentReply.content
        }
        (holder.getView(R.id.tv_content) as ClickableSpanTextView).run {
            highlightColor = Color.TRANSPARENT
            enableClickableSpans()
        }
        holder.setText2(R.id.tv_content, content)
        holder.setText2(R.id.tv_nickname, commentReply.nickname)
        holder.loadImage(R.id.iv_head_img, commentReply.avatar) {
            placeholder(R.drawable.ic_default_head_img)
        }
        bindAvatarClick(holder, commentReply.memberId, commentReply.comment.id, R.id.iv_head_img)
        holder.setText2(
            R.id.cb_comment_like,
            ReportDialogUtils.formatLikeCount(commentReply.like)
        )
        holder.setChecked2(R.id.cb_comment_like, commentReply.likeFlag == 1)
        holder.setTag2(R.id.cb_comment_like, commentReply)
        holder.setOnClickListener2(R.id.cb_comment_like, likeClickListener)
        // updateTime is also in seconds and is scaled to milliseconds.
        holder.setText2(R.id.tv_last_update, TimeUtils.formatTime(commentReply.updateTime * 1000L))
        if (commentReply.medalId == 0) {
            holder.setVisibility2(R.id.ll_medal, View.GONE)
        } else {
            holder.setVisibility2(R.id.ll_medal, View.VISIBLE)
            val medalLevelViewV2 = holder.getView(R.id.medal_level_view) as MedalLevelViewV2
            medalLevelViewV2.setMedal(commentReply.medalId, commentReply.medalLevel, commentReply.ruleName)
        }
        bindReplyInput(holder.getView(R.id.tv_reply_count), commentReply)
        val deleteAble = User.isLogin() &&
                commentReply.memberId == User.getCurrent().id
        // The listener is set only for the author; for everyone else the button is hidden instead.
        if (deleteAble) {
            holder.setOnClickListener2(R.id.tv_delete) {
                showDeleteDialog(commentReply.comment, commentReply)
            }
        }
        holder.setVisibility2(R.id.tv_delete, if (deleteAble) View.VISIBLE else View.GONE)
        bindClickTag(holder.itemView, commentReply)
    }

    /**
     * The more control is hidden when the server sent every reply and there is at most one; such
     * comments count as already expanded, which also shows the reply input row. Otherwise the
     * label is the collapse text when fully loaded, the load-more text while expanded, or the
     * expand text with the reply total before the first expand. The selected state follows
     * isLoadEnd.
     */
    private fun bindReplyMore(holder: CommonViewHolder, more: CommentReplyMore) {
        val comment = more.comment
        val replyTotal = more.comment.replyTotal
        if (replyTotal <= (more.comment.replyList?.size ?: 0)
            && more.comment.replyTotal <= 1) {
            more.expansioned = true // 服务器下发的回复未截断，无需展开
            holder.setVisibility2(R.id.fl_reply_more, View.GONE)
        } else {
            holder.setVisibility2(R.id.fl_reply_more, View.VISIBLE)
            if (more.expansion) { // 已展开
                holder.setText2(
                    R.id.tv_reply_more,
                    if (more.isLoadEnd) "收起" else "展开更多回复"
                )
            } else {
                holder.setText2(
                    R.id.tv_reply_more,
                    "展开${comment.replyTotal}条回复"
                )
            }
        }
        holder.setSelected2(R.id.tv_reply_more, more.isLoadEnd)
        if (!more.expansioned) {
            holder.setVisibility2(R.id.ll_retry_input, View.GONE)
        } else {
            // The reply input row appears only after the first expansion and shows the current
            // user's avatar, or the default avatar when logged out.
            holder.setVisibility2(R.id.ll_retry_input, View.VISIBLE)
            if (User.isLogin()) {
                holder.loadImage(
                    R.id.iv_head_img,
                    User.getCurrent().avatar
                ) {
                    placeholder(R.drawable.ic_default_head_img)
                }
            } else {
                holder.loadImage(R.id.iv_head_img, R.drawable.ic_default_head_img)
            }
            val tvReplyInput = holder.getView<View>(R.id.tv_reply_input)
            bindReplyInput(tvReplyInput, comment)
        }
        holder.setTag2(R.id.tv_reply_more, more)
        holder.setOnClickListener2(R.id.tv_reply_more, moreClickListener)
        // Shows or hides the spinner from more.loading each time the row is bound, so a recycled
        // view keeps its loading state.
        holder.getView<View>(R.id.tv_reply_more).isLoadingVisible = more.loading
    }

    /**
     * A userId of 0 clears the listener, so the avatar is not clickable.
     */
    private fun bindAvatarClick(holder: CommonViewHolder, userId: Int, commentId: Int, viewId: Int) {
        if (userId == 0) {
            holder.setOnClickListener2(viewId, null)
            return
        }
        holder.setOnClickListener2(viewId) {
            openUserPage(userId, commentId)
        }
    }

    /**
     * Uses the app launcher icon and the fixed title "系统公告" (system notice) with the configured
     * notice text.
     */
    private fun bindSysNotice(holder: CommonViewHolder) {
        val icon = holder.getView(R.id.iv_head_img) as ImageView
        icon.setImageResource(R.drawable.ic_launcher)
        holder.setText2(R.id.tv_nickname, "系统公告")
        val message = ConfigBean.getInstance().commentSysNotice
        holder.setText2(R.id.tv_content, message)
    }

    /**
     * Does nothing when the isNotice config flag is set. Otherwise it opens the personal page
     * route with the user and comment ids, started for a result with request code 0x66 from the
     * host; a jumper that is neither a Fragment nor an Activity leads nowhere.
     */
    private fun openUserPage(userId: Int, commentId: Int) {
        if (ConfigBean.getInstance().isNotice) {
            return
        }
        val postcard = ARouter.getInstance()
            .build("/user/personal_page")
            .withInt("user_id", userId)
            .withInt("comment_id", commentId)
        when (val host = jumper) {
            is Fragment -> postcard.navigation(host, 0x66)
            is Activity -> postcard.navigation(host, 0x66)
        }
    }

    /**
     * The listeners are shared, so binding a recycled view only swaps the tag they read.
     */
    private fun bindClickTag(view: View, clickTag: Any) {
        view.tag = clickTag
        view.setOnClickListener(replyClickListener)
    }

    private fun bindReplyInput(view: View, tag: Any) {
        view.tag = tag
        view.setOnClickListener(replyInputClickListener)
    }

    /**
     * Reached only for logged-in users. The reply entry puts the item on the menu view's tag and
     * reuses the reply-input listener. Items whose user id matches the current user get delete
     * ("删除"); all others get report ("举报").
     */
    private fun showItemMenu(comment: Any) {
        val menuDialog = CommentMenuDialog(context)
        val menuItem1 = CommentMenuDialog.MenuItem()
            .setTitle("回复")
            .setOnClickListener {
                it.tag = comment
                menuDialog.dismiss()
                replyInputClickListener.onClick(it)
            }
        menuDialog.addMenuItem(menuItem1)

        val currentUserId = User.getCurrent().id
        val mine = when (comment) {
            is Comment -> comment.user.id == currentUserId
            is CommentReply -> comment.user.id == currentUserId
            else -> false
        }
        if (mine) {
            val deleteItem = CommentMenuDialog.MenuItem()
                .setTitle("删除")
                .setOnClickListener {
                    menuDialog.dismiss()
                    deleteItem(comment)
                }
            menuDialog.addMenuItem(deleteItem)
        } else {
            val reportItem = CommentMenuDialog.MenuItem()
                .setTitle("举报")
                .setOnClickListener {
                    menuDialog.dismiss()
                    reportItem(comment)
                }
            menuDialog.addMenuItem(reportItem)
        }
        menuDialog.show()
    }

    /**
     * Swaps a view with its sibling whose id is loading, inside the same parent. Setting true
     * makes this view invisible, which keeps its space, and shows the spinner; false shows the
     * view again and removes the spinner. The getter returns false when no such sibling exists,
     * while the setter needs both a ViewGroup parent and that sibling.
     */
    var View.isLoadingVisible: Boolean
        get() {
            (parent as ViewGroup).run {
                return findViewById<View>(R.id.loading)?.visibility == View.VISIBLE
            }
        }
        set(value) {
            if (value) {
                isInvisible = true
                (parent as ViewGroup).run {
                    findViewById<View>(R.id.loading).visibility = View.VISIBLE
                }
            } else {
                isVisible = true
                (parent as ViewGroup).run {
                    findViewById<View>(R.id.loading).visibility = View.GONE
                }
            }
        }
}
