package com.lanlatra.video.film.api

import com.lanlatra.video.modules.user.bean.SubmitFilmBean

interface FilmActionApi {
    fun loadFilmPage(memberId: Int, pageIndex: Int, pageSize: Int)
    fun deleteFilms(filmIds: List<Int>)
    fun deleteFilmById(filmId: Int)
    fun loadFilm(filmId: Int)
    fun submitFilm(
        filmId: Int?,
        desc: String,
        tags: String,
        title: String,
        vods: List<SubmitFilmBean>
    )

    fun markFilm(filmId: Int, memberId: Int)
    fun filmLike(filmId: Int, memberId: Int, needBackground: Boolean = false)
    fun filmColl(filmId: Int, memberId: Int, needBackground: Boolean = false)
    fun updateFilmProgress(filmId: Int, status: Int)
    fun removeFilmHistory(favoriteId: Int)
    fun removeFilmCollection(favoriteId: Int)
    fun addFilmLike(
        bk_filmId: Int,
        bk_mold: Int,
        filmId: Int,
        ctime: Long,
        needBackground: Boolean
    )

    fun loadLikedFilms(memberId: Int)
}
