/*
 * Shows a video's comments in a paged RecyclerView and sends user actions to the presenter.
 * setVideoDetail, pull-to-refresh and posting set reloadPending and call loadComments, which
 * requests page 1 or the current page. showCommentPage then replaces or appends items, moves page
 * forward and updates the status and footer views. Reply expansion, reply removal and reply-detail
 * results change the shared Comment and CommentReplyMore objects in place, then mark the adapter
 * for rebuild and notify it. onRootViewReady must run first: it wires the adapter callbacks,
 * registers with the host activity and selects the initial hot order.
 */
package com.lanlatra.video.modules.player.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.forEachIndexed
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.DialogManager
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.glide.GlideApp
import com.lanlatra.basic.global.LifecycleObservers
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.CollectionUtils
import com.lanlatra.basic.util.ImageLoadUtil
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bean2.IVideoDetail
import com.lanlatra.video.api3.CommentInteractionListener
import com.lanlatra.video.api3.CommentPresenter2
import com.lanlatra.video.api3.CommentView
import com.lanlatra.video.detail.adapter.CommentAdapter
import com.lanlatra.video.modules.player.bean2.Comment
import com.lanlatra.video.modules.player.bean2.CommentReply
import com.lanlatra.video.modules.player.bean2.CommentReplyMore
import com.lanlatra.video.player.contract.DetailListener
import com.lanlatra.video.player.contract.VideoDetailView
import com.lanlatra.video.modules.player.dialog.CommentPostDialog
import com.lanlatra.video.modules.player.dialog.CommentReplyDialog
import com.lanlatra.video.modules_player.R
import com.lanlatra.widget_lib.bindRefreshLayout
import app.view.lazy.binding.bindFragmentView as requiredView
import java.util.ArrayList

/**
 * The annotation binds CommentPresenter2, which is reached through lazyPresenter as a
 * CommentInteractionListener.
 */
