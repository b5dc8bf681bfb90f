/*
 * A Component whose name is the fixed string "player".
 */
package com.lanlatra.video.player.setup

import com.lanlatra.basic.component.Component

/**
 * 播放器模块
 */
class PlayerModule : Component() {

    override val name: String
        get() = "player"
}
