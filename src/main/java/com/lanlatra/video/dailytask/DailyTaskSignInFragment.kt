/*
 * Shows the daily sign-in card: a list of sign-in days, the consecutive-day count and a sign-in
 * label whose selected state means today is already signed. reloadDailyConfig loads the task
 * config through the presenter and, for logged-in users, also the daily status. It fills the
 * config's sign-in fields, stores the status in DailyTaskManager, caches the config and renders it
 * through applyDailyConfig. onResume renders from the cache instead. A user change, or a matching
 * result from the daily task screen, triggers another reload.
 */
package com.lanlatra.video.dailytask

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.view.lazy.binding.bindFragmentView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.LifecycleObservers
import com.lanlatra.video.adapter.createSignInAdapter
import com.lanlatra.video.common.R
import com.lanlatra.video.modules.common.bean.DailyTaskConfigBean
import com.lanlatra.video.modules.common.bean.DailyTaskStatusBean
import com.lanlatra.video.modules.common.bean.sign.bean.DailyTaskSignInBean

/**
 * 签到
 */
class DailyTaskSignInFragment : DailyTaskFragment(R.layout.fragment_index_me_daily_task), View.OnClickListener {

    private val continuitySignInTextView by bindFragmentView<TextView>(R.id.tv_continuity_sign_in)
    private val continuitySignInFrontTextView by bindFragmentView<TextView>(R.id.tv_continuity_sign_in_front)
    private val continuitySignInAfterTextView by bindFragmentView<TextView>(R.id.tv_continuity_sign_in_after)
    private val continuitySignInNoLoginTextView by bindFragmentView<TextView>(R.id.tv_continuity_sign_in_no_login)

    private val signInTextView by bindFragmentView<TextView>(R.id.tv_sign_in)

    private val innerAdapter by lazy { createSignInAdapter(R.layout.item_daily_task_sign_in_inner) }

    /**
     * The count shows only when logged in with a positive value; for example, days = 0 or a
     * logged-out user hides the three count views and shows the not-logged-in text.
     */
    private fun showContinuityDays(days: Int) {
        if (User.isLogin() && days > 0) {
            continuitySignInFrontTextView.visibility = View.VISIBLE
            continuitySignInAfterTextView.visibility = View.VISIBLE
            continuitySignInTextView.visibility = View.VISIBLE
            continuitySignInNoLoginTextView.visibility = View.GONE
            continuitySignInTextView.text = days.toString()
        } else {
            continuitySignInFrontTextView.visibility = View.GONE
            continuitySignInAfterTextView.visibility = View.GONE
            continuitySignInTextView.visibility = View.GONE
            continuitySignInNoLoginTextView.visibility = View.VISIBLE
        }
    }

    override fun reloadDailyConfig() {
        presenter.loadTaskConfig {
            if (User.isLogin()) {
                // Status is requested only after the config arrives, and only when logged in;
                // inside this callback `it` is still that config.
                presenter.showDailyStatus { data ->
                    setSignInLoading(false)
                    signInTextView.isSelected = data.isDaySignIn
                    signInTextView.text = if (signInTextView.isSelected) {
                        "已签到"
                    } else {
                        "立即签到"
                    }
                    // The day list is built from the status combined with the config's signConfig.
                    it.signInBean = DailyTaskSignInBean(list = data.buildSignInList(it.signConfig))
                    it.signInNumberOfDays = data.continuitySignIn
                    it.checkInToday = data.isDaySignIn
                    // This must be set before applyDailyConfig, which reads the day count from
                    // this shared status.
                    DailyTaskManager.status = data
                    saveConfigCache(it)
                    applyDailyConfig(it)
                }
            } else {
                signInTextView.isSelected = false
                signInTextView.text = "立即签到"
                // When logged out, the list is built from a freshly constructed status bean, with
                // the count at zero and today unsigned.
                it.signInBean = DailyTaskSignInBean(list = DailyTaskStatusBean().buildSignInList(it.signConfig))
                it.signInNumberOfDays = 0
                it.checkInToday = false
                saveConfigCache(it)
                applyDailyConfig(it)
            }
        }
    }

    override fun applyDailyConfig(config: DailyTaskConfigBean) {
        // The count comes from the shared status, not from config.signInNumberOfDays, and falls
        // back to 0 when no status has been stored.
        showContinuityDays(DailyTaskManager.status?.continuitySignIn ?: 0)
        config.signInBean?.list?.let {
            innerAdapter.setData(it)
        }
    }

    override fun onViewPrepared() {
        super.onViewPrepared()
        recyclerView.adapter = innerAdapter
        // Non-sticky, so only User events after registration reload; the explicit call below
        // covers the first load.
        LifecycleObservers.observe(this, User::class.java, { reloadDailyConfig() }, sticky = false)
        reloadDailyConfig()
        setClickListenerById(R.id.ll_container, this)
    }

    override fun initTaskCallbacks() {

    }

    fun setSignInLoading(isLoading: Boolean) {
    }

    override fun showError(throwable: Throwable?, data: Any?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads only when the screen opened below with request code 100 returns result code 14;
        // any other result is ignored.
        if (requestCode == 100 && resultCode == 14) {
            reloadDailyConfig()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_container -> {
                // Opens the daily task route with action 1 for a result under request code 100,
                // which onActivityResult checks.
                ARouter.getInstance().build("/common/daily_task")
                    .withInt("action", 1)
                    .navigation(this, 100)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rendering the cached config shows the last known state at once, without waiting for a
        // presenter request.
        val config = loadConfigCache()
        applyDailyConfig(config)
        signInTextView.isSelected = config.checkInToday
        signInTextView.text = if (signInTextView.isSelected) {
            "已签到"
        } else {
            "立即签到"
        }
    }
}
