/*
 * Retrofit endpoints for the index module. Each method returns an RxJava Observable that performs
 * one HTTP call when subscribed and emits the server's BaseResponse wrapper. The like action is a
 * form-encoded POST, and the two list queries are GET requests.
 */
package com.lanlatra.video.modules.index.api;

import com.lanlatra.basic.bean.BasePageBean;
import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.bean.MomentsListBean;
import com.lanlatra.video.modules.index.bean.DynamicListBean;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IndexApi {

    /**
     * 点赞操作
     */
    @FormUrlEncoded
    @POST("article/like")
    Observable<BaseResponse<Void>> likeArticle(@Field("id") int id, @Field("type") int type);

    /**
     * 动态列表
     */
    @GET("article/dynamic")
    Observable<BaseResponse<BasePageBean<DynamicListBean.ListBean>>> getDynamicList(@Query("pageIndex") int index, @Query("pageSize") int size);


    /**
     * 网站分区
     */
    @GET("zoneList")
    Observable<BaseResponse<List<MomentsListBean>>> getZoneList();

}
