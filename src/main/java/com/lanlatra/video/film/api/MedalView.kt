/*
 * Callback contract for medal screens; both methods have empty default bodies, so an implementer
 * overrides only the ones it needs.
 */
package com.lanlatra.video.film.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.video.modules.user.bean.MedalListBean

interface MedalView: LifecycleHost {

    fun showMedals(list: BasePageBean<MedalListBean>) {}

    fun refreshMedal(medalId: Int, medalCount: Int, medalpeculiarityid: Int, success: Boolean) {}

}
