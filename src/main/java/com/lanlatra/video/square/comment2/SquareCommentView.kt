/*
 * Declares the operations of the square comment view: count updates, removal of comments and
 * replies, showing more replies, likes, replies and page loads.
 */
package com.lanlatra.video.square.comment2

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.bean2.VideoRecommendListBean
import com.lanlatra.video.modules.square.bean.SquareRecommendCommentReply
import com.lanlatra.video.modules.square.bean.SquareRecommendCommentReplyMore

interface SquareCommentView {

    fun showMoreReplies(squareRecommendCommentReplyMore: SquareRecommendCommentReplyMore)

    fun removeReply(squareRecommendCommentReply: SquareRecommendCommentReply)

    fun updateCommentCount(i: Int, i2: Int);

    fun loadRecommendComments(i: Int, i2: Int, i3: Int);

    /**
     * The three like methods default their Boolean to false, so callers may pass only the two Int
     * arguments.
     */
    fun recommendLike(i: Int, i2: Int, z: Boolean = false);

    fun replyLike(i: Int, i2: Int, z: Boolean = false);

    /**
     * This lambda and those of replyWithContent, loadRecommendVideoPage and onCommentDeleted are
     * nullable, so a caller may pass null.
     */
    fun replyToComment(i: Int, i2: Int, f: (() -> Unit)?);

    fun updateReplyCount(i: Int, i2: Int);

    fun replyWithContent(i: Int, str: String, f: (() -> Unit)?);

    /**
     * The callback receives the loaded BasePageBean of VideoRecommendListBean items.
     */
    fun loadRecommendVideoPage(
        i: Int,
        i2: Int,
        i3: Int,
        f: ((BasePageBean<VideoRecommendListBean>) -> Unit)?
    );

    fun commentLike(i: Int, i2: Int, z: Boolean = false);

    fun setCommentTop(i: Int, i2: Int);

    fun removeComment(i: Int);

    fun loadFocusFansStatus(i: Int);

    fun onCommentDeleted(i: Int, f: (() -> Unit)?);
}
