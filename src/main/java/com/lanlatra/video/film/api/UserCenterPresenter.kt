/*
 * Presents the user-center screen. Each UserContract method forwards its arguments to one call on
 * the UserProfileService model, passing a single observer built by createObserver. That observer's
 * success and failure lambdas report the outcome to UserCenterView or as a toast through
 * context.show. No method depends on another having run first. Beyond the view, only logout
 * touches state: it clears the session from GlobalStore and the default MMKV store. Profile
 * updates and mobile login open a loading indicator first, and each of their result branches
 * closes it with dismissLoading.
 */
package com.lanlatra.video.film.api

import android.content.Context
import app.statistics.VideoPlayTimeReporter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.callback.ObserverFactory.createObserver
import com.lanlatra.basic.error.ResponseException
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.global.GlobalStore
import com.lanlatra.basic.mvp.BaseMvpPresenter
import com.lanlatra.basic.mvp.LoadingState as TipBuilder
import com.lanlatra.basic.util.show
import com.lanlatra.video.modules.user.bean.PersonalExtraBean
import com.tencent.mmkv.MMKV
import java.io.File

class UserCenterPresenter(context: Context) :
    BaseMvpPresenter<UserProfileService, UserCenterView>(context), UserContract {

    /**
     * The base presenter obtains its model through this factory, so UserPresenter2 has to be a
     * UserProfileService.
     */
    override fun createModel(): UserProfileService = UserPresenter2()

    override fun changeMobile(
        mobile: String,
        captcha: String,
        oldMobile: String,
        oldCaptcha: String,
        event: String
    ) {
        // The new and old mobile numbers with their captchas all go to submitReport. The view
        // receives only a boolean, so the error from a failure is dropped.
        model.submitReport(
            mobile, captcha, oldMobile, oldCaptcha, event,
            createObserver(
                onSuccess = { view.onMobileBindResult(true) },
                onFailure = { view.onMobileBindResult(false) }
            )
        )
    }

    /**
     * Failures go to the view's handleError instead of a toast, the same pattern getHelpList2 and
     * getAreaList2 follow.
     */
    override fun getMemberLevel() {
        model.getLevel(
            createObserver(
                onSuccess = { response -> view.showLevel(response.data) },
                onFailure = { errorEntity -> view.handleError(errorEntity) }
            )
        )
    }

    /**
     * A failed check reaches the view without the error object, via onUpdateCheckFailed.
     */
    override fun checkUpdate() {
        model.checkUpdate(
            createObserver(
                onSuccess = { response -> view.showUpdate(response.data) },
                onFailure = { view.onUpdateCheckFailed() }
            )
        )
    }

    override fun updateUserInfo(
        avatar: File?,
        nickName: String,
        gender: Int,
        birthday: String,
        personalSign: String,
        areaId: Int,
        extra: PersonalExtraBean
    ) {
        // Both branches below must call dismissLoading to close the tip opened here; otherwise the
        // "更新中" message stays on screen.
        view.showTip(TipBuilder { setMessage("更新中") })
        // On success, save() runs on the returned data before the tip is dismissed and
        // onProfileUpdated fires. On failure, orEmpty() is applied to the message before it is
        // toasted.
        model.updateProfileWithAvatar(
            avatar, nickName, gender, birthday, personalSign, areaId, extra,
            createObserver(
                onSuccess = { response ->
                    response.data.save()
                    view.dismissLoading()
                    view.onProfileUpdated()
                },
                onFailure = { e ->
                    view.dismissLoading()
                    context.show(getErrorMessage(e).orEmpty())
                }
            )
        )
    }

    /**
     * Content, contact and the optional file go to model.uploadHeadImage. Both outcomes show a
     * fixed toast, but only success notifies the view.
     */
    override fun sendFeedback(content: String, contact: String, file: File?) {
        model.uploadHeadImage(
            content, contact, file,
            createObserver(
                onSuccess = {
                    context.show("感谢您的反馈,我们会尽快核实")
                    view.onFeedbackSubmitted()
                },
                onFailure = {
                    context.show("提交失败，请重新提交")
                }
            )
        )
    }

    /**
     * On failure the error text is toasted before onSmsSent(false), so the view does not need to
     * display its own message.
     */
    override fun sendVCode2(mobile: String, event: String) {
        model.bindPhone(
            mobile, event,
            createObserver(
                onSuccess = { view.onSmsSent(true) },
                onFailure = { e ->
                    context.show(getErrorMessage(e).orEmpty())
                    view.onSmsSent(false)
                }
            )
        )
    }

    /**
     * Only the list inside the response data is handed on, not its wrapper.
     */
    override fun getHelpList2() {
        model.getHelp(
            createObserver(
                onSuccess = { response -> view.showHelpGroups(response.data.list) },
                onFailure = { errorEntity -> view.handleError(errorEntity) }
            )
        )
    }

    override fun getAreaList2() {
        model.getAreaList3(
            createObserver(
                onSuccess = { response -> view.showAreas(response.data) },
                onFailure = { errorEntity -> view.handleError(errorEntity) }
            )
        )
    }

    /**
     * Local login state is cleared and onLogoutSuccess fires whether or not the server call
     * succeeds, with VideoPlayTimeReporter.flush() running first. Only the success branch also
     * removes "invite_code" from the default MMKV store.
     */
    override fun logout() {
        model.logout(
            createObserver(
                onSuccess = {
                    MMKV.defaultMMKV().removeValueForKey("invite_code")
                    GlobalStore.getInstance().remove(User::class.java)
                    VideoPlayTimeReporter.flush()
                    view.onLogoutSuccess()
                },
                onFailure = {
                    // 接口失败时仍在本地清除登录状态
                    GlobalStore.getInstance().remove(User::class.java)
                    VideoPlayTimeReporter.flush()
                    view.onLogoutSuccess()
                }
            )
        )
    }

    /**
     * showLoading is matched by dismissLoading on all three exits below: null data, success and
     * failure.
     */
    override fun loginByMobile(mobile: String, code: String, event: String) {
        view.showLoading()
        model.updateProfile(
            mobile, code, event,
            createObserver(
                onSuccess = { response ->
                    // 返回数据为空时按错误处理
                    if (response.data == null) {
                        // A response with null data is wrapped in ResponseException so
                        // getErrorMessage can build the text. The early return keeps
                        // onLoginSuccess from firing.
                        view.showError(getErrorMessage(ResponseException(response)))
                        view.dismissLoading()
                        return@createObserver
                    }
                    view.onLoginSuccess()
                    view.dismissLoading()
                },
                onFailure = { e ->
                    view.showError(getErrorMessage(e))
                    view.dismissLoading()
                }
            )
        )
    }

    /**
     * Follows the same flow as updateUserInfo, but also sends a cover file through
     * updateFullProfile and takes no areaId.
     */
    override fun updateUserInfoWithCover(
        avatar: File?,
        cover: File?,
        nickName: String,
        gender: Int,
        birthday: String,
        personalSign: String,
        extra: PersonalExtraBean
    ) {
        view.showTip(TipBuilder { setMessage("更新中") })
        model.updateFullProfile(
            avatar, cover, nickName, gender, birthday, personalSign, extra,
            createObserver(
                onSuccess = { response ->
                    response.data.save()
                    view.dismissLoading()
                    view.onProfileUpdated()
                },
                onFailure = { errorEntity ->
                    view.dismissLoading()
                    context.show(getErrorMessage(errorEntity).orEmpty())
                }
            )
        )
    }

    /**
     * Mobile, captcha and event go to model.changePassword, and the view is told only true or
     * false.
     */
    override fun sendCaptcha(mobile: String, captcha: String, event: String) {
        model.changePassword(
            mobile, captcha, event,
            createObserver(
                onSuccess = { view.onCaptchaVerified(true) },
                onFailure = { view.onCaptchaVerified(false) }
            )
        )
    }
}
