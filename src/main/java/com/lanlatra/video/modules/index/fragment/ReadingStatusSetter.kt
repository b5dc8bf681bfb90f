package com.lanlatra.video.modules.index.fragment

import com.lanlatra.basic.mvp.LoadingOptions

internal object ReadingStatusSetter : (LoadingOptions) -> Unit {
   override fun invoke(options: LoadingOptions) {
       options.message = "已读中..."
   }
}
