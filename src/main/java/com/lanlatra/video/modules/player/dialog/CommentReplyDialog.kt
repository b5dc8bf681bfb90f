/*
 * Dialog for replying to a comment, reusing CommentPostDialog's input and sending the typed text
 * through the bound CommentPresenter2.
 */
package com.lanlatra.video.modules.player.dialog

import android.content.Context
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.video.api3.CommentPresenter2
import com.lanlatra.video.modules.player.bean2.Comment

/**
 * 回复评论
 *
 */
@BindPresenter(CommentPresenter2::class)
open class CommentReplyDialog(
    context: Context,
    private val comment: Comment,
    private val targetId: Int?,
    private val success: (Comment) -> Unit
) : CommentPostDialog(context, null, 5F, 0, success) {

    override fun submitComment(comment: String) {
        // The parameter comment is the typed text, while this.comment is the comment being replied
        // to; its id goes to the presenter together with targetId.
        commentPresenter.reportComment(this.comment.id, targetId, comment)
    }

    override fun onRefreshComplete() {
        // The callback receives the replied-to comment, not a new reply object.
        success.invoke(this.comment)
        dismiss()
    }

}
