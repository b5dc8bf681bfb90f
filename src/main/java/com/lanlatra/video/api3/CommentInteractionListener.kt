/*
 * Declares the comment actions a screen can request: loading a page of replies, liking, disliking,
 * collecting, replying, deleting, reporting, voting, blocking and updating a "more replies" entry.
 * Every method returns Unit, so any result has to come back to the screen through some other
 * channel.
 */
package com.lanlatra.video.api3

import com.lanlatra.video.modules.player.bean2.Comment
import com.lanlatra.video.modules.player.bean2.CommentReply
import com.lanlatra.video.modules.player.bean2.CommentReplyMore

interface CommentInteractionListener {
    /**
     * sortType is 1 when the caller leaves it out.
     */
    fun getCommentReplyList(videoId: Int, rID: Int, page: Int, sortType: Int = 1)

    fun likeComment(commentId: Int)
    fun dislikeComment(commentId: Int, dislike: Int)
    fun collectComment(commentId: Int)
    fun replyToComment(videoId: Int, rID: Int, content: String, commentBean: Comment?)
    fun postReply(videoId: Int, cID: Int, rID: Int, content: String)
    fun replyToReply(videoId: Int, rID: Int, content: String)
    fun replyLike(cID: Int, rID: Int, isLike: Boolean = false)
    fun removeComment(id: Int)
    fun reportComment(id: Int?, type: Int?, reason: String)
    fun blockUser(id: Int)
    fun reportReply(id: Int, type: Int, reason: String)
    fun deleteReply(replyBean: CommentReply)
    fun voteComment(cid: Int, vote: Int, isReply: Int)
    fun updateReplyMore(replyMore: CommentReplyMore, position: Int)
}
