/*
 * Factory that builds a new PopularizeShareCallbackV2 on each call, so no two callers get the same
 * instance.
 */
package com.lanlatra.video.modules.index

import com.lanlatra.video.modules.index.util.PopularizeShareCallbackV2

/** 创建分享回调 */
internal object ShareCallbackFactory : () -> PopularizeShareCallbackV2 {

    override fun invoke(): PopularizeShareCallbackV2 {
        return PopularizeShareCallbackV2()
    }
}
