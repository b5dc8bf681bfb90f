/*
 * Declares film actions as calls that return nothing: each takes only ids, text or flags, and no
 * method hands a result back, so any outcome has to be delivered by the implementing class.
 */
package com.lanlatra.video.film.api

import com.lanlatra.video.modules.user.bean.SubmitFilmBean

interface FilmActionApi {
    fun loadFilmPage(memberId: Int, pageIndex: Int, pageSize: Int)
    fun deleteFilms(filmIds: List<Int>)
    fun deleteFilm(filmId: Int)
    fun loadFilm(filmId: Int)
    fun submitFilm(
        filmId: Int?,
        desc: String,
        tags: String,
        title: String,
        vods: List<SubmitFilmBean>
    )

    fun followVideo(vodId: Int, type: Int)
    /**
     * needBackground defaults to false, so callers that omit it get the plain form of the like or
     * mark action.
     */
    fun toggleFilmLike(filmId: Int, type: Int, needBackground: Boolean = false)
    fun markFilm(filmId: Int, type: Int, needBackground: Boolean = false)
    fun updateFilmStatus(filmId: Int, status: Int)
    fun reportFilm(filmId: Int)
    fun removeFilmCollection(favoriteId: Int)
    fun collectVideo(
        vodId: Int,
        siteId: Int,
        collectType: Int,
        expireTime: Long,
        needLike: Boolean
    )

    fun loadLikedFilms(filmId: Int)
}
