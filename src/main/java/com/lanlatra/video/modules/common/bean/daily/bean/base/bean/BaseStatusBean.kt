/*
 * Holds one read-only score, initialised to zero.
 */
package com.lanlatra.video.modules.common.bean.daily.bean.base.bean

/**
 * 基础状态类
 *
 */
class BaseStatusBean {
    val score = 0
}
