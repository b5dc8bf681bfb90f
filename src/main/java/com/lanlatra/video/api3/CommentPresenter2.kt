/*
 * Presenter that turns comment, reply, report and member-info events from the view into calls on a
 * CommentApi model, then sends each result back to the CommentView. Every request is wrapped by
 * createObserver, and its onNext and onError lambdas decide what the view shows or which toast
 * appears. Several operations first put the view into a LoadingState and call dismissLoading in
 * both outcomes so the indicator clears. Only the comment-page and reply-list loads are tracked
 * through Disposable fields, so a newer load of the same kind cancels the older one.
 */
package com.lanlatra.video.api3

import android.content.Context
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.error.ResponseException
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.BaseMvpPresenter
import com.lanlatra.basic.mvp.LoadingState
import com.lanlatra.basic.util.toast
import com.lanlatra.video.modules.player.bean2.Comment
import com.lanlatra.video.modules.player.bean2.CommentReply
import com.lanlatra.video.modules.player.bean2.CommentReplyMore
import com.lanlatra.video.modules_player.R
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Also serves as the CommentInteractionListener, so its interface methods are the entry points,
 * and the model is whatever createModel returns.
 */
class CommentPresenter2(context: Context) :
    BaseMvpPresenter<CommentApi, CommentView>(context),
    CommentInteractionListener {

    /**
     * Holds the subscription of the latest getComments request started by postReply, captured in
     * onSubscribe.
     */
    private var commentsDisposable: Disposable? = null
    /**
     * Holds the subscription of the latest getCommentReplies request from getCommentReplyList;
     * updateReplyMore does not record its request here.
     */
    private var repliesDisposable: Disposable? = null

    override fun createModel(): CommentApi {
        return CommentPresenter()
    }

    /**
     * Loads one comment by cid under the shared loading indicator; no onError lambda is given
     * here.
     */
    override fun collectComment(cid: Int) {
        model.getComment(cid, createObserver(
            onNext = {
                view.showComment(it.data)
            },
            showLoading = true
        ))
    }

    /**
     * No observer is passed, so the view receives no result for this call.
     */
    override fun dislikeComment(id: Int, status: Int) {
        model.updateCommentState(id, status)
    }

    override fun reportComment(id: Int?, reportId: Int?, content: String) {
        // Shows the submitting text before the request starts so the user sees progress.
        view.updateState(LoadingState {
            message = context.getText(R.string.submitting)
        })
        // Branches on the response code: 200 refreshes the list, 1002 toasts the server's msg, and
        // any other code is wrapped in ResponseException to build the message. An empty string
        // replaces a null message.
        model.reportUser(id, reportId, content, createObserver(
            onNext = { t ->
                view.dismissLoading()
                if (t.code == 200) view.onRefreshComplete()
                else if (t.code == 1002) context.toast(t.msg ?: "")
                else context.toast(getErrorMessage(ResponseException(t)) ?: "")
            },

            onError = {
                context.toast(getErrorMessage(it) ?: "")
                view.dismissLoading()
            }
        ))
    }

    override fun updateReplyMore(more: CommentReplyMore, pageSize: Int) {
        // Requests replies for more.comment.id using more.page, the fixed value 10 and pageSize.
        // On failure, showReplyMore(more) puts the load-more entry back.
        model.getCommentReplies(more.comment.id, more.page, 10, pageSize, createObserver(
            onNext = {
                view.showReplyList(more, it.data.list, it.data.isLastPage)
            },

            onError = {
                view.showReplyMore(more)
                context.toast(getErrorMessage(it) ?: "")
            },
            showLoading = true
        ))
    }

    override fun postReply(
        id: Int,
        owner: Int,
        pageIndex: Int,
        sort: String
    ) {
        // Cancels any earlier comment-page load so a late response cannot overwrite the page
        // loaded for newer arguments.
        commentsDisposable?.dispose()
        // showCommentPage gets true with the data on success and false with null on error.
        model.getComments(id, owner, pageIndex, sort, createObserver(
            onSubscribe = {
                commentsDisposable = it
            },

            onNext = {
                view.showCommentPage(true, it.data)
            },

            onError = {
                view.showCommentPage(false, null)
            }
        ))
    }

    override fun getCommentReplyList(commentId: Int, owner: Int, pageIndex: Int, pageSize: Int) {
        // Clearing the field at once means it never points to the disposed request before the new
        // one subscribes.
        repliesDisposable?.dispose()
        repliesDisposable = null
        model.getCommentReplies(commentId, owner, pageIndex, pageSize, createObserver(
            onSubscribe = {
                repliesDisposable = it
            },
            onNext = {
                view.showReplies(it.data.list, it.data.isLastPage, it.data.count)
            },

            onError = {
                view.onPostSuccess()
            },
            showLoading = true
        ))
    }

    /**
     * Sends cid and rid to collectComment; neither callback touches the view.
     */
    override fun replyLike(cid: Int, rid: Int, like: Boolean) {
        model.collectComment(cid, rid, createObserver(
            onNext = {
                if (!isViewAttached && like) {
                }
            },

            onError = {
                if (!isViewAttached && like) {
                }
            }
        ))
    }

    override fun replyToComment(
        cid: Int,
        owner: Int,
        content: String,
        replyInfo: Comment?
    ) {
        // Uses the same code branching as reportComment, except that 200 calls
        // showCommentState(true, replyInfo) and a transport error reports false with null.
        model.editComment(cid, owner, content, replyInfo, createObserver(
            onNext = { t ->
                view.dismissLoading()
                if (t.code == 200) view.showCommentState(true, replyInfo)
                else if (t.code == 1002) context.toast(t.msg ?: "")
                else context.toast(getErrorMessage(ResponseException(t)) ?: "")
            },

            onError = {
                view.dismissLoading()
                view.showCommentState(false, null)
                context.toast(getErrorMessage(it) ?: "")
            }
        ))
    }

    override fun likeComment(roomId: Int) {
        // Loads video info for roomId into showCommentVideo; errors go to showError.
        model.getCommentVideo(roomId, createObserver(
            onNext = {
                view.showCommentVideo(it.data)
            },

            onError = {
                view.showError(it)
            }
        ))
    }

    override fun deleteReply(replyBean: CommentReply) {
        // DeleteStatusAction is the loading state while unlikeComment runs with replyBean.replyId,
        // and on success showReply receives the same bean back.
        view.updateState(LoadingState(DeleteStatusAction))
        model.unlikeComment(replyBean.replyId, createObserver(
            onNext = {
                view.showReply(replyBean)
                view.dismissLoading()
            },

            onError = {
                view.dismissLoading()
                context.toast(getErrorMessage(it) ?: "")
            }
        ))
    }

    override fun removeComment(commentId: Int) {
        view.updateState(LoadingState(DeleteLabelAction))

        // showLoadingMore receives the outcome flag; on success the toast shows the response's msg
        // directly.
        model.likeComment(commentId, createObserver(
            onNext = {
                view.showLoadingMore(true)

                context.toast(it.msg)
                view.dismissLoading()
            },

            onError = {
                view.showLoadingMore(false)

                context.toast(getErrorMessage(it) ?: "")
                view.dismissLoading()
            }
        ))
    }

    override fun blockUser(owner: Int) {
        // On success the member info is shown and then voteComment(owner, 1, 10) starts, so the
        // user comment list loads only after the member info arrives. On failure neither is
        // loaded.
        model.getCommentMemberInfo(owner, createObserver(
            onNext = {
                view.showMemberInfo(it.data)

                voteComment(owner, 1, 10)
            },

            onError = {
                view.showError(it)
            },
            showLoading = true
        ))
    }

    override fun voteComment(qid: Int, rid: Int, owner: Int) {
        // Passes qid, rid and owner straight to getUserComments and shows the returned data.
        model.getUserComments(qid, rid, owner, createObserver(
            onNext = {
                view.showUserComments(it.data)
            },

            onError = {
                view.showError(it)
            }
        ))
    }

    override fun reportReply(ownerId: Int, detailId: Int, content: String) {
        // The success toast is a fixed text, not the server message.
        view.updateState(LoadingState(ReportStatusAction))
        model.reportComment(ownerId, detailId, content, createObserver(
            onNext = {
                view.dismissLoading()

                context.toast("举报成功")
            },

            onError = {
                view.dismissLoading()
                context.toast(getErrorMessage(it) ?: "")
            }
        ))
    }

    override fun replyToReply(id: Int, owner: Int, content: String) {
        // Follows the same flow as reportReply, but with ReportLabelAction and the model's
        // deleteComment call.
        view.updateState(LoadingState(ReportLabelAction))
        model.deleteComment(id, owner, content, createObserver(
            onNext = {
                view.dismissLoading()
                context.toast("举报成功")
            },

            onError = {
                view.dismissLoading()
                context.toast(getErrorMessage(it) ?: "")
            }
        ))
    }
}
