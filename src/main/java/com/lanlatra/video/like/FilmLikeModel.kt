/*
 * Data-layer operations for the film like screen; each call takes an RxJava Observer that receives
 * the wrapped server response instead of returning a value.
 */
package com.lanlatra.video.like

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.common.bean.FilmBean
import io.reactivex.rxjava3.core.Observer

interface FilmLikeModel {

    /**
     * 加载列表数据
     */
    fun getFilms(
        page: Int,
        pageSize: Int,
        observer: Observer<BaseResponse<BasePageBean<FilmBean>>>
    )

    /**
     * 添加视频点赞
     */
    fun filmLike(
        filmId: Int,
        handleStatus: Int,
        fiu: Boolean,
        observer: Observer<BaseResponse<Void>>
    )
}
