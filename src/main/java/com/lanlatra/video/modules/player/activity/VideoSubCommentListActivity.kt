/*
 * Shows one comment as a header above a paged list of its replies, and lets the user reply, like,
 * delete or report. notifyShown reads the comment from the "comment" intent extra and wires the
 * adapter, status layout and input bar. notifyReady then asks the presenter for a page of 10
 * replies, and the presenter answers through CommentView callbacks such as showReplies, showReply
 * and onRefreshComplete. One header view holder is shared, and it moves between the list and the
 * empty container as the status changes. finish turns the deleted and commentChanged flags into a
 * result for the caller.
 */
package com.lanlatra.video.modules.player.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.view.lazy.binding.bindActivityView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.adapter.CommonViewHolder
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.CommentMenuDialog
import com.lanlatra.basic.global.observe
import com.lanlatra.basic.global.observeNullable
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as createPresenter
import com.lanlatra.basic.util.SimpleTextWatcher
import com.lanlatra.basic.util.detachFromParent
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.getDrawableCompat
import com.lanlatra.basic.util.hideKeyboard
import com.lanlatra.basic.util.showToastResource
import com.lanlatra.basic.util.simpleLazy
import com.lanlatra.basic.util.startLoginActivity
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.api3.CommentInteractionListener
import com.lanlatra.video.api3.CommentPresenter2
import com.lanlatra.video.api3.CommentView
import com.lanlatra.video.detail.adapter.SubCommentAdapter
import com.lanlatra.video.modules.player.bean2.Comment
import com.lanlatra.video.modules.player.bean2.CommentReply
import com.lanlatra.video.modules.player.utils.ReportDialogUtils
import com.lanlatra.video.modules_player.R

/**
 * 二级评论列表页
 */
@BindPresenter(CommentPresenter2::class)
class VideoSubCommentListActivity : BaseActivity(), CommentView {

    private val llEmptyContainer by bindActivityView<LinearLayout>(R.id.ll_empty_container)
    private val rvComment by bindActivityView<RecyclerView>(R.id.rv_comment)
    private val llInput by bindActivityView<LinearLayout>(R.id.ll_input)
    private val etInput by bindActivityView<EditText>(R.id.et_input)
    private val tvSend by bindActivityView<SimpleTextView>(R.id.tv_send)
    private val cbLike by bindActivityView<CheckBox>(R.id.cb_like)

    /**
     * 二级评论头部样式
     */
    private val mHeaderViewHolder by simpleLazy {
        CommonViewHolder(findViewById(R.id.cl_comment_header))
    }

