/*
 * Captures the generic type List<VideoPlayerMultiplyingPrower> so Gson can parse the speed list.
 */
package com.lanlatra.video.modules.player.dialog

import com.google.gson.reflect.TypeToken
import com.lanlatra.video.modules.player.bean.VideoPlayerMultiplyingPrower

class PowerListTypeToken : TypeToken<List<VideoPlayerMultiplyingPrower>>()
