/*
 * Frame layout that can paint a solid mask color over its children, switched per Activity.
 * showMasks and hideMasks record a state for an Activity and update every container currently
 * attached under it. Containers join a per-Activity list when attached and leave it when detached.
 * A newly attached container takes the recorded state, so one attached after showMasks comes up
 * masked.
 */
package com.lanlatra.video.widget

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lanlatra.basic.util.getActivity
import java.util.WeakHashMap

class VideoViewContainer(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {
    private var maskVisible: Boolean = false
    private var maskColor: Int = Color.BLACK

    init {
        // Reads maskBgColor with no namespace, defaulting to black.
        maskColor =
            attributeSet?.getAttributeIntValue(null, "maskBgColor", Color.BLACK) ?: Color.BLACK
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        (activityContainers[activity] ?: arrayListOf<VideoViewContainer>().also {
            activityContainers[activity] = it
        }).add(this)

        // An Activity with no recorded state counts as unmasked.
        if (activityStates[activity] != true) {
            hideMask()
        } else {
            showMask()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) return
        activityContainers[activity]?.remove(this)
    }

    private fun showMask() {
        if (willNotDraw()) {
            // A layout marked will-not-draw has draw() skipped, and the mask is painted there, so
            // drawing is enabled first.
            setWillNotDraw(false)
        }
        maskVisible = true
        invalidate()
    }

    private fun hideMask() {
        maskVisible = false
        invalidate()
    }

    private val activity: Activity
        get() = context.getActivity()!!

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (maskVisible) {
            // The mask is drawn after the children, so it covers them completely.
            canvas.drawColor(maskColor)
        }
    }

    companion object {
        /**
         * Weak keys let Activities drop out of both maps once nothing else references them.
         */
        private val activityStates = WeakHashMap<Activity, Boolean>()
        private val activityContainers = WeakHashMap<Activity, ArrayList<VideoViewContainer>>()

        /**
         * Covers every container of [activity] with its mask color.
         */
        fun showMasks(activity: Activity) {
            activityStates[activity] = true
            activityContainers[activity]?.forEach { it.showMask() }
        }

        /**
         * Removes the mask from every container of [activity].
         */
        fun hideMasks(activity: Activity) {
            activityStates[activity] = false
            activityContainers[activity]?.forEach { it.hideMask() }
        }
    }
}
