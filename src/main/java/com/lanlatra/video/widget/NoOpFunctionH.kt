package com.lanlatra.video.widget

/**
 * Callback that does nothing.
 */
internal object NoOpFunctionH : () -> Unit {
    override fun invoke() {}
}
