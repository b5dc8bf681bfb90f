/*
 * Runs a phone-number and SMS-code login screen that reports actions to the bound presenter and
 * reacts to its callbacks. Two text watchers keep the send-code and login buttons enabled only
 * when their inputs allow it. Sending a code starts a presenter request, and a successful
 * onSmsSent starts a 60-second countdown held in countDownTimer that blocks resending. Logging in
 * needs the agreement toggle selected and ends in onLoginSuccess, which finishes the screen.
 * UserCenterView callbacks this screen does not use pass straight to the interface defaults.
 */
package com.lanlatra.video.modules.user.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.statistics.VideoPlayTimeReporter
import app.view.lazy.binding.bindActivityView
import cn.dradera.skin2.Skin
import cn.dradera.skin2.SkinManager
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.bean.BasePageBean
import com.lanlatra.basic.global.WebPageUrls
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.PresenterFactory
import com.lanlatra.basic.util.LazyUtils
import com.lanlatra.basic.util.SimpleTextWatcher
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.createFinishCallback
import com.lanlatra.basic.util.hideKeyboard
import com.lanlatra.basic.widget.ClickableSpanTextView
import com.lanlatra.basic.widget.LoadableButton
import com.lanlatra.video.film.api.UserCenterPresenter
import com.lanlatra.video.film.api.UserCenterView
import com.lanlatra.video.film.api.UserContract
import com.lanlatra.video.modules.user.bean.AreaBean
import com.lanlatra.video.modules.user.bean.HelpGroup
import com.lanlatra.video.modules.user.bean.LevelBean
import com.lanlatra.video.modules.user.bean.UpdateBean
import com.lanlatra.video.modules_user.R

@BindPresenter(UserCenterPresenter::class)
class LoginActivity : BaseActivity(), View.OnClickListener, UserCenterView {

