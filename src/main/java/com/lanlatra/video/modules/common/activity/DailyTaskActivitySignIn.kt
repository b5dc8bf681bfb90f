/*
 * A daily sign-in screen that builds on DailyTaskActivity and fills its views from the config and
 * status shared through DailyTaskManager. When notifyReady runs, a config already held by
 * DailyTaskManager is bound at once. Otherwise performSignIn loads the task config and then the
 * daily status through scoreMallPresenter, stores the status back in DailyTaskManager, builds the
 * sign-in list and binds it. notifyShown attaches the adapter, grid spans, divider and click
 * listeners, and starts the spinning success image. Tapping the sign button reloads the daily
 * status and then runs the same load-and-bind path; tapping the video button reports completion
 * through DailyTaskManager callbacks and closes the screen.
 */
package com.lanlatra.video.modules.common.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.video.common.R
import com.lanlatra.video.adapter.DailyTaskSignInAdapter
import com.lanlatra.video.dailytask.DailyTaskManager
import com.lanlatra.video.modules.common.bean.DailyTaskConfigBean
import com.lanlatra.video.modules.common.bean.DailyTaskConfigBeanSignType
import com.lanlatra.video.modules.common.bean.sign.bean.DailyTaskSignInBean
import com.lanlatra.video.modules.common.widget.divider.createDivider

/** 每日签到.  */
open class DailyTaskActivitySignIn  : DailyTaskActivity(), View.OnClickListener {
    /**
     * Each view is looked up on first access, so none may be touched before the content view
     * exists.
     */
    private val titleView2: TextView by lazy { findViewById<TextView>(R.id.id_tv_title) }
    private val signButton: TextView by lazy { findViewById<TextView>(R.id.tv_sign_in) }
    val watchVideoButton: TextView by lazy { findViewById<TextView>(R.id.tv_look_video_continue) }
    private val signDescView: TextView by lazy { findViewById<TextView>(R.id.tv_toady_redis) }
    val continueDayView: TextView by lazy { findViewById<TextView>(R.id.tv_continue_day) }
    val toDayRedisView: TextView by lazy { findViewById<TextView>(R.id.tv_to_day_redis) }
    val tomorrowDayView: TextView by lazy { findViewById<TextView>(R.id.tv_tomorrow_day) }
    private val contentClose1: View by lazy { findViewById<View>(R.id.id_content_close1) }
    private val contentClose2: View by lazy { findViewById<View>(R.id.id_content_close2) }
    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    private val content1: View by lazy { findViewById<View>(R.id.id_content1) }
    private val content2: View by lazy { findViewById<View>(R.id.id_content2) }
    private val bgView1: View by lazy { findViewById<View>(R.id.bg_view1) }
    private val bgView2: View by lazy { findViewById<View>(R.id.bg_view2) }
    private val successAnim: ImageView by lazy { findViewById<ImageView>(R.id.id_activity_daily_task_sign_success_anim) }
    val toDayRedisV2View: TextView by lazy { findViewById<TextView>(R.id.tv_to_day_redis_v2) }


    /**
     * A single adapter instance: bindSignConfig replaces its data and notifyShown attaches it to
     * the list.
     */
    private val controller: DailyTaskSignInAdapter by lazy {
        DailyTaskSignInAdapter()
    }

    /**
     * A config already held by DailyTaskManager is bound together with whatever status
     * DailyTaskManager holds at that moment; only a missing config triggers a fresh load.
     */
    override fun notifyReady() {
        if (DailyTaskManager.config != null) {
            DailyTaskManager.config?.let { bean ->
                bindSignConfig(bean)
            }
        } else {
            performSignIn()
        }
    }

    /**
     * Passed to the completion callbacks when the video button is tapped, and a value of 1 picks
     * onTaskDone instead of onSignDone.
     */
    open fun getMaxSignDays() = 6


    override fun getLayoutId() = R.layout.activity_daily_task_sign_v2


    /**
     * Used as the title text in notifyShown.
     */
    open fun getSignSuccessText() = "签到成功"


    override fun onClick(v: View) {
        if (v == signButton) {
            // The button state is not toggled here: after the status call returns, the ad callback
            // runs and performSignIn reloads config and status, which then drive the button text
            // and panels.
            scoreMallPresenter.loadDailyStatus {
                DailyTaskManager.adCallback?.invoke()
                performSignIn()
            }
        } else if (v == watchVideoButton) {
            // With the default of 6 this calls onSignDone(6), and a subclass returning 1 calls
            // onTaskDone(1); a null callback is skipped and the screen closes either way.
            if (getMaxSignDays() == 1) {
                DailyTaskManager.onTaskDone?.invoke(getMaxSignDays())
            } else {
                DailyTaskManager.onSignDone?.invoke(getMaxSignDays())
            }
            finish()
        } else if (v == contentClose1 || v == contentClose2) {
            finish()
        }
    }

