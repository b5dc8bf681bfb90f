/*
 * Declares the data operations a video list relies on, each reporting its result through an RxJava
 * Observer instead of a return value.
 */
package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.bean2.VideoSpecialColl

import io.reactivex.rxjava3.core.Observer

interface VideoDataSource {

    /**
     * 获取视频列表
     */
    fun loadVideoPage(page: Int, size: Int, observer: Observer<BaseResponse<BasePageBean<SimpleVideo>>>)

    /**
     * 提交视频的操作
     * @param newStatus 设置为此状态
     */
    fun submitVideoAction(action: Int, newStatus: Int, observer: Observer<BaseResponse<Void>>)

    fun fetchSpecialColl(id: Int, observer: Observer<BaseResponse<VideoSpecialColl>>)
}
