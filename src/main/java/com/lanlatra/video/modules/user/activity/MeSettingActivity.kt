/*
 * Shows the user settings screen and keeps each setting in sync with where it is stored. Row
 * clicks open routed screens or confirmation dialogs. Switches write either to MMKV keys or to the
 * download manager. The cache size is measured and cleared off the main thread.
 * UserCenterPresenter reports results back through the UserCenterView callbacks: checkUpdate
 * answers through showUpdate, and logout answers through onLogoutSuccess. All wiring happens in
 * notifyShown. Screens opened with request code 100 trigger a label refresh when they return
 * RESULT_OK.
 */
package com.lanlatra.video.modules.user.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import app.share.dialog.ActionSheetFactory
import app.statistics.VideoPlayTimeReporter
import app.view.lazy.binding.bindActivityView
import com.alibaba.android.arouter.launcher.ARouter
import com.azhon.appupdate.listener.OnDownloadListener
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.component.ServiceLocator
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.global.LifecycleObservers
import com.lanlatra.basic.global.WebPageUrls
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.ActivityUtils
import com.lanlatra.basic.util.CacheUtils as CacheManager
import com.lanlatra.basic.util.ToastUtils
import org.jetbrains.anko.doAsync
import com.lanlatra.basic.util.getStringRes
import com.lanlatra.basic.widget.LoadableButton
import com.lanlatra.basic.widget.SwitchButton
import com.lanlatra.bean.UserLevel
import com.lanlatra.video.download.DownloadManager2 as DownloadManager
import com.lanlatra.video.film.api.UserCenterPresenter
import com.lanlatra.video.film.api.UserCenterView
import com.lanlatra.video.film.api.UserContract
import com.lanlatra.video.modules.user.bean.UpdateBean
import com.lanlatra.video.modules_user.R
import com.tencent.mmkv.MMKV
import org.jetbrains.anko.uiThread
import java.io.File

