/*
 * Presenter operations for the video like screen: paging, find requests, bulk removal and a count.
 */
package com.lanlatra.video.like

interface VideoLikePresenterContract {

    /**
     * 加载列表数据
     */
    fun loadVideoLikes(page: Int, pageSize: Int)

    /**
     * 添加找片
     */
    fun addFindBook(name: String, describe: String?)

    /**
     * 删除视频点赞
     */
    fun removeVideoLikes(ids: List<Int>)


    /**
     * 请求找片数量
     */
    fun loadVideoLikeCount()
}
