/*
 * A predicate that is true for any reply whose getId() equals that of the reply given at
 * construction.
 */
package com.lanlatra.video.modules.square.activity

import com.lanlatra.video.modules.square.bean.SquareRecommendCommentReply

class ReplyMatchFilter(private val target: SquareRecommendCommentReply) : (SquareRecommendCommentReply) -> Boolean {
    override fun invoke(reply: SquareRecommendCommentReply): Boolean = reply.getId() == target.getId()
}