    /**
     * Only the comment's owner reaches this menu (see the iv_multi click); its single delete item
     * passes the comment id to the presenter and closes the dialog.
     */
    private fun showCommentMenu(item: Comment) {
        val dialog = CommentMenuDialog(context)
        dialog.addMenuItem(CommentMenuDialog.MenuItem().apply {
            setTitle(R.string.delete)
            onClick = View.OnClickListener {
                commentPresenter.removeComment(item.id)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Non-owners get this dialog; the chosen item's value is sent with the comment id and content,
     * then the dialog closes.
     */
    private fun showReportDialog(comment: Comment) {
        val dialog = ReportDialogUtils.createReportDialog(this)
        dialog.setOnItemClickListener { _, item ->
            commentPresenter.replyToReply(comment.id, item.value, comment.content)
            dialog.dismiss()
        }
        dialog.show()
    }

    private val statusLayout by bindActivityView<StatusLayout>(R.id.sl)
    private val nestedScrollView by bindActivityView<NestedScrollView>(R.id.nsv)
    /**
     * All network actions go through this presenter, and its results come back via the CommentView
     * overrides below.
     */
    private val commentPresenter: CommentInteractionListener by createPresenter()
    private lateinit var mComment: Comment
    private lateinit var mAdapter: SubCommentAdapter
    /**
     * Next page to request, starting at 1; showReplies increments it only when more pages remain,
     * and reloadComments resets it.
     */
    private var page = 1

    //标记回复信息
    private var replyToId: Int? = null
    private var replyUser: CommentReply.ReplyUser? = null
    /**
     * When true, submitReply sends replyToId as the target; when false the text is posted against
     * the comment itself.
     */
    private var replyMode = false

    /**
     * setCompoundDrawables draws using the drawable's own bounds, so they are set here to a 12dp
     * square.
     */
    private val writeIcon by simpleLazy {
        context.getDrawableCompat(R.drawable.ic_comment_write).apply {
            val padding = dpToPx(context, 12f)
            setBounds(0, 0, padding, padding)
        }
    }

    /**
     * Pushes the current mComment into the adapter, the header and the bottom like box; it is
     * rerun whenever mComment or its like state is replaced.
     */
    private fun bindComment() {
        mAdapter.setComment(mComment)
        mAdapter.bindCommentHeader(mHeaderViewHolder)
        cbLike.text = ReportDialogUtils.formatLikeCount(mComment.like)
        cbLike.isChecked = mComment.isLike == 1
        // The tag keeps the current comment on the like box so it is always the latest mComment.
        cbLike.setTag(mComment)
    }

    /**
     * The hint names the chosen reply's author, or falls back to the comment's author when no
     * reply is targeted.
     */
    private fun showReplyHint() {
        val user = mComment.user
        etInput.hint = "回复 ${replyUser?.nickname ?: user.nickname}"
        etInput.setCompoundDrawables(writeIcon, null, null, null)
        // Matches the text watcher so the send button stays hidden while the input is blank.
        tvSend.visibility = if (etInput.text.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        cbLike.visibility = View.VISIBLE
    }

    /**
     * 是否刷新列表
     */
    private var refreshing = false
    /**
     * Set by any local change (reply removed, reply posted, like changed elsewhere) so finish
     * returns RESULT_OK with the updated comment.
     */
    private var commentChanged = false

    override fun isTransparentStatusBar(): Boolean = false

    override fun notifyShown() {
        // The extra is required; the !! throws if the caller did not pass a comment.
        mComment = intent.getParcelableExtra<Comment>("comment")!!
        // Tapping a reply row targets that reply: its author drives the hint and its replyId
        // becomes the submit target; logged-out users are sent to login instead.
        mAdapter = SubCommentAdapter(mComment) { item ->
            if (User.isLogin()) {
                //回复评论
                replyMode = true
                replyUser = item.user
                replyToId = item.replyId
                showReplyHint()
                clearReplyInput()
            } else {
                context.startLoginActivity()
            }
        }
        bindComment()
        cbLike.setOnClickListener(mAdapter.commentLikeClick)
        mAdapter.setLikeCheckBox(cbLike)
        // The same callback serves the header and the rows, so the item's type decides which
        // presenter call is used.
        mAdapter.setLikeListener { any ->
            if (any is Comment) {
                commentPresenter.dislikeComment(any.id, any.isLike)
            } else if (any is CommentReply) {
                commentPresenter.replyLike(any.replyId, any.likeFlag, true)
            }
        }
        mAdapter.setHolderProvider {
            mHeaderViewHolder
        }
        mAdapter.setReplyListener {
            commentPresenter.deleteReply(it)
        }
        mAdapter.setReviewListener { parentId, id, content ->
            commentPresenter.reportReply(parentId, id, content)
        }
        rvComment.adapter = mAdapter
        mAdapter.setLoadMoreListener {
            notifyReady()
        }
        statusLayout.isAnimable = false
        // The header view can have only one parent, so every move detaches it first; the getHolder
        // checks stop repeated status events from moving it twice.
        statusLayout.setOnStatusChangedListener { s ->
            // 状态0时头部放在列表里，其他状态时头部移到空布局容器
            if (s == 0) {
                nestedScrollView.isGone = true
                rvComment.isGone = false
                if (mAdapter.getHolder() == null) {
                    mHeaderViewHolder.itemView.detachFromParent()
                    mAdapter.setHolder(mHeaderViewHolder)
                    mAdapter.notifyDataSetChanged()
                }
            } else {
                nestedScrollView.isGone = false
                rvComment.isGone = true
                if (mAdapter.getHolder() != null) {
                    // The adapter drops the holder and rebinds before the view is detached, so the
                    // list no longer holds it when it is added to the empty container at index 0.
                    mAdapter.setHolder(null)
                    mAdapter.notifyDataSetChanged()
                    mHeaderViewHolder.itemView.detachFromParent()
                    llEmptyContainer.addView(mHeaderViewHolder.itemView, 0)
                }
            }
            // The input bar is shown only for status 0 or 2.
            llInput.isGone = s != 0 && s != 2
        }
        statusLayout.showLoading()
        statusLayout.setRetryOnClickListener {
            notifyReady()
        }
        tvSend.setOnClickListener { v ->
            etInput.hideKeyboard()
            // The reply target travels as a pair of [id or 0, replyMode]; for example, after
            // tapping a reply with replyId 5 this sends arrayOf(5, true), so 5 is used.
            submitReply(arrayOf(replyToId ?: 0, replyMode))
        }
        initInputUI()

        // A change of user rebuilds the input click behaviour and reloads page 1, since like and
        // reply state depend on who is logged in.
        observe(User::class.java, {
            bindInputClick()
            reloadComments()
        })

        setClickListenerById(R.id.iv_multi) {
            if (User.isLogin()) {
                if (mComment.memberId == User.getCurrent().id) {
                    showCommentMenu(mComment)
                } else {
                    showReportDialog(mComment)
                }
            } else startLoginActivity()
        }

        // On logout a locally set like is cleared and rebound; on login the comment's like state
        // is queried again.
        observeNullable(User::class.java, {
            if (it == null) {
                if (mComment.isLike == 1) {
                    mComment.isLike = 0
                    bindComment()
                }
            } else {
                commentPresenter.collectComment(mComment.id)
            }
        }, false)
        if (User.isLogin()) {
            //查询喜欢状态
            commentPresenter.collectComment(mComment.id)
        }
        showReplyHint()
    }

    override fun notifyReady() {
        // Requests the current page at 10 per page; it is also used by load-more and the retry
        // button, so it always continues from page.
        commentPresenter.getCommentReplyList(mComment.id, page, 10)
    }

    override fun getLayoutId(): Int = R.layout.activity_sub_comment_list

    /**
     * Updates the header only when the server total differs from the stored replyTotal, then
     * merges the list.
     */
    override fun showReplies(list: List<CommentReply>, isEnd: Boolean, total: Int) {
        if (mComment.replyTotal != total) {
            //更新回复数量
            mComment.replyTotal = total
            mAdapter.bindCommentHeader(mHeaderViewHolder)
        }
        // After reloadComments the page replaces the items and resets the load-more footer;
        // otherwise it is appended.
        if (refreshing) {
            mAdapter.setItems(list)
            mAdapter.getLoadMoreViewHolder().reset()
            refreshing = false
        } else {
            mAdapter.addItems(list)
        }
        if (mAdapter.isItemsEmpty()) {
            statusLayout.showEmpty()
        } else {
            statusLayout.showContent()
            // Example: page 1 returns with isEnd false, so page becomes 2 and the next load-more
            // requests page 2.
            if (isEnd) {
                mAdapter.getLoadMoreViewHolder().showNormal()
            } else {
                page++
                mAdapter.getLoadMoreViewHolder().showLoadingIdle()
            }
        }
    }

    /**
     * Called after a reply is deleted: it removes the reply locally, updates the count in the
     * header, and then reloads from page 1.
     */
    override fun showReply(replyBean: CommentReply) {
        //刷新列表吧
        context.showToastResource(R.string.delete_success)
        mAdapter.removeItem(replyBean)
        if (mAdapter.isItemsEmpty()) {
            //该刷新空布局啦
            mAdapter.notifyDataSetChanged()
            statusLayout.showEmpty()
        }
        mComment.replyTotal = mComment.replyTotal - 1
        mAdapter.bindCommentHeader(mHeaderViewHolder)
        reloadComments()
        //通知评论变更
        commentChanged = true
    }

    /**
     * When deleted is true the comment itself is gone, so the screen closes and finish reports it
     * with result code 11.
     */
    override fun showLoadingMore(deleted: Boolean) {
        if (deleted) {
            //评论被删除，需通知列表刷新啊
            commentChanged = true
            this.deleted = true
            finish()
        }
    }

    private fun clearReplyInput() {
    }

    private var deleted = false

    /**
     * deleted takes precedence over other changes; when neither flag nor mComment.changed is set,
     * no result is set.
     */
    override fun finish() {
        if (deleted) {
            setResult(11, Intent().apply {
                putExtra("comment_id", mComment.id)
            })
        } else if (commentChanged || mComment.changed) {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("comment", mComment)
            })
        }
        super.finish()
    }

    private fun initInputUI() {
        rvComment.viewTreeObserver.addOnGlobalLayoutListener {
            if (statusLayout.status != 0) return@addOnGlobalLayoutListener
            onListRefresh()
        }
        statusLayout.viewTreeObserver.addOnGlobalLayoutListener {
            if (statusLayout.status != 2) return@addOnGlobalLayoutListener
            onListRefresh()
        }
        onListRefresh()
        // The send button is enabled and visible only for non-blank text.
        val watcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                tvSend.isEnabled = !s.isNullOrBlank()
                tvSend.visibility = if (s.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
            }
        }
        etInput.addTextChangedListener(watcher)
        // Called once by hand so the button matches the initial text before any edit.
        watcher.afterTextChanged(etInput.text)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 102, RESULT_OK copies only the like fields into mComment, while result code
        // 11 means the comment was deleted there too.
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                val comment = data?.getParcelableExtra<Comment>("comment") ?: return
                mComment.like = comment.like
                mComment.isLike = comment.isLike
                mAdapter.bindCommentHeader(mHeaderViewHolder)
                commentChanged = true
            } else if (resultCode == 11) {
                deleted = true
                finish()
            }
        }
    }

