/*
 * Defines the film square feed query and the like calls for films and comments, all as Retrofit
 * calls yielding Observables of BaseResponse.
 */
package com.lanlatra.video.modules.index.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.SquareBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FilmSquareApiService {

    /**
     * All four arguments go into the query string, and pageIndex with pageSize pick one page
     * returned inside BasePageBean.
     */
    @GET("film/square")
    fun getFilmSquare(
        @Query("isRefresh") isRefresh: Int,
        @Query("type") type: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BasePageBean<SquareBean>>>

    /**
     * The form body carries filmId and type. The reply declares Void data, so callers get only the
     * envelope.
     */
    @FormUrlEncoded
    @POST("member/film/like")
    fun likeFilm(@Field("filmId") filmId: Int, @Field("type") type: Int): Observable<BaseResponse<Void>>

    @FormUrlEncoded
    @POST("comment/like")
    fun likeComment(@Field("id") id: Int, @Field("type") type: Int): Observable<BaseResponse<Void>>
}
