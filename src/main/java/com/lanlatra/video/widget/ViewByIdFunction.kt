package com.lanlatra.video.widget

import android.view.View

internal class ViewByIdFunction(private val view: View, private val id: Int) : () -> View {
    override fun invoke(): View = view.findViewById(id)
}
