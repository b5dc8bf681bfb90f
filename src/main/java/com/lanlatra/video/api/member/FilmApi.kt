/*
 * Declares the Retrofit endpoints for film lists (影单): reading, paging, creating, editing, liking,
 * collecting, reporting and deleting them, plus adding and removing play footprints. Each method
 * returns an RxJava 3 Observable that sends its request only when a caller subscribes, and the
 * result arrives wrapped in BaseResponse, with Void where no payload is read. Paths have no
 * leading slash, so Retrofit resolves them against the base URL of the Retrofit instance that
 * builds the interface. The interface holds no state and imposes no order of calls.
 */
package com.lanlatra.video.api.member

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.bean2.VideoLike
import com.lanlatra.video.modules.user.bean.FilmBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FilmApi {

    /**
     * 影单列表
     */
    @GET("member/filmlist")
    fun getFilmLikeList(
        @Query("filmId") filmId: Int
    ): Observable<BaseResponse<BasePageBean<LikeVideoBean>>>

    /**
     * 影单点赞
     */
    @FormUrlEncoded
    @POST("member/film/like")
    fun likeFilm(
        @Field("filmId") filmId: Int,
        @Field("type") type: Int
    ): Observable<BaseResponse<Void>>


    /**
     * 影单详情页关注
     */
    @FormUrlEncoded
    @POST("member/follow")
    fun followVod(
        @Field("vodId") vodId: Int,
        @Field("type")type: Int
    ): Observable<BaseResponse<Void>>


    /**
     * 影单收藏/取消收藏
     */
    @FormUrlEncoded
    @POST("member/film/collect")
    fun collectFilm(
        @Field("filmId") filmId: Int,
        @Field("type")type: Int
    ): Observable<BaseResponse<Void>>

    /**
     * 批量删除影单
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "member/mutilfilm", hasBody = true)
    fun deleteFilms(
        @Field("filmIds") filmIds: String
    ): Observable<BaseResponse<Void>>

    /**
     * 修改影单显示状态
     */
    @FormUrlEncoded
    @PUT("member/film/status")
    fun updateFilmStatus(
        @Field("filmId") filmId: Int,
        @Field("status")status: Int
    ): Observable<BaseResponse<Void>>

    /**
     * 举报影单
     */
    @FormUrlEncoded
    @POST("member/film/report")
    fun reportFilm(
        @Field("filmId") filmId: Int
    ): Observable<BaseResponse<Void>>

    /**
     * 影单详情
     */
    @GET("member/film")
    fun getFilm(
        @Query("filmId")filmId: Int
    ): Observable<BaseResponse<FilmBean>>

    /**
     * 编辑影单
     */
    @FormUrlEncoded
    @PUT("member/film")
    fun updateFilm(
        @Field("filmId") filmId: Int,
        @Field("intro") intro: String,
        @Field("tags")tags: String,
        @Field("title")title: String,
        @Field("vods") vods: Any
    ): Observable<BaseResponse<Void>>

    /**
     * 新增影单
     */
    @FormUrlEncoded
    @POST("member/film")
    fun addFilm(
        @Field("filmId") filmId: Int?,
        @Field("intro") intro: String,
        @Field("tags")tags: String,
        @Field("title")title: String,
        @Field("vods") vods: Any
    ): Observable<BaseResponse<Void>>

    /**
     * 某个用户的影单列表
     */
    @GET("member/page/film")
    fun getMemberFilmPage(
        @Query("memberId") memberId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BasePageBean<FilmBean>>>

    /**
     * 删除影单
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "member/film", hasBody = true)
    fun deleteFilm(
        @Field("filmId") filmId: Int
    ): Observable<BaseResponse<Void>>


    /**
     * 添加播放足迹
     */
    @FormUrlEncoded
    @POST("videoLikeAdd")
    fun addVideoLike(
        @Field("vodId") vodId: Int,
        @Field("playLine") playLine: Int,
        @Field("serial") serial: Int,
        @Field("duration") duration: Long
    ): Observable<BaseResponse<VideoLike>>

    /**
     * 删除播放足迹
     */
    @DELETE("videoLikeDelete/{ids}")
    fun deleteVideoLikes(
        @Path("ids") ids: String
    ): Observable<BaseResponse<Void>>
}