    /**
     * Texts for today, tomorrow, the video reward and the streak are all derived from signConfig
     * entries and DailyTaskManager.status.
     */
    @SuppressLint("SetTextI18n")
    private fun bindSignConfig(config: DailyTaskConfigBean) {
        val status = DailyTaskManager.status
        val daySign = status?.findTodaySign(config.signConfig)
        // When there is no status or no entry for today, daySign is null, so isBox is false and
        // the integral text is used.
        val isBox = daySign?.type == DailyTaskConfigBeanSignType.box
        signDescView.text =
            if (isBox) "签到天数越多奖励越大" else StringBuilder().append("签到可得到")
                .append(daySign?.integral)
                .append("个积分").toString()

        toDayRedisView.text = "+" + DailyTaskManager.status?.daySignInScore

        toDayRedisV2View.text =
            "您已成功领取" + "${DailyTaskManager.status?.daySignInScore}" + "积分"

        val tomorrowSign = status?.findNextDaySign(config.signConfig)
        val tomorrowIsBox = tomorrowSign?.type == DailyTaskConfigBeanSignType.box
        // Tomorrow's integral falls back to the first signConfig entry when no next-day entry is
        // found; a non-null but empty signConfig makes get(0) throw.
        val defaultSign = config.signConfig?.get(0)
        tomorrowDayView.text = if (tomorrowIsBox) "明天签到可得到丰富的积分" else
            "明天签到可得到" + (tomorrowSign?.integral
                ?: defaultSign?.integral) + "个积分"
        // 看视频信息
        watchVideoButton.visibility =
            if (DailyTaskManager.awardTask == null || DailyTaskManager.awardTask!!.isCompleted) View.INVISIBLE else View.VISIBLE
        // The button is INVISIBLE, so it keeps its space, when there is no award task or the task
        // is completed; its label shows the current award score.
        watchVideoButton.text = "看广告视频再得${DailyTaskManager.awardTask?.getCurrentAward()?.score}个积分"

        continueDayView.text = "已连续签到${status?.continuitySignIn}天"

        // The adapter data is replaced only when both signInBean and its list exist; otherwise the
        // earlier rows stay.
        config.signInBean?.list?.let {
            controller.setData(it.toMutableList<Any>())
        }

        // With no status, isDaySignIn counts as false, so the button shows "立即签到" and the first
        // panel is shown.
        signButton.isSelected = status?.isDaySignIn ?: false
        signButton.text = if (signButton.isSelected) "已签到" else "立即签到"
        updateButtonState(status?.isDaySignIn ?: false)
    }

    /**
     * Before sign-in, content1 and bgView1 are shown; after sign-in, content2 and bgView2 are
     * shown; each background follows its panel's visibility.
     */
    fun updateButtonState(isDaySignIn: Boolean) {
        content1.visibility = if (isDaySignIn) View.INVISIBLE else View.VISIBLE
        bgView1.visibility = content1.visibility
        content2.visibility = if (isDaySignIn) View.VISIBLE else View.INVISIBLE
        bgView2.visibility = content2.visibility
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this call comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        (findViewById<View>(android.R.id.content) as ViewGroup).setPadding(
            0,
            ScreenUtils.getStatusBarHeight(this),
            0,
            0
        )
        // Together with the status-bar-height top padding on the content root, these flags let the
        // window extend under the status bar while the content starts below it.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }


    override fun notifyShown() {
        recyclerView.adapter = controller
        (recyclerView.layoutManager as? GridLayoutManager)?.apply {
            // The span lookup and the divider apply only when the list's layout manager is a
            // GridLayoutManager; any other manager skips both.
            spanSizeLookup = HeaderSpanSizeLookup()
            setItemDecoration(
                createDivider(
                    6
                )
            )
        }
        // Listeners are attached only here, so taps before notifyShown do nothing.
        signButton.setOnClickListener(this)
        watchVideoButton.setOnClickListener(this)

        contentClose1.setOnClickListener(this)
        contentClose2.setOnClickListener(this)

        titleView2.text = getSignSuccessText()
        startRotateAnimation()
    }

    /**
     * The view tag remembers the decoration added last, so repeated calls replace the divider
     * instead of stacking several.
     */
    private fun setItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        val recyclerView = recyclerView
        val itemDecorationTag = recyclerView.getTag(R.id.item_decoration)
        if (itemDecorationTag is RecyclerView.ItemDecoration) {
            recyclerView.removeItemDecoration(itemDecorationTag)
        }
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.setTag(R.id.item_decoration, itemDecoration)
    }


    /** 位置6的项占两个span.  */
    private class HeaderSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * Position 6, the seventh cell, takes 2 spans and every other cell takes 1.
         */
        override fun getSpanSize(position: Int) = if (position == 6) 2 else 1
    }

    private fun performSignIn() {
        // The loads are chained, config first and then status. The status is stored in
        // DailyTaskManager before binding because bindSignConfig reads it from there, and the
        // built list is put on the config so the adapter can receive it.
        scoreMallPresenter.loadTaskConfig { config ->
            scoreMallPresenter.showDailyStatus { status ->
                DailyTaskManager.status = status
                val signInBean =
                    DailyTaskSignInBean(list = status.buildSignInList(config.signConfig))
                config.signInBean = signInBean
                bindSignConfig(config)
            }
        }
    }

    private fun startRotateAnimation() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.daily_anim_rotaterepeat)
        val lin = LinearInterpolator()
        // A linear interpolator keeps the repeating rotation at constant speed, with no easing at
        // each loop.
        animation.interpolator = lin
        successAnim.startAnimation(animation)
    }
}
