/*
 * A FrameLayout that builds itself on a context stored through setContext, held weakly, and falls
 * back to the passed context when none is stored or it has been collected.
 */
package com.lanlatra.video.modules.user.onekey.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import java.lang.ref.WeakReference

class AuthFrameLayout : FrameLayout {

    constructor(
        context: Context, set: AttributeSet?
    ) : super(
        contextRef?.get() ?: context,
        set
    )

    companion object {
        private var contextRef: WeakReference<Context>? = null

        @JvmStatic
        fun setContext(context: Context) {
            contextRef = WeakReference(context)
        }
    }
}
