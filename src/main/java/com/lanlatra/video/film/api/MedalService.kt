/*
 * Defines medal recording and medal-list fetching for Rx observers, which receive the BaseResponse
 * in place of a return value; MedalRepository implements it.
 */
package com.lanlatra.video.film.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.video.modules.user.bean.MedalListBean
import io.reactivex.rxjava3.core.Observer

interface MedalService {

    fun recordMedal(memberId: Int, medalId: Int, count: Int, type: Int, observer: Observer<BaseResponse<Void>>)

    fun fetchMedalList(memberId: Int, observer: Observer<BaseResponse<BasePageBean<MedalListBean>>>)

}
