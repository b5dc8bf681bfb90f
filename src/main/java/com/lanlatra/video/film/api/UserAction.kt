/*
 * Declares the user actions a screen can trigger. Every method returns Unit. In UserPresenter,
 * each outcome reaches the attached UserPageView through its callbacks.
 */
package com.lanlatra.video.film.api

interface UserAction {

    /**
     * 加载喜欢的视频列表。
     */
    fun loadLikeVideos(userId: Int, page: Int, limit: Int)

    /**
     * 加载更新你的收藏列表。
     */
    fun loadCollectedVideos(userId: Int, pageIndex: Int, pageSize: Int)

    /**
     * 点赞。
     */
    fun likeVideo(videoId: Int, type: Int)

    /**
     * 加载会员中心信息。
     */
    fun loadMemberPage(memberId: Int)

    /**
     * Takes only the member id. The status comes back through showFocusStatus.
     */
    fun loadFocusStatus(memberId: Int)

    /**
     * 加载你的信息。
     */
    fun loadUserInfo(userId: Int)

    /**
     * In UserPresenter the results go to showQuickSearchList, with an empty list on failure.
     */
    fun searchKeyword(keyword: String, type: Int)

    /**
     * 加载个人中心顶部数据。
     */
    fun loadPersonalPageTop(userId: Int, pageIndex: Int)

    /**
     * 删除历史喜欢记录。
     */
    fun removeLikeVideos(ids: List<Int>)

    /**
     * 搜索视频。
     */
    fun searchVideos(
        page: Int, type: Int, keyword: String, limit: Int
    )

    /**
     * Callers going through this interface that leave out like send false.
     */
    fun recommendLike(userId: Int, videoId: Int, like: Boolean = false)

    /**
     * 获取关注粉丝好友列表
     */
    fun loadFocusFans(userId: Int, pageIndex: Int, pageSize: Int, type: Int)

    /**
     * 获取推荐视频
     */
    fun loadRecommendVideos(pageIndex: Int, pageSize: Int, categoryId: Int)

    /**
     * 更新关注状态。
     */
    fun updateFocus(userId: Int, memberId: Int, status: Int, targetType: Int)
}
