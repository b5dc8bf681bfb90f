/*
 * Declares two feedback submissions, each taking text and an optional completion callback.
 */
package com.lanlatra.video.api3

interface FeedbackPresenter {

    fun submitFeedback(type:Int, content: String, callback: (() -> Unit)?)

    //提交反馈
    fun submitEpisodeFeedback(videoId: Int,
                              commentId: Int?, content: String,
                              callback: (() -> Unit)?)
}
