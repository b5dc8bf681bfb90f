/*
 * Retrofit-backed FilmLikeModel that sends its requests through FilmApi against the v2 API base
 * URL. Each method builds the request, applies the base model's schedulers and subscribes the
 * caller's observer, so results arrive only through that observer.
 */
package com.lanlatra.video.like

import app.net.retrofit.mvp.BaseRetrofitModel
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.video.api.FilmApi
import com.lanlatra.video.modules.common.bean.FilmBean
import io.reactivex.rxjava3.core.Observer

class FilmLikeModelImpl :
    BaseRetrofitModel<FilmApi>(), FilmLikeModel {

    override fun getApiType(): Class<FilmApi> {
        return FilmApi::class.java
    }


    override val baseUrl: String get() = URLConfig.URL_API_V2

    override fun getFilms(
        page: Int,
        pageSize: Int,
        observer: Observer<BaseResponse<BasePageBean<FilmBean>>>
    ) {
        // The paging arguments pass straight through, and the list comes from the
        // getCollectedFilms endpoint.
        defaultApi.getCollectedFilms(page, pageSize).applySchedulers().subscribe(observer)
    }

    override fun filmLike(
        filmId: Int,
        handleStatus: Int,
        fiu: Boolean,
        observer: Observer<BaseResponse<Void>>
    ) {

        defaultApi.likeFilm(filmId,handleStatus).applySchedulers().subscribe(observer)
    }
}
