/*
 * Shows one comment with its video and a paged list of replies, and lets the user like, reply to,
 * report or delete them. loadData asks the presenter for the comment detail using the intent's
 * comment_id. showCommentDetail fills the header and then requests the replies, and showReplyList
 * either replaces or appends each page. The page and reloadFirstPage fields are shared by refresh,
 * load-more and publish actions to decide which page is requested and whether results replace the
 * list. On finish, the like state is handed back as a result only if the user toggled it.
 */
package com.lanlatra.video.modules.player.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.view.lazy.binding.bindActivityView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.CommentMenuDialog
import com.lanlatra.basic.dialog.DialogManager
import com.lanlatra.basic.glide.GlideApp
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.lazyInit
import com.lanlatra.basic.util.loadImage
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.basic.util.setMarginTop
import com.lanlatra.basic.util.setPaddingBottom
import com.lanlatra.basic.widget.CoverImageView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.api3.CommentInteractionListener
import com.lanlatra.video.api3.CommentPresenter2
import com.lanlatra.video.api3.CommentView
import com.lanlatra.video.detail.adapter.CommentReplyAdapter
import com.lanlatra.video.modules.player.bean2.CommentReplyMore
import com.lanlatra.video.modules.player.bean2.CommentReply
import com.lanlatra.video.modules.player.bean2.CommentVideoBean
import com.lanlatra.video.modules.player.dialog.CommentEditDialog
import com.lanlatra.video.modules.player.dialog.CommentPostDialog
import com.lanlatra.video.modules.player.dialog.VideoCommentEditDialog
import com.lanlatra.video.modules.player.utils.ReportDialogUtils
import com.lanlatra.video.modules_player.R
import com.lanlatra.widget_lib.setRefreshListener
import org.jetbrains.anko.topPadding

/**
 * 视频评论
 * @property presenter CommentInteractionListener
 * @property commentVideo CommentVideoBean?
 * @property refreshLayout SwipeRefreshLayout
 * @property adapter CommentReplyAdapter
 * @property replyLayout LinearLayout
 * @property statusLayout StatusLayout
 * @property page Int
 */
