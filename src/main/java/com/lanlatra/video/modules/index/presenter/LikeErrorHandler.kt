/*
 * Handles a failed like request. Only when the request set a like does it tell the presenter's
 * view, passing false and no VideoLike; a failed unlike does nothing.
 */
package com.lanlatra.video.modules.index.presenter


internal class LikeErrorHandler : (Throwable) -> Unit {

    private val liked: Boolean
    private val presenter: IndexHomePresenterImpl

    constructor(liked: Boolean, presenter: IndexHomePresenterImpl) {
        this.liked = liked
        this.presenter = presenter
    }

    override fun invoke(e: Throwable) {
        if (liked) {
            IndexHomePresenterImpl.viewOf(presenter).onLikeResult(false, null)
        }
    }
}