@BindPresenter(UserCenterPresenter::class)
class MeSettingActivity : BaseActivity(R.layout.activity_me_setting), View.OnClickListener,
        OnDownloadListener, UserCenterView {

    /**
     * Set only by showUpdate when an update exists, so it stays null before that or when no
     * ActionSheetFactory service is registered; the download callbacks use safe calls and then do
     * nothing.
     */
    private var progressDialog: ActionSheetFactory.ActionSheet? = null

    /**
     * Copied from the last update info; done() keeps the sheet open while this is true.
     */
    private var forceUpdate = false

    private val persionalLayout by bindActivityView<LinearLayout>(R.id.ll_persional)
    private val phoneNumberLayout by bindActivityView<LinearLayout>(R.id.ll_phone_number)
    private val cleanCacheLayout by bindActivityView<LinearLayout>(R.id.ll_clean_cache)
    private val updateLayout by bindActivityView<LinearLayout>(R.id.ll_update)
    private val aboutLayout by bindActivityView<LinearLayout>(R.id.ll_about)

    private val cancelAccountButton by bindActivityView<TextView>(R.id.btn_cancel_account)
    private val cacheButton by bindActivityView<LoadableButton>(R.id.tv_total_cache_size)
    private val downloadNumberText by bindActivityView<TextView>(R.id.tv_download_number)
    private val messageLayout by bindActivityView<LinearLayout>(R.id.ll_message)
    private val areaText by bindActivityView<TextView>(R.id.tv_area)
    private val messageText by bindActivityView<TextView>(R.id.tv_message)

    private val downloadBeepSwitch by bindActivityView<SwitchButton>(R.id.sb_download_beep)
    private val wifiDownloadSwitch by bindActivityView<SwitchButton>(R.id.sb_wifi_download)
    private val collAndFollowSwitch by bindActivityView<SwitchButton>(R.id.sb_coll_and_follow)
    private val keepPlaySwitch by bindActivityView<SwitchButton>(R.id.sb_keep_play)
    private val wifiPlaySwitch by bindActivityView<SwitchButton>(R.id.sb_wifi_play)

    private val userPresenter: UserContract by PresenterFactory.lazyPresenter(this)

    /**
     * Maps a switch's view id to a callback that persists its value; bindSwitch fills it, and
     * onSwitchChanged checks it before the hard-coded download switches.
     */
    private val switchListeners = HashMap<Int, Function2<View, Boolean, Unit>>()
    /**
     * One listener is shared by every switch, so onSwitchChanged dispatches on the view id.
     */
    private val checkedListener = CompoundButton.OnCheckedChangeListener(::onSwitchChanged)

    /**
     * Shows the stored value, or the default if the key was never written, and only then attaches
     * the listener. For example, keepPlaySwitch with no stored value starts checked because its
     * default is true. Each later toggle writes the new value under the key.
     */
    private fun bindSwitch(switchButton: SwitchButton, key: String, defaultValue: Boolean) {
        val mmkv = MMKV.defaultMMKV()
        switchButton.setCheckedImmediatelyNoEvent(mmkv.decodeBool(key, defaultValue))
        switchButton.setOnCheckedChangeListener(checkedListener)
        switchListeners[switchButton.id] = { _, value ->
            mmkv.encode(key, value)
        }
    }


    /**
     * Binding the same switch id again replaces its map entry, because HashMap overwrites by key.
     */
    override fun notifyShown() {
        super.notifyShown()

        refreshUserInfo()

        setBackPressViewById(R.id.ib_back)
        cacheButton.setTypeface(null, Typeface.NORMAL)


        persionalLayout.setOnClickListener(this)
        cleanCacheLayout.setOnClickListener(this)
        updateLayout.setOnClickListener(this)
        aboutLayout.setOnClickListener(this)
        cancelAccountButton.setOnClickListener(this)

        phoneNumberLayout.setOnClickListener(this)
        messageLayout.setOnClickListener(this)
        setClickListenerById(R.id.ll_theme, this)
        setClickListenerById(R.id.ll_download_path, this)
        setClickListenerById(R.id.ll_download_number, this)
        setClickListenerById(R.id.ll_area, this)

        // onUserChanged ignores the passed user and rereads the login state from User.
        LifecycleObservers.observe(this, User::class.java, ::onUserChanged)

        // The first measurement shows the spinner but does not clear anything.
        loadCacheSize(loading = true)

        refreshSettingLabels()

        // These two switches stay out of switchListeners, so their toggles fall through to the
        // when branch in onSwitchChanged; their state comes from DownloadManager rather than MMKV.
        wifiDownloadSwitch.setCheckedImmediatelyNoEvent(DownloadManager.isMobileNetworkDownloadAllowed())
        wifiDownloadSwitch.setOnCheckedChangeListener(checkedListener)

        downloadBeepSwitch.setCheckedImmediatelyNoEvent(DownloadManager.isDownloadBeepEnabled())
        downloadBeepSwitch.setOnCheckedChangeListener(checkedListener)

        bindSwitch(wifiPlaySwitch, "not_wifi_auto_play", false)
        bindSwitch(keepPlaySwitch, "video_keep_play", true)
        bindSwitch(collAndFollowSwitch, "video_coll_and_follow", true)
    }

    /**
     * Clears the cache first and then measures it again, so the button shows the size left after
     * clearing.
     */
    private fun refreshCache() {
        loadCacheSize(loading = true, clearCache = true)
    }

    /**
     * The context is copied to a local before the background block runs. The clear, if requested,
     * finishes before the size is read. The text is applied only if the activity is still
     * available when the UI callback runs. stopLoading is called only when this call started the
     * spinner.
     */
    private fun loadCacheSize(loading: Boolean = false, clearCache: Boolean = false) {
        if (loading) {
            cacheButton.text = null
            cacheButton.startLoading()
        }
        val context = context
        doAsync {
            if (clearCache) {
                CacheManager.clear(context)
            }
            val size = CacheManager.format(CacheManager.size(context))
            uiThread { activity ->
                if (activity != null) {
                    val button = activity.cacheButton
                    button.text = size
                    if (loading) {
                        button.stopLoading()
                    }
                }
            }
        }
    }

    private fun onUserChanged(user: User?) {
        refreshUserInfo()
    }

    private fun onCleanCacheConfirm(dialog: CommonDialog, v: View) {
        refreshCache()
        dialog.dismiss()
    }

    private fun onCleanCacheCancel(dialog: CommonDialog, v: View) {
        dialog.dismiss()
    }

    private fun onLogoutConfirm(dialog: CommonDialog, v: View) {
        // The play-time reporter is stopped before the presenter logs out.
        VideoPlayTimeReporter.onStop()
        userPresenter.logout()
        dialog.dismiss()
    }

    private fun onLogoutCancel(dialog: CommonDialog, v: View) {
        dialog.dismiss()
    }

    /**
     * A mapped switch is handled by its persisting callback and the method returns at once, so
     * only the unmapped download switches reach the when block. isChecked is the new state.
     */
    private fun onSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        switchListeners[buttonView.id]?.let { listener ->
            listener(buttonView, isChecked)
            return
        }
        when (buttonView.id) {
            R.id.sb_wifi_download -> {
                // The mobile-download setting changes only on confirm. For example, if the user
                // turns it on and then taps cancel, the switch is set back to off without an event
                // and DownloadManager is left unchanged.
                val dialog = CommonDialog(context)
                dialog.setHeaderTitle(getStringRes(R.string.wx_tips))
                dialog.setConfirmText(getStringRes(R.string.confirm))
                dialog.setCancelText(getStringRes(R.string.cancel))
                // Dismissing the dialog with back or an outside tap also reverts the switch.
                dialog.setOnCancelListener {
                    wifiDownloadSwitch.setCheckedNoEvent(!isChecked)
                }
                dialog.setOnCancelClickListener {
                    wifiDownloadSwitch.setCheckedNoEvent(!isChecked)
                    dialog.dismiss()
                }
                dialog.setOnConfirmClickListener {
                    DownloadManager.setMobileNetworkDownloadAllowed(isChecked)
                    dialog.dismiss()
                }
                // Turning it on warns that downloads over carrier data may use extra traffic;
                // turning it off warns that running carrier-network downloads will pause
                // immediately.
                if (isChecked) {
                    dialog.setTitle("开启后,运营商网络下载可能会产生超额流量")
                } else {
                    dialog.setTitle("关闭后运营商网络下正在进行的下载任务将立即暂停")
                }
                dialog.show()
            }
            R.id.sb_download_beep -> {
                // The beep setting applies at once, with no confirmation.
                DownloadManager.setDownloadBeepEnabled(isChecked)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshSettingLabels() {
        // The label reflects whether the system currently allows notifications for this app.
        if (ToastUtils.isNotificationEnabled(this)) {
            messageText.text = "已开启"
        } else {
            messageText.text = "未开启"

        }
        // Shows the maximum concurrent download count stored under the key, defaulting to 1, with
        // a count suffix. The label is hidden when the user level has key "7".
        downloadNumberText.text = MMKV.defaultMMKV().decodeInt("download_max_task_3", 1).toString() + "个"
        downloadNumberText.visibility = if (UserLevel.hasLevelKey("7")) View.GONE else View.VISIBLE
    }

    /**
     * The logout button is shown only while logged in, and the area name is written only in that
     * case.
     */
    private fun refreshUserInfo() {
        if (User.isLogin()) {
            areaText.text = User.getInstance().areaName
            //判断是否显示注销选项
            cancelAccountButton.visibility = View.VISIBLE
        } else {
            cancelAccountButton.visibility = View.GONE
        }
    }

    override fun start() {
        progressDialog?.setProgressVisible(true)
    }

    /**
     * The action sheet gets this activity as its download listener, so progress arrives in start,
     * downloading, error and done.
     */
    override fun showUpdate(info: UpdateBean) {
        if (info.isUpdate) {
            forceUpdate = info.isForce
            progressDialog = ServiceLocator.getService(ActionSheetFactory::class.java)
                    ?.createActionSheet(context, info.isForce, info.description, info.downloadUrl, this) {

                    }
        } else {
            ToastUtils.makeAndShowToast(context, "已是最新版本")
        }
    }

    override fun downloading(total: Int, current: Int) {
        // Converts to a percentage in floating point so the result is not cut to zero by integer
        // division. For example, current 512 of total 2048 gives 25. With total 0 and current 0
        // the result is NaN, which toInt turns into 0.
        val progress = (current.toDouble() / total * 100).toInt()
        progressDialog?.setProgress2(progress)

    }

    override fun error(e: Exception?) {
        Log.i("下载出错", e.toString())
        progressDialog?.setTitle("下载出错")
    }

    /**
     * The stored download task count is reset to 1 before the screen closes.
     */
    override fun onLogoutSuccess() = run {
        MMKV.defaultMMKV().encode("download_max_task_3", 1)
        finish()
        Unit
    }

    override fun cancel() {
    }

    override fun notifyReady() {
        if (User.isLogin()) {

        }
    }

    /**
     * The area, personal and phone number rows open their screens only when logged in; otherwise
     * they start the login flow.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_area -> {
                val c = context
                if (User.isLogin()) {
                    ARouter.getInstance().build("/user/user_area").navigation(context)
                } else {
                    ActivityUtils.startLogin(c)
                }
            }

            R.id.ll_message -> {
                // Request code 100 makes onActivityResult refresh the labels, including the
                // notification status, when this screen returns OK.
                ARouter.getInstance().build("/user/message_notice_setting")
                        .navigation(ActivityUtils.getActivity(this), 100)
            }

            R.id.ll_persional -> {
                val c = context
                if (User.isLogin()) {
                    ARouter.getInstance().build("/user/new_setting").navigation(context)
                } else {
                    ActivityUtils.startLogin(c)
                }
            }

            R.id.ll_phone_number -> {
                val c = context
                if (User.isLogin()) {
                    ARouter.getInstance().build("/user/modefy_phone_number")
                            .withBoolean("user_modify_mobile", false)
                            .navigation(context)
                } else {
                    ActivityUtils.startLogin(c)
                }
            }

            R.id.ll_clean_cache -> {
                // Clicks are ignored while a measurement or clear is running, so two clears never
                // overlap.
                if (cacheButton.isLoading) {
                    return
                }
                val c = context
                val dialog = CommonDialog(c).apply {
                    setConfirmText(c.getStringRes(R.string.confirm))
                    setCancelText(c.getStringRes(R.string.cancel))
                    setHeaderTitle(c.getStringRes(R.string.warning))
                    setTitle(R.string.clean_cache_tint)
                    setOnConfirmClickListener { onCleanCacheConfirm(this, it) }
                    setOnCancelClickListener { onCleanCacheCancel(this, it) }
                }
                dialog.show()

            }

            R.id.ll_update -> {
                // The result comes back in showUpdate.
                userPresenter.checkUpdate()
            }

            R.id.ll_about -> {
                ARouter.getInstance().build("/webbrowser/main")
                        .withString("url", WebPageUrls.ABOUT_US)
                        .navigation(context)
            }

            R.id.btn_cancel_account -> {
                // The button opens a logout confirmation; confirming runs onLogoutConfirm.
                val dialog =
                    CommonDialog(this).apply {
                        setTitle(R.string.quit_login_dialog_hint)
                        setOnConfirmClickListener { onLogoutConfirm(this, it) }
                        setOnCancelClickListener { onLogoutCancel(this, it) }
                    }

                dialog.show()
            }

            R.id.ll_theme -> {
                ARouter.getInstance().build("/common/theme").navigation(context)
            }
            R.id.ll_download_path -> {
                ARouter.getInstance().build("/common/download_sd_manager").navigation(context)
            }
            R.id.ll_download_number -> {
                // Uses the same request code 100 so a changed download count is shown on return.
                ARouter.getInstance().build("/common/download_count_manager")
                        .navigation(ActivityUtils.getActivity(this), 100)
            }
        }
    }

    /**
     * The progress bar is hidden when the download finishes, but a forced-update sheet stays on
     * screen.
     */
    override fun done(file: File?) {
        progressDialog?.setProgressVisible(false)
        if (!forceUpdate) {
            progressDialog?.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 is handled, and only with RESULT_OK; any other result leaves the
        // labels unchanged.
        when (requestCode) {
            100 -> if (resultCode == Activity.RESULT_OK) {
                refreshSettingLabels()
            }
        }
    }
}
