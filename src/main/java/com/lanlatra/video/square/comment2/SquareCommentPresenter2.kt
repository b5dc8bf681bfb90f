/*
 * Presenter that turns comment-screen actions into model requests and sends each result back to
 * the view, to a caller's callback or to a toast. Each method calls one SquareCommentApi method on
 * the model from BaseMvpPresenter, and passes an observer from createObserver with a success
 * branch and a failure branch. The model, view and context come from the base class and are shared
 * by every method. Some methods first put a loading status on the view, and both of their branches
 * call hideLoading so it closes whatever the outcome. Error text comes from getErrorMessage, and a
 * null result becomes an empty toast.
 */
package com.lanlatra.video.square.comment2

import android.content.Context
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.BaseMvpPresenter
import com.lanlatra.basic.mvp.LoadingState as ViewStatus
import com.lanlatra.basic.util.makeAndShowToast
import com.lanlatra.bean2.VideoRecommendListBean
import com.lanlatra.video.modules.square.bean.SquareRecommendCommentReply
import com.lanlatra.video.modules.square.bean.SquareRecommendCommentReplyMore

class SquareCommentPresenter2(context: Context) :
    BaseMvpPresenter<SquareCommentApi, SquareCommentView2>(context), SquareCommentView {

    /**
     * The base class uses this to get its model; here it is a SquareCommentPresenter instance
     * typed as SquareCommentApi.
     */
    override fun createModel(): SquareCommentApi = SquareCommentPresenter()


    /**
     * @param videoId 视频id
     * @param page 页码
     * @param pageSize 分页大小
     */
    override fun loadRecommendVideoPage(
        videoId: Int,
        page: Int,
        pageSize: Int,
        callback: ((BasePageBean<VideoRecommendListBean>) -> Unit)?
    ) {
        // The possibly null callback is wrapped in CommentListCallback for the success branch,
        // while failures go to view.showError and not to the callback.
        model.loadRecommendVideos(
            videoId, page, pageSize,
            createObserver(
                onSuccess = CommentListCallback(callback),
                onFailure = { view.showError(it) })
        )
    }

    /**
     * 加载推荐评论二级回复选择更多
     * @param more 要加载更多回复的条目
     */
    override fun showMoreReplies(more: SquareRecommendCommentReplyMore) {
        // The page number is read from the item itself, and the page size is fixed at 10. On
        // success the view gets the new replies and whether this was the last page, which lets it
        // decide whether to keep a "more" entry. On failure onReplyMoreUpdated gets the same item
        // back, so the view can restore it before the toast appears.
        model.loadCommentReplies(
            more.comment.id,
            more.page,
            10,
            createObserver(onSuccess = { re ->
                view.onRepliesLoaded(more, re.data.list, re.data.isLastPage())
            }, onFailure = { e ->
                view.onReplyMoreUpdated(more)
                context.makeAndShowToast(getErrorMessage(e).orEmpty())
            })
        )
    }

    override fun recommendLike(id: Int, type: Int, isLike: Boolean) {
        model.praiseVideo(
            id, type, isLike,
            createObserver(onSuccess = { _ ->
                if (isLike && !isDestroyed) {

                }
            }, onFailure = { _ ->
                if (isLike && !isDestroyed) {

                }
            })
        )
    }

    /**
     * 加载推荐评论
     * @param commentId 被推荐人的id
     * @param page 页码
     * @param pageSize 分页大小
     */
    override fun loadRecommendComments(commentId: Int, page: Int, pageSize: Int) {
        // Both branches call onCommentsLoaded, and the boolean tells them apart. On failure the
        // data is null, so the view must accept a null list together with false.
        model.loadCommentPage(
            commentId,
            page,
            pageSize,
            createObserver(onSuccess = { re ->
                view.onCommentsLoaded(true, re.data)
            }, onFailure = { _ ->
                view.onCommentsLoaded(false, null)
            })
        )
    }

    override fun commentLike(
        commentId: Int,
        replyId: Int,
        isLike: Boolean
    ) {
        model.favoriteVideo(
            commentId, replyId, isLike,
            createObserver(onSuccess = { _ ->
                if (isLike && !isDestroyed) {

                }
            }, onFailure = { _ ->
                if (isLike && !isDestroyed) {

                }
            })
        )
    }

    override fun replyLike(commentId: Int, replyId: Int, isLike: Boolean) {
        model.recommendVideo(
            commentId, replyId, isLike,
            createObserver(onSuccess = { _ ->
                if (isLike && !isDestroyed) {

                }
            }, onFailure = { _ ->
                if (isLike && !isDestroyed) {

                }
            })
        )
    }

    /**
     * 回复评论
     * @param commentId 回复的评论id
     * @param content 内容
     */
    override fun replyWithContent(commentId: Int, content: String, callback: (() -> Unit)?) {
        // The callback runs only after a successful post; a failure shows a toast and leaves the
        // callback uncalled.
        model.postComment(commentId, content,
            createObserver(onSuccess = { _ ->
                callback?.invoke()
            }, onFailure = { e ->
                context.makeAndShowToast(getErrorMessage(e).orEmpty())
            })
        )
    }

    /**
     * 删除评论
     * @param commentId 删除评论id
     */
    override fun removeComment(commentId: Int) {
        // The loading status is set before the request starts, so it is visible for the whole
        // call. Each branch ends with hideLoading.
        view.setStatus(ViewStatus {
            text = "删除中"
        })
        // On success the toast shows the server's msg field rather than fixed text, and
        // setRefreshing2 gets true; on failure it gets false.
        model.removeCommentReply(
            commentId, createObserver(onSuccess = { re ->
                view.setRefreshing2(true)
                context.makeAndShowToast(re.msg.orEmpty())
                view.hideLoading()
            }, onFailure = { e ->
                view.setRefreshing2(false)
                context.makeAndShowToast(getErrorMessage(e).orEmpty())
                view.hideLoading()
            })
        )
    }

    /**
     * 举报评论
     * @param commentId 举报评论id
     */
    override fun replyToComment(commentId: Int, replyId: Int, callback: (() -> Unit)?) {
        // Unlike the two methods below, this one sets no loading status. On success it shows a
        // fixed toast and then runs the optional callback.
        model.likeCommentReply(
            commentId, replyId,
            createObserver(onSuccess = { _ ->
                context.makeAndShowToast("举报成功")
                callback?.invoke()
            }, onFailure = { e ->
                context.makeAndShowToast(getErrorMessage(e).orEmpty())
            }))
    }

    /**
     * 举报评论
     * @param commentId 举报评论id
     */
    override fun setCommentTop(commentId: Int, replyId: Int) {
        // Same loading pattern as removeComment: the status is shown first, and hideLoading runs
        // in both branches before the toast.
        view.setStatus(ViewStatus {
            text = "举报中"
        })
        model.likeSquareVideo(
            commentId, replyId,
            createObserver(
                onSuccess = { _ ->
                    view.hideLoading()
                    context.makeAndShowToast("举报成功")
                },
                onFailure = { e ->
                    view.hideLoading()
                    context.makeAndShowToast(getErrorMessage(e).orEmpty())
                }
            )
        )
    }

    override fun updateCommentCount(commentId: Int, count: Int) {
        // The view gets back the same commentId and count that were sent, with a success flag. It
        // does not get a value returned by the server.
        model.followUser(
            commentId, count,
            createObserver(onSuccess = { _ ->
                view.updateCommentCount(commentId, count, true)
            }, onFailure = { _ ->
                view.updateCommentCount(commentId, count, false)
            })
        )
    }

    /**
     * 加载关注状态
     * @param userId 用户id
     */
    override fun loadFocusFansStatus(userId: Int) {
        // On success re.data goes straight to onFocusStatus. A failure goes to showError rather
        // than to a toast.
        model.loadFocusStatus(
            userId,
            createObserver(onSuccess = { re ->
                view.onFocusStatus(re.data)
            }, onFailure = { e ->
                view.showError(e)
            })
        )
    }

    /**
     * 举报评论
     * @param commentId 举报评论id
     */
    override fun updateReplyCount(commentId: Int, replyId: Int) {
        view.setStatus(ViewStatus {
            text = "举报中"
        })
        // Same pattern as setCommentTop, only the model call differs: a fixed toast on success and
        // the error text on failure.
        model.likeSquareComment(
            commentId, replyId, createObserver(onSuccess = { _ ->
                view.hideLoading()
                context.makeAndShowToast("举报成功")
            }, onFailure = { e ->
                view.hideLoading()
                context.makeAndShowToast(getErrorMessage(e).orEmpty())
            })
        )
    }

    /**
     * 删除二级回复
     * @param replyBean 要删除的回复
     */
    override fun removeReply(replyBean: SquareRecommendCommentReply) {
        // The original reply bean is handed to onReplyRemoved, so the view can find the entry to
        // drop. On failure the view is not told to remove anything.
        view.setStatus(ViewStatus {
            text = "删除中"
        })
        // The request sends only the reply's id.
        model.cancelFavorite(
            replyBean.id,
            createObserver(onSuccess = { _ ->
                view.onReplyRemoved(replyBean)
                view.hideLoading()
            }, onFailure = { e ->
                view.hideLoading()
                context.makeAndShowToast(getErrorMessage(e).orEmpty())
            })
        )
    }

    override fun onCommentDeleted(commentId: Int, callBack: (() -> Unit)?) {
        // On success the callback runs before the toast. On failure only the error toast is shown.
        model.deleteComment(commentId, createObserver(onSuccess = { _ ->
            callBack?.invoke()
            context.makeAndShowToast("删除成功")
        }, onFailure = { e ->
            context.makeAndShowToast(getErrorMessage(e).orEmpty())
        })
        )
    }
}
