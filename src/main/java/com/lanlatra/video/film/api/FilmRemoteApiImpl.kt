/*
 * Sends the film requests through a Retrofit service of type FilmApi. Each method builds an
 * Observable from getDefaultApi(), or from getApi(URLConfig.getApiV2Path()) for the follow and
 * video-like calls. It wraps that Observable with bindLifecycle and subscribes the caller's
 * observer straight away, so the request starts as soon as the method is called. The class keeps
 * no state of its own.
 */
package com.lanlatra.video.film.api

import app.net.retrofit.mvp.BaseRetrofitModel
import app.net.retrofit.util.ParameterUtils
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.bean2.VideoLike
import com.lanlatra.video.api.member.FilmApi
import com.lanlatra.video.modules.user.bean.FilmBean
import com.lanlatra.video.modules.user.bean.SubmitFilmBean
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

class FilmRemoteApiImpl : BaseRetrofitModel<FilmApi>(), FilmRemoteApi {
    /**
     * Tells the Retrofit base model which service interface to create.
     */
    override fun getApiType(): Class<FilmApi> {
        return FilmApi::class.java
    }

    /**
     * Only applies the base model's applySchedulers to the observable. Every request goes through
     * it, except likeFilm when needBackground is false.
     */
    private fun <T : Any> bindLifecycle(observable: Observable<T>): Observable<T> = observable.applySchedulers()

    override fun getFilm(filmId: Int, observer: Observer<BaseResponse<FilmBean>>) {
        bindLifecycle(getDefaultApi().getFilm(filmId)).subscribe(observer)
    }

    override fun deleteFilms(filmIds: List<Int>, observer: Observer<BaseResponse<Void>>) {
        // Ids are sent as one comma-joined string, so [3, 7, 9] becomes "3,7,9".
        bindLifecycle(getDefaultApi().deleteFilms(filmIds.joinToString(","))).subscribe(observer)
    }

    override fun deleteFilm(filmId: Int, observer: Observer<BaseResponse<Void>>) {
        bindLifecycle(getDefaultApi().deleteFilm(filmId)).subscribe(observer)
    }

    override fun getFilmPage(
        memberId: Int,
        pageIndex: Int,
        pageSize: Int,
        observer: Observer<BaseResponse<BasePageBean<FilmBean>>>
    ) {
        bindLifecycle(getDefaultApi().getMemberFilmPage(memberId, pageIndex, pageSize)).subscribe(
            observer
        )
    }

    override fun submitFilm(
        filmId: Int?,
        intro: String,
        tags: String,
        title: String,
        vods: List<SubmitFilmBean>,
        observer: Observer<BaseResponse<Void>>
    ) {
        // Without an id a new film is added, otherwise the existing one is updated
        if (filmId != null) {
            // The vod list is wrapped by ParameterUtils.createParameterProvider before it is
            // passed to the update endpoint.
            bindLifecycle(
                getDefaultApi().updateFilm(
                    filmId,
                    intro,
                    tags,
                    title,
                    ParameterUtils.createParameterProvider(vods)
                )
            ).subscribe(observer)
        } else {
            // On this branch filmId is always null, and it is passed to addFilm as is.
            bindLifecycle(
                getDefaultApi().addFilm(
                    filmId,
                    intro,
                    tags,
                    title,
                    ParameterUtils.createParameterProvider(vods)
                )
            ).subscribe(observer)
        }
    }

    override fun markFilmWatched(
        filmId: Int,
        memberId: Int,
        watched: Boolean,
        observer: Observer<BaseResponse<Void>>
    ) {
        bindLifecycle(getDefaultApi().collectFilm(filmId, memberId)).subscribe(observer)
    }

    override fun collectFilm(
        filmId: Int,
        memberId: Int,
        collect: Boolean,
        observer: Observer<BaseResponse<Void>>
    ) {
        bindLifecycle(getDefaultApi().likeFilm(filmId, memberId)).subscribe(observer)
    }

    override fun setFilmProgress(filmId: Int, status: Int, observer: Observer<BaseResponse<Void>>) {
        // The status value is forwarded unchanged to the updateFilmStatus endpoint.
        bindLifecycle(getDefaultApi().updateFilmStatus(filmId, status)).subscribe(observer)
    }

    override fun followVod(vodId: Int, type: Int, observer: Observer<BaseResponse<Void>>) {
        // This is built against the v2 path instead of through getDefaultApi().
        bindLifecycle(
            getApi(URLConfig.getApiV2Path())
                .followVod(vodId, type)
        ).subscribe(observer)
    }

    override fun reportFilm(filmId: Int, observer: Observer<BaseResponse<Void>>) {
        bindLifecycle(getDefaultApi().reportFilm(filmId)).subscribe(observer)
    }

    override fun likeFilm(
        filmId: Int,
        memberId: Int,
        status: Int,
        ctime: Long,
        needBackground: Boolean,
        observer: Observer<BaseResponse<VideoLike>>
    ) {
        // ctime and status go to addVideoLike as given. Without needBackground, this observable is
        // subscribed as built, with no schedulers applied.
        val observable =
            getApi(URLConfig.getApiV2Path())
                .addVideoLike(filmId, memberId, status, ctime)
        // The request is only bound to the lifecycle when asked for
        (if (needBackground) bindLifecycle(observable) else observable).subscribe(observer)
    }

    /**
     * Overrides the base model's baseUrl with URLConfig.URL_API_V2.
     */
    override val baseUrl: String
        get() = URLConfig.URL_API_V2

    override fun dislikeFilm(videoLikeId: Int, observer: Observer<BaseResponse<Void>>) {
        // The endpoint takes the id as a string, so 42 is sent as "42".
        bindLifecycle(
            getApi(URLConfig.getApiV2Path())
                .deleteVideoLikes(videoLikeId.toString())
        ).subscribe(observer)
    }

    override fun getLikedFilms(
        memberId: Int,
        observer: Observer<BaseResponse<BasePageBean<LikeVideoBean>>>
    ) {
        // Only the member id is sent, with no page index or size, even though the result is a page
        // bean.
        bindLifecycle(getDefaultApi().getFilmLikeList(memberId)).subscribe(observer)
    }
}
