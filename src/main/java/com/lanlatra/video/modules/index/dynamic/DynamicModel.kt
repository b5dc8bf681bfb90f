/*
 * Declares the data calls behind DynamicPresenter. Each takes an RxJava Observer that receives the
 * wrapped BaseResponse, and DynamicModelImpl implements them.
 */
package com.lanlatra.video.modules.index.dynamic

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean.MomentsListBean
import com.lanlatra.video.modules.index.bean.DynamicListBean
import io.reactivex.rxjava3.core.Observer

interface DynamicModel {

    fun loadDynamicList(page: Int, limit: Int, observer: Observer<BaseResponse<BasePageBean<DynamicListBean.ListBean>>>)

    fun loadClassList(observer: Observer<BaseResponse<List<MomentsListBean>>>)

    fun syncLike(artId: Int, type: Int, observer: Observer<BaseResponse<Void>>)
}
