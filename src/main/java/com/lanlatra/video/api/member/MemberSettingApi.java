package com.lanlatra.video.api.member;

import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.video.modules.user.bean.MessageSettingBean;
import com.lanlatra.video.modules.user.bean.WatchVideoIds;

import h.a.a.b.g_2;

import retrofit2.http.GET;

public interface MemberSettingApi {

    /**
     * 获取消息设置
     */
    @GET("member/disturb")
    g_2<BaseResponse<MessageSettingBean>> getMessageSetting();


    @GET("member/followList")
    g_2<BaseResponse<WatchVideoIds>> getFollowList();



}
