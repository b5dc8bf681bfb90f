package com.lanlatra.video.widget

/**
 * Callback that does nothing.
 */
internal object NoOpFunctionS : () -> Unit {
    override fun invoke() {}
}
