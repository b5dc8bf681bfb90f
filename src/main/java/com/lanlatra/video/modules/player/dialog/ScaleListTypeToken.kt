/*
 * Captures List<VideoPlayerScale> as a Gson type for parsing the screen scale list.
 */
package com.lanlatra.video.modules.player.dialog

import com.google.gson.reflect.TypeToken
import com.lanlatra.video.modules.player.bean.VideoPlayerScale

class ScaleListTypeToken : TypeToken<List<VideoPlayerScale>>()
