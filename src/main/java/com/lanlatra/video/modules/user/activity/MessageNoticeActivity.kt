/*
 * Lets the user turn five kinds of message notices on or off, and shows whether the system allows
 * this app's notifications at all. Each setting is held as an integer where 1 means off and any
 * other value, 2 by default, means on; the switches only mirror these fields. A flipped switch
 * sends all five values to the presenter with its own value changed. The fields are updated only
 * when onSettingsUpdated reports success, and the switches are then redrawn from the fields. The
 * switch listeners, the settings row click and the User observer are installed in notifyShown, so
 * until it runs the switches send nothing.
 */
package com.lanlatra.video.modules.user.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import app.view.lazy.binding.bindActivityView
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.LifecycleObservers
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.SwitchButton
import com.lanlatra.push.PushHelper
import com.lanlatra.video.film.api.MessageListView
import com.lanlatra.video.film.api.MessagePresenter
import com.lanlatra.video.film.api.MessageView
import com.lanlatra.video.watchids.WatchIdsSync
import com.lanlatra.video.modules.user.bean.MessageSettingBean
import com.lanlatra.video.modules_user.R

/**
 * 功能：消息通知设置
 */
@BindPresenter(MessagePresenter::class)
class MessageNoticeActivity : BaseActivity(R.layout.activity_message_notice), MessageView {

    private val noticeSettingLayout: FrameLayout by bindActivityView(R.id.fl_notice_setting)
    private val noticeStatusText: SimpleTextView by bindActivityView(R.id.tv_notice)
    private val likeSwitch: SwitchButton by bindActivityView(R.id.sb_like)
    private val commentSwitch: SwitchButton by bindActivityView(R.id.sb_comment)
    private val fansSwitch: SwitchButton by bindActivityView(R.id.sb_fans)
    private val followSwitch: SwitchButton by bindActivityView(R.id.sb_follow)
    private val danmuSwitch: SwitchButton by bindActivityView(R.id.sb_danmu)
    private val noticeSettingText: SimpleTextView by bindActivityView(R.id.tv_notice_setting)
    private val presenter: MessageListView by PresenterFactory.lazyPresenter(this)

    /**
     * All five start at 2, so every switch shows as on until showSettings or onSettingsUpdated
     * supplies real values.
     */
    private var commentSetting = 2
    private var likeSetting = 2
    private var fansSetting = 2
    private var followSetting = 2
    private var danmuSetting = 2

    private fun initListeners() {
        // One listener serves all five switches and tells them apart by view id; the presenter
        // arguments are always in the order like, comment, follow, fans, danmu, whichever switch
        // changed.
        val listener = CompoundButton.OnCheckedChangeListener { b, isChecked ->
            if (User.isLogin()) {
                when (b.id) {
                    R.id.sb_like -> {
                        // The stored field is not changed here, so if the request fails, the
                        // redraw in onSettingsUpdated puts the switch back.
                        presenter.updateDisturbSettings(
                            if (isChecked) 2 else 1,
                            commentSetting,
                            followSetting,
                            fansSetting,
                            danmuSetting
                        )
                    }
                    R.id.sb_comment -> {
                        presenter.updateDisturbSettings(
                            likeSetting,
                            if (isChecked) 2 else 1,
                            followSetting,
                            fansSetting,
                            danmuSetting
                        )
                    }
                    R.id.sb_follow -> {
                        presenter.updateDisturbSettings(
                            likeSetting,
                            commentSetting,
                            if (isChecked) 2 else 1,
                            fansSetting,
                            danmuSetting
                        )
                    }
                    R.id.sb_fans -> {
                        presenter.updateDisturbSettings(
                            likeSetting,
                            commentSetting,
                            followSetting,
                            if (isChecked) 2 else 1,
                            danmuSetting
                        )
                    }
                    R.id.sb_danmu -> {
                        presenter.updateDisturbSettings(
                            likeSetting,
                            commentSetting,
                            followSetting,
                            fansSetting,
                            if (isChecked) 2 else 1
                        )
                    }
                }
            } else {
                // A user who is not logged in cannot change settings: the login screen opens and
                // the switch is reset to its stored value.
                ActivityUtils.startLogin(this)
                refreshSwitches()
            }
        }
        likeSwitch.setOnCheckedChangeListener(listener)
        commentSwitch.setOnCheckedChangeListener(listener)
        followSwitch.setOnCheckedChangeListener(listener)
        fansSwitch.setOnCheckedChangeListener(listener)
        danmuSwitch.setOnCheckedChangeListener(listener)
    }

