/*
 * Declares the Retrofit calls that register this device with the server and fetch its ad-free
 * time.
 */
package com.lanlatra.video.api2

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.FreeAdTime
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface DeviceService {

    /**
     * 注册设备
     *
     * @param device 设备ID
     * @param invitCode 邀请码，可为空
     * @param osVersion 系统版本
     * @param deviceModel 设备号
     * @param ip 设备IP
     */
    @FormUrlEncoded
    @POST("device/registration")
    fun registerDevice(
        @Field("device") device: String,
        @Field("invitCode") invitCode: String?,
        @Field("sign") sign: String,
        @Field("osVersion") osVersion: String,
        @Field("deviceModel") deviceModel: String,
        @Field("ip") ip: String
    ): Observable<BaseResponse<Void>>

    @GET("device/invitetime")
    fun getFreeAdTime(): Observable<BaseResponse<FreeAdTime>>

}
