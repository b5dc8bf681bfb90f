/*
 * Slide-up dialog listing danmaku report reasons. Each direct child of ll_report_items gets this
 * dialog as its click listener. A click turns the child's tag into an Int, passes it to
 * itemClickListener, then dismisses the dialog.
 */
package com.lanlatra.video.modules.player.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.lanlatra.video.modules_player.R
import com.lanlatra.video.widget.HorizontalBottomController

class DanmakuReportDialog(
    private val bottomVideoControllerView: HorizontalBottomController,
    private val itemClickListener: (itemId: Int) -> Unit
): BottomSlideDialog(bottomVideoControllerView.context), View.OnClickListener {


    init {
        setContentView(R.layout.dialog_video_danmaku_report)

        val reportItems = findViewById<ViewGroup>(R.id.ll_report_items)

        // Outside the landscape layout the dialog matches the controller's height at the top end
        if (reportItems.tag != "land") {
            window!!.attributes.apply {
                height = bottomVideoControllerView.height
                gravity = Gravity.END or Gravity.TOP
            }
        }

        // Only direct children are wired, so nested views inside an item do not react on their
        // own.
        for (i in 0 until reportItems.childCount) {
            reportItems.getChildAt(i).setOnClickListener(this)
        }
    }


    override fun onClick(v: View) {
        // Each item's tag must hold an integer string, for example "3" becomes 3; a non-numeric
        // tag makes toInt throw NumberFormatException.
        itemClickListener.invoke(v.tag.toString().toInt())
        dismiss()
    }
}
