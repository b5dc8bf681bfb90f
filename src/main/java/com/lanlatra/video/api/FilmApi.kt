package com.lanlatra.video.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.common.bean.FilmBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 影视相关API
 */
interface FilmApi {

    /**
     * 喜欢影片
     */
    @FormUrlEncoded
    @POST("member/film/like")
    fun likeFilm(
        @Field("filmId") filmId: Int,
        @Field("type") type: Int
    ): Observable<BaseResponse<Void>>

    /**
     * 获取收藏的影片列表
     */
    @GET("member/collect/film")
    fun getCollectedFilms(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BasePageBean<FilmBean>>>
}
