/*
 * Shows a video's comment list with the viewer's own star rating above it, requesting pages of 20
 * through the bound presenter and feeding them to CommentAdapter. notifyShown reads the comment,
 * score and video id from the launching intent, then wires the star bar, retry and load-more
 * hooks. Retry, load-more and the post dialog's publish callback all call notifyReady, and
 * showCommentPage, the CommentView callback, consumes each page result. The fields page,
 * reloadFirstPage and resultChanged are shared by these callbacks: page advances after each
 * non-final page, and reloadFirstPage makes the next request fetch page 1 and replace the list. In
 * finish, resultChanged decides whether the caller gets the current comment back.
 */
package com.lanlatra.video.modules.player.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.getDrawableCompat
import com.lanlatra.basic.util.DateUtils as TimeFormatUtils
import com.lanlatra.basic.widget.Star
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.api3.CommentInteractionListener
import com.lanlatra.video.api3.CommentPresenter2
import com.lanlatra.video.api3.CommentView
import com.lanlatra.video.detail.adapter.CommentAdapter
import com.lanlatra.video.modules.player.bean2.Comment
import com.lanlatra.video.modules.player.dialog.CommentPostDialog
import com.lanlatra.video.modules_player.R

/**
 * 影评列表
 *
 * **/
@BindPresenter(
    CommentPresenter2::class
)
internal class VideoCommentListActivity : BaseActivity(), CommentView {

    private val rvComment: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_comment) }

    private val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvCommentNum: TextView by lazy { findViewById<TextView>(R.id.tv_comment_num) }
    private val tvStar: TextView by lazy { findViewById<TextView>(R.id.tv_star) }
    private val star: Star by lazy { findViewById<Star>(R.id.star) }

    private val statusLayout: StatusLayout by lazy { findViewById<StatusLayout>(R.id.sl) }
    private val tvStarLabel: TextView by lazy { findViewById<TextView>(R.id.tv_star_label) }

    private val presenter by PresenterFactory.lazyPresenter<CommentInteractionListener>(this)
    /**
     * The viewer's own comment, null when they have not rated; saveComment keeps the intent extra
     * in step with it.
     */
    private var comment: Comment? = null

    /**
     * Set by any like tap or publish; only when true does finish return RESULT_OK.
     */
    private var resultChanged = false
    /**
     * When true, the next request asks for page 1 and showCommentPage replaces the list instead of
     * appending; it is cleared once that page is shown.
     */
    private var reloadFirstPage = false


    private fun saveComment(comment: Comment?) {
        if (this.comment != comment) {
            this.comment = comment
        }
        // Writes the value back into this activity's own intent, so a later read of the "comment"
        // extra sees the latest comment rather than the launch one.
        intent.putExtra("comment", comment)
    }

    fun bindComment(comment: Comment?) {
        saveComment(comment)
        // A saved comment shows its rank on the stars and its update date with a write icon; null
        // resets the stars to 0 and shows the prompt to rate.
        if (comment != null) {
            star.setMark(comment.rank.toFloat())
            star.setMark(comment.rank.toFloat())
            tvStarLabel.text = "${TimeFormatUtils.format(comment.updatedAt * 1000, "yyyy-MM-dd")}已点评"
            val drawable = context.getDrawableCompat(R.drawable.icon_comment_write)
            // setCompoundDrawables draws with the drawable's own bounds, so they are set here to a
            // 12dp square; without them the icon would not appear.
            drawable.setBounds(0, 0, context.dpToPx(12f), context.dpToPx(12f))
            tvStarLabel.setCompoundDrawables(null, null, drawable, null)

        } else {
            tvStarLabel.text = "轻按星星点评此片"
            star.setMark(0f)
        }
    }

    /**
     * Like taps arrive with either a comment or a reply: a comment goes to dislikeComment with its
     * current isLike, a reply goes to replyLike, and both mark the result as changed.
     */
    private val adapter: CommentAdapter = CommentAdapter({ comment, reply ->
        if (comment != null) {
            presenter.dislikeComment(comment.id, comment.isLike)
        } else if (reply != null) {
            presenter.replyLike(reply.replyId, reply.isLike)
        }
        resultChanged = true
    }, jumper = this)

    /**
     * Read from the launching intent in notifyShown; stays 0 if the extra is missing.
     */
    private var videoId = 0
    private var page: Int = 1

    override fun finish() {
        // Nothing is returned unless something changed here; the comment extra is added only when
        // a comment exists.
        if (resultChanged) {
            val intent = Intent()
            comment?.let {
                intent.putExtra("comment", it)
            }
            setResult(Activity.RESULT_OK, intent)
        }

        super.finish()
    }

    override fun notifyReady() {
        // While reloadFirstPage is set, the request asks for page 1 whatever the page counter
        // holds.
        presenter.postReply(videoId, if (reloadFirstPage) 1 else page, 20, "1")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_comment_list
    }

    override fun showCommentPage(success: Boolean, commentList: BasePageBean<Comment>?) {
        if (success && commentList != null) {
            statusLayout.showContent()
            // Counts below 50 show a fixed label, so 49 gives "不足50人点评" while 120 gives "120人点评".
            if (commentList.count < 50) {
                tvCommentNum.text = "不足50人点评"
            } else {
                tvCommentNum.text = "${commentList.count}人点评"
            }
            if (reloadFirstPage) {
                adapter.setItems(commentList.list)
                reloadFirstPage = false
            } else {
                adapter.addItems(commentList.list)
            }

            // Checked after merging, so an empty first page shows the empty state; a non-final
            // page advances the counter so the next load-more asks for the following page.
            if (adapter.isItemsEmpty()) {
                statusLayout.showEmpty()
            } else if (commentList.isLastPage()) {
                adapter.getLoadMoreViewHolder().showNormal()
            } else {
                adapter.getLoadMoreViewHolder().showLoadingIdle()
                page++
            }
        } else {
            // A failure with nothing listed puts the whole screen in the error state; otherwise
            // only the load-more footer shows the error, and both retry paths call notifyReady
            // again.
            if (adapter.isItemsEmpty()) {
                statusLayout.showError()
            } else {
                adapter.getLoadMoreViewHolder().showError()
            }
        }
    }

    override fun notifyShown() {

        val comment = intent.getParcelableExtra<Comment>("comment")
        this@VideoCommentListActivity.comment = comment

        setBackPressViewById(R.id.ib_back)

        tvTitle.text = "影评"

        bindComment(comment)

        // The overall score arrives as a float extra and defaults to 0.0.
        tvStar.text = intent.getFloatExtra("video_comment_score", 0f).toString()
        val videoId = intent.getIntExtra("video_id", 0)
        this.videoId = videoId
        rvComment.adapter = adapter

        // Changing the stars opens the post dialog with the current comment, the chosen star count
        // and the video id; create may return null, and then nothing opens.
        star.setStarChangeLister { starSum ->
            CommentPostDialog.create(
                context,
                this@VideoCommentListActivity.comment,
                starSum,
                videoId
            ) {
                // After publishing, the header shows the new comment and the list is refetched
                // from page 1.
                bindComment(it)
                resultChanged = true
                reloadFirstPage = true
                notifyReady()
            }?.let { dialog ->
                dialog.setOnDismissListener {
                    // Closing without publishing rebinds the saved comment, which puts the stars
                    // back to its rank, or to 0 if there is none.
                    if (!dialog.published) {
                        bindComment(this.comment)
                    }
                }
                dialog.show()
            }
        }
        statusLayout.setRetryOnClickListener {
            notifyReady()
        }

        adapter.setLoadMoreListener {
            notifyReady()
        }

    }
}
