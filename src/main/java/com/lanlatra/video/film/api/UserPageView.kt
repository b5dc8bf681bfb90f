/*
 * Declares the callbacks a user-page screen receives, one for each kind of result such as user
 * info, focus status, search results, collected, liked and recommended lists, and focus or like
 * changes. It extends LifecycleHost, and every method has an empty default body, so an implementer
 * overrides only the callbacks its screen uses and the rest do nothing.
 */
package com.lanlatra.video.film.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.bean2.FocusFansStatusBean
import com.lanlatra.bean2.LikeVideoBean
import com.lanlatra.bean2.VideoRecommendListBean
import com.lanlatra.video.modules.user.bean.FocusFansListBean
import com.lanlatra.video.modules.user.bean.MemberPageBean
import com.lanlatra.video.modules.user.bean.PersonalPageTopBean

interface UserPageView : LifecycleHost {
    /**
     * 我的页获取到用户信息
     */
    fun showUserInfo(memberInfoBean: User) {}

    /**
     * 关注、粉丝
     */
    fun showFocusStatus(focusFansStatusBean: FocusFansStatusBean) {}

    /**
     * 快捷搜索
     */
    fun showQuickSearchList(loadMore: Boolean, quickSearchListBean: List<LikeVideoBean>) {}

    /**
     * 搜索列表
     */
    fun showSearchList(loadMore: Boolean, searchListBean: BasePageBean<LikeVideoBean>) {}

    /**
     * 会员页
     */
    fun showMemberPage(memberPageBean: MemberPageBean) {}

    /**
     * 收藏列表
     */
    fun showFavoriteVideos(list: BasePageBean<LikeVideoBean>) {}

    /**
     * 推荐列表
     */
    fun showRecommendVideos(list: BasePageBean<VideoRecommendListBean>) {}

    /**
     * 观看足迹
     */
    fun showLikeVideos(list: BasePageBean<LikeVideoBean>) {}

    /**
     * 关注，粉丝
     */
    fun showFocusFansList(list: BasePageBean<FocusFansListBean>) {}

    /**
     * 个人主页顶部收藏、评论、点赞、
     */
    fun showPersonalTop(list: BasePageBean<PersonalPageTopBean>) {}

    /**
     * 关注设置
     */
    fun onFocusResult(page: Int, state: Int, isFocus: Int, focusState: Int, isFcuPageRemove: Boolean) {}

    /**
     * 喜欢
     */
    fun onLikeStateChanged(page: Int, state: Int, isFcuPageRemove: Boolean) {}
    /**
     * Receives a list of ids together with a refresh flag; because of the empty default, a view
     * that does not override it ignores deletions.
     */
    fun onVideosDeleted(ids: List<Int>, refresh: Boolean) {}
    /**
     * Carries a numeric error code and a message; a view that leaves this un-overridden silently
     * drops errors.
     */
    fun showErrorMessage(code: Int, errorMsg: String) {}
}
