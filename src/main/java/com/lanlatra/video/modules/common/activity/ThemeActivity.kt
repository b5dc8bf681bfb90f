/*
 * Lets the user choose between following the system theme and picking light or dark by hand. The
 * two checkboxes act as a mutually exclusive pair through checkedListener. The two panels pick
 * light or dark only while manual mode is on. Modes go to the theme manager as -1 for follow
 * system, 1 for the light panel and 2 for the night panel. switchNightMode sends a change through
 * NightSwitchActivity with a screenshot when one can be taken, and notifyShown must run
 * applyThemeState before it attaches the listeners.
 */
package com.lanlatra.video.modules.common.activity

import android.graphics.Bitmap
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.night.NightModeConfig as ThemeManager
import com.lanlatra.basic.util.ViewUtil
import com.lanlatra.basic.util.applyViewColorScale
import com.lanlatra.basic.util.isSystemNightMode
import com.lanlatra.basic.util.unsafeLazy
import com.lanlatra.video.common.R

class ThemeActivity : BaseActivity(R.layout.activity_theme), View.OnClickListener {
    private val cbManualMode by lazy {
        findViewById<CheckBox>(R.id.cb_manual_mode)
    }
    private val cbFollowSystem by lazy {
        findViewById<CheckBox>(R.id.cb_follow_system)
    }
    private val flLight by lazy {
        findViewById<View>(R.id.fl_light)
    }
    private val flNight by lazy {
        findViewById<View>(R.id.fl_night)
    }

    private val ivLight by lazy {
        findViewById<View>(R.id.iv_light)
    }
    private val checkBoxes: Array<CheckBox> by unsafeLazy { arrayOf(cbManualMode, cbFollowSystem) }
    /**
     * False while applyThemeState sets checkboxes in code, so those programmatic changes do not
     * start mode switches.
     */
    private var listening = true
    private val checkedListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, b: Boolean) {
            if (!listening) {
                return
            }
            if (b) {
                for (box in checkBoxes) {
                    if (box != button) {
                        // The listener is detached while the other box is unchecked, so that
                        // change does not re-enter this method.
                        box.setOnCheckedChangeListener(null)
                        box.isChecked = false
                        box.setOnCheckedChangeListener(this)
                    }
                }
                if (cbFollowSystem.isChecked) {
                    // If the current look already matches the recorded system state, the mode is
                    // set directly. Otherwise the visible theme changes, so the switch goes
                    // through the screenshot transition.
                    if (ThemeManager.getInstance().isNightMode == followSystemCache) {
                        ThemeManager.getInstance().setMode(-1)
                    } else {
                        switchNightMode(-1)
                    }
                    applyThemeState()
                } else {
                    // Manual mode keeps whatever is shown now: a night display becomes mode 2 and
                    // a light one becomes mode 1.
                    ThemeManager.getInstance()
                        .setMode(if (ThemeManager.getInstance().isNightMode) 2 else 1)
                    applyThemeState()
                }
            }
        }
    }

    /**
     * Filled from the system night setting on the first read while null. While the system is
     * followed, notifyShown overwrites it with the current night state.
     */
    private var followSystemCache: Boolean? = null
        get() {
            if (field == null) {
                field = isSystemNightMode(applicationContext)
            }
            return field
        }
        private set

    /**
     * Once true, any later switchNightMode call returns at once, so a second tap cannot start
     * another transition from this screen.
     */
    private var switching = false

    private fun applyThemeState() {
        listening = false
        val followSystem = ThemeManager.getInstance().isFollowSystem()
        val nightMode = ThemeManager.getInstance().isNightMode
        if (followSystem) {
            cbFollowSystem.isChecked = followSystem
            flLight.isSelected = false
            flNight.isSelected = false
        } else {
            cbManualMode.isChecked = !followSystem
            flLight.isSelected = !nightMode
            flNight.isSelected = nightMode
        }
        listening = true
    }

    private fun switchNightMode(nightModeType: Int) {
        if (switching) {
            return
        }
        switching = true
        var bitmap: Bitmap? = null
        try {
            // A failed capture is swallowed and leaves bitmap null, which falls back to setting
            // the mode with no transition.
            bitmap = ViewUtil.captureView(window.decorView, false)
        } catch (throwable: Throwable) {
            //ignore
        }
        if (bitmap != null) {
            NightSwitchActivity.start(context, bitmap, nightModeType)
        } else {
            ThemeManager.getInstance().setMode(nightModeType)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.fl_light) {
            // Panels respond only in manual mode, and tapping the panel that is already selected
            // does nothing.
            if (!ThemeManager.getInstance().isFollowSystem()) {
                if (!v.isSelected) {
                    v.isSelected = true
                    switchNightMode(1)
                }
            }
        } else if (v.id == R.id.fl_night) {
            if (!ThemeManager.getInstance().isFollowSystem()) {
                if (!v.isSelected) {
                    v.isSelected = true
                    switchNightMode(2)
                }
            }
        }
    }

    override fun notifyShown() {
        val isNight = ThemeManager.getInstance().isNightMode
        if (isNight) {
            // Dims the light preview while a night theme is active.
            ivLight.applyViewColorScale(0.65f)
        }
        if (ThemeManager.getInstance().isFollowSystem()) {
            //当设置跟随系统时，记录系统主题状态
            followSystemCache = isNight;
        }
        // Runs before the listeners are attached, so setting the initial checkbox state cannot
        // start a switch.
        applyThemeState()
        for (box in checkBoxes) {
            box.setOnCheckedChangeListener(checkedListener)
        }
        flLight.setOnClickListener(this)
        flNight.setOnClickListener(this)
    }
}
