/*
 * Presenter operations for the film like screen: list paging and liking.
 */
package com.lanlatra.video.like

interface FilmLikeContract {

    /**
     * 加载列表数据
     */
    fun loadFilms(page: Int, pageSize: Int)

    /**
     * 添加视频点赞
     */
    fun filmLike(filmId: Int, handleStatus: Int, fiu: Boolean = false)
}
