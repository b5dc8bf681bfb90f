/*
 * Shows one ad activity from a list, picked by index, and offers a rewarded video ad that grants
 * extra ad-free days. The button loads an ad through a loader built from the configured channels.
 * Closing the ad after a completion or reward signal sends the activity id to rewardCallback. Its
 * completion either rebinds this dialog with the new claim count or hides it behind
 * AdActivityReportDialog. The loading flag blocks clicks and dismissal while an ad or claim is
 * pending. Each dismissal opens a dialog for the next index, so the activities appear one after
 * another.
 */
package com.lanlatra.video.modules.index.dialog

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.lanlatra.advlib.AdError
import com.lanlatra.advlib.AdLoader
import com.lanlatra.advlib.AdLoaderFactory
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.util.dpToPxFloat
import com.lanlatra.repository.config.ConfigBean
import com.lanlatra.video.modules.index.bean2.ActivityReportResult
import com.lanlatra.video.modules.index.bean2.AdActivity
import com.lanlatra.video.modules_index.R

/**
 * 广告活动对话框
 * */
class AdActivityDialog(context: Context, private val activities: List<AdActivity>, private val index: Int) : BaseDialog(context), View.OnClickListener {

    /**
     * Gets the activity id and a completion that the caller must invoke with success and a report;
     * state changes only when success is true and the report is non-null.
     */
    var rewardCallback: ((Int, (Boolean, ActivityReportResult?) -> Unit) -> Unit)? = null

    private val titleView: TextView
    private val contentView: TextView
    private val loadingBar: ProgressBar
    private val lookAdView: TextView

    init {
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_ad_activity)
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        loadingBar = findViewById(R.id.pb_loading)
        lookAdView = findViewById(R.id.tv_look_ad)
        setClickListener(R.id.iv_close, this)
        lookAdView.setOnClickListener(this)

        // Runs during construction, so an index with no activity closes the dialog before it is
        // ever shown.
        bindActivity()
    }

    private fun bindActivity() {
        val activity = ListUtils.safeGet(activities, index)
        // Goes through super.dismiss, so no dialog for the next index is chained from an empty
        // slot.
        if (activity == null) {
            super.dismiss()
            return
        }

        titleView.text = activity.title

        val spannableStringBuilder: SpannableStringBuilder
        // The already-claimed text shows the total days as duration times gotTimes: duration 3 and
        // gotTimes 2 show 6 days.
        if (activity.gotTimes > 0) {
            lookAdView.text = "看视频继续领取"

            val tip = SpannableStringBuilder("已领取").append(SpannableString("${activity.duration * activity.gotTimes}天").apply {
                setSpan(DaySpan(context), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            spannableStringBuilder = tip.append("免广告，继续看视频再次领取${activity.duration}天免广告")
        } else {
            lookAdView.text = "看视频免费领取"

            val tip = SpannableStringBuilder("领取").append(SpannableString("${activity.duration}天").apply {
                setSpan(DaySpan(context), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            spannableStringBuilder = tip.append("免广告福利")
        }
        contentView.text = spannableStringBuilder
    }

    /**
     * Colors the day count with a fixed ARGB color and enlarges it to 16dp, converted to pixels on
     * each draw; AdActivityReportDialog reuses it.
     */
    class DaySpan(private val context: Context) :
        ForegroundColorSpan(0xfff39844.toInt()) {
        override fun updateDrawState(textPaint: TextPaint) {
            super.updateDrawState(textPaint)
            val size = context.dpToPxFloat(16F)
            textPaint.textSize = size
        }
    }

    /**
     * 是否显示加载中
     * */
    private var loading: Boolean = false

    /**
     * Shared by the ad listener and the claim completion to release the click and dismiss guard.
     */
    private fun hideLoading() {
        loading = false
        loadingBar.visibility = View.GONE
    }

    private fun showLoading() {
        loading = true
        loadingBar.visibility = View.VISIBLE
    }

    private fun loadRewardAd() {
        showLoading()
        // A new loader is built for every click, so each listener below serves exactly one load.
        val adLoader = AdLoaderFactory.create(ConfigBean.getInstance().startActivityWatchVideoAdChannels).build()
        adLoader.load(context, "activityAd", object : AdLoader.Listener {

            // Either onVideoComplete or onRewardVerify sets this; closing the ad before either
            // fires claims nothing.
            private var rewarded = false

            override fun onAdLoaded() {
                hideLoading()
            }

            // A failed load only clears loading and shows a toast; the user can tap again.
            override fun onAdError(error: AdError) {
                hideLoading()
                ToastUtils.makeAndShowToast(context, "广告加载失败")
            }

            override fun onAdClose() {
                hideLoading()
                if (rewarded) {
                    doClaimReward()
                }
            }

            override fun onVideoComplete() {
                rewarded = true
            }

            override fun onRewardVerify() {
                rewarded = true
            }

        })
    }

    /**
     * Keeps loading on until the caller answers, so dismiss and clicks are ignored during the
     * request.
     */
    private fun doClaimReward() {
        showLoading()

        val activity = activities[index]
        rewardCallback?.invoke(activity.id) { success, report ->
            hideLoading()
            if (success && report != null) {
                // Claims made equal the activity's availability minus what the server still
                // reports: 5 and 3 give gotTimes 2.
                activity.gotTimes = activity.avaliableTimes - report.avaliableTimes
                ToastUtils.makeAndShowToast(context, "恭喜你,成功领取${activity.duration}天免广告")

                // Still available means rebind with the new count. Otherwise hide without
                // dismissing, and let the report dialog's dismissal trigger this dialog's dismiss
                // and the chain.
                if (activity.isAvailable) {
                    bindActivity()
                } else {
                    hide()
                    AdActivityReportDialog(this).show()
                }
            }

        }
    }

    /**
     * Ignored while loading. Otherwise it chains: with three activities, index 0 opens 1, 1 opens
     * 2, and index 2 opens none. The callback is handed on.
     */
    override fun dismiss() {
        if (loading) {
            return
        }
        super.dismiss()
        if (index < activities.size - 1) {
            val adActivityDialog = AdActivityDialog(context, activities, index + 1)
            adActivityDialog.rewardCallback = rewardCallback
            adActivityDialog.show()
        }
    }

    override fun onClick(v: View) {
        if (loading) {
            return
        }

        when (v.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.tv_look_ad -> {
                loadRewardAd()
            }
        }
    }

    /**
     * Read by AdActivityReportDialog to show the claimed duration.
     */
    val currentActivity: AdActivity
        get() = activities[index]
}
