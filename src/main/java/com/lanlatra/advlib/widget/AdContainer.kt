/*
 * A FrameLayout for ad views that registers itself, while attached, in a list shared by all
 * containers of the same Activity. That list is held in a weak-keyed map. Ad views are added only
 * while adHidden is false.
 */
package com.lanlatra.advlib.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lanlatra.basic.util.getActivity
import java.util.WeakHashMap

class AdContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Weak keys let an Activity's entry be collected once nothing else references that
         * Activity.
         */
        private val activityContainers = WeakHashMap<Activity, MutableList<AdContainer>>()
    }

    /**
     * Throws if the context does not resolve to an Activity, so this view cannot be built from a
     * plain application context.
     */
    private val activity : Activity = context.getActivity()!!
    private val containers: MutableList<AdContainer> = activityContainers.getOrPut(activity) { mutableListOf() }
    private var adHidden = false

    fun setAdView(view: View) {
        // Index -1 appends the view after any existing children.
        addAdView(view, -1)
    }

    override fun removeAllViews() {
        super.removeAllViews()
    }

    fun addAdView(view: View, index: Int) {
        if (!adHidden) {
            addView(view, index)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        containers.add(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        containers.remove(this)
    }
}
