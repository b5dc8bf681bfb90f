package com.lanlatra.video.film.api

import app.net.retrofit.mvp.BaseRetrofitModel
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.mvp.wrapRequest
import com.lanlatra.bean2.FocusFansStatusBean
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.bean2.VideoRecommendListBean
import com.lanlatra.video.api.member.MemberApi
import com.lanlatra.video.modules.user.bean.FocusFansListBean
import com.lanlatra.video.modules.user.bean.MemberPageBean
import com.lanlatra.video.modules.user.bean.PersonalPageTopBean
import h.a.a.b.l_2

class UserPageModelImpl : BaseRetrofitModel<MemberApi>(), UserApi {

    override val baseUrl: String
        get() = URLConfig.baseApiUrl

    override fun getUserInfo(archives: Int, observer: l_2<BaseResponse<User>>) {
        wrapRequest(defaultApi.getMemberInfo(archives))
            .b(observer)
    }

    override fun getFocusStatus(touristId: Int, observer: l_2<BaseResponse<FocusFansStatusBean>>) {
        wrapRequest(defaultApi.getFocusFansStatus(touristId))
            .b(observer)
    }

    override fun searchKeyword(
        wd: String,
        length: Int,
        observer: l_2<BaseResponse<List<LikeVideoBean>>>
    ) {
        wrapRequest(
            getApi(URLConfig.URL_API_V2)
                .searchVideos(1, null, wd, length, 1)
                .r {
                    UserPageModelImpl.unwrapResponse(it)
                }
        ).b(observer)
    }

    override fun searchVideos(
        page: Int,
        channel: Int,
        wd: String,
        length: Int,
        observer: l_2<BaseResponse<BasePageBean<LikeVideoBean>>>
    ) {
        wrapRequest(
            getApi(URLConfig.URL_API_V2)
                .searchVideos(page, if (channel == -1) null else channel, wd, length, 2)
        ).b(observer)
    }

    override fun getMemberPage(touristId: Int, observer: l_2<BaseResponse<MemberPageBean>>) {
        wrapRequest(defaultApi.getMemberPage(touristId)).b(observer)
    }

    override fun getCollectedVideos(
        page: Int,
        length: Int,
        touristId: Int,
        observer: l_2<BaseResponse<BasePageBean<LikeVideoBean>>>
    ) {
        wrapRequest(
            getCachedApi(URLConfig.URL_API_V2, MemberApi::class.java)
                .getCollectPage(page, length, touristId)
        ).b(observer)
    }

    override fun likeVideo(cmsPageId: Int, flag: Int, observer: l_2<BaseResponse<Void>>) {
      wrapRequest(defaultApi.likeRecommend(cmsPageId, flag)).b(observer)
    }

    override fun getLikedVideos(
        page: Int,
        limit: Int,
        touristId: Int,
        observer: l_2<BaseResponse<BasePageBean<LikeVideoBean>>>
    ) {
        wrapRequest(defaultApi.getLikePage(page, limit, touristId)).b(observer)
    }

    override fun removeLikeVideos(ids: List<Int>, observer: l_2<BaseResponse<Void>>) {
        wrapRequest(
            getCachedApi(URLConfig.URL_API_V2, MemberApi::class.java)
                .unfollowMembers(ids.joinToString(","))
        ).b(observer)
    }

    override fun updateFocusStatus(
        touristId: Int,
        page: Int,
        flag: Int,
        progress: Int,
        observer: l_2<BaseResponse<Void>>
    ) {
        wrapRequest(
            getCachedApi(URLConfig.URL_API_V2, MemberApi::class.java)
                .updatePageSettings(touristId, page, flag, progress)
        ).b(observer)
    }

    override fun getRecommendVideos(
        page: Int,
        limit: Int,
        cmsTypePid: Int,
        observer: l_2<BaseResponse<BasePageBean<VideoRecommendListBean>>>
    ) {
        wrapRequest(getApi(URLConfig.apiV21Path).getRecommendDynamic(page, limit, cmsTypePid)).b(observer)
    }

    override fun recommendLike(
        page: Int,
        limit: Int,
        liked: Boolean,
        observer: l_2<BaseResponse<Void>>
    ) {
        wrapRequest(getApi(URLConfig.apiV21Path).setFocusFans(page, limit)).b(observer)
    }

    override fun getFocusFansList(
        tid: Int,
        page: Int,
        limit: Int,
        flag: Int,
        observer: l_2<BaseResponse<BasePageBean<FocusFansListBean>>>
    ) {
        wrapRequest(defaultApi.getFocusFansList(tid, page, limit, flag)).b(observer)
    }

    override fun getPersonalPageTop(
        touristId: Int,
        userId: Int,
        observer: l_2<BaseResponse<BasePageBean<PersonalPageTopBean>>>
    ) {
        wrapRequest(defaultApi.getReceiveLikeList(touristId, userId))
            .b(observer)
    }

    companion object {

        // Replaces the paged result with its plain item list.
        private fun unwrapResponse(response: BaseResponse<BasePageBean<LikeVideoBean>>): BaseResponse<List<LikeVideoBean>> {
            return response.withData(response.data.list)
        }
    }
}
