package com.lanlatra.video.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 详情页标签下划线指示器
 */
class LinePagerIndicatorView(context: Context) : LinePagerIndicator(context)
