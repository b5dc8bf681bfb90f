/*
 * Shows one article's detail screen: the author header and title, the article body as HTML in a
 * WebView, the signed-in user's own star rating and a three-item comment preview. On start the
 * activity reads the article id from the intent and asks the presenter for the detail, the first
 * three comments and, only when logged in, the user's own comment. The presenter answers through
 * the CommunityView callbacks, which fill the views. The retry button, the comment list screen's
 * result, adapter actions and a published rating all reload the preview. The WebView is paused,
 * resumed and destroyed along with the activity.
 */
package com.lanlatra.video.modules.community

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.component.ServiceLocator as ServiceManager
import app.share.dialog.ShareAction
import app.view.lazy.binding.bindActivityView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter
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
import com.lanlatra.video.modules.community.bean.ArticleDetailBean
import com.lanlatra.video.modules.community.comment.StarRatingDialog
import com.lanlatra.video.modules.community.presenter.CommunityActions
import com.lanlatra.video.modules.community.presenter.CommunityPresenter
import com.lanlatra.video.modules.community.presenter.CommunityView
import com.lanlatra.video.modules_community.R

/**
 * 文章详情
 */
@BindPresenter(CommunityPresenter::class)
class ArticleDetailActivity : BaseActivity(), CommunityView {

    override fun getLayoutId(): Int = R.layout.activity_article_detail

    private val titleView: TextView by bindActivityView(R.id.tv_title)
    private val nameView: TextView by bindActivityView(R.id.tv_name)
    private val levelView: TextView by bindActivityView(R.id.tv_level)
    private val fansView: TextView by bindActivityView(R.id.tv_fans)
    private val artTitleView: TextView by bindActivityView(R.id.tv_art_title)
    private val webView: WebView by bindActivityView(R.id.webview)
    private val loadingLayout: FrameLayout by bindActivityView(R.id.fl_loading)

    //星级评分
    private val starView: Star by bindActivityView(R.id.star)
    private val starLabelView: TextView by bindActivityView(R.id.tv_star_label)

    /**
     * Resolved on first use, so the adapter's like callback below can refer to it while the
     * activity is still being built.
     */
    private val presenter: CommunityActions by lazyPresenter()

    private val allCommentView: TextView by bindActivityView(R.id.tv_all_comment)
    private val commentListView: RecyclerView by bindActivityView(R.id.rv_comment)
    /**
     * Passes a like toggle on to the presenter with the comment's id and its hasLike flag.
     */
    private val commentAdapter = CommentAdapter {
        presenter.syncArticleCommentLike(it.id, it.hasLike)
    }


    private val scrollView: NestedScrollView by bindActivityView(R.id.scroll_view)
    /**
     * Assigned in notifyShown before any load starts, because showArticleDetail uses it to switch
     * between error and content.
     */
    private lateinit var statusLayout: StatusLayout
    /**
     * Replaced from the intent in notifyShown, which falls back to -1 when the extra is missing.
     */
    private var articleId = 0

    //获取当前评论
    private var commentDetail: ArticleCommentDetailBean? = null

    /**
     * Looked up once from the service locator on first access. When it is null, comments are shown
     * unfiltered.
     */
    private val service: ShareAction? by
    LazyUtils.unsafeLazy {
        ServiceManager.getInstance().getService(ShareAction::class.java)
    }

