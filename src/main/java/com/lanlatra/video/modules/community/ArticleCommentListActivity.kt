/*
 * Screen listing comments on one article, identified by the article_id intent extra, with a star
 * bar for the logged-in user's own rating. notifyReady asks the presenter for the user's own
 * comment detail, only when logged in, and for the current page of the list; results come back
 * through showCommentDetail and showArticleComments. The page counter advances after each full
 * page and is reset by reloadData, which callers pair with notifyReady to refetch from the first
 * page. Comments are filtered through ShareAction when that service exists.
 */
package com.lanlatra.video.modules.community

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.component.ServiceLocator as ServiceRouter
import app.share.dialog.ShareAction
import app.view.lazy.binding.bindActivityView as findView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.DateUtils
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.getDrawableCompat
import com.lanlatra.basic.widget.Star
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.video.modules.community.adapter.CommentAdapter
import com.lanlatra.video.modules.community.bean.ArticleCommentDetailBean
import com.lanlatra.video.modules.community.bean.ArticleCommentListBean
import com.lanlatra.video.modules.community.comment.StarRatingDialog
import com.lanlatra.video.modules.community.presenter.CommunityActions
import com.lanlatra.video.modules.community.presenter.CommunityPresenter
import com.lanlatra.video.modules.community.presenter.CommunityView
import com.lanlatra.video.modules_community.R

@BindPresenter(CommunityPresenter::class)
class ArticleCommentListActivity : BaseActivity(), CommunityView {
    override fun getLayoutId() = R.layout.activity_article_comment_list

    private val commentList: RecyclerView by findView(R.id.rv_comment)

    private val titleView: TextView by findView(R.id.tv_title)

    private val commentNumView: TextView by findView(R.id.tv_comment_num)

    private val starView: Star by findView(R.id.star)

    private val statusLayout: StatusLayout by findView(R.id.sl)

    private val starLabelView: TextView by findView(R.id.tv_star_label)

    private var commentDetail: ArticleCommentDetailBean? = null

    private val presenter: CommunityActions by PresenterFactory.createPresenter(this)

    /**
     * Liking a comment in the adapter is forwarded to the presenter with the comment id and its
     * like flag.
     */
    private val adapter: CommentAdapter = CommentAdapter {
        presenter.syncArticleCommentLike(it.id, it.hasLike)
    }

    private var page = 1

    private val pageSize = 30

    private val service by LazyUtils.create {
        ServiceRouter.getInstance().getService(ShareAction::class.java)
    }

    override fun notifyShown() {
        setBackPressViewById(R.id.ib_back)
        titleView.text = "评论"
        commentList.adapter = adapter
        val id = intent.getIntExtra("article_id", -1)
        // Rating changes open a dialog for logged-in users; on dismiss without publishing, the
        // star bar falls back to the saved rating (0 when none), and after publishing the saved
        // detail is updated locally and the list refetched from page 1. Logged-out users get the
        // stars cleared and are sent to login.
        starView.setStarChangeLister {
            if (User.isLogin()) {
                val dialog = StarRatingDialog.showDialog(getContext(), intent.getIntExtra("article_id", -1), starView.mark, commentDetail)
                dialog?.setOnDismissListener {
                    if (!dialog.isPublished) {
                        starView.mark = commentDetail?.star ?: 0f
                    } else {
                        starView.mark = dialog.mark
                        commentDetail?.star = starView.mark
                        commentDetail?.content = dialog.commentText
                        reloadData()
                        notifyReady()
                    }
                }
                dialog?.show()
            } else {
                starView.mark = 0f
                ActivityUtils.startLogin(getContext())
            }
        }
        statusLayout.setRetryOnClickListener {
            reloadData()
            notifyReady()
        }
        adapter.setLoadMoreListener {
            notifyReady()
        }
        adapter.actionDoneCallback = {
            reloadData()
            notifyReady()
        }
    }

    override fun notifyReady() {
        if (User.isLogin()) {
            presenter.loadArticleCommentDetail(intent.getIntExtra("article_id", -1))
        }
        presenter.loadArticleCommentList(intent.getIntExtra("article_id", -1), page, pageSize)
    }

    private fun reloadData() {
        // Callers pair this with notifyReady, so the next result replaces the list instead of
        // being appended.
        page = 1
        adapter.getLoadMoreViewHolder().reset()
    }

    @SuppressLint("SetTextI18n")
    override fun showArticleComments(message: ArticleCommentListBean?) {
        if (message != null) {
            statusLayout.showContent()
            // Only comments for which the service accepts both the comment id with 5 and the
            // author id with 4 are kept.
            val list = if (service == null) {
                message.list
            } else message.list.filter { comment ->
                service.canHandle(5, comment.id.toString()) && service.canHandle(4, comment.userId.toString())
            }
            // Counts below 50 are shown as a fixed phrase instead of the number.
            if (message.count < 50) {
                commentNumView.text = "不足50人点评"
            } else {
                commentNumView.text = "${message.count}人点评"
            }
            if (page == 1) {
                adapter.setItems(list)
            } else {
                adapter.addItems(list)
            }
            // The raw size, not the filtered size, decides paging: 20 or more returned rows mean
            // another page may exist. If filtering removed every row so the adapter is still
            // empty, the next page is fetched at once instead of showing the empty view.
            if (!message.list.isNullOrEmpty() && message.list.size >= 20) {
                adapter.getLoadMoreViewHolder().showLoadingIdle()
                page++
                if (adapter.isItemsEmpty()) {
                    notifyReady()
                }
            } else if (adapter.isItemsEmpty()) {
                statusLayout.showEmpty()
            } else {
                adapter.getLoadMoreViewHolder().showNormal()
            }
        } else {
            // A null result means the load failed: a full error view when nothing is shown yet,
            // otherwise an error in the load-more footer.
            hideLoading()
            if (adapter.isItemsEmpty()) {
                statusLayout.showError()
            } else {
                adapter.getLoadMoreViewHolder().showError()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showCommentDetail(detail: ArticleCommentDetailBean?) {
        if (detail != null) {
            commentDetail = detail
            starView.mark = detail.star
            // addTime is multiplied by 1000, treating it as seconds and converting to milliseconds
            // for formatting.
            starLabelView.text = DateUtils.format(detail.addTime * 1000, "yyyy-MM-dd") + "已点评"
            val drawable = getContext().getDrawableCompat(R.drawable.icon_comment_write)
            drawable.setBounds(0, 0, getContext().dpToPx(12F), getContext().dpToPx(12F))
            starLabelView.setCompoundDrawables(null, null, drawable, null)
        } else {
            starLabelView.text = "轻按星星去点评"
        }
    }
}
