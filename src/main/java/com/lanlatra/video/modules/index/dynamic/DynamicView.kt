/*
 * View callbacks for DynamicPresenter. setLikeState and setLoadingState have empty defaults, so
 * implementers override them only when needed.
 */
package com.lanlatra.video.modules.index.dynamic

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.bean.MomentsListBean
import com.lanlatra.video.modules.index.bean.DynamicListBean

interface DynamicView : LifecycleHost {

    fun showDynamicList(refresh: Boolean, page: BasePageBean<DynamicListBean.ListBean>?)

    fun showClassList(refresh: Boolean, list:List<MomentsListBean>)

    fun setLikeState(isLike: Boolean) {}

    fun setLoadingState(loading: Boolean) {}
}
