/*
 * Shows one recommended-video post passed in the launching intent, with its author, follow button,
 * like box and a paged list of comments and replies. notifyShown fills the header from the intent,
 * attaches the adapter and wires every listener, so it must run before any method that reads
 * mDetail. Comment pages come back through onCommentsLoaded, which moves the shared page and
 * isRefreshing state that notifyReady reads for the next request. Follow, like and comment-count
 * changes are applied to the view at once, and the post is also sent on the
 * "refresh_square_page_list_status" event so other screens can update.
 */
package com.lanlatra.video.modules.square.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.hwangjr.rxbus.RxBus as EventBus
import app.share.dialog.BottomMenuFactory
import app.video.ext.getPlayStatusLabel
import app.view.lazy.binding.bindActivityView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.component.ServiceLocator
import com.lanlatra.basic.dialog.CommentMenuDialog
import com.lanlatra.basic.global.LifecycleObservers
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.CollectionUtils
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.loadImage
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.CircleImageView
import com.lanlatra.basic.widget.LoadableButton
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.FocusFansStatusBean
import com.lanlatra.bean2.VideoRecommendListBean
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.square.bean.SquareRecommendComment
import com.lanlatra.video.modules.square.bean.SquareRecommendCommentReply
import com.lanlatra.video.modules.square.bean.SquareRecommendCommentReplyMore
import com.lanlatra.video.modules_index.R
import com.lanlatra.video.square.comment.RecommendCommentAdapter
import com.lanlatra.video.square.comment2.SquareCommentPresenter2
import com.lanlatra.video.square.comment2.SquareCommentView
import com.lanlatra.video.square.comment2.SquareCommentView2
import com.lanlatra.widget_lib.bindRefreshLayout

