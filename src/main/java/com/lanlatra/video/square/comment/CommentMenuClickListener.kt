/*
 * Reports a tapped comment menu item to the adapter's reply result listener, then closes the
 * dialog; invoke just forwards, so an instance can serve as a (View, MenuItem) -> Unit.
 */
package com.lanlatra.video.square.comment

import android.view.View
import com.lanlatra.basic.dialog.CommentMenuDialog
import com.lanlatra.video.modules.square.bean.SquareRecommendComment
import com.lanlatra.video.modules.square.bean.SquareRecommendCommentReply

internal class CommentMenuClickListener(
    private val reply: SquareRecommendCommentReply?,
    private val adapter: RecommendCommentAdapter,
    private val comment: SquareRecommendComment,
    private val dialog: CommentMenuDialog
) : Function2<View, CommentMenuDialog.MenuItem, Unit> {

    fun onMenuItemClick(v: View, item: CommentMenuDialog.MenuItem) {
        val type: Int = item.type

        // When a reply is present its id and content go out with true; only a null reply sends the
        // parent comment's with false.
        reply?.apply {
            adapter.replyResultListener?.invoke(id, type, content, true)
        } ?: ({
            adapter.replyResultListener?.invoke(comment.id, type, comment.content, false)
        }())

        dialog.dismiss()
    }

    override fun invoke(v: View, item: CommentMenuDialog.MenuItem) {
        onMenuItemClick(v, item)
    }

}
