/*
 * Shows five notification switches (top, comment, fans, more, danmu) and keeps them in step with
 * the disturb settings that the bound presenter loads and saves. When the screen is shown, it
 * attaches one shared change listener and asks the presenter to load; showSettings copies the
 * loaded values into the five mode fields and redraws. Toggling a switch sends all five values
 * with only that one flipped. The fields stay unchanged until onSettingsUpdated reports success,
 * so a failed update or an error redraws the switches from the old values. A confirmed change of
 * the more mode also turns follow pushes off or refetches watch ids.
 */
package com.lanlatra.video.modules.user.activity

import android.widget.CompoundButton
import app.net.retrofit.RetrofitFactory
import app.view.lazy.binding.bindActivityView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as createPresenter
import com.lanlatra.basic.util.getStringRes
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.widget.SwitchButton
import com.lanlatra.push.PushHelper
import com.lanlatra.video.api.member.MemberSettingApi
import com.lanlatra.video.film.api.MessageListView
import com.lanlatra.video.film.api.MessagePresenter
import com.lanlatra.video.film.api.MessageView
import com.lanlatra.video.modules.user.bean.MessageSettingBean
import com.lanlatra.video.modules_user.R
import com.lanlatra.video.watchids.WatchIdsSync
import com.lanlatra.widget_lib.theme.ThemePressableTextView

@BindPresenter(MessagePresenter::class)
class MessageSettingActivity : BaseActivity(R.layout.activity_message_setting), MessageView {

    private val topModeSwitch: SwitchButton by bindActivityView(R.id.sb_top_mode)
    private val commentModeSwitch: SwitchButton by bindActivityView(R.id.sb_comment_mode)
    private val fansModeSwitch: SwitchButton by bindActivityView(R.id.sb_fans_mode)
    private val moreModeSwitch: SwitchButton by bindActivityView(R.id.sb_more_mode)
    private val danmuModeSwitch: SwitchButton by bindActivityView(R.id.sb_danmu_mode)

    private val topTips: ThemePressableTextView by bindActivityView(R.id.tv_top_tips)
    private val commentTips: ThemePressableTextView by bindActivityView(R.id.tv_comment_tips)
    private val fansTips: ThemePressableTextView by bindActivityView(R.id.tv_fans_tips)
    private val moreTips: ThemePressableTextView by bindActivityView(R.id.tv_more_tips)
    private val danmuTips: ThemePressableTextView by bindActivityView(R.id.tv_danmu_tips)

    /**
     * Presenter that loads and saves the five modes; its results come back through the MessageView
     * overrides in this class.
     */
    private val presenter: MessageListView by createPresenter()

    private val apiService: MemberSettingApi by lazy {
        RetrofitFactory.getRetrofit(URLConfig.apiV2Path).create(MemberSettingApi::class.java)
    }

    // 2 = enabled, 1 = disabled
    private var topMode: Int = 2
    private var commentMode: Int = 2
    private var moreMode: Int = 2
    private var fansMode: Int = 2
    private var danmuMode: Int = 2

    private fun bindSwitchListeners() {
        // One listener serves all five switches and picks the mode by view id. Each branch sends
        // the full set with only the toggled mode replaced: unchecking comment while the rest are
        // 2 sends 2, 1, 2, 2, 2. The fields themselves are not written here, so the last confirmed
        // values remain available to redraw from if the request fails.
        val onCheckedChangeListener =
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                when (buttonView.id) {
                    R.id.sb_top_mode -> {
                        presenter.updateDisturbSettings(
                            topMode = if (isChecked) 2 else 1,
                            commentMode = commentMode,
                            moreMode = moreMode,
                            fansMode = fansMode,
                            danmuMode = danmuMode
                        )

                    }
                    R.id.sb_comment_mode -> {
                        presenter.updateDisturbSettings(
                            topMode = topMode,
                            commentMode = if (isChecked) 2 else 1,
                            moreMode = moreMode,
                            fansMode = fansMode,
                            danmuMode = danmuMode
                        )
                    }
                    R.id.sb_more_mode -> {
                        presenter.updateDisturbSettings(
                            topMode = topMode,
                            commentMode = commentMode,
                            moreMode = if (isChecked) 2 else 1,
                            fansMode = fansMode,
                            danmuMode = danmuMode
                        )

                    }
                    R.id.sb_fans_mode -> {
                        presenter.updateDisturbSettings(
                            topMode = topMode,
                            commentMode = commentMode,
                            moreMode = moreMode,
                            fansMode = if (isChecked) 2 else 1,
                            danmuMode = danmuMode
                        )

                    }
                    R.id.sb_danmu_mode -> {
                        presenter.updateDisturbSettings(
                            topMode = topMode,
                            commentMode = commentMode,
                            moreMode = moreMode,
                            fansMode = fansMode,
                            danmuMode = if (isChecked) 2 else 1
                        )

                    }
                }
            }

