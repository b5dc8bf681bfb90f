/*
 * When invoked, shows a toast with the publish-comment success string, using the detail activity's
 * context.
 */
package com.lanlatra.video.modules.square.activity

import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.video.modules_index.R

class PublishCommentToast(private val activity: SquareRecommendVideoDetailActivity) : () -> Unit {
    override fun invoke() = activity.showPublishSuccess()
    private fun SquareRecommendVideoDetailActivity.showPublishSuccess(){
        ToastUtils.showToastResource(context, R.string.publish_comment_success)
    }
}
