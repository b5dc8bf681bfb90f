/*
 * Confirms a completed claim by showing the current activity's duration in days, styled with
 * AdActivityDialog.DaySpan. Its close button and any dismissal also dismiss the owning
 * AdActivityDialog. That call continues that dialog's chain to the next activity.
 */
package com.lanlatra.video.modules.index.dialog

import android.widget.TextView
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.video.modules_index.R

class AdActivityReportDialog(private val activityDialog: AdActivityDialog) : BaseDialog(activityDialog.context) {

    private val contentView: TextView

    init {
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_report_ad_activity_succ)
        contentView = findViewById(R.id.tv_content)
        setClickListener(R.id.iv_close) {
            dismiss()
        }

        val contentSpan = SpannableStringBuilder("您已成功领取").append(SpannableString("${activityDialog.currentActivity.duration}天").apply {
            setSpan(AdActivityDialog.DaySpan(context), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        })

        contentView.text = contentSpan.append("免广告福利")
    }

    override fun dismiss() {
        super.dismiss()
        // The owner's loading flag is already cleared by then, so its dismiss goes through and
        // opens the next activity.
        activityDialog.dismiss()
    }

}