        topModeSwitch.setOnCheckedChangeListener(onCheckedChangeListener)
        commentModeSwitch.setOnCheckedChangeListener(onCheckedChangeListener)
        moreModeSwitch.setOnCheckedChangeListener(onCheckedChangeListener)
        fansModeSwitch.setOnCheckedChangeListener(onCheckedChangeListener)
        danmuModeSwitch.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    private fun updateSwitchStates() {
        // Redraws each switch from its stored mode; any value other than 1, such as 0 or 3, shows
        // as checked.
        topModeSwitch.setCheckedNoEvent(topMode != 1)
        commentModeSwitch.setCheckedNoEvent(commentMode != 1)
        moreModeSwitch.setCheckedNoEvent(moreMode != 1)
        fansModeSwitch.setCheckedNoEvent(fansMode != 1)
        danmuModeSwitch.setCheckedNoEvent(danmuMode != 1)
        // Each tip is chosen from its switch's checked state after that state has just been set,
        // so the text matches what the switch shows.
        val checkedTips = context.getStringRes(R.string.message_setting_checked_tips)
        val uncheckedTips = context.getStringRes(R.string.message_setting_unchecked_tips)

        topTips.text = if (topModeSwitch.isChecked) checkedTips else uncheckedTips
        commentTips.text =
            if (commentModeSwitch.isChecked) checkedTips else uncheckedTips
        moreTips.text =
            if (moreModeSwitch.isChecked) checkedTips else uncheckedTips
        fansTips.text =
            if (fansModeSwitch.isChecked) checkedTips else uncheckedTips
        danmuTips.text =
            if (danmuModeSwitch.isChecked) checkedTips else uncheckedTips
    }

    override fun onLoadError(throwable: Throwable?, what: Any?) {
        // Redraws from the unchanged fields, which moves a switch the user just toggled back to
        // its last confirmed position, then shows a network-failure toast.
        updateSwitchStates()
        context.showToast("网络访问失败，请稍后设置")
    }

    override fun onSettingsUpdated(
        topMode: Int,
        commentMode: Int,
        moreMode: Int,
        fansMode: Int,
        danmuMode: Int,
        success: Boolean
    ) {
        // On success the five values the presenter confirmed become the new stored state.
        if (success) {
            this.topMode = topMode
            this.commentMode = commentMode
            this.fansMode = fansMode
            this.danmuMode = danmuMode
            // moreMode is compared before it is overwritten so its side effects run only on a real
            // change: 1 turns follow pushes off, any other value refetches watch ids.
            if (this.moreMode != moreMode) {
                this.moreMode = moreMode
                if (moreMode == 1) {
                    PushHelper.instance.disableFollowPush()
                } else {
                    WatchIdsSync.fetchWatchIds()
                }
            }
        } else {
            context.showToast("网络访问失败，请稍后设置")
        }
        // Runs on both paths: after success it shows the new stored values, and after failure it
        // reverts the toggled switch.
        updateSwitchStates()
    }

    override fun notifyShown() {
        // Listeners are bound before the load request; the loaded values arrive later in
        // showSettings.
        bindSwitchListeners()
        presenter.loadDisturbSettings()
    }

    override fun showSettings(messageSettingBean: MessageSettingBean) {
        // Replaces all five fields with the loaded values, without the push side effects that
        // onSettingsUpdated runs when moreMode changes.
        topMode = messageSettingBean.topMode
        commentMode = messageSettingBean.commentMode
        moreMode = messageSettingBean.moreMode
        fansMode = messageSettingBean.fansMode
        danmuMode = messageSettingBean.danmuMode
        updateSwitchStates()
    }
}
