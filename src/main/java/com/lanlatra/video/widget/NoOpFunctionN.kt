package com.lanlatra.video.widget

/**
 * Callback that does nothing.
 */
internal object NoOpFunctionN : () -> Unit {
    override fun invoke() {}
}
