/*
 * Shows one community topic: its author header, picture list, like toggle and a paged comment
 * list, all fed by the presenter through the CommunityView callbacks. notifyShown sets up the
 * views and listeners, reads the required "moments" extra and starts the topic detail load; the
 * detail comes back in showTopicDetail. Comment pages follow the chain notifyReady →
 * loadTopicCommentList → showTopicComments, and page is the shared cursor. Every full refresh sets
 * page back to 1 and resets the load-more holder before calling notifyReady. Likes, deletions,
 * comments and report choices set resultChanged, so finish hands RESULT_OK back to the caller.
 */
package com.lanlatra.video.modules.community

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.component.ServiceLocator as ServiceManager
import app.share.dialog.ShareAction
import app.view.lazy.binding.bindActivityView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as presenter
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.util.loadImage
import com.lanlatra.basic.util.placeholderDrawable
import com.lanlatra.basic.widget.PressedImageButton
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean.MomentsListBean
import com.lanlatra.video.modules.community.adapter.ImagePreviewAdapter
import com.lanlatra.video.modules.community.adapter.TopicCommentAdapter
import com.lanlatra.video.modules.community.bean.TopicCommentListBean
import com.lanlatra.video.modules.community.bean.TopicDetailBean
import com.lanlatra.video.modules.community.comment.CommentReviewDialog
import com.lanlatra.video.modules.community.presenter.CommunityActions
import com.lanlatra.video.modules.community.presenter.CommunityPresenter
import com.lanlatra.video.modules.community.presenter.CommunityView
import com.lanlatra.video.modules.community.util.formatCount
import com.lanlatra.video.modules_community.R

@BindPresenter(CommunityPresenter::class)
class TopicDetailActivity : BaseActivity(), CommunityView {

    private val presenter by presenter<CommunityActions>()

    private val ivHeader by bindActivityView<ImageView>(R.id.iv_header)
    private val tvName by bindActivityView<TextView>(R.id.tv_name)
    private val tvTime by bindActivityView<TextView>(R.id.tv_time)
    private val tvTitle by bindActivityView<TextView>(R.id.tv_title)
    private val tvContent by bindActivityView<TextView>(R.id.tv_content)
    private val tvTitleAdv by bindActivityView<TextView>(R.id.tv_title_adv)
    private val tvInfo by bindActivityView<TextView>(R.id.tv_info)
    private val ibDelete by bindActivityView<PressedImageButton>(R.id.ib_delect)
    private val ivReport by bindActivityView<ImageView>(R.id.iv_report)
    private val imgRv by bindActivityView<RecyclerView>(R.id.imgRv)
    private val topicCommentRv by bindActivityView<RecyclerView>(R.id.topicCommentRv)
    private val rlyRoot by bindActivityView<RelativeLayout>(R.id.Rly)
    private val llyRoot by bindActivityView<LinearLayout>(R.id.lly)
    private val line by bindActivityView<View>(R.id.line)
    private val goToRly by bindActivityView<RelativeLayout>(R.id.go_to_rly)
    private val tvCommentNum by bindActivityView<TextView>(R.id.tv_comment_num)
    private val tvCommentNumBottom by bindActivityView<CheckBox>(R.id.tv_comment_num_bottom)
    private val ivMoments by bindActivityView<ImageView>(R.id.iv_moments)
    private val etSearch by bindActivityView<TextView>(R.id.et_search)
    private var articleAdapter = ImagePreviewAdapter()
    /**
     * Set by any action that changes data the caller may be showing; finish turns it into
     * RESULT_OK.
     */
    private var resultChanged = false
    /**
     * The 1-based comment page requested next. It is reset to 1 on every refresh and advanced only
     * in showTopicComments, and only when a full page arrives.
     */
    private var page = 1
    private val pageSize = 20
    /**
     * After a successful detail load, topicInfo and topicBean hold the same object. The like
     * toggle changes topicInfo, and topicBean being non-null lets the report menu open.
     */
    private var topicInfo: TopicDetailBean? = null
    private lateinit var mSl: StatusLayout
    private var topicBean: TopicDetailBean? = null
    /**
     * Called on a comment like. It forwards the comment's id and its current isLike to the
     * presenter.
     */
    private var commentAdapter = TopicCommentAdapter {
        presenter.syncCommentLike(it.id, it.isLike)
        resultChanged = true
    }
    /**
     * The ShareAction service is looked up once, on first use. When it is null, comments are shown
     * without filtering.
     */
    private val httpService by LazyUtils.unsafeLazy {
        ServiceManager.getInstance().getService(ShareAction::class.java)
    }

    override fun getLayoutId() = R.layout.activity_topic_detail

