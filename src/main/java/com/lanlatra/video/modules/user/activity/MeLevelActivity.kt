/*
 * Displays level progress on an arc. notifyShown draws an empty arc and wires the detail link, and
 * notifyReady asks the presenter for level data. Then showLevel, or onLoadError on failure, fills
 * the arc, the level badges, the tip and the rule text; tapping the detail link opens the level
 * rules page in the in-app browser.
 */
package com.lanlatra.video.modules.user.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.view.lazy.binding.bindActivityView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.global.WebPageUrls
import com.lanlatra.basic.mvp.BindPresenter
import com.lanlatra.basic.mvp.lazyPresenter as presenter
import com.lanlatra.basic.util.viewDpToPx
import com.lanlatra.video.film.api.UserCenterPresenter
import com.lanlatra.video.film.api.UserCenterView
import com.lanlatra.video.film.api.UserContract
import com.lanlatra.video.modules.user.bean.LevelBean
import com.lanlatra.video.modules.user.widget.ArcProgressbar
import com.lanlatra.video.modules_user.R
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

@BindPresenter(UserCenterPresenter::class)
class MeLevelActivity : BaseActivity(R.layout.activity_me_level), View.OnClickListener,
    UserCenterView {

    private val arcProgressbar by bindActivityView<ArcProgressbar>(R.id.arc_progressbar)
    private val dayExpView by bindActivityView<TextView>(R.id.tv_day_exp)
    private val needExpView by bindActivityView<TextView>(R.id.tv_need_exp)
    private val currentLevelView by bindActivityView<TextView>(R.id.tv_current_level)
    private val nextLevelView by bindActivityView<TextView>(R.id.tv_next_level)
    private val rule1View by bindActivityView<TextView>(R.id.tv_level_rule1)
    private val levelPresenter by presenter<UserContract>()

    @SuppressLint("SetTextI18n")
    override fun showLevel(data: LevelBean) {
        // Shows progress inside the current level: e.g. allExp 500, levelExp 400 and nextLevelExp
        // 300 give 100 of a 300 maximum, and a tip saying 300 - 100 = 200 is still needed.
        var maxExp = data.nextLevelExp.toFloat()
        var currentExp = (data.allExp - data.levelExp).toFloat()
        var dayExp = data.dayExp.toString()
        var level = data.level
        var nextLevel = data.nextLevel
        var tipsText = "升级LV$nextLevel" + "还需${(data.nextLevelExp - currentExp).toInt()}"
        // Max level reached
        if (nextLevel == -1) {
            // At max level the arc shows the previous and the top level, filled to levelExp over
            // allExp; e.g. level 10, allExp 5000 and levelExp 4800 give LV9 → LV10 and a bar at
            // 4800/5000, with the highlight background moved to the next-level label.
            level = data.level - 1
            nextLevel = data.level
            maxExp = data.allExp.toFloat()
            currentExp = data.levelExp.toFloat()
            currentLevelView.textColorResource = R.color.colorDefaultSubText
            nextLevelView.textColorResource = R.color.colorBlackText
            currentLevelView.background = null
            nextLevelView.backgroundResource = R.drawable.ic_me_current_level_bg
            // Replaces the tip built above, which would otherwise have named level -1.
            tipsText = "已满级"
        }
        arcProgressbar.setMaxValue(maxExp)
        arcProgressbar.setCurrentValue(currentExp)
        arcProgressbar.startAnimation()
        dayExpView.text = dayExp
        needExpView.text = tipsText
        with(currentLevelView) {
            // Two-digit levels get a 34dp badge instead of 24dp; the test uses the level being
            // shown, which at max level is data.level - 1.
            if (level < 10) {
                layoutParams.width = this.viewDpToPx(24f)
                layoutParams.height = this.viewDpToPx(24f)
            } else {
                layoutParams.width = this.viewDpToPx(34f)
                layoutParams.height = this.viewDpToPx(34f)
            }
            text = "LV$level"
            nextLevelView.text = "LV$nextLevel"
            // The rule text is filled with dayMaxExp from the response.
            rule1View.text = getString(R.string.me_level_rule1, data.dayMaxExp)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onLoadError(e: Throwable?, flag: Any?) {
        // On failure the screen shows fixed values rather than an error view: an empty arc with a
        // maximum of 180, 0 daily exp, LV2 on both badges and 180 in the rule text.
        arcProgressbar.setMaxValue(180f)
        arcProgressbar.setCurrentValue(0f)
        dayExpView.text = 0.toString()
        needExpView.text = "升级LV${2}还需180"
        with(currentLevelView) {
            layoutParams.width = this.viewDpToPx(24f)
            layoutParams.height = this.viewDpToPx(24f)
            text = "LV2"
            nextLevelView.text = "LV2"
            rule1View.text = getString(R.string.me_level_rule1, 180)
        }
    }

    override fun notifyReady() {
        levelPresenter.getMemberLevel()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_detail -> {
                val url = WebPageUrls.levelRuleUrl()
                ARouter.getInstance().build("/webbrowser/main")
                    .withBoolean("baseParams", false)
                    .withString("url", url)
                    .navigation(context)
            }
        }
    }

    override fun notifyShown() {
        // The arc starts empty with a maximum of 180 until showLevel or onLoadError replaces it.
        arcProgressbar.setMaxValue(180f)
        arcProgressbar.setCurrentValue(0f)
        setClickListenerById(R.id.tv_detail, this)
    }
}
