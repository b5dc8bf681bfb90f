/*
 * Each call registers one offset listener. The listener maps the scroll offset to a fraction and
 * blends the title and icon tints with ArgbEvaluator. It sets the window's light status bar only
 * when requested and fully collapsed.
 */
package com.lanlatra.basic.util

import android.animation.ArgbEvaluator
import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout

/**
 * 折叠栏滚动时标题与图标颜色从展开色过渡到收起色，收起后按 lightStatusBar 切换状态栏深色字
 */
object AppBarUtil {

    @JvmStatic
    fun setupToolbarColorTransition(
        appBar: AppBarLayout, expandedColor: Int, collapsedColor: Int, title: TextView?,
        lightStatusBar: Boolean, expanded: Boolean, vararg tintViews: ImageView
    ) {
        val evaluator = ArgbEvaluator()
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { bar, offset ->
            val range = bar.totalScrollRange
            // The offset runs from 0 (expanded) to -range (collapsed): range 200 and offset -50
            // give 0.25. A zero range stays at the expanded colour.
            val fraction = if (range == 0) 0f else -offset.toFloat() / range
            val color = evaluator.evaluate(fraction, expandedColor, collapsedColor) as Int
            title?.setTextColor(color)
            tintViews.forEach { it.setColorFilter(color) }
            (bar.context as? Activity)?.window?.let { setStatusBarLightMode(it, lightStatusBar && fraction >= 1f) }
        })
    }
}

fun AppBarLayout.applyStatusBarStyle(
    expandedColor: Int, collapsedColor: Int, title: TextView?, lightStatusBar: Boolean,
    expanded: Boolean = false, vararg tintViews: ImageView
) = AppBarUtil.setupToolbarColorTransition(this, expandedColor, collapsedColor, title, lightStatusBar, expanded, *tintViews)
