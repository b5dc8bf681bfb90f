/*
 * Adds the status bar height to ScaleImageView's scaled measured height. This lets the image reach
 * under a transparent status bar.
 */
package com.lanlatra.video.modules.community.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import com.lanlatra.basic.util.ScreenUtils
import com.lanlatra.basic.widget.ScaleImageView

/**
 * 带StatusBar占位的ScaleImageView
 */
class ScaleImageViewWithStatusBar(context: Context?, set: AttributeSet?) :
    ScaleImageView(context, set) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Applies only on KitKat and later and only while scaling is on; otherwise the parent's
        // measurement stands. For example, a scaled height of 400 plus a 60 px status bar gives
        // 460.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && scaleHelper.isScaleEnabled) {
            // 透明欲状态栏才添加statusBar高度
            setMeasuredDimension(
                scaleHelper.scaledWidth,
                scaleHelper.scaledHeight + ScreenUtils.getStatusBarHeight(context)
            )
        }
    }
}