    override fun notifyShown() {
        setBackPressViewById(R.id.ib_back)
        statusLayout = StatusLayout.createDefaultStatusLayout(scrollView).apply {
            // Retry repeats the same three requests as the first load, including the login check
            // before loading the user's own comment.
            setRetryOnClickListener {
                presenter.loadArticleDetail(articleId)
                presenter.loadArticleCommentList(articleId, 1, 3)
                if (User.isLogin()) {
                    presenter.loadArticleCommentDetail(articleId)
                }
            }
        }
        // Zoom is off, and the wide viewport with overview mode fits the page to the screen,
        // matching the viewport tag that buildHtml adds.
        webView.settings.run {
            builtInZoomControls = false
            displayZoomControls = false
            setSupportZoom(false)
            defaultTextEncodingName = "UTF-8"
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            allowFileAccess = true
            // 设置自适应屏幕，两者合用
            useWideViewPort = true // 将图片调整到适合webView的大小

            loadWithOverviewMode = true // 缩放至屏幕的大小
        }
        articleId = intent.getIntExtra("article_id", -1)
        commentListView.adapter = commentAdapter
        // The preview holds at most three comments, so load-more at the end of the list is
        // disabled.
        commentAdapter.getLoadMoreViewHolder().disable()


        presenter.loadArticleDetail(articleId)
        // Page 1 with size 3 fills the preview, and every later refresh uses these same arguments.
        presenter.loadArticleCommentList(articleId, 1, 3)
        if (User.isLogin()) {
            presenter.loadArticleCommentDetail(articleId)
        }
        // Any star change goes through the dialog. A logged-out user has the mark reset to 0 and
        // is sent to login.
        starView.setStarChangeLister { fl ->
            if (User.isLogin()) {
                val id = articleId
                val dialog = StarRatingDialog.showDialog(context, id, starView.mark.toFloat(), commentDetail)
                dialog?.setOnDismissListener { di ->
                    if (!dialog.isPublished) {
                        // When the dialog closes unpublished, the mark goes back to the stored
                        // rating, or to 0 when there is none, so an unsaved change does not stay
                        // on screen.
                        starView.mark = commentDetail?.star ?: 0f
                    } else {
                        // After publishing, a cached comment takes the dialog's mark and text so
                        // the next dialog opens with them. Then the preview is refetched.
                        starView.mark = dialog.mark
                        commentDetail?.star = starView.mark.toFloat()
                        commentDetail?.content = dialog.commentText
                        presenter.loadArticleCommentList(articleId, 1, 3)
                    }
                }
                dialog?.show()
            } else {
                starView.mark = 0f
                ActivityUtils.startLogin(context)
            }
        }
        allCommentView.setOnClickListener {
            // Opens the full comment list with request code 100. onActivityResult reloads the
            // preview for that code, whatever the result code is.
            ARouter
                .getInstance()
                .build("/community/article_commnet_list")
                .withInt("article_id", articleId)
                .navigation(ActivityUtils.getActivity(this@ArticleDetailActivity), 100)
        }
        commentAdapter.actionDoneCallback = {
            presenter.loadArticleCommentList(articleId, 1, 3)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                presenter.loadArticleCommentList(articleId, 1, 3)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showArticleDetail(bean: ArticleDetailBean?) {
        // A null detail hides the loading overlay and shows the error state, whose retry reloads
        // everything.
        if (bean == null) {
            loadingLayout.visibility = View.GONE
            statusLayout.showError()
            return
        }
        statusLayout.showContent()
        titleView.text = bean.upmanName
        nameView.text = bean.upmanName
        artTitleView.text = bean.title
        levelView.text = "等级${bean.upmanLevel}"
        fansView.text = "粉丝${bean.upmanFans}"
        // The loading overlay is hidden and the WebView made visible only when the page has
        // finished loading.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                loadingLayout.visibility = View.GONE
                webView.visibility = View.VISIBLE
            }
        }
        // The HTML is loaded from a string with no base URL and no history URL.
        webView.loadDataWithBaseURL(null, buildHtml(bean.content), "text/html", "UTF-8", null)
    }

    /**
     * Wraps the article's HTML fragment in a full document. It sets a non-scalable device-width
     * viewport and UTF-8, stretches images to full width with their height kept in proportion, and
     * removes default margins.
     */
    private fun buildHtml(content: String): String {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\">" +
                "<meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\">" +
                // 自适应代码
                "<style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}" +
                "</style></head><body>" +
                content + "</body></html>"
    }

    override fun showArticleComments(bean: ArticleCommentListBean?) {
        // A null bean or list leaves the previous comments on screen.
        bean?.list?.let {
            val filterService = service
            // 过滤掉服务判定为不可见的评论
            val items = if (filterService != null) {
                // A comment is kept only when canHandle returns true for both its id (with 5) and
                // its user id (with 4). One that passes the first check but fails the second is
                // dropped.
                it.filter { item ->
                    filterService.canHandle(5, item.id.toString()) &&
                            filterService.canHandle(4, item.userId.toString())
                }
            } else {
                it
            }
            // The list is made visible for any non-null list, even an empty one after filtering.
            commentListView.visibility = View.VISIBLE
            commentAdapter.setItems(items)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    @SuppressLint("SetTextI18n")
    override fun showCommentDetail(detail: ArticleCommentDetailBean?) {
        detail?.let {
            // Cached here so the rating dialog and its dismiss handler can read and update it.
            commentDetail = it
            starView.mark = it.star.toFloat()
            // addTime is multiplied by 1000, so it is treated as seconds; for example 60 becomes
            // 60000 milliseconds before formatting.
            starLabelView.text = "${DateUtils.formatDate(it.addTime * 1000L, "yyyy-MM-dd")}已点评"
            //显示星级评分图标
            val ratingImage = context.getDrawableCompat(R.drawable.icon_comment_write)
            // setCompoundDrawables needs explicit bounds, here a 12dp square placed to the right
            // of the label.
            ratingImage.setBounds(0, 0, context.dpToPx(12f), context.dpToPx(12f))
            starLabelView.setCompoundDrawables(null, null, ratingImage, null)
        }
    }
}
