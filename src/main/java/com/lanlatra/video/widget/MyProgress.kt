package com.lanlatra.video.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * 升级下载进度条
 */
class MyProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)
