/*
 * Makes a switch inert while disabled. Each overridden toggle and checked-state setter returns
 * early unless the view is enabled, so calls made while disabled leave the state unchanged.
 */
package com.lanlatra.video.modules.index.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import com.lanlatra.basic.widget.SwitchButton

class NightModeSwitchButton(context: Context, attributeSet: AttributeSet?) :
    SwitchButton(context, attributeSet) {

    override fun performToggle() {
        if (!isEnabled) {
            return
        }
        super.performToggle()
    }

    override fun toggle() {
        if (!isEnabled) {
            return
        }
        // Routes through performToggle, which repeats the enabled check.
        performToggle()
    }

    override fun setChecked(isChecked: Boolean) {
        if (!isEnabled) {
            return
        }
        super.setChecked(isChecked)
    }

    override fun setCheckedImmediately(isChecked: Boolean) {
        if (!isEnabled) {
            return
        }
        super.setCheckedImmediately(isChecked)
    }

    override fun setCheckedImmediatelyNoEvent(isChecked: Boolean) {
        if (!isEnabled) {
            return
        }
        super.setCheckedImmediatelyNoEvent(isChecked)
    }

    override fun setCheckedNoEvent(isChecked: Boolean) {
        if (!isEnabled) {
            return
        }
        super.setCheckedNoEvent(isChecked)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val enable = isEnabled
        // The switch is disabled for the restore call, so any of these setters that the restore
        // reaches returns early and the current checked state is kept. The previous enabled value
        // is put back afterwards.
        isEnabled = false
        super.onRestoreInstanceState(state)
        isEnabled = enable
    }
}
