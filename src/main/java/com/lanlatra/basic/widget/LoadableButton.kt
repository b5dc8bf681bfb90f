/*
 * A text button with a loading state that dims it to half alpha and turns off clicks;
 * enableClickLoading makes each accepted click enter that state before the click listener runs.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet

/**
 * 可显示加载中的按钮：加载中不可点击
 */
open class LoadableButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleTextView(context, attrs, defStyleAttr) {

    var isLoading = false
        private set

    private var clickLoading = false

    /**
     * 点击即进入加载状态
     */
    fun enableClickLoading() {
        clickLoading = true
    }

    override fun performClick(): Boolean {
        // performClick can be called from code even when the view is not clickable, so clicks
        // during loading are rejected here as well.
        if (isLoading) {
            return false
        }
        if (clickLoading) {
            startLoading()
        }
        return super.performClick()
    }

    fun startLoading() {
        isLoading = true
        isClickable = false
        alpha = 0.5f
    }

    fun stopLoading() {
        isLoading = false
        isClickable = true
        alpha = 1f
    }

    fun showLoading() {
        startLoading()
    }

    fun hideLoading() {
        stopLoading()
    }

    /**
     * showContent, showEmpty and hideLoading all simply end the loading state.
     */
    fun showContent() {
        stopLoading()
    }

    fun showEmpty() {
        stopLoading()
    }
}
