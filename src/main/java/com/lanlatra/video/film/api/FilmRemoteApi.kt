/*
 * Declares the remote film requests. Each method takes an RxJava Observer that receives the
 * server's BaseResponse. Calls with no payload use Void, paged results arrive as a BasePageBean,
 * and a like returns a VideoLike. Callers supply the observer and handle results and errors there,
 * because no method returns a value.
 */
package com.lanlatra.video.film.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.bean2.VideoLike
import com.lanlatra.video.modules.user.bean.FilmBean
import com.lanlatra.video.modules.user.bean.SubmitFilmBean
import io.reactivex.rxjava3.core.Observer

interface FilmRemoteApi {
    fun getFilm(filmId: Int, observer: Observer<BaseResponse<FilmBean>>)
    fun deleteFilms(filmIds: List<Int>, observer: Observer<BaseResponse<Void>>)
    fun deleteFilm(filmId: Int, observer: Observer<BaseResponse<Void>>)
    fun getFilmPage(
        memberId: Int,
        pageIndex: Int,
        pageSize: Int,
        observer: Observer<BaseResponse<BasePageBean<FilmBean>>>
    )

    /**
     * In the implementation, a null filmId selects the add request and a non-null one selects the
     * update request.
     */
    fun submitFilm(
        filmId: Int?,
        intro: String,
        tags: String,
        title: String,
        vods: List<SubmitFilmBean>,
        observer: Observer<BaseResponse<Void>>
    )

    fun markFilmWatched(
        filmId: Int,
        memberId: Int,
        watched: Boolean,
        observer: Observer<BaseResponse<Void>>
    )

    fun collectFilm(
        filmId: Int,
        memberId: Int,
        collect: Boolean,
        observer: Observer<BaseResponse<Void>>
    )

    fun setFilmProgress(filmId: Int, status: Int, observer: Observer<BaseResponse<Void>>)
    fun followVod(vodId: Int, type: Int, observer: Observer<BaseResponse<Void>>)
    fun reportFilm(filmId: Int, observer: Observer<BaseResponse<Void>>)

    /**
     * Unlike the other calls, this carries a timestamp and a needBackground flag. The flag
     * controls whether scheduling is applied to the request before it is subscribed.
     */
    fun likeFilm(
        filmId: Int,
        memberId: Int,
        status: Int,
        ctime: Long,
        needBackground: Boolean,
        observer: Observer<BaseResponse<VideoLike>>
    )

    /**
     * This takes the id of a like record, not a film id.
     */
    fun dislikeFilm(videoLikeId: Int, observer: Observer<BaseResponse<Void>>)
    fun getLikedFilms(memberId: Int, observer: Observer<BaseResponse<BasePageBean<LikeVideoBean>>>)

}
