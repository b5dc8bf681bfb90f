/*
 * Marker type: BaseFragment starts its lazy load on first onResume.
 */
package com.lanlatra.basic.fragment

import androidx.annotation.LayoutRes

abstract class LazyFragment: BaseFragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
