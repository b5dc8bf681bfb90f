/*
 * Runs the splash screen's first-run consent step. It shows a dialog whose text holds two tappable
 * links to web pages. Refusing closes the splash activity, while agreeing records consent and
 * continues start-up. navigateToMain routes to the main screen with a callback built from the
 * splash activity.
 */
package com.lanlatra.video

import android.annotation.SuppressLint
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.app.AppInitializer
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.global.WebPageUrls
import com.lanlatra.basic.util.createFinishCallback
import com.tencent.mmkv.MMKV

fun navigateToMain(activity: SplashActivity) {
    ARouter.getInstance()
        .build("/index/main")
        .navigation(activity, activity.createFinishCallback())
    checkDeviceModel(activity)
}

private fun checkDeviceModel(activity: SplashActivity) {
    val model = Build.MODEL
    if (model == "PCLM10") {
    }
}

/**
 * 隐私政策窗口
 *
 */
@SuppressLint("ApplySharedPref")
fun showPrivacyDialog(activity: SplashActivity) {
    val dialog = CommonDialog(activity)
    val spannableString = (SpannableString(
        "请你务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于：为了向你提供剧集介绍、影评分享等服务，我们需要收集你的设备信息等个人信息。" +
                "\n" + "你可阅读" + "《用户协议》" + "和" + "《隐私政策》" + "了解详细信息。如你同意，请点击“同意”开始接受我们的服务。"
    ))
    // Span start and end are character offsets into the text above, with the end excluded; any
    // change to that text means both spans' offsets must be moved to match.
    spannableString.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            ARouter.getInstance()
                .build("/webbrowser/main")
                .withString(
                    "url",
                    WebPageUrls.userAgreementUrl()
                )
                .withBoolean("use_tbs", false)
                .navigation(activity)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Both links are drawn in a fixed ARGB colour with the underline turned off.
            ds.color = 0xFF2E6EE2.toInt()
            ds.isUnderlineText = false
        }
    }, 79, 85, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    spannableString.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            ARouter.getInstance().build("/webbrowser/main")
                .withString(
                    "url",
                    WebPageUrls.privacyPolicyUrl()
                )
                .withBoolean("use_tbs", false)
                .navigation(activity)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = 0xFF2E6EE2.toInt()
            ds.isUnderlineText = false
        }
    }, 86, 92, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    dialog.setHeaderTitle("用户协议和隐私政策")
    dialog.setTitle(spannableString)
    // Cancelling is turned off, so the dialog is left through one of its two buttons.
    dialog.setCancelable(false)
    dialog.setNegativeText("暂不使用")
    dialog.setPositiveText("同意")
    dialog.setOnNegativeClickListener {
        onRefuseClick(dialog, activity, it)
    }
    dialog.setOnPositiveClickListener { view ->
        onAgreeClick(dialog, activity, view)
    }
    dialog.show()
}

private fun onRefuseClick(
    dialog: CommonDialog,
    activity: SplashActivity,
    view: View
) {
    // Refusing stores nothing and only ends the splash activity.
    dialog.dismiss()
    activity.finish()
}

private fun onAgreeClick(dialog: CommonDialog, activity: SplashActivity, it: View) {
    dialog.dismiss()
    // 设置标记，标识已经同意了用户协议和隐私
    MMKV.defaultMMKV().encode("user_agreement", 1)
    AppInitializer.init(activity)
    activity.loadSplashAd()
}
