/*
 * Declares the Retrofit endpoints for video rooms: random join, a paged theater listing, a video
 * search and joining a room by id and code. Each call returns an RxJava Observable of
 * BaseResponse, so callers subscribe to run the request.
 */
package com.lanlatra.video.room.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.InviteVideoChatRoomBean
import com.lanlatra.video.modules.room.bean.PlayerRoomVideoBean
import com.lanlatra.video.modules.room.bean.RoomId
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RoomApi {
    @POST("videochatroom/randomjoin")
    fun randomJoinRoom(): Observable<BaseResponse<RoomId>>

    /**
     * The page number is placed into the path, so page 3 requests theater/3.json.
     */
    @GET("theater/{page}.json")
    fun getTheaterPage(@Path("page") page: Int): Observable<BaseResponse<BasePageBean<PlayerRoomVideoBean>>>


    /**
     * Retrofit leaves out a query parameter whose value is null, so a null typeId drops the typeId
     * filter from the request.
     */
    @GET("index/search")
    fun searchVideos(@Query("pageIndex") page: Int,@Query("typeId") typeId: Int?,@Query("wd") wd: String, @Query("limit") limit: Int, @Query("type") type: Int): Observable<BaseResponse<BasePageBean<PlayerRoomVideoBean>>>
    /**
     * Form fields follow the same rule: a null jumpCheckPrivate is not sent at all.
     */
    @FormUrlEncoded
    @POST("videochatroom/join")
    fun joinRoom(@Field("roomId") roomId: String, @Field("code") code: String, @Field("jumpCheckPrivate") jumpCheckPrivate: Int?): Observable<BaseResponse<InviteVideoChatRoomBean>>
}
