/*
 * Runs a two-step change of the account's mobile number, chosen by the boolean extra
 * "user_modify_mobile". With it false, the screen shows the current number, sends an SMS code to
 * it and checks that code through sendCaptcha. On success, onCaptchaVerified routes with the flag
 * set to true and the checked code under "user_modify_mobile_vcode", the same keys this class
 * reads. With it true, the screen takes a new number and its code and calls changeMobile with the
 * old number and the earlier code. The presenter answers through onSmsSent, onCaptchaVerified and
 * onMobileBindResult, and countDownTimer is shared state that blocks resending while it runs.
 */
package com.lanlatra.video.modules.user.activity

import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.view.lazy.binding.bindView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as bindPresenter
import com.lanlatra.basic.util.SimpleTextWatcher
import com.lanlatra.basic.util.createLazy
import com.lanlatra.basic.util.showToast
import com.lanlatra.basic.widget.CommonTextView
import com.lanlatra.basic.widget.LoadableButton
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.video.film.api.UserCenterPresenter
import com.lanlatra.video.film.api.UserCenterView
import com.lanlatra.video.film.api.UserContract
import com.lanlatra.video.modules_user.R

@BindPresenter(UserCenterPresenter::class)
class ModifyPhoneNumActivity : BaseActivity(R.layout.acitivity_modify_phone), UserCenterView {

    /**
     * Non-null only while the 60-second resend countdown runs; onFinish sets it back to null, and
     * the phone watcher checks it so that typing cannot re-enable sending mid-countdown.
     */
    private var countDownTimer: CountDownTimer? = null
    private val getPhoneEditText : EditText
    get() = phoneEdit.value

    private val getVcodeEditText : EditText
    get() = vcodeEdit.value
    /**
     * The code verified in the first step; in modify mode it goes to changeMobile as the old
     * captcha, and it is null when the extra is absent.
     */
    private val mOldCaptch by createLazy {
        intent.getStringExtra("user_modify_mobile_vcode")
    }

    private val phoneEdit = bindView<EditText>(R.id.et_phone)
    private val phoneText = bindView<CommonTextView>(R.id.tv_phone)
    private val vcodeEdit = bindView<EditText>(R.id.et_vcode)
    private val tipsText = bindView<SimpleTextView>(R.id.tv_modify_tips)
    private val confirmText = bindView<TextView>(R.id.tv_confirm)
    private val sendVcodeButton = bindView<LoadableButton>(R.id.tv_send_vcode)

    private val presenter = bindPresenter<UserContract>()
    private val getPresenter : UserContract
    get() = presenter.value



    /**
     * Read once on first access, so later changes to User are not seen here.
     */
    private val mOldMobile by createLazy { User.getInstance().mobile }
    private val getConfirmText : TextView
    get() = confirmText.value
    private val getTipsText : SimpleTextView
    get() = tipsText.value
    private val getPhoneText : CommonTextView
    get() = phoneText.value
    private val getSendVcodeButton : LoadableButton
    get() = sendVcodeButton.value

    /**
     * Defaults to false, the step that verifies the current number.
     */
    private val isModifyMode by createLazy<Boolean> {
        intent.getBooleanExtra("user_modify_mobile", false)
    }

    override fun notifyShown() {
        if (!isModifyMode) {
            getPhoneText.visibility = View.VISIBLE
            getPhoneEditText.visibility = View.GONE
            getPhoneText.text = User.getInstance().mobile
            // The number is fixed in this step, so sending is allowed at once; in modify mode the
            // button waits for the phone watcher.
            getSendVcodeButton.isEnabled = true
        } else {
            getPhoneText.visibility = View.GONE
            getPhoneEditText.visibility = View.VISIBLE
        }
        // Starts disabled; only updateConfirmState, driven by the two watchers, turns it on.
        getConfirmText.isEnabled = false
        getTipsText.text = if (isModifyMode) "输入需要更换的手机号" else "为保证您的账户安全，需要对现在登录的手机号进行短信验证"

        getConfirmText.text = if (isModifyMode) "确认修改手机号" else "确认"

        getPhoneEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // For example, while the countdown runs the button stays disabled whatever is
                // typed.
                getSendVcodeButton.isEnabled = countDownTimer == null && !s.isNullOrEmpty()
                updateConfirmState()
            }
        })

        getVcodeEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmState()
            }
        })

        getSendVcodeButton.setOnClickListener {
            // Loading is ended only by stopLoading in onSmsSent.
            getSendVcodeButton.startLoading()
            getPresenter.sendVCode2(if (isModifyMode) getPhoneEditText.text.toString().trim() else mOldMobile, "changeMobile")
        }

        getConfirmText.setOnClickListener {
            // 验证原手机号流程
            if (!isModifyMode) {
                // The answer arrives in onCaptchaVerified.
                getPresenter.sendCaptcha(mOldMobile,getVcodeEditText.text.toString().trim(), "changeMobile")
            } else {
                // 修改手机号流程
                getPresenter.changeMobile(
                    getPhoneEditText.text.toString().trim(),
                    getVcodeEditText.text.toString().trim(),
                    mOldMobile,
                    mOldCaptch,
                    "changeMobile"
                )
            }
        }
    }

    override fun onCaptchaVerified(success: Boolean) {
        if (success) {
            ARouter.getInstance().build("/user/modefy_phone_number")
                .withBoolean("user_modify_mobile", true)
                .withString("user_modify_mobile_vcode", getVcodeEditText.text.toString().trim())
                .navigation(context)
            // Finishing here keeps Back from returning to the verification step.
            finish()
        } else {
            context.showToast("验证不通过，请稍后再次验证修改")
        }
    }

    override fun onSmsSent(success: Boolean) {
        getSendVcodeButton.stopLoading()
        if (success) {
            showToast("验证码发送成功")
            getSendVcodeButton.isEnabled = false
            // Cancels any earlier timer so two countdowns never update the button at once.
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onFinish() {
                    getSendVcodeButton.isEnabled = true
                    getSendVcodeButton.text = "获取验证码"
                    countDownTimer = null
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 59500 ms remaining shows 59.
                    getSendVcodeButton.text =
                        getString(R.string.retry_send_sms_countdown, millisUntilFinished / 1000)
                    getSendVcodeButton.isEnabled = false
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * Only a toast is shown; the screen stays open on either result.
     */
    override fun onMobileBindResult(success: Boolean) {
        if (success) {
            context.showToast("修改手机号码成功")
        } else {
            context.showToast("修改手机号码失败")
        }
    }

    /**
     * The verify step needs only the code; the modify step needs both the new number and the code.
     */
    private fun updateConfirmState() {
        if (isModifyMode) {
            getConfirmText.isEnabled =
                !getPhoneEditText.text.isNullOrEmpty() && !getVcodeEditText.text.isNullOrEmpty()
        } else {
            getConfirmText.isEnabled =
                !getVcodeEditText.text.isNullOrEmpty()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks from touching the button after the activity is destroyed.
        countDownTimer?.cancel()
    }
}
