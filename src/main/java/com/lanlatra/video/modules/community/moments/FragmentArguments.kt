package com.lanlatra.video.modules.community.moments

import androidx.fragment.app.Fragment

/**
 * 读取 Fragment 参数中 [key] 对应的值，首次使用时取
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal fun <T> Fragment.argument(key: String): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { arguments?.get(key) as T }
