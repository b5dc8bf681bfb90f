/*
 * Forwards both submissions to a FeedbackModelImpl, turning lambdas into observers with
 * createObserver. On success the optional callback runs. On failure the text from getErrorMessage
 * is toasted, or an empty string if it yields null.
 */
package com.lanlatra.video.api3

import android.content.Context
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.mvp.BaseMvpPresenter
import com.lanlatra.basic.mvp.LoadingState as LoadingConfig
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.util.makeAndShowToast
import com.lanlatra.video.modules_player.R

class FeedbackPresenterImpl(context: Context) :
    BaseMvpPresenter<RoomRequestApi, FeedbackView>(context), FeedbackPresenter {

    override fun createModel(): RoomRequestApi = FeedbackModelImpl()


    /**
     * 发表评论
     *
     * @param content 评论内容
     */
    override fun submitFeedback(type: Int, content: String, callback: (() -> Unit)?) {
        // The type argument is passed on as the model's commentId, and success only runs the
        // callback.
        model.sendRoomCommand(type, content, createObserver(onSuccess = {
            callback?.invoke()
        }, onError = { throwable ->
            view.hideLoading()
            context.makeAndShowToast(getErrorMessage(throwable) ?: "")
        }
        ))
    }

    //提交反馈
    override fun submitEpisodeFeedback(
        videoId: Int,
        commentId: Int?,
        content: String,
        callback: (() -> Unit)?
    ) {
        view.showLoading(LoadingConfig { message = context.getText(R.string.submitting) })
        // videoId fills the model's commentId and commentId becomes its replyId, so a null
        // commentId is sent as 0. Both outcomes hide the loading shown above.
        model.sendRoomRequest(videoId, commentId, content, createObserver(onSuccess = {
            view.hideLoading()
            callback?.invoke()
        }, onError = { throwable ->
            context.makeAndShowToast(getErrorMessage(throwable) ?: "")
            view.hideLoading()
        }
        ))
    }
}
