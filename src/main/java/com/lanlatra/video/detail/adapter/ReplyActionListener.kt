/*
 * Handles a choice from a comment's menu dialog. It passes the reply's id and content, or the
 * comment's when reply is null, with the menu position to the adapter's stateListener, then closes
 * the dialog.
 */
package com.lanlatra.video.detail.adapter

import android.view.View
import com.lanlatra.basic.dialog.CommentMenuDialog
import com.lanlatra.video.modules.player.bean2.Comment
import com.lanlatra.video.modules.player.bean2.CommentReply

internal class ReplyActionListener(
    private val reply: CommentReply?,
    private val adapter: CommentAdapter,
    private val comment: Comment,
    private val dialog: CommentMenuDialog,
) : (View, CommentMenuDialog.MenuItem) ->
Unit {
    override fun invoke(v: View, item: CommentMenuDialog.MenuItem) {
        val position = item.position
        if (reply != null) {
            adapter.stateListener?.let {

                // The final true marks the target as a reply. The comment branch passes false.
                it(reply.replyId, position, reply.content, true)
            }
        } else {
            adapter.stateListener?.let {
                it(comment.id, position, comment.content, false)
            }
        }
        // The dialog is dismissed even when no stateListener is set.
        dialog.dismiss()
    }
}
