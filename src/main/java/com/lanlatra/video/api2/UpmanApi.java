package com.lanlatra.video.api2;

import com.lanlatra.basic.bean.BasePageBean;
import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.bean2.SimpleVideo;
import com.lanlatra.bean2.UpmanDetail;

import h.a.a.b.g_2;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UpmanApi {

    @GET("upman")
    g_2<BaseResponse<UpmanDetail>> getUpmanDetail(@Query("id") int id);

    @GET("videoupman")
    g_2<BaseResponse<BasePageBean<SimpleVideo>>> getUpmanVideos(
            @Query("upmanId") int upmanId,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize,
            @Query("sortType") int sortType,
            @Query("sort") int sort);

}
