package com.lanlatra.video.widget

/**
 * Callback that does nothing.
 */
internal object NoOpFunctionIA : () -> Unit {
    override fun invoke() {}
}
