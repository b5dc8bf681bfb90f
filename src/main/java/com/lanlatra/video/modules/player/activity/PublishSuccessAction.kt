/*
 * Action that, when invoked, shows the publish-comment-success toast string through the given
 * SquareCommentActivity's context.
 */
package com.lanlatra.video.modules.player.activity

import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.video.modules_player.R

internal class PublishSuccessAction(private val activity: SquareCommentActivity) : () -> Unit {
    override fun invoke() {
        ToastUtils.showToastResource(activity.context, R.string.publish_comment_success)
    }
}
