/*
 * Declares the film-square operations, which list posts and set two kinds of state on an item by
 * id, each reporting through an RxJava Observer.
 */
package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.bean2.SquareBean
import io.reactivex.rxjava3.core.Observer

interface SquareContract {

    fun setSquareState(id: Int, state: Int, favType: Boolean,h: Observer<BaseResponse<Void>>)

    /**
     * The time string and page/offset pair are passed unchanged to the square list request by the
     * implementation.
     */
    fun getSquareList(id: Int, time: String, page: Int, offset: Int, h: Observer<BaseResponse<BasePageBean<SquareBean>>>)

    fun setSquareLike(id: Int, state: Int, favType: Boolean,h: Observer<BaseResponse<Void>>)
}
