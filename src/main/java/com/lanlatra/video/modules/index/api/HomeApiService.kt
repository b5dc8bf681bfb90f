/*
 * Gathers the home-screen Retrofit endpoints: JSON resources keyed by an app id in the path, paged
 * lists, device registration, banners, follows and adding or deleting likes. Most GET paths are
 * built by putting @Path arguments into segments that end in .json, so those arguments shape the
 * URL rather than the query string. Each method returns an Observable of BaseResponse whose data
 * type differs per call.
 */
package com.lanlatra.video.modules.index.api

import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean.DefaultBannerData
import com.lanlatra.bean2.ClassType
import com.lanlatra.bean2.FreeAdTime
import com.lanlatra.bean2.MessageCountType
import com.lanlatra.bean2.PopularizeInfo
import com.lanlatra.bean2.SearchRecommend
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.bean2.VideoLike
import com.lanlatra.video.modules.index.bean2.HomeRecommendSimpleVideo
import com.lanlatra.video.modules.index.bean2.IndexHomeRecommendData
import com.lanlatra.video.modules.index.bean2.IndexHomeVideoColumn
import com.lanlatra.video.modules.index.bean2.VideoStoreFilters
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface HomeApiService {


    /**
     * 最新首页数据
     */
    @GET("{appid}/index/new.json")
    fun getNewIndexHomeData(@Path("appid") appid: String): Observable<BaseResponse<IndexHomeRecommendData>>

    /**
     * Unlike the .json resources, this list is parameterised through the query string: createdAt,
     * pageIndex and pageSize are appended as query values, and the page comes back inside
     * BasePageBean.
     */
    @GET("guesslike")
    fun getGuessLikeVideos(
        @Query("createdAt") createdAt: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BasePageBean<HomeRecommendSimpleVideo>>>

    /**
     * 搜索发现推荐
     */
    @GET("search/{appId}/reco.json")
    fun getSearchRecommend(@Path("appId") appId: String): Observable<BaseResponse<BasePageBean<SearchRecommend>>>

    /**
     * 热门排行分类
     */
    @GET("{appid}/rank/category.json")
    fun getRankCategories(@Path("appid") appid: String):
            Observable<BaseResponse<List<ClassType>>>

    /**
     * 热门排行视频列表
     */
    @GET("{appid}/rank/{typeId}/{sort}/{page}.json")
    fun getRankVideos(
        @Path("appid") appid: String,
        @Path("typeId") typeId: Int,
        @Path("sort") sort: String,
        @Path("page") page: Int
    ): Observable<BaseResponse<BasePageBean<SimpleVideo>>>

    /**
     * 栏目分类列表
     */
    @GET("{appid}/index/cloumn/column.json")
    fun getColumnClassTypes(
        @Path("appid") apiInfoName: String
    ): Observable<BaseResponse<List<ClassType>>>

    /**
     * 栏目视频列表
     */
    @GET("{appid}/index/cloumn/{columnId}/{page}.json")
    fun getColumnVideos(
        @Path("appid") appid: String,
        @Path("columnId") columnId: Int?,
        @Path("page") page: Int
    ): Observable<BaseResponse<BasePageBean<SimpleVideo>>>


    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * the base URL carries, while the other paths here are relative. The eight filter values are
     * non-null strings placed in a fixed segment order, so each must be supplied and must match
     * its place in the template. With appid "x" and page 1, the URL starts with
     * /videolibrary/v2/x/ and ends in /1.json.
     */
    @GET("/videolibrary/v2/{appid}/{typeId}/{typeId2}/{tagId}/{sort}/{region}/{year}/{endState}/{page}.json")
    fun getVideoLibrary(
        @Path("appid") appid: String,
        @Path("typeId") typeId: String,
        @Path("typeId2") typeId2: String,
        @Path("tagId") tagId: String,
        @Path("sort") sort: String,
        @Path("region") region: String,
        @Path("year") year: String,
        @Path("endState") endState: String,
        @Path("page") page: Int
    ): Observable<BaseResponse<BasePageBean<SimpleVideo>>>

    /**
     * 片库筛选配置
     */
    @GET("{appid}/config/lib-new.json")
    fun getVideoStoreFilters(
        @Path("appid") appid: String
    ): Observable<BaseResponse<VideoStoreFilters>>


    /**
     * 首页视频专区侧边分类
     */
    @GET("{appid}/index/cloumn/{typeId}.json")
    fun getHomeVideoColumns(
        @Path("appid") appid: String,
        @Path("typeId") typeId: Int
    ): Observable<BaseResponse<BaseListBean<IndexHomeVideoColumn>>>

    /**
     * 获取分类列表
     */
    @GET("{appid}/category/{from}.json")
    fun getClassTypes(
        @Path("appid") appid: String,
        @Path("from") from: String
    ): Observable<BaseResponse<List<ClassType>>>

    /**
     * 获取消息未读数量
     */
    @GET("notification/unread")
    fun getUnreadMessageCount(): Observable<BaseResponse<MessageCountType>>

    /**
     * APP 推广配置
     */
    @GET("device/invitenumandcode")
    fun getPopularizeInfo(): Observable<BaseResponse<PopularizeInfo>>

    /**
     * 获取免广时长配置
     */
    @GET("device/invitetime")
    fun getFreeAdTime(): Observable<BaseResponse<FreeAdTime>>

    /**
     * 上报邀请者信息
     */
    @FormUrlEncoded
    @POST("device/registration")
    fun registerDevice(
        @Field("device") device: String,
        @Field("invitCode") invitCode: String?,
        @Field("sign") sign: String,
        @Field("osVersion") osVersion: String,
        @Field("deviceModel") deviceModel: String,
        @Field("ip") ip: String?
    ): Observable<BaseResponse<Void>>

    /**
     * Banner数据
     */
    @GET("{appid}/index/banner/{typeId}.json")
    fun getBannerData(@Path("appid") appid: String, @Path("typeId") typeId: Int): Observable<BaseResponse<List<DefaultBannerData>>>

    /**
     * 关注视频
     */
    @FormUrlEncoded
    @POST("member/follow")
    fun followVideo(
        @Field("vodId") vodId: Int,
        @Field("type") type: Int
    ): Observable<BaseResponse<Void>>

    /**
     * 添加视频点赞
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
     * 删除视频点赞
     */
    @DELETE("videoLikeDelete/{ids}")
    fun deleteVideoLike(@Path("ids") ids: String): Observable<BaseResponse<Void>>
}
