/*
 * Data-layer operations for the video like screen: paging likes, submitting a find request,
 * deleting likes in bulk and reading a count. Each result is delivered to the given Observer.
 */
package com.lanlatra.video.like

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.VideoLikeDetail
import io.reactivex.rxjava3.core.Observer

interface VideoLikeModel {

    /**
     * 加载列表数据
     */
    fun getVideoLikes(page: Int, pageSize: Int, observer: Observer<BaseResponse<BasePageBean<VideoLikeDetail>>>)

    /**
     * 添加找片
     */
    fun addFindBook(name: String, describe: String?, observer: Observer<BaseResponse<Void>>)

    /**
     * 删除视频点赞
     */
    fun deleteVideoLikes(ids: List<Int>, observer: Observer<BaseResponse<Void>>)

    /**
     * 获取找片数量
     */
    fun getVideoLikeCount(observer: Observer<BaseResponse<Int>>)
}
