/*
 * Callbacks the upman screen receives, on top of LifecycleHost; neither method has a default body,
 * so every implementer must override both.
 */
package com.lanlatra.video.api3

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.bean2.UpmanDetail

interface UpmanDetailView : LifecycleHost {
    /**
     * 用户详情
     */
    fun showUpmanDetail(upmanDetail: UpmanDetail)

    /**
     * 用户视频列表
     */
    fun showVideoList(videoList: BasePageBean<SimpleVideo>)
}
