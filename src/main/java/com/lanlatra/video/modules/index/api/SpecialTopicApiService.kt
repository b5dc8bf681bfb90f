/*
 * Loads a special topic's paged videos, checks whether a topic is collected, and updates
 * collection state through Retrofit calls returning Observables.
 */
package com.lanlatra.video.modules.index.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.bean2.VideoSpecialColl
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SpecialTopicApiService {
    /**
     * id and page fill path segments, so id 5 and page 2 request special_topic/5/2.json under the
     * base URL.
     */
    @GET("special_topic/{id}/{page}.json")
    fun getSpecialTopicVideos(
        @Path("id") id: Int,
        @Path("page") page: Int
    ): Observable<BaseResponse<BasePageBean<SimpleVideo>>>

    @GET("specialtopic/iscollection")
    fun isSpecialTopicCollected(
        @Query("id") id: Int
    ): Observable<BaseResponse<VideoSpecialColl>>

    /**
     * A form-encoded PUT: ids travels as a single string field and type as an Int field.
     */
    @FormUrlEncoded
    @PUT("specialtopic/collection")
    fun updateSpecialTopicCollection(
        @Field("ids") ids: String,
        @Field("type") type: Int
    ): Observable<BaseResponse<Void>>
}
