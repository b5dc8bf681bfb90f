/*
 * Shared loading-state callback that writes one fixed text message into the options on each call.
 */
package com.lanlatra.video.modules.index.fragment

import com.lanlatra.basic.mvp.LoadingState as LoadingOptions

internal object ReadingStatusSetter : (LoadingOptions) -> Unit {
   override fun invoke(options: LoadingOptions) {
       options.message = "已读中..."
   }
}