    private val phoneInput by bindActivityView<EditText>(R.id.et_phone)
    private val codeInput by bindActivityView<EditText>(R.id.et_vcode)
    private val sendCodeButton by bindActivityView<LoadableButton>(R.id.tv_send_vcode)
    private val agreementText by bindActivityView<ClickableSpanTextView>(R.id.tv_agreement)
    private val agreementLayout by bindActivityView<View>(R.id.fl_agreement)
    private val loginButton by bindActivityView<TextView>(R.id.tv_login)
    /**
     * Non-null only while a resend countdown runs; the phone watcher reads it so typing cannot
     * re-enable the send button mid-countdown, and onFinish sets it back to null.
     */
    private var countDownTimer: CountDownTimer? = null
    private val presenter by PresenterFactory.createPresenter<UserContract>(this)
    /**
     * Read from the "is_login" intent extra, defaulting to false when absent, on first access
     * only.
     */
    private val isLoginMode by LazyUtils.lazy {
        intent.getBooleanExtra("is_login", false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity__login
    }

    /**
     * Unused UserCenterView callbacks explicitly call the interface's default implementation
     * rather than adding behaviour here.
     */
    override fun onLogoutSuccess() =
        super<UserCenterView>.onLogoutSuccess()

    override fun onFeedbackSubmitted() =
        super<UserCenterView>.onFeedbackSubmitted()

    override fun onMobileBindResult(z: Boolean) =
        super<UserCenterView>.onMobileBindResult(z)

    override fun showHelpGroups(list: List<HelpGroup>) =
        super<UserCenterView>.showHelpGroups(list)

    override fun showLevel(bean: LevelBean) =
        super<UserCenterView>.showLevel(bean)

    override fun onUpdateCheckFailed() =
        super<UserCenterView>.onUpdateCheckFailed()

    /**
     * Shows the success toast and calls VideoPlayTimeReporter.onPause() before finishing, so these
     * run even though the activity is closing.
     */
    override fun onLoginSuccess() {
        ToastUtils.showToastResource(this, R.string.login_success_hint)
        VideoPlayTimeReporter.onPause()
        finish()
    }


    override fun showUpdate(bean: UpdateBean) =
        super<UserCenterView>.showUpdate(bean)

    override fun onBackPressed() {
        // When opened as the login entry, going back leads to the main page instead
        if (isLoginMode) {
            ARouter.getInstance().build("/index/main").navigation(context, createFinishCallback())
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_login -> {
                // The agreement layout's selected state serves as the checkbox (toggled in the
                // fl_agreement branch), so login is refused until the user has tapped it an odd
                // number of times.
                if (agreementLayout.isSelected.not()) {
                    ToastUtils.makeAndShowToast(this, "请先同意协议")
                } else {
                    v.hideKeyboard()
                    presenter.loginByMobile(phoneInput.text.toString(), codeInput.text.toString(), "login")
                }
            }
            R.id.tv_send_vcode -> {
                // The button stays in its loading state until onSmsSent calls stopLoading, which
                // happens on both success and failure.
                sendCodeButton.startLoading()
                presenter.sendVCode2(phoneInput.text.toString(), "login")
            }
            R.id.fl_agreement -> {
                v.isSelected = v.isSelected.not()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further onTick/onFinish calls that would otherwise keep updating the
        // button after the activity is destroyed.
        countDownTimer?.cancel()
    }

    override fun notifyShown() {
        super.notifyShown()
        setBackPressViewById(R.id.ib_back)
        // Starts disabled; only updateLoginButton enables it, once both inputs hold text.
        loginButton.isEnabled = false
        phoneInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // During a countdown countDownTimer is non-null, so this stays false whatever is
                // typed; afterwards it is true for any non-empty phone text.
                sendCodeButton.isEnabled = countDownTimer == null && s.isNullOrEmpty().not()
                updateLoginButton()
            }
        })

        codeInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLoginButton()
            }
        })

        sendCodeButton.setOnClickListener(this)
        loginButton.setOnClickListener(this)
        agreementLayout.setOnClickListener(this)

        // Builds the agreement sentence from plain text and two linked titles; each span covers
        // its whole title (0 to length), and SPAN_EXCLUSIVE_EXCLUSIVE keeps the plain text
        // appended next to it from becoming part of the link.
        val agreementText = SpannableStringBuilder("我已阅读并同意")
            .append(SpannableString("《用户服务协议》").also {
                it.setSpan(
                    object : SkinLinkSpan() {
                        override fun onClick(widget: View) {
                            ARouter.getInstance().build("/webbrowser/main").withString(
                                "url", WebPageUrls.HELP_AGREEMENT
                            ).navigation(this@LoginActivity.context)
                        }
                    },
                    0,
                    it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
            .append("和")
            .append(SpannableString("《隐私政策》").also {
                it.setSpan(
                    object : SkinLinkSpan() {
                        override fun onClick(widget: View) {
                            ARouter.getInstance().build("/webbrowser/main").withString(
                                "url", WebPageUrls.PRIVACY_POLICY
                            ).navigation(this@LoginActivity.context)
                        }
                    },
                    0,
                    it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
        // The local val shadows the view field, so this.agreementText is needed to reach the
        // TextView.
        this.agreementText.text = agreementText
        // Transparent highlight hides the tint Android draws over a tapped link.
        this.agreementText.highlightColor = Color.TRANSPARENT
        this.agreementText.enableClickableSpans()
    }

    // Link span coloured by the current skin, without underline or background
    private abstract inner class SkinLinkSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            // The colour is looked up at each draw, so links take the skin current when the text
            // is redrawn.
            val skin: Skin = SkinManager.getInstance().currentSkin
            ds.color = skin.getColor(1)
            ds.isUnderlineText = false
            ds.bgColor = Color.TRANSPARENT
        }
    }

    private fun updateLoginButton() {
        // Enabled only when both fields hold at least one character; no format check is done here.
        loginButton.isEnabled = phoneInput.text.isNullOrEmpty().not()
                && codeInput.text.isNullOrEmpty().not()
    }

    /**
     * z reports whether the code was sent; on failure only the loading state is cleared and the
     * button stays usable.
     */
    override fun onSmsSent(z: Boolean) {
        sendCodeButton.stopLoading()
        if (z) {
            ToastUtils.makeAndShowToast(this, "验证码发送成功")
            sendCodeButton.isEnabled = false
            // Ticks every 1000 ms for 60000 ms; onTick shows whole seconds left by integer
            // division, e.g. 59,600 ms remaining gives 59.
            countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
                override fun onFinish() {

                    sendCodeButton.isEnabled = true
                    sendCodeButton.text = "获取验证码"
                    countDownTimer = null
                }

                override fun onTick(innerMillisUntilFinished: Long) {
                    sendCodeButton.text =
                        getString(R.string.retry_send_sms_countdown, innerMillisUntilFinished / 1000)
                    // Re-disabled on each tick so the button cannot be pressed while the countdown
                    // runs.
                    sendCodeButton.isEnabled = false
                }

            }
            countDownTimer?.start()
        }
    }

    override fun onProfileUpdated() =
        super<UserCenterView>.onProfileUpdated()

    override fun showError(errorMsg: String?) {
        // A null message shows an empty toast instead of crashing.
        ToastUtils.makeAndShowToast(this, errorMsg.orEmpty())
    }

    override fun showAreas(bean: BasePageBean<AreaBean>) =
        super<UserCenterView>.showAreas(bean)

    override fun onCaptchaVerified(z: Boolean) =
        super<UserCenterView>.onCaptchaVerified(z)


}