    /**
     * 打开应用通知权限页面
     */
    private fun openNotificationSettings() {
        val intent = Intent()
        try {
            when {
                // From Android O the app's own notification page is opened by package name; older
                // versions open the app details page, addressed by a package: URI.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.applicationInfo.uid)
                }
                else -> {
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = Uri.parse("package:" + context.packageName)
                }
            }
            // onActivityResult checks for request code 100 to re-read the notification state on
            // return.
            startActivityForResult(intent, 100)
        } catch (e: java.lang.Exception) {
            try {
                intent.action = Settings.ACTION_SETTINGS
                startActivityForResult(intent, 100)
            } catch (t: Exception) {
            }
        }
    }

    /**
     * 刷新是否打开应用的通知
     */
    private fun refreshNotificationState() {
        // noticeSettingText is visible only while notifications are disabled.
        if (ToastUtils.isNotificationEnabled(this)) {
            noticeStatusText.text = "已开启"
            noticeSettingText.visibility = View.GONE
        } else {
            noticeStatusText.text = "未开启"
            noticeSettingText.visibility = View.VISIBLE
        }
    }

    /**
     * 刷新设置开关
     */
    private fun refreshSwitches() {
        // A switch is on for any value except 1; setCheckedNoEvent is used so that a redraw does
        // not go through the change listener and send a new request.
        likeSwitch.setCheckedNoEvent(likeSetting != 1)
        commentSwitch.setCheckedNoEvent(commentSetting != 1)
        followSwitch.setCheckedNoEvent(followSetting != 1)
        fansSwitch.setCheckedNoEvent(fansSetting != 1)
        danmuSwitch.setCheckedNoEvent(danmuSetting != 1)
    }

    override fun notifyShown() {
        refreshNotificationState()
        refreshSwitches()
        noticeSettingLayout.setOnClickListener {
            openNotificationSettings()
        }
        LifecycleObservers.observe(this, User::class.java, { notifyReady() }, false)
        initListeners()
    }

    /**
     * The notification state is re-read every time the screen comes back to the front, including
     * returns from settings by any route.
     */
    override fun onResume() {
        refreshNotificationState()
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            refreshNotificationState()
        }
    }

    /**
     * Every exit reports RESULT_OK to the caller, whether or not anything was changed.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun notifyReady() {
        // When no user is logged in, the presenter is not called and the switches keep their
        // defaults of 2.
        if (User.isLogin()) {
            presenter.loadDisturbSettings()
        }
    }

    override fun onSettingsUpdated(
        likeStatus: Int,
        commentStatus: Int,
        followStatus: Int,
        fansStatus: Int,
        danmuStatus: Int,
        success: Boolean
    ) {
        // On success all five fields take the returned values; follow is compared before it is
        // stored, because only a real change in it triggers work outside this screen.
        if (success) {
            likeSetting = likeStatus
            commentSetting = commentStatus
            fansSetting = fansStatus
            danmuSetting = danmuStatus
            if (this.followSetting != followStatus) {
                this.followSetting = followStatus
                // Example: if follow goes from 2 to 1, disableFollowPush runs; if it goes from 1
                // to 2, WatchIdsSync fetches watch ids; an unchanged value does neither.
                if (followStatus == 1) {
                    PushHelper.instance.disableFollowPush()
                } else {
                    WatchIdsSync.fetchWatchIds()
                }
            }
        } else {
            // On failure the fields keep their old values, so the redraw below flips the touched
            // switch back to its stored state.
            ToastUtils.showToast(context, "网络访问失败，请稍后设置")
        }
        refreshSwitches()
    }

    /**
     * Copies the five server values into the fields and redraws the switches; no request is sent
     * back, because the switches are set without events.
     */
    override fun showSettings(messageSettingBean: MessageSettingBean) {
        likeSetting = messageSettingBean.like
        commentSetting = messageSettingBean.comment
        followSetting = messageSettingBean.follow
        fansSetting = messageSettingBean.fans
        danmuSetting = messageSettingBean.danmu
        refreshSwitches()
    }

}
