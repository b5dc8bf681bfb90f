/*
 * Shows four seek bars that edit the shared DanmakSetting values for alpha, display area, text
 * size and speed, each paired with a label found beside it in the same parent. When the dialog is
 * built, stored values are mapped to progress, and each update method maps progress back. While a
 * bar is dragged, only its label changes. The value is written to DanmakSetting once the touch
 * ends.
 */
package com.lanlatra.video.modules.player.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.dueeeke.videoplayer.danmaku.DanmakSetting
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.video.modules_player.R
import com.lanlatra.video.widget.HorizontalBottomController

class DanmakuSettingDialog(bottomVideoControllerView: HorizontalBottomController) :
    BottomSlideDialog(bottomVideoControllerView.context),
    SeekBar.OnSeekBarChangeListener {

    /**
     * Must run before the property initializers below, because Kotlin runs init blocks and
     * initializers in declaration order and findViewById needs the inflated layout.
     */
    init {
        setContentView(R.layout.dialog_video_danmaku_setting)
    }

    private val alphaSeekBar: SeekBar = findViewById(R.id.sb_alpha)
    private val displayAreaSeekBar: SeekBar = findViewById(R.id.sb_display_area)
    private val textSizeSeekBar: SeekBar = findViewById(R.id.sb_textSize)
    private val speedSeekBar: SeekBar = findViewById(R.id.sb_danmaku_speed)

    /**
     * Each label is looked up by tag inside its seek bar's parent, so every bar needs a sibling
     * tagged "value" that is a SimpleTextView.
     */
    private val alphaValueView: SimpleTextView = alphaSeekBar.findValueView()
    private val displayAreaValueView: SimpleTextView = displayAreaSeekBar.findValueView()
    private val textSizeValueView: SimpleTextView = textSizeSeekBar.findValueView()
    private val speedValueView: SimpleTextView = speedSeekBar.findValueView()

    init {
        DanmakSetting.run {
            // Alpha is stored offset by 20 from progress, so a stored 70 sets progress 50.
            alphaSeekBar.progress = alpha - 20
            displayAreaSeekBar.progress = displayArea
            // Text size moves 0.1 per step starting at 0.5, so a stored 1.0 gives (1.0 - 0.5) * 10
            // = progress 5.
            textSizeSeekBar.progress = ((textSize - 0.5f) * 10).toInt()
            speedSeekBar.progress = speed
        }

        // Called without updateValue, so these calls only fill the labels and write nothing back.
        updateAlpha(alphaSeekBar.progress)
        updateDisplayArea(displayAreaSeekBar.progress)
        updateTextSize(textSizeSeekBar.progress)
        updateSpeed(speedSeekBar.progress)

        // Listeners are attached after progress is set, so the initial assignments above reach no
        // callback.
        alphaSeekBar.setOnSeekBarChangeListener(this)
        displayAreaSeekBar.setOnSeekBarChangeListener(this)
        textSizeSeekBar.setOnSeekBarChangeListener(this)
        speedSeekBar.setOnSeekBarChangeListener(this)
    }

    private fun View.findValueView(): SimpleTextView =
        (parent as ViewGroup).findViewWithTag("value")

    /**
     * Text of the hint child at [progress] in the sibling group tagged "value_hint".
     */
    private fun View.getValueHint(progress: Int): CharSequence {
        // The hint is picked by child index, so the hint group's children must follow the seek
        // bar's progress order. A child that is missing or of another type gives empty text.
        return (parent as ViewGroup).findViewWithTag<ViewGroup>("value_hint").let {
            val childAt = it.getChildAt(progress)
            when (childAt) {
                is TextView -> childAt.text
                is SimpleTextView -> childAt.text
                else -> ""
            }
        }
    }

    private fun updateAlpha(progress: Int, updateValue: Boolean = false) {
        val alpha = progress + 20
        if (updateValue) DanmakSetting.alpha = alpha
        alphaValueView.text = "$alpha%"
    }

    private fun updateDisplayArea(progress: Int, updateValue: Boolean = false) {
        val displayArea = progress
        if (updateValue) DanmakSetting.displayArea = displayArea
        displayAreaValueView.text = displayAreaValueView.getValueHint(displayArea)
    }

    private fun updateTextSize(progress: Int, updateValue: Boolean = false) {
        // Progress 7 gives 0.5 + 0.7 = 1.2, which is shown as "120%".
        val textSize = 0.5f + progress / 10f
        if (updateValue) DanmakSetting.textSize = textSize
        textSizeValueView.text = "${(textSize * 100).toInt()}%"

    }

    private fun updateSpeed(progress: Int, updateValue: Boolean = false) {
        val speed = progress
        if (updateValue) DanmakSetting.speed = speed
        speedValueView.text = speedValueView.getValueHint(speed)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags refresh the labels here, and programmatic progress changes are ignored.
        if (fromUser) {
            when (seekBar.id) {
                R.id.sb_alpha -> updateAlpha(progress)
                R.id.sb_display_area -> updateDisplayArea(progress)
                R.id.sb_textSize -> updateTextSize(progress)
                R.id.sb_danmaku_speed -> updateSpeed(progress)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * Commits the released bar's progress to DanmakSetting, once per drag rather than on every
     * step.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (seekBar.id) {
            R.id.sb_alpha -> updateAlpha(seekBar.progress, true)
            R.id.sb_display_area -> updateDisplayArea(seekBar.progress, true)
            R.id.sb_textSize -> updateTextSize(seekBar.progress, true)
            R.id.sb_danmaku_speed -> updateSpeed(seekBar.progress, true)
        }
    }
}