@BindPresenter(SquareCommentPresenter2::class)
class SquareRecommendVideoDetailActivity: BaseActivity(R.layout.activity_square_recommend_video_detail), SquareCommentView2,
    View.OnClickListener {

    private val statusLayout by bindActivityView<StatusLayout>(R.id.sl)
    private val avatarView by bindActivityView<CircleImageView>(R.id.iv_avatar)
    private val nicknameView by bindActivityView<TextView>(R.id.tv_nickname)
    private val focusButton by bindActivityView<LoadableButton>(R.id.tv_focus)
    private val contentView2 by bindActivityView<TextView>(R.id.tv_content)
    private val videoNameView by bindActivityView<TextView>(R.id.tv_video_name)
    private val updateCountView by bindActivityView<TextView>(R.id.tv_update_count)
    private val actorView by bindActivityView<TextView>(R.id.tv_actor)
    private val timeView by bindActivityView<TextView>(R.id.tv_time)
    private val coverView by bindActivityView<ImageView>(R.id.iv_cover)
    /**
     * Hidden when the post has no comments; otherwise shows the "全部回复·" label with the count.
     */
    private val replyCountView by bindActivityView<TextView>(R.id.tv_count_1)
    /**
     * Shows "评论" when there are no comments, else the bare count; it is also a click target that
     * opens the comment input.
     */
    private val commentCountView by bindActivityView<TextView>(R.id.tv_count_2)
    private val swipeRefreshLayout by bindActivityView<SwipeRefreshLayout>(R.id.srl)
    private val recyclerView by bindActivityView<BaseRecyclerView>(R.id.rv_list)
    private val likeCheckBox by bindActivityView<CheckBox>(R.id.cb_like)

    private val presenter: SquareCommentView by lazyPresenter()

    /**
     * Writes the count back into mDetail before posting, so the event always carries the count now
     * on screen; for example, 5 shows "全部回复·5" and "5".
     */
    private fun updateReplyCount(count: Int) {
        if (count == 0) {
            replyCountView.visibility = View.GONE
            commentCountView.text = "评论"
        } else {
            replyCountView.visibility = View.VISIBLE
            replyCountView.text = "全部回复·".plus(count)
            commentCountView.text = count.toString()
        }
        mDetail.commentCount = count
        EventBus.get().post("refresh_square_page_list_status", mDetail)
    }

    /**
     * When logged in, the button is hidden for the viewer's own post and the follow status is
     * otherwise fetched and applied later by onFocusStatus. When logged out it shows the
     * unfollowed look and authorId becomes -1.
     */
    private fun refreshFollowState() {
        if (User.isLogin()) {
            authorId = mDetail.member.memberId
            if (authorId == User.getCurrent().id) {
                focusButton.visibility = View.GONE
            } else {
                focusButton.visibility = View.VISIBLE
                presenter.loadFocusFansStatus(authorId)
            }
        } else {
            focusButton.isSelected = true
            focusButton.text = "关注"
            isFollowed = false
            authorId = -1
        }
    }

    /**
     * True only after a follow status of 1 has been applied; onClick reads it to choose between
     * requesting a follow and an unfollow.
     */
    private var isFollowed = false


    /**
     * Must run first in notifyShown, because it assigns mDetail, which the other methods read.
     */
    private fun bindDetail() {
        mDetail = intent.getParcelableExtra("square_recommend_video_to_detail")
        val detail = mDetail
        authorId = detail.member.memberId
        refreshFollowState()

        avatarView.loadImage(detail.member.avatar, HeadImageLoader)
        nicknameView.text = detail.member.nickname
        contentView2.text = detail.content
        coverView.loadImage(detail.video.vodPic) {
            centerCrop().placeholder(placeholderDrawable())
        }
        videoNameView.text = detail.video.vodName
        updateCountView.text = detail.video.getPlayStatusLabel()
        actorView.text = detail.video.vodActor
        // createdAt is multiplied by 1000, so a value in seconds becomes the milliseconds
        // TimeUtils.format receives.
        timeView.text = TimeUtils.format(detail.createdAt * 1000L)

        updateReplyCount(detail.commentCount)
        // A zero like count shows the "点赞" label instead of "0"; isLike 1 means liked.
        likeCheckBox.text = if (detail.likeCount == 0) "点赞" else detail.likeCount.toString()
        likeCheckBox.isChecked = detail.isLike == 1

    }

    /**
     * Set only in bindDetail from the intent extra; reading it before bindDetail throws because it
     * is lateinit.
     */
    private lateinit var mDetail: VideoRecommendListBean


    private fun bindClickListeners() {
        focusButton.setOnClickListener(this)
        commentCountView.setOnClickListener(this)
        setClickListenerById(R.id.iv_multi_menu, this)
        setClickListenerById(R.id.ll_video_info, this)
        setClickListenerById(R.id.tv_comment_content, this)
        likeCheckBox.setOnClickListener(this)
        avatarView.setOnClickListener(this)
    }

    /**
     * Set by a swipe so that notifyReady asks for page 1 and onCommentsLoaded replaces the items;
     * it is cleared only by a successful load, so a retry after a failed refresh still asks for
     * page 1.
     */
    private var isRefreshing = false

    private fun onSwipeRefresh(activity: SquareRecommendVideoDetailActivity) {
        activity.isRefreshing = true
        activity.notifyReady()
    }

    private fun onRetry(activity: SquareRecommendVideoDetailActivity, view: View) {
        activity.notifyReady()
    }

    private fun onUserUpdated(activity: SquareRecommendVideoDetailActivity, user: User?) {
        activity.refreshFollowState()
    }

    /**
     * Returns false when no user is current, so logged-out viewers never count as the author.
     */
    private fun isOwnVideo(): Boolean = User.getCurrent()?.run {
        mDetail.member.memberId == this.id
    } ?: false

    /**
     * Clears the loaded comments and their load-more footer, goes back to page 1 and reloads.
     * isRefreshing is left alone, since page 1 is already what notifyReady will request.
     */
    private fun resetList() {
        adapter.getLoadMoreViewHolder().reset()
        adapter.needsLayout = true
        adapter.clearItems()
        page = 1
        statusLayout.reset()
        notifyReady()
    }

    /**
     * Status 1 means followed; any other value shows the unfollowed state. Note that isSelected is
     * true for the unfollowed look and false for "已关注".
     */
    private fun updateFollowState(status: Int) {
        if (status == 1) {
            focusButton.isSelected = false
            focusButton.text = "已关注"
            isFollowed = true
        } else {
            focusButton.isSelected = true
            focusButton.text = "关注"
            isFollowed = false
        }
    }

    /**
     * Offered only on the viewer's own post; the callback posts "delete_square_page_list" with the
     * post, closes the dialog and finishes the activity.
     */
    private fun showDeleteMenu() {
        CommentMenuDialog(context).apply {
            addMenuItem(
                CommentMenuDialog.MenuItem().apply {
                    text = "删除"
                    onClick = View.OnClickListener {
                        presenter.onCommentDeleted(mDetail.id) {
                            EventBus.get().post("delete_square_page_list", mDetail)
                            dismiss()
                            this@SquareRecommendVideoDetailActivity.finish()
                        }
                    }
                }
            )
        }.show()
    }

    /**
     * The first item is a disabled title; each of the two reason items calls replyToComment with
     * the post id and 1 or 2, then closes the menu and toasts success when the callback runs.
     */
    private fun showReportMenu() {
        CommentMenuDialog(context).apply menu@{
            addMenuItem(
                CommentMenuDialog.MenuItem().apply {
                    text = "举报"
                    setTextColorRes(R.color.colorSubText2)
                    enabled = false
                }
            )
            addMenuItem(
                CommentMenuDialog.MenuItem().apply {
                    text = "相似内容太多"
                    onClick = View.OnClickListener {
                        presenter.replyToComment(mDetail.id, 1) {
                            this@menu.dismiss()
                            ToastUtils.makeAndShowToast(this@menu.context, "举报成功")
                        }
                    }
                }
            )
            addMenuItem(
                CommentMenuDialog.MenuItem().apply {
                    text = "内容质量太差"
                    onClick = View.OnClickListener {
                        presenter.replyToComment(mDetail.id, 2) {
                            this@menu.dismiss()
                            ToastUtils.makeAndShowToast(this@menu.context, "举报成功")
                        }
                    }
                }
            )
        }.show()

    }

    /**
     * The first lambda sends a like for a comment when one is given, otherwise for a reply,
     * passing that item's current like state to the presenter.
     */
    internal val adapter =
        RecommendCommentAdapter({ recommendCommentBean, replyBean ->
            if (recommendCommentBean != null) {
                presenter.commentLike(
                    recommendCommentBean.id, recommendCommentBean.isLike
                )
            } else if (replyBean != null) {
                presenter.replyLike(
                    replyBean.id, replyBean.isLikeStatus
                )
            }
        }, this)


    /**
     * The reply total is lowered first in every case. When both expanded lists are empty, the
     * reply is only in the inline replyList and is removed from there. Otherwise it is removed
     * from the inline list by matching index and from both expanded lists; in both branches the
     * adapter is then re-laid out and redrawn.
     */
    override fun onReplyRemoved(replyBean: SquareRecommendCommentReply) {
        replyBean.comment.replyTotal--
        if(replyBean.comment.more.allReplyList.isNullOrEmpty() && replyBean.comment.more.replyListCache.isNullOrEmpty()) {
            // 只是添加到二级评论
            val list = replyBean.comment.replyList
            list?.remove(replyBean)
            replyBean.comment.more.replyListCache?.apply {
                val index1 = CollectionUtils.indexOf(this, ReplyMatchFilter(replyBean))
            }

            replyBean.comment.more.allReplyList?.apply {
                val index2 = CollectionUtils.indexOf(this, ReplyMatchFilterB(replyBean))
            }
            adapter.needsLayout = true
            adapter.notifyDataSetChanged()
        } else {
            // 都要去除
            replyBean.comment.replyList?.apply {
                val index = CollectionUtils.indexOf(this, ReplyMatchFilterC(replyBean))
                if (index >= 0) removeAt(index)
            }
            replyBean.comment.more.replyListCache?.remove(replyBean)
            replyBean.comment.more.allReplyList?.remove(replyBean)
            adapter.needsLayout = true
            adapter.notifyDataSetChanged()
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRepliesLoaded(
        replyMore: SquareRecommendCommentReplyMore,
        list: List<SquareRecommendCommentReply>,
        isReset: Boolean
    ) {
        // replyCount and allEmpty are read before the new replies are appended, so the old size
        // and the empty state describe the list as it was.
        val oldSize = replyMore.replyCount
        val allEmpty = replyMore.allReplyList.isNullOrEmpty()
        val allReplies = replyMore.allReplyList ?: ArrayList<SquareRecommendCommentReply>().also {
            replyMore.allReplyList = it
        }
        allReplies.addAll(list)

        // A reset load restarts paging at page 1 and marks the replies as fully loaded; any other
        // load moves on to the next reply page.
        if (isReset) {
            replyMore.page = 1
            replyMore.isLoadEnd = true
        }else {
            replyMore.page++
        }
        replyMore.loading = false
        replyMore.expansioned = true
        adapter.needsLayout = true
        val position = replyMore.firstReplyPosition
        val newSize = replyMore.replyCount
        // A full redraw is used when there is no first-reply position or the count did not grow.
        // Otherwise only the range between the old and new counts is notified; for example, 3
        // before and 13 after passes 3 and 13 to the range action.
        if(position == -1 || newSize <= oldSize ) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.invokeAction(
                NotifyRangeChangedAction(
                    allEmpty,
                    this, position, oldSize, newSize
                )
            )
        }
    }

    /**
     * Result of the follow request started in onClick: the button's spinner always stops, but the
     * follow state changes only when the request succeeded.
     */
    override fun updateCommentCount(id: Int, followState: Int, success: Boolean) {
        focusButton.stopLoading()
        if (success) {
            updateFollowState(followState)
        }
    }

    override fun onFocusStatus(focusFansStatusBean: FocusFansStatusBean) {
        updateFollowState(focusFansStatusBean.focus)
    }

    /**
     * Id of the post's author, used as the follow target; -1 while logged out.
     */
    private var authorId = -1

    /**
     * Asks for 20 comments per page, from page 1 during a swipe refresh and otherwise from the
     * page onCommentsLoaded last moved to.
     */
    override fun notifyReady() {
        val pageIndex = if (isRefreshing) 1 else page
        presenter.loadRecommendComments(mDetail.id, pageIndex, 20)
    }

    /**
     * Next comment page to request; it starts at 1 and goes up only when a page loads and is not
     * the last.
     */
    private var page = 1

    override fun setRefreshing2(refreshing: Boolean) {
        if (refreshing) {
            resetList()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onReplyMoreUpdated(replyMore: SquareRecommendCommentReplyMore) {
        replyMore.loading = false
        adapter.notifyDataSetChanged()
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_focus -> {
                if (User.isLogin()) {
                    focusButton.startLoading()
                    // 1 asks to follow and 2 to unfollow, chosen from the state shown now; the
                    // spinner runs until updateCommentCount is called.
                    val status = if (!isFollowed) 1 else 2
                    presenter.updateCommentCount(authorId, status)
                } else {
                    ActivityUtils.startLogin(context)
                }
            }
            R.id.iv_multi_menu -> {
                if (User.isLogin()) {
                    if (isOwnVideo()) {
                        showDeleteMenu()
                    } else {
                        showReportMenu()
                    }
                } else {
                    ActivityUtils.startLogin(context)
                }
            }
            R.id.ll_video_info -> {
                ARouter.getInstance().build("/player/detail")
                    .withString("video_id", mDetail.video.vodId.toString())
                    .navigation(context)
            }
            R.id.tv_comment_content, R.id.tv_count_2 -> {
                if (User.isLogin()) {
                    // resetList is passed as the first callback, so the comment list reloads from
                    // page 1 whenever that callback is invoked.
                    ServiceLocator.get(BottomMenuFactory::class.java)?.createNotice(context, mDetail.id, { resetList() }, {
                    })
                } else {
                    ActivityUtils.startLogin(context)
                }
            }
            R.id.cb_like -> {
                if (User.isLogin()) {
                    val detail = mDetail
                    // The CheckBox has already toggled itself when onClick runs, so isChecked is
                    // the state the user asked for. It is stored as 1 or 2, the count is moved by
                    // one with a floor of 0, and the request is sent afterwards.
                    if(NetworkMonitor.instance.getCurrentState().isConnected()) {
                        detail.isLike = if (likeCheckBox.isChecked) 1 else 2
                        likeCheckBox.isChecked = detail.isLike == 1
                        if (likeCheckBox.isChecked) {
                            detail.likeCount++
                        } else {
                            detail.likeCount = (detail.likeCount - 1).coerceAtLeast(0)
                        }
                        likeCheckBox.text =
                            if (detail.likeCount == 0) "点赞" else detail.likeCount.toString()
                        presenter.recommendLike(detail.id, detail.isLike)
                    } else {
                        // Offline, the box goes back to the stored like state and nothing is sent.
                        likeCheckBox.isChecked = detail.isLike == 1
                        ToastUtils.showToastResource(context, R.string.request_network_default_error_msg)
                    }
                } else {
                    likeCheckBox.isChecked = false
                    ActivityUtils.startLogin(context)
                }
                // Posted on every like click, logged in or not, so listeners always get the post's
                // current like state.
                EventBus.get().post("refresh_square_page_list_status", mDetail)
            }
            R.id.iv_avatar -> {
                // The author's page opens only when the config flag isNotice is false; otherwise
                // the tap does nothing.
                if (!ConfigBean.getInstance().isNotice) {
                    if(User.isLogin()) {
                        val intent = ARouter.getInstance()
                            .build("/user/personal_page")
                        intent.withInt(
                            "user_id",
                            mDetail.member.memberId
                        )
                        intent.navigation()
                    } else {
                        ActivityUtils.startLogin(context)
                    }

                }
            }

        }
    }

    /**
     * On success a refresh replaces the items and an ordinary load appends them; page goes up only
     * when more pages remain, so the first page that is not the last moves page from 1 to 2. On
     * failure page is unchanged, so a retry asks for the same page, and the error shows
     * full-screen only when nothing is loaded yet. The swipe spinner is cleared in every case.
     */
    override fun onCommentsLoaded(success: Boolean, bean: BasePageBean<SquareRecommendComment>?) {
        if (success && bean != null) {
            statusLayout.showContent()
            val list = bean.list
            if (isRefreshing) {
                page = 1
                adapter.setItems(list)
                isRefreshing = false
            } else {
                adapter.addComments(list)
            }
            if (adapter.isItemsEmpty()) {
                statusLayout.showEmpty()
            } else {
                if (bean.isLastPage()) {
                    adapter.getLoadMoreViewHolder().showNormal()
                } else {
                    ++page
                    adapter.getLoadMoreViewHolder().showLoadingIdle()
                }
            }
        } else {
            if (adapter.isItemsEmpty()) {
                statusLayout.showError()
            } else {
                adapter.getLoadMoreViewHolder().showError()
            }
        }
        swipeRefreshLayout.isRefreshing = false
    }


    override fun notifyShown() {
        setBackPressViewById(R.id.ib_back)
        applyStatusBarPadding()
        // bindDetail runs before the adapter and the listeners, because they read mDetail.
        bindDetail()
        recyclerView.adapter = adapter
        bindClickListeners()
        val activity = this@SquareRecommendVideoDetailActivity
        swipeRefreshLayout.bindRefreshLayout {
            onSwipeRefresh(activity)
        }
        statusLayout.setRetryOnClickListener {
            onRetry(activity, it)
        }
        adapter.loadMoreListener2 = {
            it.let {
                presenter.showMoreReplies(it)
            }
        }
        // A successful result calls setCommentTop with the comment and reply ids; a failed one
        // calls updateReplyCount with the same ids.
        adapter.replyResultListener = { commentId, replyId, _, success ->
            if (success) {
                presenter.setCommentTop(commentId, replyId)
            } else {
                presenter.updateReplyCount(commentId, replyId)
            }
        }
        // A null reply means the comment itself is removed by its id; otherwise only that reply is
        // removed.
        adapter.replyListener = { recommendCommentBean, replyCommentBean ->
            if (replyCommentBean == null) {
                presenter.removeComment(recommendCommentBean.id)
            } else {
                presenter.removeReply(replyCommentBean)
            }
        }
        adapter.setLoadMoreListener {
            notifyReady()
        }
        // Login is required. The reply dialog gets the comment id and, when a reply was tapped,
        // its id, and its message names the reply's author if there is one, else the comment's
        // author.
        adapter.clickListener = { recommendCommentBean, replyBean ->
            if (User.isLogin()) {
                ServiceLocator.get(BottomMenuFactory::class.java)?.createDialog(
                    context,
                    recommendCommentBean.id,
                    replyBean?.id,
                    PublishCommentToast(this),
                    {
                    })?.setMessage(
                    "回复@${if (replyBean != null) replyBean.nickname else recommendCommentBean.nickname}"
                )
            } else {
                ActivityUtils.startLogin(context)
            }
        }
        // Whenever the observed User changes, the follow button is worked out again for the new
        // login state.
        LifecycleObservers.observe(this, User::class.java, {
            onUserUpdated(activity, it)
        }, false)
    }
}
