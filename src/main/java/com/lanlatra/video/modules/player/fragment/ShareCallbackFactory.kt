/*
 * Creates a new VideoShareCallbackV2 each time it is invoked.
 */
package com.lanlatra.video.modules.player.fragment

import com.lanlatra.video.modules.player.utils.VideoShareCallbackV2

internal val ShareCallbackFactory: (() -> VideoShareCallbackV2) = {
    VideoShareCallbackV2()
}