@BindPresenter(CommentPresenter2::class)
class CommentListFragment : BaseFragment(R.layout.fragment_video_comment_list), CommentView,
    View.OnClickListener, DetailListener {

    private val commentEditView by requiredView<TextView>(R.id.tv_comment_edit)
    private val commentTimeView by requiredView<TextView>(R.id.tv_comment_time)
    private val recyclerView by requiredView<RecyclerView>(R.id.rv_comment)
    private val orderContainer by requiredView<LinearLayout>(R.id.ll_order_container)
    private val headImage by requiredView<ImageView>(R.id.iv_head_img)
    private val swipeRefresh by requiredView<SwipeRefreshLayout>(R.id.srl)
    /**
     * Like callback: the current like state is passed along with the id. The comment branch wins
     * if both arguments are non-null, and nothing is sent if both are null.
     */
    private val adapter = CommentAdapter({ comment, reply ->
        if (comment != null) {
            val state = comment.isLike
            presenter.dislikeComment(comment.id, state)
        } else if (reply != null) {
            val state = reply.likeFlag
            presenter.replyLike(reply.replyId, state)
        }
    }, this)

    // Status layout wrapped around the refresh layout, filling the remaining height
    private val statusLayout by LazyUtils.lazy {
        // Wraps swipeRefresh and starts in the loading state. Weight 1 with height 0 makes it fill
        // the height left in its parent, whose params the cast requires to be LinearLayout params.
        StatusLayout.createDefaultStatusLayout(swipeRefresh).apply {
            (layoutParams as LinearLayout.LayoutParams).run {
                weight = 1f
                height = 0
            }
            showLoading()
        }
    }
    private val presenter by lazyPresenter<CommentInteractionListener>()

    /**
     * true maps to order "2" for comments and 2 for replies; false maps to "1" and 1.
     */
    private var sortByHot = true

    /**
     * Next page to request. It is set to 1 on reload and increased only after a page that is not
     * the last.
     */
    private var page = 1
    private var videoId = 0

    private var selectedComment: Comment? = null

    /**
     * While true, loadComments asks for page 1 and the next response replaces the list instead of
     * appending to it.
     */
    private var reloadPending = false

    @SuppressLint("NotifyDataSetChanged")
    override fun showReplyList(
        parentReply: CommentReplyMore,
        replyList: List<CommentReply>,
        reset: Boolean
    ) {
        // replyCount is read before and after the append to choose between a full refresh and
        // ranged updates.
        val oldSize = parentReply.replyCount
        val isFirst = parentReply.allReplyList.isNullOrEmpty()
        val cacheList = parentReply.allReplyList ?: ArrayList<CommentReply>().also {
            parentReply.allReplyList = it
        }
        cacheList.addAll(replyList)
        // reset marks the thread fully loaded at page 1; otherwise page moves on by one.
        if (reset) {
            parentReply.page = 1
            parentReply.isLoadEnd = true
        } else {
            parentReply.page++
        }
        parentReply.loading = false
        parentReply.expansioned = true
        adapter.needsRebuild = true

        val parentPosition = parentReply.firstReplyPosition
        val newSize = parentReply.replyCount
        // A full refresh is used when the parent row is unknown (-1) or the count did not grow.
        // Example: parentPosition 5 with a system notice gives listStart 6; oldSize 2 and newSize
        // 7 change row 8 and insert 5 rows from row 8.
        if (parentPosition == -1 || newSize <= oldSize) {
            adapter.notifyDataSetChanged()
        } else {
            var listStart = parentPosition
            if (adapter.hasSysNotice()) {
                listStart++
            }
            adapter.runAction(invoke = {
                if (isFirst) {
                    // On the first expansion, the rows already shown are redrawn as well.
                    adapter.notifyItemRangeChanged(listStart, oldSize)
                }
                adapter.notifyItemChanged(listStart + oldSize)
                adapter.notifyItemRangeInserted(listStart + oldSize, newSize - oldSize)
            })
        }
    }

    fun setSelectedComment(comment: Comment?) {
        selectedComment = comment
    }

    /**
     * Switches to a new video. It shows the user's avatar or the default head image, clears the
     * items and the footer, and loads page 1 through reloadPending.
     */
    override fun setVideoDetail(detail: IVideoDetail) {
        if (User.isLogin()) {
            ImageLoadUtil.loadImage(
                headImage,
                User.getCurrent().avatar,
                HeadImageLoader
            )
        } else {
            // Clearing the Glide target first cancels any pending avatar load, so it cannot
            // replace the default image.
            GlideApp.with(headImage).clear(headImage)
            headImage.setImageResource(R.drawable.ic_default_head_img)
        }
        videoId = detail.videoId
        if (User.isLogin()) {
            statusLayout.showLoading()
        } else {
            statusLayout.showContent()
            setSelectedComment(null)
        }

        recyclerView.scrollToPosition(0)
        reloadPending = true
        adapter.clearItems()
        adapter.getLoadMoreViewHolder().reset()
        statusLayout.showLoading()
        loadComments()
    }

    /**
     * RESULT_CODE_RELOAD reloads from page 1. RESULT_OK copies like state, like count and reply
     * total onto the item with the same id; a missing extra or an unmatched id is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_REPLY_DETAIL -> when (resultCode) {
                RESULT_CODE_RELOAD -> {
                    resetToFirstPage()
                }
                Activity.RESULT_OK -> {
                    val newCommentData = data?.getParcelableExtra<Comment>("comment") ?: return
                    val oldComment = adapter.getItems().firstOrNull {
                        it.id == newCommentData.id
                    } ?: return
                    oldComment.isLike = newCommentData.isLike
                    oldComment.like = newCommentData.like
                    oldComment.replyTotal = newCommentData.replyTotal
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showReplyMore(parentReply: CommentReplyMore) {
        parentReply.loading = false
        adapter.notifyDataSetChanged()
    }

    /**
     * Removes the given reply from its parent comment and decrements replyTotal. Each branch
     * removes it from whichever of replyList, replyListCache and allReplyList exist, some by
     * matching replyId and some by the object itself, then forces an adapter rebuild.
     */
    override fun showReply(replyBean: CommentReply) {
        replyBean.comment.let {
            it.replyTotal--
            val cacheReplyList = it.more.allReplyList
            if (cacheReplyList.isNullOrEmpty()) {
                val defaultWidgetCache = it.more.replyListCache
                if (!defaultWidgetCache.isNullOrEmpty()) {
                    it.replyList?.let { list ->
                        CollectionUtils.removeFirstWhere(list) { reply -> reply.replyId == replyBean.replyId }
                    }
                    it.more.replyListCache?.remove(replyBean)
                    it.more.allReplyList?.remove(replyBean)
                    adapter.needsRebuild = true
                    adapter.notifyDataSetChanged()
                } else {
                    it.replyList?.remove(replyBean)
                    it.more.replyListCache?.let { list ->
                        CollectionUtils.removeFirstWhere(list) { reply -> reply.replyId == replyBean.replyId }
                    }
                    it.more.allReplyList?.let { list ->
                        CollectionUtils.removeFirstWhere(list) { reply -> reply.replyId == replyBean.replyId }
                    }
                    adapter.needsRebuild = true
                    adapter.notifyDataSetChanged()
                }
            } else {
                it.replyList?.let { list ->
                    CollectionUtils.removeFirstWhere(list) { reply -> reply.replyId == replyBean.replyId }
                }
                it.more.replyListCache?.remove(replyBean)
                cacheReplyList.remove(replyBean)
                adapter.needsRebuild = true
                adapter.notifyDataSetChanged()
            }

        }
    }


    override fun onRootViewReady() {
        recyclerView.adapter = adapter
        // fromReplyDetail chooses reportReply, otherwise replyToReply; a null reason is sent as an
        // empty string.
        adapter.stateListener = { reasonId, replyId, reason, fromReplyDetail ->
            if (fromReplyDetail) {
                presenter.reportReply(reasonId, replyId, reason.orEmpty())
            } else {
                presenter.replyToReply(reasonId, replyId, reason.orEmpty())
            }
        }

        // A null reply removes the whole comment, and comment must then be non-null.
        adapter.onDeleteListener = { comment, reply ->
            if (reply == null) {
                presenter.removeComment(comment!!.id)
            } else {
                presenter.deleteReply(reply)
            }
        }

        // Reply order uses 2 for hot and 1 otherwise, the same choice made in loadComments.
        adapter.onLoadMoreListener = {
            val order = if (sortByHot) 2 else 1
            presenter.updateReplyMore(it, order)
        }

        // A logged-in user gets a reply dialog whose hint names the reply's nickname, or the
        // comment's nickname for a top-level reply. Others are sent to login. comment must be
        // non-null.
        adapter.onItemClickListener = { comment, reply ->
            val context = context
            if (User.isLogin()) {
                DialogManager.show(CommentReplyDialog(this.context, comment!!, reply?.replyId, {
                    ToastUtils.show(this.context, R.string.publish_comment_success)
                }).apply {
                    setEditHint("\u56de\u590d@" + (if (reply != null) reply.nickname else comment.nickname))
                })
            } else {
                ActivityUtils.startLogin(context)
            }
        }
        // The cast throws unless the host activity implements VideoDetailView.
        val videoDetailView = activity as VideoDetailView
        videoDetailView.setListener(this)
        // Every User change reloads the current video detail, so the avatar and list follow the
        // login state.
        LifecycleObservers.observe(this, User::class.java, {
            videoDetailView.getVideoDetail()?.let {
                setVideoDetail(it)
            }
        }, false, false)
        commentEditView.setOnClickListener(this)
        // Pull-to-refresh reloads from page 1.
        swipeRefresh.bindRefreshLayout {
            reloadPending = true
            loadComments()
        }
        statusLayout.setRetryOnClickListener { loadComments() }
        // The footer requests the stored page, because reloadPending is false between reloads.
        adapter.setLoadMoreListener { loadComments() }
        setSortByHot(true)
        // Child 0 selects hot order and child 1 the other order; tapping the child that is already
        // selected does nothing.
        orderContainer.forEachIndexed { index, view ->
            view.setOnClickListener {
                if (!it.isSelected) {
                    setSortByHot(index != 1)
                    resetToFirstPage()
                }
            }
        }
    }

    /**
     * true reloads from page 1; false is ignored.
     */
    override fun showLoadingMore(l: Boolean) {
        if (l) {
            resetToFirstPage()
        }
    }

    /**
     * For a logged-in user, opens the post dialog with the selected comment, its rank as a float
     * (0 when there is none) and the video id. Publishing selects the returned comment and reloads
     * the list.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tv_comment_edit) {
            if (User.isLogin()) {
                val dialog = CommentPostDialog.create(
                    context,
                    selectedComment,
                    selectedComment?.rank?.toFloat() ?: 0f,
                    videoId
                ) {
                    setSelectedComment(it)

                    reloadPending = true
                    loadComments()
                }
                // create may return null, in which case nothing is shown.
                if (dialog != null) {
                    dialog.setOnDismissListener {
                        // Closing without publishing applies the current selection again.
                        if (!dialog.published) {
                            setSelectedComment(selectedComment)
                        }
                    }
                    dialog.show()
                }
            } else {
                ActivityUtils.startLogin(context)
            }
        }
    }

    /**
     * On failure, an empty list shows the full error view; otherwise only the footer shows an
     * error. On success, the parent's currentTab receives the total count, items are replaced or
     * appended, and page advances only if more pages remain. Example: a reload returning a page
     * that is not the last sets page to 1, then 2.
     */
    override fun showCommentPage(success: Boolean, resultBean: BasePageBean<Comment>?) {
        if (!success || resultBean == null) {
            if (adapter.isItemsEmpty()) {
                statusLayout.showError()
            } else {
                adapter.getLoadMoreViewHolder().showError()
            }
        } else {
            statusLayout.showContent()
            (parentFragment as? VideoDetailWithTabFragment)?.apply {
                currentTab = resultBean.count
            }
            val comments = resultBean.list
            if (reloadPending) {
                page = 1
                adapter.setItems(comments)
                reloadPending = false
            } else {
                adapter.appendComments(comments)
            }
            if (adapter.isItemsEmpty()) {
                statusLayout.showEmpty()
            } else {
                if (resultBean.isLastPage()) {
                    adapter.getLoadMoreViewHolder().showNormal()
                } else {
                    page++
                    adapter.getLoadMoreViewHolder().showLoadingIdle()
                }
            }
        }
        // The refresh indicator is stopped on every outcome.
        swipeRefresh.isRefreshing = false
    }

    override fun getFragment(): Fragment {
        return this
    }

    /**
     * Mirrors the order in the selected state of the first two children and enables the adapter's
     * system notice only for hot order.
     */
    private fun setSortByHot(sortByHot: Boolean) {
        this.sortByHot = sortByHot
        if (sortByHot) {
            orderContainer.getChildAt(0).isSelected = true
            orderContainer.getChildAt(1).isSelected = false
        } else {
            orderContainer.getChildAt(0).isSelected = false
            orderContainer.getChildAt(1).isSelected = true
        }
        adapter.sysNoticeEnabled = this.sortByHot
    }

    /**
     * reloadPending is left unchanged, so with page set to 1 the response is appended to the
     * emptied list.
     */
    private fun resetToFirstPage() {
        adapter.getLoadMoreViewHolder().reset()
        adapter.needsRebuild = true
        adapter.clearItems()
        page = 1
        statusLayout.showLoading()
        loadComments()
    }

    /**
     * The page size is fixed at 20, and the order string is "2" for hot and "1" otherwise.
     */
    protected fun loadComments() {
        val finalPage = if (reloadPending) {
            adapter.getLoadMoreViewHolder().reset()
            1
        } else {
            page
        }
        presenter.postReply(videoId, finalPage, 20, if (sortByHot) "2" else "1")
    }

    companion object {
        /**
         * Request and result codes exchanged with the reply-detail screen.
         */
        private const val REQUEST_REPLY_DETAIL = 102
        private const val RESULT_CODE_RELOAD = 11
    }
}
