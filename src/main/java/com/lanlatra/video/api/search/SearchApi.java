/*
 * Declares Retrofit endpoints for finding videos and films. Ranking pages and the recommendation
 * and hot lists are fetched as JSON files whose paths are built from the arguments. Keyword
 * search, category types, the video count and film search use fixed paths with query parameters,
 * and likeFilm posts a form.
 */
package com.lanlatra.video.api.search;

import com.lanlatra.basic.bean.BasePageBean;
import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.bean2.ClassType;
import com.lanlatra.bean2.SearchRecommend;
import com.lanlatra.bean2.SquareBean;
import com.lanlatra.video.modules.search.bean.Count;
import com.lanlatra.video.modules.search.bean.NewVideoBean;
import com.lanlatra.video.modules.search.bean.SearchBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SearchApi {

    /**
     * Each argument fills one URL segment. For example, appId "a1", typeId 3, sort "hot" and page
     * 2 request a1/rank/3/hot/2.json relative to the base URL. A null appId or sort makes Retrofit
     * throw instead of sending the request.
     */
    @GET("{appid}/rank/{typeId}/{sort}/{page}.json")
    Observable<BaseResponse<BasePageBean<NewVideoBean>>> getRankVideos(
            @Path("appid") String appId,
            @Path("typeId") int typeId,
            @Path("sort") String sort,
            @Path("page") int page);

    /**
     * typeId is a boxed Integer so it can be null, and then Retrofit omits the typeId parameter
     * entirely. The int arguments are always sent, and findVideo goes out under the name type.
     */
    @GET("index/search")
    Observable<BaseResponse<BasePageBean<SearchBean>>> searchVideos(@Query("pageIndex") int pageIndex,
                                                             @Query("typeId") Integer typeId,
                                                             @Query("wd") String wd,
                                                             @Query("limit") int limit,
                                                             @Query("type") int findVideo);




    @GET("findvideo/count")
    Observable<BaseResponse<Count>> getVideoCount();


    /**
     * 获取推荐搜索
     * @param appId 应用appId
     */
    @GET("search/{appId}/reco.json")
    Observable<BaseResponse<BasePageBean<SearchRecommend>>> getSearchRecommend(@Path("appId") String appId);

    /**
     * The argument named typeId is sent as the from query parameter, not as typeId.
     */
    @GET("index/type")
    Observable<BaseResponse<List<ClassType>>> getClassTypes(@Query("from") String typeId);

    @GET("search/{appId}/hot.json")
    Observable<BaseResponse<BasePageBean<NewVideoBean>>> getHotSearch(@Path("appId") String appId);



    @FormUrlEncoded
    @POST("member/film/like")
    Observable<BaseResponse<Void>> likeFilm(@Field("filmId") int filmId, @Field("type") int type);

    /**
     * 获取广场
     * @param page 页数
     * @param keyword 搜索关键字
     * @param type 类型
     */
    @GET("film/search")
    Observable<BaseResponse<BasePageBean<SquareBean>>> searchFilms(@Query("pageIndex") int page,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("type") String type, @Query("keyWords") String keyword);

}
