/*
 * Shows one user's comments with their avatar and nickname, titled as the viewer's own or another
 * user's depending on whether the id matches the current user. notifyReady calls
 * presenter.blockUser until showMemberInfo has stored memberInfo, and after that it requests pages
 * of 10 with voteComment, whose results showUserComments appends. resetAndLoad runs on a user
 * change and on a reload result from a child screen, and it clears the list and page before
 * loading again. finish reports either result code 11, when a child reload touched this screen's
 * comment, or RESULT_OK with the last known state of that comment.
 */
package com.lanlatra.video.modules.player.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.LifecycleObservers
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.ImageLoadUtil
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.widget.DefaultTitleBar
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.api3.CommentInteractionListener
import com.lanlatra.video.api3.CommentPresenter2
import com.lanlatra.video.api3.CommentView
import com.lanlatra.video.detail.adapter.CommentProfileAdapter
import com.lanlatra.video.modules.player.bean2.Comment
import com.lanlatra.video.modules.player.bean2.CommentMemberInfo
import com.lanlatra.video.modules.player.bean2.UserComment
import com.lanlatra.video.modules_player.R

@BindPresenter(
    CommentPresenter2::class
)
internal class VideoCommentProfileActivity : BaseActivity(R.layout.activity_video_comment_profile),
    CommentView {


    private val titleBar: DefaultTitleBar by lazy { findViewById(R.id.titleBar) }
    private val rvComment: RecyclerView by lazy { findViewById(R.id.rv_comment) }
    private val adapter = CommentProfileAdapter()

    private val tvNickname: TextView by lazy { findViewById(R.id.tv_nickname) }
    private val ivHeadImg: ImageView by lazy { findViewById(R.id.iv_head_img) }
    private val tvCommentNum: TextView by lazy { findViewById(R.id.tv_comment_num) }


    /**
     * Both ids are read from the launching intent on first access and default to 0.
     */
    @get:JvmName("userIdValue")
    private val userId by LazyUtils.create { intent.getIntExtra("user_id", 0) }

    private val commentId by LazyUtils.create { intent.getIntExtra("comment_id", 0) }

    private fun getTitleText(): String {
        val userId = userId
        // With no current user the comparison is against null and never matches, so the title
        // takes the other-user form.
        return if (userId == User.getCurrent()?.id) "我的影评" else "TA的影评"
    }

    private fun resetAndLoad() {
        // Page, footer and items are all cleared before notifyReady, so the next page-1 result
        // appends to an empty list.
        page = 1
        adapter.getLoadMoreViewHolder().reset()
        adapter.clearItems()
        statusLayout.showLoading()
        notifyReady()
    }

    @SuppressLint("SetTextI18n")
    private fun updateTitleCount() {
        // Title and total together, e.g. "我的影评 12" for the viewer's own 12 comments.
        tvCommentNum.text = "${getTitleText()} ${commentCount}"
    }

    /**
     * Created in notifyShown around rvComment; any use before that throws.
     */
    private lateinit var statusLayout: StatusLayout

    private val presenter by PresenterFactory.lazyPresenter<CommentInteractionListener>(this)

    private var memberInfo: CommentMemberInfo? = null
    /**
     * Total taken from the latest page result, not the number of items in the adapter.
     */
    private var commentCount = 0

    private var page = 1

    override fun onLoadError(e: Throwable?, target: Any?) {
        if (adapter.isItemsEmpty()) {
            statusLayout.showError()
        } else {
            adapter.getLoadMoreViewHolder().showError()
        }
    }

    override fun showUserComments(comment: BasePageBean<UserComment>) {
        commentCount = comment.count
        updateTitleCount()
        adapter.addItems(comment.list)
        // Content is shown first; only a final page with no items switches to the empty state, and
        // a non-final page moves page on for the next load-more.
        statusLayout.showContent()

        if (comment.isLastPage()) {
            if (adapter.isItemsEmpty()) {
                statusLayout.showEmpty()
            } else {
                adapter.getLoadMoreViewHolder().showNormal()
            }
        } else {
            adapter.getLoadMoreViewHolder().showLoadingIdle()
            page++
        }
    }

    override fun showMemberInfo(info: CommentMemberInfo) {
        this.memberInfo = info
        // CircleAvatarLoader gives the avatar a circular crop with the default head placeholder.
        ImageLoadUtil.loadImage(ivHeadImg, info.avatar, CircleAvatarLoader)
        tvNickname.text = info.nickname
    }

    /**
     * Set when a child screen returned code 11 for this screen's comment, so finish passes 11
     * upward.
     */
    private var reloadRequested = false

    /**
     * Latest state of the comment matching commentId, returned by finish when no reload was
     * requested.
     */
    private var updatedComment: Comment? = null

    override fun finish() {
        if (reloadRequested) {
            // Code 11 takes precedence and carries no data; RESULT_OK is set only when the tracked
            // comment changed.
            setResult(11)
        } else {
            updatedComment?.let {
                val intent = Intent()
                intent.putExtra("comment", it)
                setResult(Activity.RESULT_OK, intent)
            }
        }

        super.finish()
    }

    override fun notifyReady() {
        // This branch runs until showMemberInfo stores memberInfo; resetAndLoad leaves memberInfo
        // set, so reloads go straight to the page request.
        if (memberInfo == null) {
            presenter.blockUser(userId)
        } else {
            presenter.voteComment(userId, page, 10)
        }

    }

    override fun notifyShown() {
        this.statusLayout = StatusLayout.createDefaultStatusLayout(rvComment)
        statusLayout.showLoading()
        rvComment.adapter = adapter

        adapter.replyListener = {
            if (it.id == commentId) {
                updatedComment = it
            }
            presenter.dislikeComment(it.id, it.isLike)
        }
        // A User change refreshes the title, because the viewer may now match or no longer match,
        // and reloads from page 1.
        LifecycleObservers.observe(this, User::class.java, {
            titleBar.setTitle(getTitleText())
            updateTitleCount()
            resetAndLoad()
        }, false)
        titleBar.setTitle(getTitleText())
        updateTitleCount()

        statusLayout.setRetryOnClickListener {
            notifyReady()
        }
        adapter.setLoadMoreListener {
            notifyReady()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 102, RESULT_OK copies the like state and reply total into the matching
        // listed item in place, while 11 reloads the list.
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val comment = data.getParcelableExtra<Comment>("comment")
                    if (comment != null) {
                        val commentInList = adapter.getItems().firstOrNull { it.id == comment.id }
                            ?: return
                        commentInList.isLike = comment.isLike
                        commentInList.like = comment.like
                        commentInList.replyTotal = comment.replyTotal
                        if (commentInList.id == commentId) {
                            updatedComment = commentInList
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            } else if (resultCode == 11) {
                resetAndLoad()
                // A null data never matches; a matching comment_id marks this screen so that
                // finish reports 11 to its own caller.
                val targetCommentId = (commentId == data?.getIntExtra("comment_id", 0))
                if (targetCommentId) {
                    this.reloadRequested = true
                }
            }
        }
    }
}
