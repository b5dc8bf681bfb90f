/*
 * Creates a new FilmShareCallbackV2 on every call rather than reusing one instance.
 */
package com.lanlatra.video.modules.user.activity

import com.lanlatra.video.modules.user.utils.FilmShareCallbackV2

internal object ShareCallbackHolder : () -> FilmShareCallbackV2 {
    override fun invoke(): FilmShareCallbackV2 {
        return FilmShareCallbackV2()
    }
}
