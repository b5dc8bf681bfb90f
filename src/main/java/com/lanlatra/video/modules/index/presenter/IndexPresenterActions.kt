/*
 * Declares the square actions IndexPresenter implements: paged loading and two like requests.
 */
package com.lanlatra.video.modules.index.presenter

interface IndexPresenterActions {
    /**
     * 加载广场
     */
    fun loadSquare(id: Int, type: String, page: Int, size: Int)

    /**
     * isLike defaults to false when omitted.
     */
    fun commentLike(
        userId: Int,
        postId: Int,
        isLike: Boolean = false
    )

    fun filmLike(
        userId: Int,
        squareId: Int,
        like: Boolean = false
    )
}
