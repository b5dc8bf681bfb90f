/*
 * Remote calls for an upman's detail and a paged list of that upman's videos. Each result reaches
 * the caller only through the Observer passed in, wrapped in a BaseResponse.
 */
package com.lanlatra.video.api3

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.bean2.UpmanDetail
import io.reactivex.rxjava3.core.Observer

interface UpmanDataSource {
    /**
     * 用户详情
     */
    fun loadUpmanDetail(upmanId: Int, observer: Observer<BaseResponse<UpmanDetail>>)

    /**
     * 用户视频列表
     */
    fun loadUpmanVideos(
        upmanId: Int,
        pageIndex: Int,
        pageSize: Int,
        sortType: Int,
        observer: Observer<BaseResponse<BasePageBean<SimpleVideo>>>
    )
}
