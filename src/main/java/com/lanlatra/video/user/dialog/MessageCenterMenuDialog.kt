/*
 * Drop-down menu anchored to the top-right corner and placed vertically from the caller's y
 * coordinate. Its edit and settings entries each run their callback and then dismiss the dialog.
 * The constructor inflates the layout and sets the animation, dim amount, gravity and offsets;
 * onCreate then adds the fullscreen flag to the window.
 */
package com.lanlatra.video.user.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.activity
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.video.modules_user.R

/**
 * 消息中心右上角菜单dialog
 * */
class MessageCenterMenuDialog(
    context: Context, y: Int,
    private val editListner: (() -> Unit),
    private val settingListner: (() -> Unit)
) :
    CommonDialog(context), View.OnClickListener {

    init {
        setContentView(R.layout.dialog_message_center_menu)
        window!!.apply {
            setWindowAnimations(com.lanlatra.basic.R.style.Anim_Dialog_DropDown)
            setDimAmount(0.7F)
            setGravity(Gravity.RIGHT or Gravity.TOP)
            val metrics = window.attributes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On API 19 and above, the status bar height is subtracted from the caller's y,
                // and 3dp more is taken off below. For example, y=200 with a 60px bar gives 140
                // minus 3dp.
                metrics.y = y - ScreenUtils.getStatusBarHeight(context.activity)
            } else {
                metrics.y = y
            }
            metrics.y = metrics.y - dpToPx(context, 3f)
            // With RIGHT gravity, x is the gap measured from the right edge.
            metrics.x = dpToPx(context, 4f)
        }
        setClickListenerById(R.id.tv_message_center_edit, this)
        setClickListenerById(R.id.tv_message_center_setting, this)
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_message_center_edit -> {
                editListner.invoke()
                this.dismiss()
            }
            R.id.tv_message_center_setting -> {
                settingListner.invoke()
                this.dismiss()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val attrs = window!!.attributes
        attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
    }


    override fun show() {
        super.show()
    }
}
