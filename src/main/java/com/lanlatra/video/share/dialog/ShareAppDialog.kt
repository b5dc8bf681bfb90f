/*
 * A centered dialog with one button that opens the chosen messaging app so the user can send to a
 * friend there. The platform code, 1, 2 or 3 as the class comment lists, picks the button's icon,
 * label and background colour in init. The same code picks the app launched on click. The dialog
 * dismisses after every click, whether or not the launch worked, and each launcher catches its
 * failure and shows a toast instead.
 */
package com.lanlatra.video.share.dialog

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.DrawableRes
import android.widget.TextView
import com.lanlatra.basic.dialog.CenterDialog
import com.lanlatra.basic.drawable.CommonDrawable
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.getDrawableCompat
import com.lanlatra.video.common.R

/**
 * platform: 1 微信, 2 QQ, 3 微博
 */
@SuppressLint("SetTextI18n")
class ShareAppDialog(context: Context, platform: Int, cancelable: Boolean = false) : CenterDialog(context, cancelable) {

    init {
        setContentView(R.layout.dialog_share_thirty_app)
        val button = findViewById<TextView>(R.id.tv_jump_thirty_app)
        // The cast requires the layout's button background to be a CommonDrawable, so that its
        // colour can be changed per platform.
        val background = button.background as CommonDrawable
        // Only codes 2 and 3 restyle the button; code 1 keeps the look defined in the layout.
        when (platform) {
            2 -> {
                button.setCompoundDrawables(
                    createSizedIcon(R.drawable.ic_share_qq_small),
                    null, null, null
                )
                button.text = "打开QQ发送给好友"
                background.setColor(0xFF028CFF.toInt())
            }
            3 -> {
                button.setCompoundDrawables(
                    createSizedIcon(R.drawable.ic_share_wb_small),
                    null, null, null
                )
                button.text = "打开微博发送给好友"
                background.setColor(0xFFDE221A.toInt())
            }
        }
        button.setOnClickListener {
            when (platform) {
                2 -> openQq()
                1 -> openWeChat()
                3 -> openWeibo()
            }
            dismiss()
        }
    }

    private fun createSizedIcon(@DrawableRes iconId: Int): Drawable {
        val drawable = context.getDrawableCompat(iconId)
        // The icon is given 16 dp square bounds, because setCompoundDrawables draws using the
        // bounds already set on the drawable.
        val size = dpToPx(context, 16f)
        drawable.setBounds(0, 0, size, size)
        return drawable
    }


    private fun openQq() {
        try {
            // Any exception from looking up or starting the launch intent is caught below and ends
            // in the toast.
            context.packageManager.getLaunchIntentForPackage("com.tencent.mobileqq").apply {
                context.startActivity(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("检查到您手机没有安装QQ，请安装后使用该功能")
        }
    }

    private fun openWeChat() {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            // Starts the app's launcher activity by explicit component. If the app is absent, the
            // start throws and the Throwable catch shows the toast.
            val componentName = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // NEW_TASK lets the activity start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = componentName
            context.startActivity(intent)
        } catch (e: Throwable) {
            showToast("检查到您手机没有安装微信，请安装后使用该功能")
        }
    }

    private fun openWeibo() {
        try {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.addCategory("android.intent.category.DEFAULT")
            // Opens the app through its URI scheme. If no activity handles that URI, startActivity
            // throws and the toast is shown.
            intent.data = Uri.parse("sinaweibo://splash")
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("检查到您手机没有安装微博，请安装后使用该功能")
        }
    }

    private fun showToast(message: String) {
        ToastUtils.makeAndShowToast(context, message)
    }

}
