/*
 * View contract for score mall screens that adds three result callbacks to LifecycleHost; each has
 * an empty default body, so an implementer overrides only the ones it displays.
 */
package com.lanlatra.video.score.remote

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.video.modules.common.bean.ScoreDetailBean
import com.lanlatra.video.modules.common.bean.ScoreMallBean
import com.lanlatra.video.modules.common.bean.ScoreMallResultBean

interface ScoreMallView : LifecycleHost {

    fun showExchangeResult(data: ScoreMallResultBean) {}

    fun showScoreDetails(list: BasePageBean<ScoreDetailBean>) {}

    fun showScoreMall(list: BasePageBean<ScoreMallBean>) {}

}
