/*
 * Adapts the user-page requests of UserApi to Retrofit calls on MemberApi, built on
 * BaseRetrofitModel with URLConfig.baseApiUrl as the base URL. Every method takes its arguments
 * and an Observer, builds one call, passes it through wrapRequest and subscribes the observer at
 * once, so results and errors reach the caller only through that observer and nothing is returned.
 * Calls go to one of three services: defaultApi, getApi for a given path, or getCachedApi for
 * URL_API_V2 with MemberApi. Only searchKeyword reshapes the reply, through the companion's
 * unwrapResponse.
 */
package com.lanlatra.video.film.api

import app.net.retrofit.mvp.BaseRetrofitModel
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.mvp.requestWith as wrapRequest
import com.lanlatra.bean2.FocusFansStatusBean
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.bean2.VideoRecommendListBean
import com.lanlatra.video.api.member.MemberApi
import com.lanlatra.video.modules.user.bean.FocusFansListBean
import com.lanlatra.video.modules.user.bean.MemberPageBean
import com.lanlatra.video.modules.user.bean.PersonalPageTopBean
import io.reactivex.rxjava3.core.Observer

class UserPageModelImpl : BaseRetrofitModel<MemberApi>(), UserApi {

    /**
     * Supplies the base URL the parent class works with; it is read from URLConfig on each access
     * rather than stored in a field.
     */
    override val baseUrl: String
        get() = URLConfig.baseApiUrl

    override fun getUserInfo(archives: Int, observer: Observer<BaseResponse<User>>) {
        wrapRequest(defaultApi.getMemberInfo(archives))
            .subscribe(observer)
    }

    override fun getFocusStatus(touristId: Int, observer: Observer<BaseResponse<FocusFansStatusBean>>) {
        wrapRequest(defaultApi.getFocusFansStatus(touristId))
            .subscribe(observer)
    }

    override fun searchKeyword(
        wd: String,
        length: Int,
        observer: Observer<BaseResponse<List<LikeVideoBean>>>
    ) {
        // Quick search always asks for page 1, with a null channel and a final argument of 1,
        // whereas searchVideos passes 2 in that position.
        wrapRequest(
            getApi(URLConfig.URL_API_V2)
                .searchVideos(1, null, wd, length, 1)
                .map {
                    // Turns BaseResponse<BasePageBean<LikeVideoBean>> into
                    // BaseResponse<List<LikeVideoBean>> before wrapRequest, so the stream's type
                    // matches the plain-list observer this method accepts.
                    UserPageModelImpl.unwrapResponse(it)
                }
        ).subscribe(observer)
    }

    override fun searchVideos(
        page: Int,
        channel: Int,
        wd: String,
        length: Int,
        observer: Observer<BaseResponse<BasePageBean<LikeVideoBean>>>
    ) {
        // A channel of -1 means no channel filter and is sent as null; any other value, for
        // example 3, is sent unchanged.
        wrapRequest(
            getApi(URLConfig.URL_API_V2)
                .searchVideos(page, if (channel == -1) null else channel, wd, length, 2)
        ).subscribe(observer)
    }

    override fun getMemberPage(touristId: Int, observer: Observer<BaseResponse<MemberPageBean>>) {
        wrapRequest(defaultApi.getMemberPage(touristId)).subscribe(observer)
    }

    override fun getCollectedVideos(
        page: Int,
        length: Int,
        touristId: Int,
        observer: Observer<BaseResponse<BasePageBean<LikeVideoBean>>>
    ) {
        // Goes through getCachedApi on URL_API_V2 rather than defaultApi; removeLikeVideos and
        // updateFocusStatus use the same service.
        wrapRequest(
            getCachedApi(URLConfig.URL_API_V2, MemberApi::class.java)
                .getCollectPage(page, length, touristId)
        ).subscribe(observer)
    }

    override fun likeVideo(cmsPageId: Int, flag: Int, observer: Observer<BaseResponse<Void>>) {
      wrapRequest(defaultApi.setFocusFans(cmsPageId, flag)).subscribe(observer)
    }

    override fun getLikedVideos(
        page: Int,
        limit: Int,
        touristId: Int,
        observer: Observer<BaseResponse<BasePageBean<LikeVideoBean>>>
    ) {
        wrapRequest(defaultApi.getLikePage(page, limit, touristId)).subscribe(observer)
    }

    override fun removeLikeVideos(ids: List<Int>, observer: Observer<BaseResponse<Void>>) {
        // The server receives the ids as one comma-separated string, so the list [3, 7, 9] is sent
        // as "3,7,9".
        wrapRequest(
            getCachedApi(URLConfig.URL_API_V2, MemberApi::class.java)
                .unfollowMembers(ids.joinToString(","))
        ).subscribe(observer)
    }

    override fun updateFocusStatus(
        touristId: Int,
        page: Int,
        flag: Int,
        progress: Int,
        observer: Observer<BaseResponse<Void>>
    ) {
        wrapRequest(
            getCachedApi(URLConfig.URL_API_V2, MemberApi::class.java)
                .updatePageSettings(touristId, page, flag, progress)
        ).subscribe(observer)
    }

    override fun getRecommendVideos(
        page: Int,
        limit: Int,
        cmsTypePid: Int,
        observer: Observer<BaseResponse<BasePageBean<VideoRecommendListBean>>>
    ) {
        // Uses the service for apiV21Path, the same one recommendLike calls.
        wrapRequest(getApi(URLConfig.apiV21Path).getRecommendDynamic(page, limit, cmsTypePid)).subscribe(observer)
    }

    override fun recommendLike(
        page: Int,
        limit: Int,
        liked: Boolean,
        observer: Observer<BaseResponse<Void>>
    ) {
        wrapRequest(getApi(URLConfig.apiV21Path).likeRecommend(page, limit)).subscribe(observer)
    }

    override fun getFocusFansList(
        tid: Int,
        page: Int,
        limit: Int,
        flag: Int,
        observer: Observer<BaseResponse<BasePageBean<FocusFansListBean>>>
    ) {
        wrapRequest(defaultApi.getFocusFansList(tid, page, limit, flag)).subscribe(observer)
    }

    override fun getPersonalPageTop(
        touristId: Int,
        userId: Int,
        observer: Observer<BaseResponse<BasePageBean<PersonalPageTopBean>>>
    ) {
        wrapRequest(defaultApi.getReceiveLikeList(touristId, userId))
            .subscribe(observer)
    }

    /**
     * Holds a private helper whose only caller is the map step in searchKeyword.
     */
    companion object {

        // Replaces the paged result with its plain item list.
        private fun unwrapResponse(response: BaseResponse<BasePageBean<LikeVideoBean>>): BaseResponse<List<LikeVideoBean>> {
            return response.withData(response.data.list)
        }
    }
}
