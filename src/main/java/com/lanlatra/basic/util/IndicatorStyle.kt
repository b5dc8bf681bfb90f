/*
 * Sets a LinePagerIndicator's mode to MODE_EXACTLY and changes nothing else.
 */
package com.lanlatra.basic.util

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/** 应用内 tab 指示线的统一样式：定长线 */
fun LinePagerIndicator.styleIndicator() {
    mode = LinePagerIndicator.MODE_EXACTLY
}
