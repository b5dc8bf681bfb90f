/*
 * Deferred lookup: each invocation searches view for id again and returns the result as V.
 */
package com.lanlatra.video.widget

import android.view.View

internal class ViewByIdFunction<V : View>(private val view: View, private val id: Int) : () -> V {
    override fun invoke(): V = view.findViewById(id)
}
