/*
 * Edits four profile visibility switches for the current user, coding each as 1 for on and 2 for
 * off. notifyReady asks the presenter for the user, and showUserInfo caches the four values and
 * shows them. Any toggle sends all four values through updateFocus, taking the toggled one from
 * its new state and the rest from the switches. onFocusResult keeps the new values only on success
 * and redraws from the cache, so a failed change springs back.
 */
package com.lanlatra.video.modules.user.activity

import android.widget.CompoundButton
import app.view.lazy.binding.bindActivityView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.widget.SwitchButton
import com.lanlatra.video.film.api.UserAction
import com.lanlatra.video.film.api.UserPageView
import com.lanlatra.video.film.api.UserPresenter
import com.lanlatra.video.modules_user.R

@BindPresenter(UserPresenter::class)
class PersonalPageSetting : BaseActivity(R.layout.activity_personal_page_setting),
    UserPageView {
    private val likeSwitch: SwitchButton by bindActivityView(R.id.sb_me_like)
    private val interactionSwitch: SwitchButton by bindActivityView(R.id.sb_me_interaction)
    private val collectSwitch: SwitchButton by bindActivityView(R.id.sb_me_collect)
    private val filmSwitch: SwitchButton by bindActivityView(R.id.sb_me_film)
    private val presenter: UserAction by PresenterFactory.createPresenter(this)
    @get:JvmName("userIdValue")
    private val userId: Int by LazyUtils.lazy {
        // Read lazily on first use in notifyReady; the user comes from the local current user, not
        // from an intent extra.
        User.getCurrent().id
    }

    /**
     * Last values confirmed by the server, coded 1 (on) or 2 (off); they start at 1, so switches
     * show on until showUserInfo arrives.
     */
    private var collectSetting = 1
    private var likeSetting =1
    private var interactionSetting =1
    private var filmSetting =1


    /**
     * Listeners are attached after the first refresh, so filling in the initial states goes
     * through setCheckedNoEvent before any listener exists.
     */
    override fun notifyShown() {
        refreshSwitches()
        bindListeners()
    }

    /**
     * 获取到数据后刷新设置项
     */
    private fun refreshSwitches() {
        // Any stored value other than 1, not just 2, shows the switch off.
        likeSwitch.setCheckedNoEvent(likeSetting == 1)
        interactionSwitch.setCheckedNoEvent(interactionSetting == 1)
        collectSwitch.setCheckedNoEvent(collectSetting == 1)
        filmSwitch.setCheckedNoEvent(filmSetting == 1)
    }


    /**
     * 点击设置开关
     */
    private fun bindListeners() {
        // One listener serves all four switches and onSwitchChanged tells them apart by view id.
        val onSettingChanged = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onSwitchChanged(buttonView, isChecked)
        }

        interactionSwitch.setOnCheckedChangeListener(onSettingChanged)
        likeSwitch.setOnCheckedChangeListener(onSettingChanged)
        collectSwitch.setOnCheckedChangeListener(onSettingChanged)
        filmSwitch.setOnCheckedChangeListener(onSettingChanged)
    }

    /**
     * 开关改变
     */
    private fun onSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // updateFocus takes interaction, like, collect, film in that order; e.g. turning like off
        // while the others are on sends (1, 2, 1, 1).
        when (buttonView.id) {
            R.id.sb_me_interaction -> {
                presenter.updateFocus(
                    if (isChecked) {
                        1
                    } else {
                        2
                    }, settingOf(likeSwitch), settingOf(collectSwitch), settingOf(filmSwitch)
                )
            }
            R.id.sb_me_like -> {
                presenter.updateFocus(
                    settingOf(interactionSwitch), if (isChecked) {
                        1
                    } else {
                        2
                    }, settingOf(collectSwitch), settingOf(filmSwitch)
                )
            }
            R.id.sb_me_collect -> {
                presenter.updateFocus(
                    settingOf(interactionSwitch),
                    settingOf(likeSwitch), if (isChecked) {
                        1
                    } else {
                        2
                    }, settingOf(filmSwitch)
                )
            }
            R.id.sb_me_film -> {
                presenter.updateFocus(
                    settingOf(interactionSwitch), settingOf(likeSwitch), settingOf(collectSwitch), if (isChecked) {
                        1
                    } else {
                        2
                    }
                )
            }
        }
    }

    /**
     * Reads the live switch state rather than the cached field, so a toggle sent before an earlier
     * update is confirmed still carries that earlier toggle.
     */
    private fun settingOf(switch: SwitchButton): Int = if (switch.isChecked) 1 else 2

    /**
     *获取用户信息
     */
    override fun notifyReady() {
        // Starts the load whose answer arrives in showUserInfo.
        presenter.loadUserInfo(userId)
    }

    /**
     * 更新设置的结果
     */
    override fun onFocusResult(
        interactionSetting: Int,
        likeSetting: Int,
        collectSetting: Int,
        filmSetting: Int,
        isSuccess: Boolean
    ) {
        // On success the new values become the cache and result code 14 is set for the caller. On
        // failure the cache keeps its old values, so the refresh below turns the toggled switch
        // back.
        if (isSuccess) {
            this.interactionSetting = interactionSetting
            this.likeSetting = likeSetting
            this.collectSetting = collectSetting
            this.filmSetting = filmSetting
            setResult(14)
        } else {
            ToastUtils.makeAndShowToast(context, "网络访问失败，请稍后设置")
        }
        refreshSwitches()
    }

    /**
     * Maps showCollectVideo to collect, showInteraction to interaction, showFollowVideo to like
     * and showMemberFilm to film.
     */
    override fun showUserInfo(memberInfoBean: User) {
        this.collectSetting = memberInfoBean.showCollectVideo
        this.interactionSetting = memberInfoBean.showInteraction
        this.likeSetting = memberInfoBean.showFollowVideo
        this.filmSetting = memberInfoBean.showMemberFilm
        refreshSwitches()

    }

    


}
