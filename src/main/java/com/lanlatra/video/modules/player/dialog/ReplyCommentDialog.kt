/*
 * Sends a reply through submitEpisodeFeedback to targetId2 with an optional parentId. The 0 given
 * to the parent constructor is never read by this override. On completion it sets isPublished,
 * runs onSuccess and dismisses, without the parent's toast or hideLoadingView.
 */
package com.lanlatra.video.modules.player.dialog

import android.content.Context
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.video.api3.FeedbackPresenterImpl

/**
 * 写评论
 * */
@BindPresenter(FeedbackPresenterImpl::class)
open class ReplyCommentDialog(
    context: Context,
    private val targetId2: Int,
    private val parentId: Int?,
    private val onSuccess: () -> Unit
) : PublishCommentDialog(context, 0, onSuccess) {

    override fun submitComment(comment: String) {
        presenter.submitEpisodeFeedback(targetId2, parentId, comment) {
            isPublished = true
            onSuccess()
            dismiss()
        }
    }
}
