/*
 * Hosts a caller-supplied view in a full-width dialog that the back key cannot close. The layout
 * depends on screen width. The close icon runs onCloseAction, if set, and then dismisses.
 */
package com.lanlatra.video.modules.index.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.util.dpToPx
import com.lanlatra.basic.util.setViewWidth
import com.lanlatra.video.modules_index.R

class MeAdDialog(context: Context, contentView: View) : BaseDialog(context) {

    var onCloseAction: (() -> Unit)? = null
        private set

    init {
        setCancelable(false)

        // Wide and narrow screens get separate layouts; both must contain iv_close and container.
        val isWideScreen = ScreenUtils.isWideScreen(context)
        if (isWideScreen) {
            setContentView(R.layout.dialog_me_ad)
        } else {
            setContentView(R.layout.dialog_me_ad_small_screen)
        }
        window!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT

        findViewById<View>(R.id.iv_close).setOnClickListener {
            this.onCloseAction?.invoke()
            dismiss()
        }
        // Index 0 places the supplied view before any children the layout already holds.
        findViewById<ViewGroup>(R.id.container).addView(contentView, 0)

        if (!isWideScreen) {
            // On narrow screens the hosted view is given a 50dp width converted to pixels.
            contentView.setViewWidth(context.dpToPx(50F))
        }
    }

}
