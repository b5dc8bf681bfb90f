/*
 * Declares Retrofit endpoints for the member account. Each returns an RxJava Observable of
 * BaseResponse, so no request is sent until a caller subscribes. sendSmsCode takes the same mobile
 * and event fields that login, updateMobile and bindMobile later pair with a captcha. Two profile
 * calls post to the same updateprofile path with different field sets. The remaining calls read
 * member, area, help, level and ad-free data, or register the device with its sign, OS version,
 * model and ip.
 */
package com.lanlatra.video.api.member;

import com.lanlatra.basic.bean.BasePageBean;
import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.basic.bean.User;
import com.lanlatra.basic.http.FileField;
import com.lanlatra.bean2.FreeAdTime;
import com.lanlatra.video.modules.user.bean.AreaBean;
import com.lanlatra.video.modules.user.bean.HelpBean;
import com.lanlatra.video.modules.user.bean.LevelBean;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface MemberApi2 {

    /**
     * Posts mobile, captcha and event as a form body. Retrofit leaves a null string out of the
     * form instead of sending it as an empty value.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseResponse<User>> login(@Field("mobile") String mobile,
                                  @Field("captcha") String captcha,
                                  @Field("event") String event);
    /**
     * 退出登录
     */
    @POST("logout")
    Observable<BaseResponse<Void>> logout();

    /**
     * 获取自己或其他人信息
     * @param memberId 会员ID
     */
    @GET("memberInfo")
    Observable<BaseResponse<User>> getMemberInfo(@Query("memberId") int memberId);


    /**
     * 地址列表
     */
    @GET("arealist")
    Observable<BaseResponse<BasePageBean<AreaBean>>> getAreaList();

    /**
     * 投诉反馈列表
     */
    @GET("feedbacklist")
    Observable<BaseResponse<HelpBean>> getHelpList();

    /**
     * 获取免广告时间
     */
    @GET("device/invitetime")
    Observable<BaseResponse<FreeAdTime>> getFreeAdTime();

    /**
     * 设备注册
     * @param deviceId 设备ID
     * @param invitCode 邀请码
     * @param sign 签名
     */
    @FormUrlEncoded
    @POST("device/registration")
    Observable<BaseResponse<Void>> registerDevice(@Field("device") String deviceId,
                                           @Field("invitCode") String invitCode,
                                           @Field("sign") String sign,
                                           @Field("osVersion") String osVersion,
                                           @Field("deviceModel") String deviceModel,
                                           @Field("ip") String ip);

    /**
     * 获取会员等级
     */
    @GET("member/level")
    Observable<BaseResponse<LevelBean>> getMemberLevel();

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("sendSmsVerifyCode")
    Observable<BaseResponse<Void>> sendSmsCode(@Field("mobile") String mobile, @Field("event") String event);


    /**
     * Uses PUT with one form body that carries the new mobile with its captcha and the old mobile
     * with its own captcha, so two codes go in the same request.
     */
    @FormUrlEncoded
    @PUT("member/mobile")
    Observable<BaseResponse<Void>> updateMobile(
            @Field("mobile") String mobile,
            @Field("captcha") String captcha,
            @Field("oldMobile") String oldMobile,
            @Field("oldCaptcha") String oldCaptcha,
            @Field("event") String event);


    /**
     * Sends the whole profile in one form. The int fields gender and areaId are always written,
     * while any null string field is left out by Retrofit. The avatar File is marked with
     * FileField next to its Field name.
     */
    @FormUrlEncoded
    @POST("updateprofile")
    Observable<BaseResponse<Void>> updateProfile(
            @FileField @Field("avatar") File avatar,
            @Field("nickname") String nickname,
            @Field("gender") int gender,
            @Field("birthday") String birthday,
            @Field("personalSign") String signature,
            @Field("areaId") int areaId,
            @Field("constellation") String constellation,
            @Field("location") String location
    );


    /**
     * Posts to the same updateprofile path as updateProfile. It adds a pageAvatar File, also
     * marked with FileField, and sends no areaId field at all.
     */
    @FormUrlEncoded
    @POST("updateprofile")
    Observable<BaseResponse<Void>> updateProfileWithPageAvatar(
            @FileField @Field("avatar") File avatar,
            @FileField @Field("pageAvatar") File pageAvatar,
            @Field("nickname") String nickname,
            @Field("gender") int gender,
            @Field("birthday") String birthday,
            @Field("personalSign") String signature,
            @Field("constellation") String constellation,
            @Field("location") String location
    );


    /**
     * Targets member/mobile, the same path that updateMobile reaches with PUT, so only the POST
     * method separates the two. This one sends a single mobile and captcha with no old-mobile
     * pair.
     */
    @FormUrlEncoded
    @POST("member/mobile")
    Observable<BaseResponse<Void>> bindMobile(@Field("mobile") String mobile, @Field("captcha") String code, @Field("event") String event);
}
