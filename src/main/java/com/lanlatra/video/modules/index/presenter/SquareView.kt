/*
 * Screen callback for square data. IndexPresenter passes it the page taken from a successful list
 * response.
 */
package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.bean2.SquareBean

interface SquareView : LifecycleHost {
    fun showSquareList(info: BasePageBean<SquareBean>)

}
