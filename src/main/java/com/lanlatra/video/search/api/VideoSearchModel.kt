package com.lanlatra.video.search.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.ClassType
import com.lanlatra.bean2.SearchRecommend
import com.lanlatra.bean2.SquareBean
import com.lanlatra.video.modules.search.bean.NewVideoBean
import com.lanlatra.video.modules.search.bean.SearchBean
import io.reactivex.rxjava3.core.Observer

/**
 * 视频搜索数据层接口（Model）。
 *
 * 负责提供视频类型、搜索、搜索推荐、广场数据、点赞等接口能力。
 */
interface VideoSearchModel {

    /** 获取视频分类类型列表。 */
    fun getClassTypes(observer: Observer<BaseResponse<List<ClassType>>>)

    /**
     * 分页搜索视频（用于搜索结果列表）。
     *
     * @param typeId 分类ID，为 `-1` 时不传分类。
     */
    fun searchVideoPage(
        page: Int,
        typeId: Int,
        wd: String,
        limit: Int,
        observer: Observer<BaseResponse<BasePageBean<SearchBean>>>
    )

    /** 获取搜索推荐。 */
    fun getSearchRecommend(observer: Observer<BaseResponse<BasePageBean<SearchRecommend>>>)

    /** 获取广场视频列表。 */
    fun getSquareList(
        pageIndex: Int,
        pageSize: Int,
        type: String,
        keyWords: String,
        observer: Observer<BaseResponse<BasePageBean<SquareBean>>>
    )

    /** 按关键字搜索视频，只返回第一页的列表。 */
    fun searchVideoList(
        wd: String,
        limit: Int,
        observer: Observer<BaseResponse<List<SearchBean>>>
    )

    /** 点赞影片。 */
    fun filmLike2(id: Int, type: Int, isRemovePraise: Boolean, observer: Observer<BaseResponse<Void>>)

    /** 按分类获取影片列表，每个分类一页。 */
    fun getNewVideosByType(
        types: List<ClassType>,
        pageIndex: Int,
        observer: Observer<BaseResponse<List<BasePageBean<NewVideoBean>>>>
    )

    /** 获取视频总数。 */
    fun getVideoCount(observer: Observer<BaseResponse<Int>>)
}