@BindPresenter(CommentPresenter2::class)
class SquareCommentActivity :
    BaseActivity(R.layout.activity_comment),
    CommentView,
    View.OnClickListener
{

    private val toolbarLayout by bindActivityView<LinearLayout>(R.id.ll_toolbar)
    private val toolbar by bindActivityView<Toolbar>(R.id.toolbar)
    private val avatarView by bindActivityView<CoverImageView>(R.id.iv_avatar)
    private val headImg by bindActivityView<ImageView>(R.id.iv_head_img)
    private val commentLayout by bindActivityView<View>(R.id.fl_comment)
    private val replyLayout by bindActivityView<LinearLayout>(R.id.ll_reply)
    private val nicknameView by bindActivityView<TextView>(R.id.tv_nickname)
    private val timeView by bindActivityView<TextView>(R.id.tv_time)
    private val commentView by bindActivityView<TextView>(R.id.tv_comment)
    private val vodPicView by bindActivityView<CoverImageView>(R.id.iv_vod_pic)
    private val vodNameView by bindActivityView<TextView>(R.id.tv_vod_name)
    private val actorView by bindActivityView<TextView>(R.id.tv_actor)
    private val countView by bindActivityView<TextView>(R.id.tv_count)
    private val videoBgView by bindActivityView<CoverImageView>(R.id.iv_video_bg)
    private val refreshLayout by bindActivityView<SwipeRefreshLayout>(R.id.srl)
    private val commentList by bindActivityView<RecyclerView>(R.id.rv_comment)
    private val likeCheckBox by bindActivityView<CheckBox>(R.id.cb_comment_like)

    // Set only after a like toggle that passed the login and network checks; finish reads it to
    // decide whether to return a result.
    private var likeChanged: Boolean = false

    private val commentSource = 2

    // The lambda reads presenter only when invoked, so the lazy presenter is resolved after
    // construction. A non-null first argument has its id and isLike sent to likeComment; otherwise
    // the second argument, if present, goes to replyLike.
    private val adapter: CommentReplyAdapter = CommentReplyAdapter({ item, item2 ->
        if (item != null) {
            presenter.likeComment(item.id, item.isLike)
        } else {
            item2?.let {
                presenter.replyLike(it.id, it.isLike)
            }
        }
    }, this)

    private val presenter by lazyPresenter<CommentInteractionListener>()

    // Null until the detail arrives, so the like, avatar, menu and report handlers do nothing for
    // the comment while it is missing.
    private var commentVideo: CommentVideoBean? = null

    // Created on first use around refreshLayout, so it must not be touched before the content view
    // is bound.
    private val statusLayout by lazyInit {
        StatusLayout.createDefaultStatusLayout(refreshLayout)
    }

    // When true, the next reply request asks for page 1, and the next response replaces the list
    // instead of appending to it; showReplyList clears it again.
    private var reloadFirstPage = false

    // Falls back to -1 when the extra is missing, and that value is still sent to the presenter.
    private val commentId by lazyInit {
        intent.getIntExtra("comment_id", -1)
    }

    // Stays 0 until showCommentDetail runs, so the video click and the post dialog see 0 before
    // then.
    private var videoId = 0

    // Next page to fetch; it starts at 1 and advances only when a response says more pages remain.
    private var page = 1

    // Called by the presenter with the detail; it stores the bean, fills every header view and
    // then starts the first reply load.
    override fun showCommentDetail(commentVideoBean: CommentVideoBean) {
        commentVideo = commentVideoBean
        // The reply bar shows the current user's avatar, or a cleared Glide request plus the
        // default image when logged out, so a stale avatar is not left behind.
        if (User.isLogin()) {
            headImg.loadImage(User.getInstance().avatar) {
                circleCrop().placeholder(R.drawable.ic_default_head_img)
            }
        } else {
            GlideApp.with(headImg).clear(headImg)
            headImg.setImageResource(R.drawable.ic_default_head_img)
        }
        avatarView.loadImage(commentVideoBean.avatar) {
            circleCrop().placeholder(R.drawable.ic_default_head_img)
        }
        vodPicView.loadImage(commentVideoBean.vodPic) {
            centerCrop().placeholder(context.placeholderDrawable())
        }
        nicknameView.text = commentVideoBean.nickname
        commentView.text = commentVideoBean.content
        vodNameView.text = commentVideoBean.vodName
        actorView.text = commentVideoBean.vodActor
        // The stored creation time is multiplied by 1000 before formatting.
        timeView.text = TimeUtils.formatTime(commentVideoBean.createTime * 1000)
        // isLike 1 means liked; any other value shows unchecked.
        likeCheckBox.isChecked = commentVideoBean.isLike == 1
        likeCheckBox.text = commentVideoBean.likeCount.toString()
        videoId = commentVideoBean.vodId
        // The argument is passed through, but the request itself is keyed by commentId.
        loadComments(commentVideoBean.vodId)
    }

    // On a reload it asks for page 1 and resets the load-more footer. Otherwise it asks for the
    // current page, and page itself is left for showReplyList to update.
    fun loadComments(vodId: Int) {
        var page_ = page
        if (reloadFirstPage) {
            page_ = 1
            adapter.loadMoreViewHolder.reset()
        }
        // Ten replies per page, tagged with commentSource.
        presenter.getReplyList(commentId, page_, 10, commentSource)
    }

    // z marks the last page and i1 is the total shown in the count label.
    override fun showReplyList(list: List<CommentReply>, z: Boolean, i1: Int) {
        statusLayout.showContent()
        countView.text = "全部回复" + i1
        // Example: page is 3 and a refresh sends page 1; here page drops to 1 and the list is
        // replaced, then an unfinished response bumps it to 2.
        if (reloadFirstPage) {
            page = 1
            adapter.setData(list)
            reloadFirstPage = false
        } else {
            adapter.addData(list)
        }
        if (z) {
            // An empty adapter on the last page shows the empty state instead of a load-end
            // footer.
            if (adapter.isEmpty()) {
                statusLayout.showEmpty()
            } else {
                adapter.loadMoreViewHolder.loadEnd()
            }
        } else {
            // More pages remain, so the next load-more requests the following page.
            page++
            adapter.loadMoreViewHolder.loadComplete()
        }
        refreshLayout.isRefreshing = false
    }

    override fun finish() {
        // Extras carry the comment id and the final checkbox state so the caller can update that
        // list entry.
        if (likeChanged) {
            val intent = Intent()
            intent.putExtra("square_list_id", commentId)
            intent.putExtra("square_list_type", likeCheckBox.isChecked)
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
    }

    // Also the retry action; the detail response then reloads the replies, so a retry refreshes
    // both.
    override fun loadData() {
        presenter.getCommentDetail(commentId)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onReplyMoreFinished(replyMore: CommentReplyMore) {
        replyMore.loading = false
        adapter.notifyDataSetChanged()
    }

    // Dispatches clicks for every view registered in notifyShown.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_avatar -> {
                // When the config hides personal pages, avatar clicks do nothing.
                if (!ConfigBean.getInstance().isPersonalPageHidden) {
                    commentVideo?.let {
                        ARouter.getInstance()
                            .build("/user/personal_page")
                            .withInt("user_id", it.userId)
                            .navigation()
                    }
                }
            }
            R.id.et_comment_edit -> {
                if (User.isLogin()) {
                    // If create returns null, nothing is shown. On publish, the callback forces a
                    // page-1 reload so the new reply appears at the top.
                    CommentPostDialog.create(context, null, 0f, videoId) {
                        reloadFirstPage = true
                        loadComments(videoId)
                    }?.let { dia ->
                        dia.setOnDismissListener {
                            dia.published
                        }
                        dia.show()
                    }
                } else {
                    ActivityUtils.startLogin(context)
                }
            }
            R.id.iv_mulit -> {
                showCommentMenu()
            }
            // By the time onClick runs, the CheckBox has already toggled itself, so isChecked is
            // the state the user asked for.
            R.id.cb_comment_like -> {
                val temp = v as CheckBox
                if (User.isLogin()) {
                    commentVideo?.let {
                        // 判断网络
                        val hasNet = NetworkMonitor.getInstance().getCurrentState().isConnected
                        if (hasNet) {
                            // 1 marks liked and 2 marks not liked. Example: checking with 5 likes
                            // gives 6, and unchecking at 0 stays at 0.
                            it.isLike = if (temp.isChecked) {
                                1
                            } else {
                                2
                            }
                            temp.isChecked = it.isLike == 1
                            if (temp.isChecked) {
                                it.likeCount = it.likeCount + 1
                            } else {
                                it.likeCount = (it.likeCount - 1).coerceAtLeast(0)
                            }
                            temp.text = ReportDialogUtils.formatLikeCount(it.likeCount)
                            likeChanged = true
                            presenter.likeComment(it.id, it.isLike)
                        } else {
                            // With no network, the visual toggle is undone and the stored state is
                            // left unchanged.
                            temp.isChecked = it.isLike == 1
                            ToastUtils.show(context, R.string.request_network_default_error_msg)
                        }
                    }
                } else {
                    // Undoes the toggle for logged-out users before sending them to login.
                    temp.isChecked = false
                    ActivityUtils.startLogin(context)
                }
            }
            // Opens the video page, passing the id as a string.
            R.id.iv_video_bg -> {
                ARouter.getInstance()
                    .build("/player/detail")
                    .withString("video_id", videoId.toString())
                    .navigation()
            }
        }
    }

    // Wires up every view and listener; loads are triggered by loadData and these listeners.
    override fun notifyShown() {
        setBackPressViewById(R.id.ib_back)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            toolbar.setMarginTop(ScreenUtils.getStatusBarHeight(this))
            toolbarLayout.topPadding = ScreenUtils.getStatusBarHeight(this)
            // Pads the list by the reply bar's height so the last item is not hidden; this is 0 if
            // the bar has not been measured yet.
            commentList.setPaddingBottom(replyLayout.measuredHeight)
        }
        commentList.adapter = adapter
        adapter.setOnReportListener { id, type, text, isReply ->
            if (isReply) {
                presenter.reportReply(id, type, text ?: "")
            } else {
                presenter.replyToReply(id, type, text ?: "")
            }
        }
        adapter.setOnDeleteListener {
            presenter.deleteReply(it)
        }
        // Load-more uses the current page directly, without the reload flag.
        adapter.setOnLoadMoreRepliesListener {
            presenter.getReplyList(commentId, page, 10, commentSource)
        }
        // Replies go to commentId, target the tapped reply's id and show its nickname in the hint.
        adapter.setOnReplyListener {
            val context = context
            if (User.isLogin()) {
                val commentEdit: VideoCommentEditDialog = CommentEditDialog(this.context,
                    commentId, it.id, PublishSuccessAction(this))
                commentEdit.setHintText("回复@" + it.nickname)
                DialogManager.show(commentEdit)
            } else {
                ActivityUtils.startLogin(context)
            }
        }
        // Pull-to-refresh restarts the list from page 1 and replaces its contents.
        refreshLayout.setRefreshListener {
            reloadFirstPage = true
            loadComments(videoId)
        }
        statusLayout.setRetryOnClickListener {
            loadData()
        }
        // Both retry paths redo the full detail load, not just the failed page.
        adapter.setOnRetryListener {
            loadData()
        }
        setClickListenerById(R.id.et_comment_edit, this)
        setClickListenerById(R.id.iv_mulit, this)
        setClickListenerById(R.id.cb_comment_like, this)
        videoBgView.setOnClickListener(this)
        avatarView.setOnClickListener(this)
    }

    // Requires login. The menu has a single item: delete when the current user wrote the comment,
    // report otherwise, including when the detail has not loaded yet.
    fun showCommentMenu() {
        val context = context
        if (!User.isLogin()) {
            ActivityUtils.startLogin(context)
            return
        }
        val dialog = CommentMenuDialog(context)
        if (commentVideo != null && User.getInstance().id == commentVideo?.userId) {
            // 自己的评论
            dialog.addItem(
                CommentMenuDialog.MenuItem().apply {
                    setText("删除")
                    setOnClickListener {
                        dialog.dismiss()
                        showDeleteDialog()
                    }
                }
            )
        } else {
            dialog.addItem(
                CommentMenuDialog.MenuItem().apply {
                    setText("举报")
                    setOnClickListener {
                        dialog.dismiss()
                        showReportDialog()
                    }
                }
            )
        }
        dialog.show()
    }

    // A second, one-item menu acts as confirmation before the comment itself is deleted by
    // commentId.
    private fun showDeleteDialog() {
        val dialog = CommentMenuDialog(context)
        dialog.addItem(
            CommentMenuDialog.MenuItem().apply {
                setTextRes(R.string.delete)
                setOnClickListener {
                    dialog.dismiss()
                    presenter.deleteComment(commentId)
                }
            }
        )
        DialogManager.show(dialog)
    }

    // A chosen report type is sent with the comment's id and its content, or an empty string if
    // the content is null; nothing is sent if the detail is missing.
    fun showReportDialog() {
        val reportDlg = ReportDialogUtils.createReportDialog(context)
        reportDlg.setOnItemClickListener { _, item ->
            val type = item.getType()
            commentVideo?.let {
                presenter.replyToReply(it.id, type, it.content ?: "")
            }
            reportDlg.dismiss()
        }
        reportDlg.show()
    }
}
