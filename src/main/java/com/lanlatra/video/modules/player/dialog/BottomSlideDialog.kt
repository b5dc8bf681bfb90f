/*
 * Gives side dialogs a shared window setup: no dimming and no decor padding. After each content
 * change the window is wrap-width and full-height, and it can be anchored to either edge with a
 * matching slide animation.
 */
package com.lanlatra.video.modules.player.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.video.modules_player.R

/**
 * Full-height side dialog that slides in horizontally without dimming the background.
 */
abstract class BottomSlideDialog(context: Context) : BaseDialog(context) {

    init {
        window.setDimAmount(0f)
        window.decorView.setPadding(0, 0, 0, 0)
    }

    override fun onContentChanged() {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * When isLeft is true, the window is anchored to the start edge and uses the reversed slide
     * style. Otherwise it is anchored to the end edge with the normal slide style.
     */
    fun applySlideAnimation(isLeft: Boolean) {
        if (isLeft) {
            window.attributes.gravity = Gravity.START
            window.setWindowAnimations(R.style.Anim_Dialog_HorizontalSlide_Reversal)
        } else {
            window.attributes.gravity = Gravity.END
            window.setWindowAnimations(R.style.Anim_Dialog_HorizontalSlide)
        }
    }
}
