/*
 * Declares member data requests. Each one reports its response through the given RxJava Observer
 * instead of returning a value.
 */
package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.video.modules.index.bean2.MemberPageBean
import io.reactivex.rxjava3.core.Observer

interface MemberContract {
    fun getMemberPage(page: Int, observer: Observer<BaseResponse<MemberPageBean>>)

    fun getUserInfo(observer: Observer<BaseResponse<User>>)
}
