/*
 * Acts as a login gate. If the "is_login" extra is set, it first shows a timeout toast. Because
 * autoLogin is false, it then forwards to LoginActivity, passing the same flag, and finishes
 * itself. It also watches User and resets the stored "free_ad_second_timestamp" to 0 whenever the
 * user is logged out. Success and error callbacks from the presenter show toasts, and every finish
 * first dismisses the loading indicator.
 */
package com.lanlatra.video.modules.user.activity

import android.content.Intent
import app.statistics.VideoPlayTimeReporter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.observeNullable
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as bindPresenter
import com.lanlatra.basic.util.createLazy
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.util.showToastRes
import com.lanlatra.video.film.api.UserCenterPresenter
import com.lanlatra.video.film.api.UserCenterView
import com.lanlatra.video.film.api.UserContract
import com.lanlatra.video.modules_user.R
import com.tencent.mmkv.MMKV

@BindPresenter(UserCenterPresenter::class)
class OneKeyLoginActivity : BaseActivity(), UserCenterView {


    private val presenter by bindPresenter<UserContract>()
    //当前是否是登录状态，非登录状态
    private val loginFlag by createLazy { intent.getBooleanExtra("is_login", false) }
    private var autoLogin = false

    override fun notifyShown() {
        if (loginFlag){
            showToast("您的登录已超时，请重新登陆")
        }
        if (autoLogin){
            loginWithType("1")
        }
        else{
            startLoginActivity()
        }
        // Registered again on each notifyShown call.
        observeNullable(User::class.java,
            { user: User? ->
                // 重置免广告时间戳
                if (!User.isLogin()) {
                    MMKV.defaultMMKV().encode("free_ad_second_timestamp", 0)
                }
            })
    }

    override fun onLoginSuccess() {
        showToastRes(R.string.login_success_hint)
        // Pauses the play-time reporter before this screen closes after login.
        VideoPlayTimeReporter.onPause()
        finish()
    }

    fun startLoginActivity() {
        dismissLoading()
        val intent=Intent(context,LoginActivity::class.java)
        intent.putExtra("is_login",loginFlag)
        startActivity(intent)
        // Finishing after the start keeps this activity out of the back stack.
        finish()
    }

    override fun finish() {
        dismissLoading()
        super.finish()
    }

    override fun showError(message: String?) {
        // The message argument is ignored, and a fixed network error string is shown instead.
        showToastRes(R.string.request_network_default_error_msg)
    }

    // 空实现
    private fun loginWithType(type: String) {
    }
}