    /**
     * Keeps the locally tracked replyTotal, since the incoming comment replaces mComment, and
     * writes it back into the intent extra.
     */
    override fun showComment(comment: Comment) {
        comment.replyTotal = mComment.replyTotal
        mComment = comment
        intent.putExtra("comment", comment)
        bindComment()
    }

    /**
     * Sets refreshing so the next showReplies replaces the list rather than appending to it.
     */
    private fun reloadComments() {
        refreshing = true
        page = 1
        notifyReady()
    }

    /**
     * Failure display depends on what is shown: an error page when the list is empty, otherwise an
     * error in the load-more footer.
     */
    override fun onPostSuccess() {
        val isEmpty = mAdapter.isItemsEmpty()
        if (isEmpty) {
            statusLayout.showError()
        } else {
            mAdapter.getLoadMoreViewHolder().showError()
        }
    }

    /**
     * Tapping the input with a login clears any reply target, so the next send posts to the
     * comment itself.
     */
    private fun bindInputClick() {
        if (User.isLogin()) {
            etInput.setOnClickListener {
                replyMode = false
                replyToId = null
                replyUser = null
                showReplyHint()
                clearReplyInput()
            }
        } else {
            etInput.setOnClickListener {
                context.startLoginActivity()
            }
        }
    }

    private fun onListRefresh() {

    }

    /**
     * After a successful post, the input is cleared and the list reloads from page 1 so the new
     * reply appears.
     */
    override fun onRefreshComplete() {
        commentChanged = true
        context.showToastResource(R.string.publish_comment_success)
        etInput.setText(null)
        reloadComments()
    }


    /**
     * args[0] is used only when args[1] is true; otherwise null is passed as the reply id together
     * with the trimmed input text.
     */
    private fun submitReply(args: Array<*>) {
        val replyId = args[0] as Int
        val isReply = args[1] as Boolean
        commentPresenter.reportComment(mComment.id, if (isReply) replyId else null,
            etInput.text.toString().trim())
    }

}
