/*
 * Implements UserProfileService on top of BaseRetrofitModel: each override builds an RxJava
 * request from defaultApi (MemberApi2 at the v2 path) or from a client returned by getApi or
 * getCachedApi, applies applySchedulers and subscribes the caller's Observer, so results arrive
 * only through that Observer. Several overrides send a different request than their name suggests,
 * as noted on each. Login and the two profile updates chain follow-up requests with flatMap: login
 * caches the User in GlobalStore, saves the free-ad time to MMKV and registers the device, while
 * the profile updates re-read member info with a locally patched User as fallback.
 */
package com.lanlatra.video.film.api

import android.os.Build
import app.net.retrofit.mvp.BaseRetrofitModel
import cn.dradera.anative.Native
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.global.GlobalStore
import com.lanlatra.basic.net.NetworkMonitor
import com.lanlatra.basic.util.Apps
import com.lanlatra.basic.util.extractValue
import com.lanlatra.basic.util.ignoreErrorWithDefault
import com.lanlatra.bean2.PopularizePostInfo
import com.lanlatra.video.api.member.MemberApi
import com.lanlatra.video.api.member.MemberApi2
import com.lanlatra.video.api.member.UpdateApi
import com.lanlatra.video.modules.user.bean.AreaBean
import com.lanlatra.video.modules.user.bean.HelpBean
import com.lanlatra.video.modules.user.bean.LevelBean
import com.lanlatra.video.modules.user.bean.PersonalExtraBean
import com.lanlatra.video.modules.user.bean.UpdateBean
import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import java.io.File

class UserPresenter2 : BaseRetrofitModel<MemberApi2>(), UserProfileService {

    /**
     * The getter re-evaluates URLConfig.getApiV2Path() on each read; the other calls here pass
     * URLConfig.URL_API_V2 or dynamicUpdateUrl explicitly instead.
     */
    override val baseUrl: String
        get() = URLConfig.getApiV2Path()

    /**
     * Only calls sendSmsCode with the mobile and event; the observer gets that empty response.
     */
    override fun bindPhone(mobile: String, event: String, observer: Observer<BaseResponse<Void>>) {
        defaultApi.sendSmsCode(mobile, event).applySchedulers().subscribe(observer)
    }

    override fun updateProfileWithAvatar(
        file: File?, nickName: String, sex: Int, birthday: String,
        personalSign: String, id: Int, extra: PersonalExtraBean, observer: Observer<BaseResponse<User>>
    ) {
        // Constellation and area from extra are sent as strings; once the update emits, flatMap
        // replaces its Void response with a User response built by updateUserInfoCallback.
        val result = defaultApi.updateProfile(
            file, nickName, sex, birthday, personalSign, id, extra.getConstellation().toString(), extra.getArea().toString()
        ).flatMap { updateUserInfoCallback(this, file, nickName, sex, it) }
        result.applySchedulers().subscribe(observer)
    }

    override fun logout(observer: Observer<BaseResponse<Void>>) {
        // The cached User is removed from GlobalStore in doOnComplete, so it stays if the logout
        // request errors.
        defaultApi.logout().applySchedulers().doOnComplete {
            //删除用户信息
            GlobalStore.getInstance().remove(User::class.java)
        }.flatMap { response ->
            getApi(URLConfig.URL_API_V2).getFreeAdTime().map {
                // Same key and value that fetchUserAfterLogin writes after login.
                MMKV.defaultMMKV().encode("free_ad_second_timestamp", it.data.inviteTime)
                // The logout response is passed through unchanged; the free-ad fetch is only a
                // side effect, but its failure still ends the chain with an error.
                response
            }
        }.subscribe(observer)
    }

    override fun updateFullProfile(
        file: File?, file1: File?, nickName: String, sex: Int,
        birthday: String, personalSign: String, extra: PersonalExtraBean, observer: Observer<BaseResponse<User>>
    ) {
        // Same flow as updateProfileWithAvatar, but file1 is also uploaded and no area id is sent;
        // the fallback User reflects only file, not file1.
        val result = defaultApi.updateProfileWithPageAvatar(
            file, file1, nickName, sex, birthday, personalSign, extra.getConstellation().toString(), extra.getArea().toString()
        ).flatMap { updateUserInfoWithCoverCallback(this, file, nickName, sex, it) }
        result.applySchedulers().subscribe(observer)
    }

    /**
     * Performs the mobile-code login: login, then fetchUserAfterLogin stores the user and free-ad
     * time, then postInstallInfo registers the device; the observer receives the original login
     * response.
     */
    override fun updateProfile(user_name: String, code: String, event: String, observer: Observer<BaseResponse<User>>) {
        defaultApi.login(user_name, code, event).applySchedulers().doOnComplete {
        }.flatMap {
            fetchUserAfterLogin(it)
        }.flatMap {
            postInstallInfo(it)
        }.subscribe(observer)
    }

    override fun getLevel(observer: Observer<BaseResponse<LevelBean>>) {
        getApi(URLConfig.URL_API_V2).getMemberLevel().applySchedulers().subscribe(observer)
    }

