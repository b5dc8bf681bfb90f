/*
 * Screen-side callbacks the video list presenter calls with collect results, video pages and
 * collection details.
 */
package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.bean2.SimpleVideo
import com.lanlatra.bean2.VideoSpecialColl

interface VideoListView : LifecycleHost {
    fun setCollectState(isCollected: Boolean, status: Int)
    fun showVideoPage(page: BasePageBean<SimpleVideo>)
    fun showSpecialColl(coll: VideoSpecialColl)
}
