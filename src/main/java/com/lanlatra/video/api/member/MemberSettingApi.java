/*
 * Declares two read-only GET endpoints for member settings, each a cold Observable: the disturb
 * message setting and the follow list.
 */
package com.lanlatra.video.api.member;

import com.lanlatra.basic.bean.BaseResponse;
import com.lanlatra.video.modules.user.bean.MessageSettingBean;
import com.lanlatra.video.modules.user.bean.WatchVideoIds;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;

public interface MemberSettingApi {

    /**
     * 获取消息设置
     */
    @GET("member/disturb")
    Observable<BaseResponse<MessageSettingBean>> getMessageSetting();


    /**
     * Takes no paging parameters and returns the whole follow list as one WatchVideoIds value.
     */
    @GET("member/followList")
    Observable<BaseResponse<WatchVideoIds>> getFollowList();



}
