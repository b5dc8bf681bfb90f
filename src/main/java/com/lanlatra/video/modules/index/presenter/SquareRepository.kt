/*
 * Implements SquareContract on FilmSquareApiService. apiType tells the base model which service
 * interface to build, and baseUrl gives the host for defaultApi. Each call runs through
 * applyTransformer into the caller's Observer.
 */
package com.lanlatra.video.modules.index.presenter

import app.net.retrofit.mvp.BaseRetrofitModel
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.bean2.SquareBean
import com.lanlatra.video.modules.index.api.FilmSquareApiService
import io.reactivex.rxjava3.core.Observer

class SquareRepository : BaseRetrofitModel<FilmSquareApiService>(), SquareContract {


    override fun setSquareState(id: Int, state: Int, favType: Boolean,observer: Observer<BaseResponse<Void>>) {
        // Uses the apiV2Path host directly rather than defaultApi.
        getApi(URLConfig.apiV2Path).likeComment(id, state).applySchedulers().subscribe(observer)
    }

    override fun getSquareList(
        id: Int,
        type: String,
        page: Int,
        offset: Int,
        observer: Observer<BaseResponse<BasePageBean<SquareBean>>>
    ) {
        // The contract's time argument arrives here as type, and the request goes to the
        // apiV21Path host.
        getApi(URLConfig.apiV21Path).getFilmSquare(id, type, page, offset).applySchedulers().subscribe(observer)
    }

    override fun setSquareLike(id: Int, state: Int, favType: Boolean,observer: Observer<BaseResponse<Void>>) {
        // Goes through defaultApi, so it follows the baseUrl set below.
        defaultApi.likeFilm(id,state).applySchedulers().subscribe(observer)
    }

    override val baseUrl: String
        get() = URLConfig.URL_API_V2

    override fun getApiType(): Class<FilmSquareApiService> = FilmSquareApiService::class.java
}
