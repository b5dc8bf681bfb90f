/*
 * Declares two GET endpoints keyed by an upman id: one returns its UpmanDetail, the other a page
 * of SimpleVideo items.
 */
package com.lanlatra.video.api2;

import com.lanlatra.basic.bean.BasePageBean;
import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.bean2.SimpleVideo;
import com.lanlatra.bean2.UpmanDetail;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UpmanApi {

    @GET("upman")
    Observable<BaseResponse<UpmanDetail>> getUpmanDetail(@Query("id") int id);

    /**
     * All five int parameters are always sent. pageIndex and pageSize pick the page, and sortType
     * and sort pass the ordering through unchanged.
     */
    @GET("videoupman")
    Observable<BaseResponse<BasePageBean<SimpleVideo>>> getUpmanVideos(
            @Query("upmanId") int upmanId,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize,
            @Query("sortType") int sortType,
            @Query("sort") int sort);

}
