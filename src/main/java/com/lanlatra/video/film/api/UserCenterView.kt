/*
 * Declares the callbacks UserCenterPresenter uses to report results. Every one has an empty
 * default body, so a screen overrides only those it needs and the rest do nothing.
 */
package com.lanlatra.video.film.api

import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.mvp.LifecycleHost
import com.lanlatra.video.modules.user.bean.AreaBean
import com.lanlatra.video.modules.user.bean.HelpGroup
import com.lanlatra.video.modules.user.bean.LevelBean
import com.lanlatra.video.modules.user.bean.UpdateBean

interface UserCenterView : LifecycleHost {
    /**
     * The message is nullable; the presenter passes getErrorMessage results here unchanged.
     */
    fun showError(message: String?) {}
    fun showUpdate(info: UpdateBean) {}
    fun showLevel(data: LevelBean) {}
    fun onProfileUpdated() {}
    fun onLoginSuccess() {}
    fun onFeedbackSubmitted() {}
    fun onCaptchaVerified(success: Boolean) {}
    fun onUpdateCheckFailed() {}
    fun onSmsSent(success: Boolean) {}
    fun onMobileBindResult(success: Boolean) {}
    fun showHelpGroups(data: List<HelpGroup>) {}
    /**
     * Receives the whole page bean, whereas showHelpGroups gets only a list.
     */
    fun showAreas(list: BasePageBean<AreaBean>) {}
    fun onLogoutSuccess() {}
}
