/*
 * A seek bar whose touches can be switched off through touchDisabled; while it is set, every touch
 * event is reported as unhandled instead of moving the thumb.
 */
package com.lanlatra.video.modules.room.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

class VideoRoomSeekBar@JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : AppCompatSeekBar(context, attrs) {

    private var touchDisabled = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (touchDisabled) return false
        return super.onTouchEvent(event)
    }
}
