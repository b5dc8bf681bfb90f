/*
 * Declares the callback-style data layer for user features. Each method starts a request and
 * reports through the RxJava 3 Observer passed as its last argument, not through a return value.
 * Payloads arrive wrapped in BaseResponse, paged lists are also wrapped in BasePageBean, and calls
 * with no payload use BaseResponse<Void>. UserPresenter uses UserPageModelImpl as the
 * implementation and builds every Observer with createObserver.
 */
package com.lanlatra.video.film.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.bean2.FocusFansStatusBean
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.bean2.VideoRecommendListBean
import com.lanlatra.video.modules.user.bean.FocusFansListBean
import com.lanlatra.video.modules.user.bean.MemberPageBean
import com.lanlatra.video.modules.user.bean.PersonalPageTopBean
import io.reactivex.rxjava3.core.Observer

/**
 * 用户相关的API。
 */
interface UserApi {

    /**
     * 获取用户信息。
     */
    fun getUserInfo(userId: Int, observer: Observer<BaseResponse<User>>)

    /**
     * 获取喜欢的视频列表。
     */
    fun getLikedVideos(
        userId: Int, pageIndex: Int, pageSize: Int, observer: Observer<BaseResponse<BasePageBean<LikeVideoBean>>>
    )

    /**
     * 删除历史喜欢记录。
     */
    fun removeLikeVideos(ids: List<Int>, observer: Observer<BaseResponse<Void>>)

    /**
     * 搜索视频。
     */
    fun searchVideos(
        pageIndex: Int, pageSize: Int, keyword: String, type: Int, observer: Observer<BaseResponse<BasePageBean<LikeVideoBean>>>
    )

    /**
     * Gets the member center data for one member as a single MemberPageBean, not as a page.
     */
    fun getMemberPage(memberId: Int, observer: Observer<BaseResponse<MemberPageBean>>)

    /**
     * Unlike searchVideos, this returns a plain List of LikeVideoBean. It takes no paging
     * arguments and has no BasePageBean wrapper.
     */
    fun searchKeyword(keyword: String, type: Int, observer: Observer<BaseResponse<List<LikeVideoBean>>>)

    /**
     * 获取关注粉丝好友列表
     */
    fun getFocusFansList(
        userId: Int, pageIndex: Int, pageSize: Int, type: Int, observer: Observer<BaseResponse<BasePageBean<FocusFansListBean>>>
    )

    /**
     * Takes only the member id, not a user id, and yields a FocusFansStatusBean.
     */
    fun getFocusStatus(memberId: Int, observer: Observer<BaseResponse<FocusFansStatusBean>>)

    /**
     * 获取某人的收藏。
     */
    fun getCollectedVideos(
        userId: Int, pageIndex: Int, pageSize: Int, observer: Observer<BaseResponse<BasePageBean<LikeVideoBean>>>
    )

    /**
     * 获取推荐视频
     */
    fun getRecommendVideos(
        pageIndex: Int, pageSize: Int, categoryId: Int, observer: Observer<BaseResponse<BasePageBean<VideoRecommendListBean>>>
    )

    /**
     * 对视频进行点赞或取消点赞。
     */
    fun recommendLike(userId: Int, videoId: Int, like: Boolean, observer: Observer<BaseResponse<Void>>)


    /**
     * 获取个人主页顶部数据。
     */
    fun getPersonalPageTop(
        userId: Int, pageIndex: Int, observer: Observer<BaseResponse<BasePageBean<PersonalPageTopBean>>>
    )

    /**
     * 更新关注状态。
     */
    fun updateFocusStatus(
        userId: Int, memberId: Int, status: Int, type: Int, observer: Observer<BaseResponse<Void>>
    )

    /**
     * 点赞。
     */
    fun likeVideo(
        videoId: Int, type: Int, observer: Observer<BaseResponse<Void>>
    )
}