    /**
     * Sends updateMobile with the new and old mobile numbers and their captchas.
     */
    override fun submitReport(
        mobile: String,
        captcha: String,
        oldMobile: String,
        oldCaptcha: String,
        event: String,
        observer: Observer<BaseResponse<Void>>
    ) {
        getApi(URLConfig.URL_API_V2).updateMobile(mobile, captcha, oldMobile, oldCaptcha, event)
            .applySchedulers().subscribe(observer)
    }

    /**
     * Calls bindMobile with the mobile, captcha and event.
     */
    override fun changePassword(mobile: String, captcha: String, event: String, observer: Observer<BaseResponse<Void>>) {
        getApi(URLConfig.URL_API_V2).bindMobile(mobile, captcha, event).applySchedulers().subscribe(observer)
    }

    override fun checkUpdate(observer: Observer<BaseResponse<UpdateBean>>) {
        // Uses a separate UpdateApi client at dynamicUpdateUrl, passing the constant 2 and the
        // app's version name.
        getCachedApi(URLConfig.dynamicUpdateUrl, UpdateApi::class.java)
            .checkUpdate(2, Apps.getVersionName(App.getInstance()))
            .applySchedulers()
            .subscribe(observer)
    }

    override fun getHelp(observer: Observer<BaseResponse<HelpBean>>) {
        getApi(URLConfig.URL_API_V2).getHelpList().applySchedulers().subscribe(observer)
    }

    /**
     * Sends a feedback entry with app version, device id, model and OS release; the user id is
     * null when User.getInstance() returns null.
     */
    override fun uploadHeadImage(
        content: String,
        contact: String,
        file: File?,
        observer: Observer<BaseResponse<Void>>
    ) {
        getCachedApi(URLConfig.URL_API_V2, MemberApi::class.java)
            .addFeedback(
                Apps.getVersionName(App.getInstance()),
                Apps.getDevicesId(App.getInstance()),
                Build.MODEL,
                Build.VERSION.RELEASE,
                User.getInstance()?.id,
                content,
                contact,
                file
            )
            .applySchedulers()
            .subscribe(observer)
    }

    override fun getAreaList3(observer: Observer<BaseResponse<BasePageBean<AreaBean>>>) {
        getApi(URLConfig.URL_API_V2).getAreaList().applySchedulers().subscribe(observer)
    }

    /**
     * The user goes into GlobalStore before the free-ad request, so it stays stored even if that
     * request fails.
     */
    private fun fetchUserAfterLogin(response: BaseResponse<User>): ObservableSource<BaseResponse<User>> {
        GlobalStore.getInstance().put(User::class.java, response.data)
        //获取免广告时间
        return getApi(URLConfig.URL_API_V2).getFreeAdTime().map {
            MMKV.defaultMMKV().encode("free_ad_second_timestamp", it.data.inviteTime)
            response
        }
    }

    private fun postInstallInfo(response: BaseResponse<User>): ObservableSource<BaseResponse<User>> {
        val deviceId = Apps.getDevicesId(App.getInstance())
        // Null when nothing is stored under install_invite_code; it is passed on as is.
        val invitCode = MMKV.defaultMMKV().decodeString("install_invite_code")
        return getApi(URLConfig.URL_API_V2)
            .registerDevice(
                deviceId,
                invitCode,
                PopularizePostInfo().apply {
                    setDevice(deviceId)
                    setInvitCode(invitCode)
                }.extractValue(Native.gpk()),
                "Android ${Build.VERSION.RELEASE}",
                Build.MODEL,
                NetworkMonitor.getInstance().currentState?.ip
            )
            .map {
                // The registration result is dropped; downstream still sees the login response.
                response
            }
    }

    private fun updateUserInfoCallback(
        presenter: UserPresenter2,
        avatar: File?,
        nickName: String,
        sex: Int,
        reponse: BaseResponse<Void>
    ): ObservableSource<BaseResponse<User>> {
        // Re-reads member info by the current user id; the patched local User below is passed to
        // ignoreErrorWithDefault as the default.
        val oldResponse = presenter.defaultApi.getMemberInfo(User.getInstance().id)
        // apply changes the object from User.getInstance() right away while the chain is built,
        // whatever the fetch later returns.
        val newResponse = BaseResponse.success(User.getInstance().apply {
            if (avatar != null) {
                this.avatar = "file://${avatar.absoluteFile}"
            }
            this.nickname = nickName
            this.gender = sex
        })
        return oldResponse.ignoreErrorWithDefault(newResponse)
    }

    /**
     * Same steps as updateUserInfoCallback; the cover file plays no part in the patched User.
     */
    private fun updateUserInfoWithCoverCallback(
        presenter: UserPresenter2,
        avatar: File?,
        nickName: String,
        sex: Int,
        reponse: BaseResponse<Void>
    ): ObservableSource<BaseResponse<User>> {
        val oldResponse = presenter.defaultApi.getMemberInfo(User.getInstance().id)
        val newResponse = BaseResponse.success(User.getInstance().apply {
            if (avatar != null) {
                this.avatar = "file://${avatar.absoluteFile}"
            }
            this.nickname = nickName
            this.gender = sex
        })
        return oldResponse.ignoreErrorWithDefault(newResponse)
    }
}
