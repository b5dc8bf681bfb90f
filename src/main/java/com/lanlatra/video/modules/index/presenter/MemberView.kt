/*
 * Screen callbacks for member data. Both methods are abstract, so every implementation must handle
 * both.
 */
package com.lanlatra.video.modules.index.presenter

import com.lanlatra.basic.bean.User
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.video.modules.index.bean2.MemberPageBean

interface MemberView : LifecycleHost {
    fun showUserInfo(userInfo: User)
    fun showMemberPage(memberInfo: MemberPageBean)
}
