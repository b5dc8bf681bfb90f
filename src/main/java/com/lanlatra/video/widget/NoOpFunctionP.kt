package com.lanlatra.video.widget

/**
 * Callback that does nothing.
 */
internal object NoOpFunctionP : () -> Unit {
    override fun invoke() {}
}