    override fun notifyShown() {
        setBackPressViewById(R.id.ib_back)
        // A "myself" extra of 1 shows the delete button in place of report. A missing extra reads
        // as -1, so report is shown.
        if (intent.getIntExtra("myself", -1) == 1) {
            ibDelete.visibility = View.VISIBLE
            ivReport.visibility = View.GONE
        } else {
            ibDelete.visibility = View.GONE
            ivReport.visibility = View.VISIBLE
        }

        // mSl is lateinit and assigned only here, so the show callbacks that use it must not run
        // before notifyShown.
        mSl = findViewById(R.id.sl_comment)

        mSl.showLoading()

        ibDelete.setOnClickListener {
            val dialog = CommonDialog(this)
            dialog.setTitle("确定删除此话题吗？")
            dialog.setConfirmText("删除话题")
            dialog.setOnConfirmClickListener {
                presenter.deleteTopic(intent.getIntExtra("topic_id", -1))
                dialog.dismiss()
            }
            dialog.setOnCancelClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }

        presenter.loadTopicDetail(intent.getIntExtra("topic_id", -1))

        //图片列表
        imgRv.adapter = articleAdapter

        // The caller must pass "moments"; without it the !! throws.
        val data = intent.getParcelableExtra<MomentsListBean>("moments")!!

        tvTitleAdv.text = data.name

        tvInfo.text = data.intro

        ivMoments.loadImage(data.image) {
            centerCrop().placeholder(context.placeholderDrawable())
        }

        topicCommentRv.adapter = commentAdapter

        // Retry does a full refresh: it resets paging, reloads the first comment page and reloads
        // the topic detail.
        mSl.setRetryOnClickListener {
            page = 1
            commentAdapter.getLoadMoreViewHolder().reset()
            notifyReady()
            presenter.loadTopicDetail(intent.getIntExtra("topic_id", -1))
        }

        commentAdapter.setLoadMoreListener {
            notifyReady()
        }

        // A logged-in user gets the review dialog, and dismissing it reloads comments from page 1
        // so a new comment shows up. Anyone else is sent to login.
        etSearch.setOnClickListener {
            if (User.isLogin()) {
                intent.getIntExtra("article_id", -1);
                val dialog = CommentReviewDialog.create(context, intent.getIntExtra("topic_id", -1))
                dialog?.setOnDismissListener {
                    page = 1
                    commentAdapter.getLoadMoreViewHolder().reset()
                    notifyReady()
                }
                dialog?.show()
            } else {
                ActivityUtils.startLogin(context);
            }
        }

        goToRly.setOnClickListener {
            openMoments(data)
        }

        // By the time the click fires, the checkbox has already toggled. With like 5, checking it
        // sets isLike 1 and like 6 and shows formatCount(6); unchecking sets isLike 2 and like 5.
        // The same 1/2 value goes to the presenter.
        tvCommentNumBottom.setOnClickListener {
            topicInfo?.isLike = if (tvCommentNumBottom.isChecked) 1 else 2
            topicInfo?.let {
                it.like =
                    if (topicInfo?.isLike == 1) it.like + 1 else it.like - 1
                tvCommentNumBottom.text = formatCount(it.like)
            }
            var status = if (tvCommentNumBottom.isChecked) 1 else 2
            Log.i("topic", "status====${status}")
            presenter.syncTopicCommentLike(intent.getIntExtra("topic_id", -1), status)
            resultChanged = true
        }

        // Asks for confirmation before deleting a comment; the outcome arrives in
        // onCommentDeleted.
        commentAdapter.setOnDelItemClickListener(object : TopicCommentAdapter.OnDelItemClickListener {
            override fun onDelItem(item: TopicCommentListBean) {
                val dialog = CommonDialog(context)
                dialog.setTitle("确定删除此评论吗？")
                dialog.setConfirmText("删除评论")
                dialog.setOnConfirmClickListener {
                    presenter.deleteTopicComment(item.id)
                    dialog.dismiss()
                }
                dialog.setOnCancelClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            }
        })

        // After the adapter finishes a menu action, the list reloads from page 1.
        commentAdapter.onMenuActionDone = {
            page = 1
            commentAdapter.getLoadMoreViewHolder().reset()
            notifyReady()
        }

        // The menu opens only after the detail has loaded. menu_action_shield reports the memberId
        // with code 4, and menu_action_not_interested reports the topic id with code 3. Both mark
        // the result changed and close the screen.
        ivReport.setOnClickListener {
            if (topicBean == null) return@setOnClickListener
            val service = ServiceManager.getInstance().getService(ShareAction::class.java)
            if (service != null) {
                service.saveImage(context) {
                    if (R.id.menu_action_shield == it) {
                        service.onShareResult(4, topicBean?.memberId.toString())
                        resultChanged = true
                        finish()
                    } else if (R.id.menu_action_not_interested == it) {
                        service.onShareResult(3, topicBean?.id.toString())
                        resultChanged = true
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Opens the moments detail route with the same bean this screen received.
     */
    private fun openMoments(item: MomentsListBean) {
        ARouter.getInstance()
            .build("/community/moments_details")
            .withParcelable("moments", item)
            .navigation()
    }

    /**
     * 显示评论列表的分页结果
     */
    override fun showTopicComments(bean: BasePageBean<TopicCommentListBean>?) {
        // A null bean means the load failed. If nothing is listed yet the error fills the screen;
        // otherwise it shows in the load-more footer.
        if (bean != null) {
            mSl.showContent()
            tvCommentNum.text = bean.count.toString()
            // A comment is kept only when canHandle is true for both (4, memberId) and (6, id).
            val list = if (httpService == null) {
                //服务不可用时不过滤屏蔽或不感兴趣的评论
                bean.list
            } else {
                bean.list.filter { shareAction ->
                    httpService!!.canHandle(4, shareAction.memberId.toString()) &&
                            httpService!!.canHandle(6, shareAction.id.toString())

                }
            }

            // Page 1 replaces the list; later pages append to it.
            if (page == 1) {
                commentAdapter.setItems(list)
            } else {
                commentAdapter.addItems(list)
            }

            // Whether a page is full is judged on the unfiltered size. With 20 items more may
            // follow, so page advances. If filtering left the adapter empty, the next page is
            // requested at once: a page 1 of 20 comments that are all filtered out leads straight
            // to a request for page 2. With fewer than 20 items paging ends, showing either the
            // empty state or the normal footer.
            if (!bean.list.isNullOrEmpty() && bean.list!!.size >= pageSize) {
                commentAdapter.getLoadMoreViewHolder().showLoadingIdle()
                page++
                if (commentAdapter.isItemsEmpty()) notifyReady()
            } else {
                if (commentAdapter.isItemsEmpty()) {
                    mSl.showEmpty()
                } else {
                    commentAdapter.getLoadMoreViewHolder().showNormal()
                }
            }
        } else {
            if (commentAdapter.isItemsEmpty()) {
                mSl.showError()
            } else {
                commentAdapter.getLoadMoreViewHolder().showError()
            }
        }
    }

    /**
     * A p1 of false, or a null b, hides the content and shows the error state.
     */
    override fun showTopicDetail(p1: Boolean, b: TopicDetailBean?) {
        if (p1) {
            //成功返回
            if (b != null) {
                topicBean = b
                ivHeader.loadImage(b.avatar) {
                    centerCrop().placeholder(R.drawable.ic_default_head_img)
                }
                tvName.text = b.nickname
                // createTime is scaled by 1000 before it is formatted.
                tvTime.text = TimeUtils.formatTime(b.createTime * 1000)
                tvTitle.text = b.title
                tvContent.text = b.content

                // Pictures are set only when present, so an empty list leaves the adapter as it
                // was.
                if (!b.pictures.isNullOrEmpty()) {
                    articleAdapter.setItems(b.pictures)
                }
                //赞数
                tvCommentNumBottom.text = b.like.toString()
                //是否被赞
                tvCommentNumBottom.isChecked = b.isLike == 1
                // Kept so the like toggle can adjust the count shown from this object.
                topicInfo = b

                setContentVisibility(View.VISIBLE)
            } else {
                setContentVisibility(View.GONE)

                mSl.showError()
            }
        } else {
            setContentVisibility(View.GONE)
            mSl.showError()

        }
    }

    /**
     * Shows or hides the four topic containers together, so a failed load leaves none of them
     * partly visible.
     */
    private fun setContentVisibility(visibility: Int) {
        goToRly.visibility = visibility
        rlyRoot.visibility = visibility
        llyRoot.visibility = visibility
        line.visibility = visibility
    }

    /**
     * The result is RESULT_OK only when something changed; otherwise the default result stays.
     */
    override fun finish() {
        if (resultChanged) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }

    /**
     * A publishing value of true marks the result changed and closes the screen; false does
     * nothing.
     */
    override fun setPublishing(publishing: Boolean) {
        if (publishing) {
            resultChanged = true
            //成功后关闭本界面
            finish()
        }
    }

    /**
     * After a successful delete the list reloads from page 1; a failure leaves the list as it is.
     */
    override fun onCommentDeleted(success: Boolean) {
        if (success) {
            page = 1
            commentAdapter.getLoadMoreViewHolder().reset()
            notifyReady()
            resultChanged = true
        }
    }

    /**
     * Requests the current page. Refresh paths set page before calling this, and a missing
     * topic_id extra is sent as -1.
     */
    override fun notifyReady() {
        presenter.loadTopicCommentList(intent.getIntExtra("topic_id", -1), page, pageSize)
    }
}
